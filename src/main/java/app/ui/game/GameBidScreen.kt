package app.ui.game

import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import com.dorvatec.sattamatka.ui.screens.bid.BidEntryScreen
import com.dorvatec.sattamatka.ui.screens.bid.BidViewModel
import com.dorvatec.sattamatka.ui.screens.bid.DpMotorViewModel
import com.dorvatec.sattamatka.ui.screens.bid.FullSangamViewModel
import com.dorvatec.sattamatka.ui.screens.bid.HalfSangamViewModel
import com.dorvatec.sattamatka.ui.screens.bid.JodiBulkViewModel
import com.dorvatec.sattamatka.ui.screens.bid.SpMotorViewModel

/**
 * Bids of one game type: single, jodi, single_panna, double_panna, triple_panna, half_sangam,
 * full_sangam, sp_motor, dp_motor or jodi_bulk; any other type opens as single.
 */
@Composable
fun GameBidScreen(marketId: Long, marketName: String, gameType: String, onBack: () -> Unit) {
    when (gameType) {
        "sp_motor" -> BidEntryScreen(marketId, marketName, gameType, hiltViewModel<SpMotorViewModel>(), onBack)
        "dp_motor" -> BidEntryScreen(marketId, marketName, gameType, hiltViewModel<DpMotorViewModel>(), onBack)
        "half_sangam" -> BidEntryScreen(marketId, marketName, gameType, hiltViewModel<HalfSangamViewModel>(), onBack)
        "full_sangam" -> BidEntryScreen(marketId, marketName, gameType, hiltViewModel<FullSangamViewModel>(), onBack)
        "jodi_bulk" -> BidEntryScreen(marketId, marketName, gameType, hiltViewModel<JodiBulkViewModel>(), onBack)
        "jodi", "single_panna", "double_panna", "triple_panna" ->
            BidEntryScreen(marketId, marketName, gameType, hiltViewModel<BidViewModel>(), onBack)
        else -> BidEntryScreen(marketId, marketName, "single", hiltViewModel<BidViewModel>(), onBack)
    }
}
