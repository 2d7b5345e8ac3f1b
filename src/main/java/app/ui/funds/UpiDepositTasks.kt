package app.ui.funds

import com.dorvatec.sattamatka.ui.screens.funds.FundsViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update

/** A UPI app reported success: the server confirms the payment, crediting it once it is paid. */
class SubmitUpiDepositTask(
    private val viewModel: FundsViewModel,
    private val amount: Double,
    private val txnRef: String,
    private val approvalRef: String?,
    private val note: String?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        depositConfirmContinuation(viewModel, txnRef, approvalRef ?: txnRef)
        viewModel.state.update { it.copy(pendingUpiId = null, pendingAmount = null, pendingNote = null, isProcessing = false, pendingUpiApp = null) }
    }
}

/** A UPI app reported the payment pending: it is submitted for the server to check. */
class SubmitPendingUpiDepositTask(
    private val viewModel: FundsViewModel,
    private val amount: Double,
    private val txnRef: String,
    private val approvalRef: String?,
    private val note: String?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val upiApp = viewModel.state.value.pendingUpiApp.orEmpty()
        submitUpiDepositCoroutine(viewModel, amount, txnRef, upiApp, approvalRef ?: note.orEmpty())
        viewModel.state.update { it.copy(pendingUpiId = null, pendingAmount = null, pendingNote = null, isProcessing = false) }
    }
}
