/*
 * Shows the wallet balance from WalletViewModel, and the sync flag and error from
 * WalletSyncViewModel. All three are collected as Compose state, so any change recomposes the
 * screen. A sync starts when the screen first composes and again on each tap of the sync action.
 * The error message and spinner sit between the balance card and that action.
 */
package app.ui.wallet

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import app.ui.funds.BalanceCard
import app.ui.funds.TitledAction
import com.dorvatec.sattamatka.ui.wallet.WalletSyncViewModel
import com.dorvatec.sattamatka.ui.wallet.WalletViewModel
import status.StatusMessage

/** The wallet balance, synced with the server on opening and on demand. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun WalletScreen(onBack: () -> Unit) {
    val walletViewModel: WalletViewModel = hiltViewModel()
    val syncViewModel: WalletSyncViewModel = hiltViewModel()
    val balance by walletViewModel.balance.collectAsState()
    val syncing by syncViewModel.syncing.collectAsState()
    val error by syncViewModel.error.collectAsState()
    // Keyed on Unit, so the sync runs once when the screen enters composition and not on
    // recompositions. Coming back after the screen has left composition runs it again.
    LaunchedEffect(Unit) { syncViewModel.sync() }
    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text("Wallet") },
                navigationIcon = { IconButton(onClick = onBack) { Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "Back") } },
            )
        },
    ) { padding ->
        Column(Modifier.padding(padding).fillMaxSize(), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            BalanceCard(balance)
            // Shown only while the sync view model holds a non-null error.
            error?.let { StatusMessage(false, it) }
            Column(Modifier.padding(horizontal = 16.dp)) {
                // The spinner is composed only while syncing is true and takes no space otherwise.
                if (syncing) CircularProgressIndicator()
                // Runs the same sync as the launch effect, on demand.
                TitledAction("Sync balance", "Fetch the latest balance from the server") { syncViewModel.sync() }
            }
        }
    }
}
