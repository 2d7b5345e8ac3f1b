/*
 * Bundles seven unrelated behaviours behind one (Any?) -> Any? callable, picked by kind. These are
 * drawer navigation, bid rows, logout and share actions, handling a UPI payment app's activity
 * result, and the list bodies of the home, referral and starline screens. first, second and third
 * are untyped slots whose meaning depends on kind and that are cast back in invoke, so the creator
 * must pass matching types or a ClassCastException follows. The UPI branch reads the pending
 * deposit from FundsViewModel state and classifies the app's reply. It then either launches a
 * submit task on the view model scope or writes an error into state.
 */
package app.ui.composables

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.util.Log
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavHostController
import app.ui.actions.ActionCallback
import app.ui.bid.BidRowKey
import app.ui.bid.BidRowLambda
import app.ui.dashboard.IndexKeyLambda
import app.ui.dashboard.LogoutTask
import app.ui.funds.StateItemLambda
import app.ui.funds.SubmitPendingUpiDepositTask
import app.ui.funds.SubmitUpiDepositTask
import app.ui.funds.WithdrawUiState
import app.ui.listing.ItemTypeLambda
import app.ui.lists.ListItemLambda
import app.ui.rows.MarketRowLambda
import app.ui.screens.home.HomeSingletons
import app.ui.screens.home.MarketCardUiState
import app.ui.screens.home.MarketItemLambda
import app.ui.screens.home.MarketTypeLambda
import app.ui.screens.referral.ReferralHeaderLambda
import app.ui.screens.referral.ReferralLoadMoreLambda
import app.ui.screens.referral.ReferralSingletons
import app.ui.screens.referral.ReferralTabsLambda
import app.ui.screens.referral.ReferralTypeLambda
import app.ui.screens.referral.ReferralUiState
import app.ui.screens.starline.StarlineLoadMoreLambda
import app.ui.screens.starline.StarlineSingletons
import app.ui.screens.starline.StarlineTypeLambda
import app.ui.screens.starline.StarlineUiState
import app.upi.UpiAppVerifier
import app.upi.UpiCallbackParser
import app.upi.UpiTxnStatus
import com.dorvatec.sattamatka.ui.screens.bid.BidViewModel
import com.dorvatec.sattamatka.ui.screens.dashboard.DashboardViewModel
import com.dorvatec.sattamatka.ui.screens.funds.FundsViewModel
import com.dorvatec.sattamatka.ui.screens.referral.ReferralViewModel
import com.dorvatec.sattamatka.ui.screens.starline.StarlineViewModel
import java.util.Locale
import java.util.Objects
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class NavigateAction(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val kind: Int,
) : (Any?) -> Any? {
    /** Kind 0, as the drawer's PRIMARY section builds it: route map, close callback, navigator. */
    constructor(routeMap: Map<String, String>, onCloseDrawer: () -> Unit, navigator: NavHostController) :
        this(routeMap, onCloseDrawer, navigator, 0)

    override fun invoke(value: Any?): Any? {
        when (kind) {
            0 -> {
                // A route missing from the map skips navigation, but the close callback runs
                // either way.
                val route = value as String
                ((first as Map<*, *>)[route] as String?)?.let { target ->
                    val navController = third as NavHostController
                    navController.navigate(target, NavigateOptionsLambda(navController, 0))
                }
                (second as () -> Unit)()
            }
            1 -> {
                // The list in first sets the row count, and the same list goes to the key lambda
                // and to every row, along with the view model in second and the State in third.
                val list = first as List<*>
                (value as LazyListScope).items(
                    list.size,
                    null,
                    ItemTypeLambda(4, BidRowKey, list),
                    composableLambdaInstance(-632812321, true, BidRowLambda(list, second as BidViewModel, third as State<*>, 0))
                        .asContent(),
                )
            }
            2 -> {
                val key = value as String
                // Keys other than logout and share do nothing.
                if (key == "logout") {
                    val navController = third as NavHostController
                    // The callback built from the navigator is handed to LogoutTask, which runs in
                    // viewModelScope and so is cancelled with the view model.
                    val openSignIn = ActionCallback(navController)
                    val viewModel = first as DashboardViewModel
                    viewModel.viewModelScope.launch(block = LogoutTask(viewModel, openSignIn))
                } else if (key == "share") {
                    val intent = Intent("android.intent.action.SEND")
                    intent.type = "text/plain"
                    intent.putExtra("android.intent.extra.SUBJECT", "Demo Games App")
                    intent.putExtra(
                        "android.intent.extra.TEXT",
                        "Check out Demo Games app - the best platform for online gaming! Use Refer & Earn for bonus rewards! \ud83c\udf89",
                    )
                    // The chooser lets the user pick the receiving app each time; second must be a
                    // Context that can start activities.
                    val shareIntent = Intent.createChooser(intent, "Share via")
                    (second as Context).startActivity(shareIntent)
                }
            }
            3 -> {
                val result = value as ActivityResult
                val uiState = third as State<WithdrawUiState>
                // Verification runs only when state recorded which app was launched; with no
                // recorded app, processing goes straight to the pending-transaction checks.
                val upiApp = uiState.value.pendingUpiApp
                if (upiApp != null) {
                    val context = first as Context
                    val verdict = UpiAppVerifier.verify(context, upiApp)
                    // Any verdict other than VERIFIED rejects the reply. It is logged, a toast
                    // names the app, the rejection is reported, and invoke returns before any
                    // state changes.
                    if (verdict != UpiAppVerifier.VerificationResult.VERIFIED) {
                        Log.w("DepositScreen", "⚠️ UPI callback from unverified app: $upiApp (verification=$verdict)")
                        // Known package names map to display names; an unlisted package falls back
                        // to the generic label.
                        val name = when (upiApp) {
                            "com.phonepe.app" -> "PhonePe"
                            "com.whatsapp" -> "WhatsApp"
                            "in.amazon.mShop.android.shopping" -> "Amazon Pay"
                            "in.org.npci.upiapp" -> "BHIM UPI"
                            "net.one97.paytm" -> "Paytm"
                            "com.google.android.apps.nbu.paisa.user" -> "Google Pay"
                            else -> null
                        } ?: "UPI app"
                        Toast.makeText(
                            context,
                            "Payment rejected: $name is not from Play Store. Install the genuine app.",
                            Toast.LENGTH_LONG,
                        ).show()
                        UpiAppVerifier.reportRejected(context, upiApp)
                        return Unit
                    }
                }
                val viewModel = second as FundsViewModel
                // The deposit needs both a pending reference and a pending amount. If either is
                // missing, only an error is set and the other pending fields stay as they were.
                val state = viewModel.state
                val pendingTxnRef = state.value.pendingUpiId
                if (pendingTxnRef == null) {
                    state.update { it.copy(error = "No pending transaction found") }
                } else {
                    val pendingAmount = state.value.pendingAmount
                    if (pendingAmount == null) {
                        state.update { it.copy(error = "No pending amount found") }
                    } else {
                        val pendingNote = state.value.pendingNote
                        // Intent extras plus the callback URI's query parameters (prefixed with "uri_")
                        val rawExtras = buildMap<String, String> {
                            // Query parameters get a uri_ prefix, so they never overwrite an extra
                            // of the same name; each value is turned into a string, with null
                            // becoming empty.
                            val data = result.data
                            data?.extras?.let { extras ->
                                for (key in extras.keySet().orEmpty()) {
                                    put(key, data.extras?.get(key)?.toString().orEmpty())
                                }
                            }
                            data?.data?.let { uri ->
                                for (param in uri.queryParameterNames) {
                                    put("uri_$param", uri.getQueryParameter(param).orEmpty())
                                }
                            }
                        }
                        // Each field is looked up under several casings, since the keys are
                        // matched as given.
                        val statusRaw = UpiCallbackParser.findValue(rawExtras, "status", "Status", "STATUS")
                        val txnId = UpiCallbackParser.findValue(rawExtras, "txnId", "txnid", "TXNID", "TxnId")
                        val approvalRefRaw = UpiCallbackParser.findValue(
                            rawExtras, "ApprovalRefNo", "approvalrefno", "APPROVALREFNO", "approvalRefNo",
                        )
                        UpiCallbackParser.findValue(rawExtras, "txnRef", "txnref", "TXNREF", "tr")
                        val responseCode = UpiCallbackParser.findValue(
                            rawExtras, "responseCode", "responsecode", "RESPONSECODE", "ResponseCode",
                        )
                        val uriData = result.data?.data
                        // When no status was found in the map, the URI's Status and then status
                        // parameters are read directly, so a status sent only in the query string
                        // still counts.
                        val resolvedStatus = when {
                            statusRaw != null -> statusRaw
                            uriData?.getQueryParameter("Status") != null -> uriData.getQueryParameter("Status")
                            uriData?.getQueryParameter("status") != null -> uriData.getQueryParameter("status")
                            else -> null
                        }
                        // The transaction id follows the same fallback to the URI's txnId, then
                        // txnid.
                        val resolvedTxnId = txnId
                            ?: uriData?.getQueryParameter("txnId")
                            ?: uriData?.getQueryParameter("txnid")
                        // The status text wins, then the response code, then the activity result code
                        val status = run {
                            // The status text is trimmed and lowercased with Locale.ROOT before
                            // matching the parser's sets; for example, " Success " is compared as
                            // "success". Text that matches no set falls through to the response
                            // code.
                            if (!resolvedStatus.isNullOrBlank()) {
                                val normalized = resolvedStatus.lowercase(Locale.ROOT).trim()
                                if (UpiCallbackParser.successStatuses.contains(normalized)) return@run UpiTxnStatus.SUCCESS
                                if (UpiCallbackParser.failureStatuses.contains(normalized)) return@run UpiTxnStatus.FAILURE
                                if (UpiCallbackParser.cancelledStatuses.contains(normalized)) return@run UpiTxnStatus.CANCELLED
                                if (UpiCallbackParser.submittedStatuses.contains(normalized)) return@run UpiTxnStatus.SUBMITTED
                            }
                            if (!responseCode.isNullOrBlank()) {
                                val code = responseCode.trim()
                                // Only a success code is recognised here; any other code falls
                                // through to the activity result code.
                                if (UpiCallbackParser.successResponseCodes.contains(code)) return@run UpiTxnStatus.SUCCESS
                            }
                            // With no usable status or code, RESULT_OK yields only PENDING, never
                            // SUCCESS, while a cancelled activity yields CANCELLED.
                            when (result.resultCode) {
                                Activity.RESULT_OK -> UpiTxnStatus.PENDING
                                Activity.RESULT_CANCELED -> UpiTxnStatus.CANCELLED
                                else -> UpiTxnStatus.UNKNOWN
                            }
                        }
                        // The approval reference falls back to the transaction id and stays null
                        // when the reply carried neither.
                        val approvalRef = approvalRefRaw ?: resolvedTxnId
                        Objects.toString(status)
                        when (status) {
                            // Only SUCCESS launches SubmitUpiDepositTask; this branch does not
                            // clear the pending fields itself.
                            UpiTxnStatus.SUCCESS -> viewModel.viewModelScope.launch(
                                block = SubmitUpiDepositTask(viewModel, pendingAmount, pendingTxnRef, approvalRef, pendingNote),
                            )
                            // FAILURE clears every pending field, amount and note included.
                            // CANCELLED and the unclear cases keep pendingAmount and pendingNote
                            // but clear pendingUpiId and pendingUpiApp.
                            UpiTxnStatus.FAILURE -> state.update {
                                it.copy(
                                    error = "Payment failed. Please try again.",
                                    pendingAmount = null,
                                    pendingNote = null,
                                    pendingUpiId = null,
                                    isProcessing = false,
                                    pendingUpiApp = null,
                                )
                            }
                            UpiTxnStatus.CANCELLED -> state.update {
                                it.copy(error = "Payment cancelled", pendingUpiId = null, isProcessing = false, pendingUpiApp = null)
                            }
                            // SUBMITTED and PENDING are sent on as a pending deposit only when an
                            // approval reference exists; without one, the user is told the status
                            // is unclear.
                            UpiTxnStatus.SUBMITTED, UpiTxnStatus.PENDING -> {
                                if (approvalRef != null) {
                                    viewModel.viewModelScope.launch(
                                        block = SubmitPendingUpiDepositTask(viewModel, pendingAmount, pendingTxnRef, approvalRef, pendingNote),
                                    )
                                } else {
                                    state.update {
                                        it.copy(
                                            error = "Payment status unclear. Contact support if amount was deducted.",
                                            pendingUpiId = null,
                                            isProcessing = false,
                                            pendingUpiApp = null,
                                        )
                                    }
                                }
                            }
                            // UNKNOWN arises only from a result code other than OK or CANCELED
                            // once status and code gave nothing. It is handled like an unclear
                            // pending reply but is also logged.
                            UpiTxnStatus.UNKNOWN -> {
                                Log.w("FundsViewModel", "UPI returned UNKNOWN status")
                                state.update {
                                    it.copy(
                                        error = "Payment status unclear. Contact support if amount was deducted.",
                                        pendingUpiId = null,
                                        isProcessing = false,
                                        pendingUpiApp = null,
                                    )
                                }
                            }
                        }
                    }
                }
            }
            4 -> {
                val listScope = value as LazyListScope
                val state = first as State<*>
                val uiState = state.value as MarketCardUiState
                when {
                    // The placeholder checks run in order: loading with no items, then error with
                    // no items, then no items. So an error stays hidden while loading, and once
                    // items exist they show even during loading or after an error.
                    uiState.isLoading && uiState.items.isEmpty() -> listScope.item(content = HomeSingletons.loadingItem)
                    uiState.error != null && uiState.items.isEmpty() -> listScope.item(
                        content = composableLambdaInstance(2030395598, true, StateItemLambda(state, 1))
                            .asContent(),
                    )
                    uiState.items.isEmpty() -> listScope.item(content = HomeSingletons.emptyItem)
                    else -> {
                        val unwrapped = uiState.items
                        // Keys come from IndexKeyLambda and content types from MarketTypeLambda;
                        // the two-argument callbacks in second and third go to every row.
                        listScope.items(
                            unwrapped.size,
                            MarketItemLambda(0, unwrapped, IndexKeyLambda(7)),
                            MarketItemLambda(1, unwrapped, MarketTypeLambda),
                            composableLambdaInstance(
                                -632812321,
                                true,
                                MarketRowLambda(unwrapped, second as Function2<*, *, *>, third as Function2<*, *, *>, 4),
                            ).asContent(),
                        )
                    }
                }
                // The footer is added whichever branch ran above.
                listScope.item(content = HomeSingletons.footerItem)
            }
            5 -> {
                val listScope = value as LazyListScope
                val context = second as Context
                val state = first as State<*>
                // The header, two state-driven items and the tabs are emitted on every pass, each
                // reading the same State passed in first.
                listScope.item(
                    content = composableLambdaInstance(551643843, true, ReferralHeaderLambda(0, context, state))
                        .asContent(),
                )
                listScope.item(
                    content = composableLambdaInstance(630783212, true, StateItemLambda(state, 2))
                        .asContent(),
                )
                listScope.item(
                    content = composableLambdaInstance(-1180783989, true, StateItemLambda(state, 3))
                        .asContent(),
                )
                listScope.item(
                    content = composableLambdaInstance(1302616106, true, ReferralTabsLambda(state))
                        .asContent(),
                )
                val uiState = state.value as ReferralUiState
                // The empty-history placeholder appears only when not loading. An empty list while
                // loading emits no rows, and the load-more row still depends on hasMore.
                if (uiState.referrals.isEmpty() && !uiState.isLoading) {
                    listScope.item(content = ReferralSingletons.emptyHistoryItem)
                } else {
                    val unwrapped = uiState.referrals
                    listScope.items(
                        unwrapped.size,
                        null,
                        MarketItemLambda(10, unwrapped, ReferralTypeLambda),
                        composableLambdaInstance(-632812321, true, ListItemLambda(unwrapped, 7))
                            .asContent(),
                    )

                    if ((state.value as ReferralUiState).hasMore) {
                        // third is cast to ReferralViewModel only when hasMore is true, so kind 5
                        // needs a view model there only for paging.
                        val viewModel = third as ReferralViewModel
                        listScope.item(
                            content = composableLambdaInstance(151624740, true, ReferralLoadMoreLambda(viewModel, state))
                                .asContent(),
                        )
                    }
                }
                listScope.item(content = ReferralSingletons.footerItem)
            }
            else -> {
                // Every kind outside 0 to 5 builds the starline list: one row per entry of first,
                // then a load-more row only while more pages exist and none is loading, then the
                // footer.
                val listScope = value as LazyListScope
                val keyLambda = IndexKeyLambda(14)
                val unwrapped = first as List<*>
                listScope.items(
                    unwrapped.size,
                    MarketItemLambda(14, unwrapped, keyLambda),
                    MarketItemLambda(15, unwrapped, StarlineTypeLambda),
                    composableLambdaInstance(-632812321, true, ListItemLambda(unwrapped, 8))
                        .asContent(),
                )
                val uiState = second as State<StarlineUiState>
                // Unlike the referral list, load-more is hidden during loading, so a second page
                // request cannot be shown while one is under way.
                if (uiState.value.hasMore && !uiState.value.isLoading) {
                    val viewModel = third as StarlineViewModel
                    listScope.item(
                        content = composableLambdaInstance(-999275885, true, StarlineLoadMoreLambda(viewModel))
                            .asContent(),
                    )
                }
                listScope.item(content = StarlineSingletons.footerItem)
            }
        }
        return Unit
    }
}
