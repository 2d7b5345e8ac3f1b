/*
 * Watches the order response in FundsUiState and, once one is present, opens PayUWebViewActivity
 * through the caller's result launcher, with the response fields as intent extras. The response is
 * cleared in the view model before launching, so each order opens the activity once.
 */
package app.ui.funds

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import com.dorvatec.sattamatka.ui.payu.PayUWebViewActivity
import com.dorvatec.sattamatka.ui.screens.funds.FundsViewModel
import kotlinx.coroutines.flow.update

@Composable
fun PayULaunchEffect(
    uiState: State<FundsUiState>,
    viewModel: FundsViewModel,
    context: Context,
    payUResultLauncher: ActivityResultLauncher<Intent>,
) {
    // Keyed on the response: a new value restarts the effect. Clearing it to null restarts the
    // effect again, but that pass finds null and does nothing.
    LaunchedEffect(uiState.value.createOrderResponse) {
        val payuResponse = uiState.value.createOrderResponse
        if (payuResponse != null) {
            viewModel._uiState.update { it.copy(createOrderResponse = null) }
            val intent = Intent(context, PayUWebViewActivity::class.java).apply {
                // Null string fields are sent as empty strings, so every key is always present;
                // is_test_mode is passed through unchanged.
                putExtra("merchant_key", payuResponse.merchantKey ?: "")
                putExtra("txn_id", payuResponse.txnId ?: "")
                putExtra("amount", payuResponse.amount ?: "")
                putExtra("product_info", payuResponse.productInfo ?: "")
                putExtra("first_name", payuResponse.firstName ?: "")
                putExtra("email", payuResponse.email ?: "")
                putExtra("phone", payuResponse.phone ?: "")
                putExtra("surl", payuResponse.sUrl ?: "")
                putExtra("furl", payuResponse.fUrl ?: "")
                putExtra("hash", payuResponse.hash ?: "")
                putExtra("is_test_mode", payuResponse.isTestMode)
            }
            payUResultLauncher.launch(intent)
        }
    }
}
