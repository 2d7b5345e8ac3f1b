/*
 * Renders the add-funds screen from the view model's state flow and sends user actions back to the
 * view model. A single activity-result launcher handles payment hand-offs. Its callback routes
 * each result to the PayU handler or to the UPI result handler, and the same launcher goes to the
 * PayU effect and to the content. Copy and share requests found in state are carried out, then
 * acknowledged, and one status notice is picked from the state's messages.
 */
package app.ui.funds

import app.ui.screens.LocalAppNavigator
import app.navigation.Screen
import androidx.compose.material3.TextButton
import android.content.Intent
import android.widget.Toast
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.ScrollableTabRow
import androidx.compose.material3.Tab
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.AnnotatedString
import androidx.hilt.navigation.compose.hiltViewModel
import app.ui.composables.NavigateAction
import com.dorvatec.sattamatka.ui.screens.funds.FundsViewModel
import kotlinx.coroutines.CoroutineScope
import status.StatusMessage

/** Add money: the deposit methods as tabs, the amount, and paying with the selected method. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun FundsScreen(onBack: () -> Unit) {
    val viewModel: FundsViewModel = hiltViewModel()
    val uiState = viewModel.uiState.collectAsState()
    val context = LocalContext.current
    val clipboardManager = LocalClipboardManager.current
    val scope = rememberCoroutineScope()
    val scrollState = rememberScrollState()
    // May be null; the Withdraw and Wallet buttons then do nothing, because navigate is called
    // through ?.
    val navigator = LocalAppNavigator.current
    // Plain remember: the typed UPI id survives recomposition but resets if this composable leaves
    // composition or the activity is recreated.
    val upiIdState = remember { mutableStateOf("") }
    // UPI apps and the PayU page both answer through this launcher; the PayU page names its txn_id.
    val upiResult = remember(viewModel) { NavigateAction(context, viewModel, uiState, 3) }
    // A result without txn_id still goes to onPayUResult when pendingUpiId is null, so upiResult
    // only runs while a UPI app payment is pending.
    val launcher = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.data?.hasExtra("txn_id") == true || uiState.value.pendingUpiId == null) viewModel.onPayUResult(result)
        else upiResult(result)
    }
    // Keyed on viewModel, so the load runs on first composition and again only if a different view
    // model instance arrives, not on every recomposition.
    LaunchedEffect(viewModel, block = FundsLoadCoroutine(viewModel, null) as suspend CoroutineScope.() -> Unit)
    PayULaunchEffect(uiState, viewModel, context, launcher)

    val state = uiState.value
    // Copy and share requests of the view model
    LaunchedEffect(state.clipboardText, state.shareText) {
        state.clipboardText?.let {
            clipboardManager.setText(AnnotatedString(it))
            Toast.makeText(context, "UPI ID copied", Toast.LENGTH_SHORT).show()
        }
        state.shareText?.let {
            val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, it)
            context.startActivity(Intent.createChooser(send, "Share UPI ID"))
        }
        // The view model is only called back when something was copied or shared; with both texts
        // null the effect does nothing.
        if (state.clipboardText != null || state.shareText != null) viewModel.onCopyShareHandled()
    }
    // This is -1 when no method has selectedDepositId (an empty list or a null id); that hides the
    // tab row below and makes getOrNull(selected) hand the content null.
    val selected = state.depositMethods.indexOfFirst { it.id == state.selectedDepositId }
    // Pair of success flag and text, and the first matching branch wins: with error and
    // paymentMessage both set, the notice is (false, error). Payment and deposit messages count as
    // success only for the exact status "SUCCESS".
    val notice: Pair<Boolean, String>? = when {
        state.error != null -> false to state.error
        state.amountError != null -> false to state.amountError
        state.paymentMessage != null -> (state.paymentStatus == "SUCCESS") to state.paymentMessage
        state.depositMessage != null -> (state.depositTransactionStatus == "SUCCESS") to state.depositMessage
        // "%,.0f" groups digits and drops decimals in the default locale, e.g. 1500.0 becomes
        // "1,500"; a null amount shows as 0.
        state.showSuccessDialog ->
            true to "Deposit request of ₹${String.format("%,.0f", state.completedAmount ?: 0.0)} sent. It is credited once checked."
        else -> null
    }
    Scaffold(
        topBar = {
            Column {
                TopAppBar(
                    title = { Text("Add Funds") },
                    navigationIcon = { IconButton(onClick = onBack) { Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "Back") } },
                    // Withdraw and Wallet are pages of the top-level graph.
                    actions = {
                        TextButton(onClick = { navigator?.navigate(Screen.Withdraw.route) }) { Text("Withdraw") }
                        TextButton(onClick = { navigator?.navigate(Screen.Wallet.route) }) { Text("Wallet") }
                    },
                )
                if (selected >= 0) {
                    ScrollableTabRow(selectedTabIndex = selected) {
                        state.depositMethods.forEach { method ->
                            Tab(
                                selected = method.id == state.selectedDepositId,
                                onClick = { viewModel.selectDepositMethod(method.id) },
                                text = { Text(method.displayName) },
                            )
                        }
                    }
                }
                // Placed in the top bar, so the notice stays in view while the content below it
                // scrolls.
                notice?.let { StatusMessage(it.first, it.second) }
            }
        },
    ) { padding ->
        DepositScreenContent(
            scrollState, uiState, viewModel, clipboardManager, state.depositMethods.getOrNull(selected),
            context, scope, launcher, upiIdState, padding,
        )
    }
}
