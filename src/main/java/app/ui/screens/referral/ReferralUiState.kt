package app.ui.screens.referral

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import org.json.JSONObject

/** One user who signed up with the user's code. */
data class ReferralEntry(val id: Long, val name: String, val phone: String, val joinedAt: String, val bonus: Double) {
    companion object {
        fun from(json: JSONObject) = ReferralEntry(
            json.getLong("id"), json.optString("name"), json.optString("phone"), json.optString("joinedAt"),
            json.optDouble("bonus", 0.0),
        )
    }
}

data class ReferralUiState(
    val referrals: List<ReferralEntry> = emptyList(),
    val isLoading: Boolean = false,
    val hasMore: Boolean = false,
    /** Last page loaded, 0 before the first. */
    val page: Int = 0,
    val code: String = "",
    val totalReferrals: Int = 0,
    val totalEarned: Double = 0.0,
    val tab: Int = 0,
    val error: String? = null,
    val userName: String = "",
    /** Set by the view model: the tabs call it with the tab picked. */
    val onTabSelected: (Int) -> Unit = {},
)

/** Content type of a referral row. */
object ReferralTypeLambda : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? = "referral"
}

object ReferralSingletons {
    val emptyHistoryItem: @Composable LazyItemScope.() -> Unit = { ReferralEmpty() }
    val footerItem: @Composable LazyItemScope.() -> Unit = { ReferralFooter() }
}
