/*
 * Holds the state of the deposit, withdraw and bank-details screens as one value whose fields are
 * all read-only; it changes only by building a new one through the constructor or copy(). The
 * withdraw screen sees it through WithdrawUiState, whose members map onto stored fields or getters
 * here. Many members are getters over a single stored field, and copy() funnels each group of
 * names into that field. WithdrawLimits is not stored; withdrawLimits rebuilds it from
 * withdrawTiming on each read.
 */
package app.ui.funds

import com.dorvatec.sattamatka.data.remote.dto.FundRequest
import com.dorvatec.sattamatka.data.remote.dto.PayUOrderResponse
import com.dorvatec.sattamatka.domain.model.DepositMethod

/** What the withdraw screen reads; FundsUiState carries it for both money screens. */
interface WithdrawUiState {
    /**
     * Served by the withdrawTiming field; withdrawLimits below rewords the same value for the
     * status card.
     */
    val timing: WithdrawTimingState
    val methods: List<String>
    /**
     * The withdraw selection; selectedMethodName falls back to it when no deposit method matches
     * selectedDepositId.
     */
    val selectedMethod: String?
    val amountText: String
    /**
     * The same minAmount the deposit form reads, also exposed as minDeposit.
     */
    val minAmount: Double
    /**
     * Computed from accountNumber, so the bank details and the withdraw screen share one account
     * number.
     */
    val bankAccountNumber: String
    /**
     * Shared with the deposit form's upiId, and kept apart from upiIdInput and pendingUpiId.
     */
    val upiId: String
    /**
     * Computed as !isLoading only; the amount, method and timing are not checked for it.
     */
    val canSubmit: Boolean
    val requests: List<FundRequest>
    /**
     * The one loading flag both screens share; canSubmit derives from it.
     */
    val isLoading: Boolean
    /**
     * SubmitUpiDepositTask clears it after confirming, while SubmitPendingUpiDepositTask reads it
     * as the app name and leaves it set.
     */
    val pendingUpiApp: String?
}

/** The withdraw window as the status card words it, taken from the timing state. */
data class WithdrawLimits(
    val enabled: Boolean,
    val disabledReason: String?,
    val unrestricted: Boolean,
    val unavailableReason: String,
    val window: String,
)

/**
 * State of the deposit, withdraw and bank-details screens. Written by hand rather than as a data
 * class: the deposit and withdraw code name some values in more than one way (amountText /
 * amountInput / withdrawAmountInput, error / errorMessage, paymentNote / noteInput), and copy()
 * writes each of those names to the one field that every reader sees.
 */
class FundsUiState(
    // Amount entry, shared by the deposit and withdraw forms
    override val amountText: String = "",
    val amountError: String? = null,
    override val minAmount: Double = 0.0,
    val maxAmount: Double = 0.0,
    val balance: Double = 0.0,
    val isBalanceLoading: Boolean = false,
    override val isLoading: Boolean = false,
    val error: String? = null,
    // Deposit methods and the payer's UPI details
    val depositMethods: List<DepositMethod> = emptyList(),
    val selectedDepositId: String? = null,
    val upiIds: List<String> = emptyList(),
    override val upiId: String = "",
    val upiIdError: String? = null,
    val autoUpiVerify: Boolean = false,
    val paymentNote: String = "",
    val upiIdInput: String = "",
    // Copy / share requests, carried out by the screen
    val clipboardText: String? = null,
    val shareText: String? = null,
    // PayU
    val createOrderResponse: PayUOrderResponse? = null,
    val depositSuccess: Boolean = false,
    val depositMethod: String? = null,
    val depositAmount: Double? = null,
    val depositTransactionStatus: String? = null,
    val depositMessage: String? = null,
    val depositReference: String? = null,
    val depositTransactionId: String? = null,
    // UPI app payment in progress
    val pendingUpiOrderId: String? = null,
    override val pendingUpiApp: String? = null,
    val pendingUpiId: String? = null,
    val pendingAmount: Double? = null,
    val pendingNote: String? = null,
    val isProcessing: Boolean = false,
    val noteFinal: String? = null,
    val transactionId: String? = null,
    val upiIdForPaytm: String? = null,
    val upiAmountForPaytm: Double? = null,
    // Outcome of a deposit
    val showSuccessDialog: Boolean = false,
    val completedAmount: Double? = null,
    val completedMethodName: String? = null,
    val paymentStatus: String? = null,
    val paymentMessage: String? = null,
    val isPaymentCompleted: Boolean = false,
    // Withdraw
    val withdrawTiming: WithdrawTimingState = WithdrawTimingState(),
    override val methods: List<String> = emptyList(),
    override val selectedMethod: String? = null,
    override val requests: List<FundRequest> = emptyList(),
    val isWithdrawStatusDialogVisible: Boolean = false,
    val withdrawAmount: Double? = null,
    val withdrawReference: String? = null,
    val withdrawSubmittedAtMillis: Long? = null,
    // Bank details ("Bank" or "UPI")
    val paymentMethod: String = "Bank",
    val accountHolderName: String = "",
    val accountNumber: String = "",
    val ifscCode: String = "",
    val bankName: String = "",
) : WithdrawUiState {
    // Other names of the fields above
    val amountInput: String get() = amountText
    // Every amount name reads amountText. In copy() the last name in the chain wins:
    // copy(amountText = "5", amountInput = "7") stores "7", and an explicit withdrawAmountInput
    // beats both.
    val withdrawAmountInput: String get() = amountText
    // The same chain applies in copy(): copy(error = "x", errorMessage = null) stores null, since
    // errorMessage is what the constructor receives.
    val errorMessage: String? get() = error
    // noteInput, upiNote and noteBase all read paymentNote; copy() takes noteInput over
    // paymentNote, and upiNote and noteBase cannot be set through copy().
    val noteInput: String get() = paymentNote
    val upiNote: String get() = paymentNote
    val noteBase: String get() = paymentNote
    // The deposit limits share the fields the withdraw side reads; maxAmount defaults to 0.0,
    // which AmountRange treats as no upper limit.
    val minDeposit: Double get() = minAmount
    val maxDeposit: Double get() = maxAmount
    val balanceInfo: Double get() = balance
    override val bankAccountNumber: String get() = accountNumber
    val holderName: String get() = accountHolderName
    val ifsc: String get() = ifscCode
    // ifsc and bankIfsc both read ifscCode, and copy() accepts only ifscCode.
    val bankIfsc: String get() = ifscCode
    // Never null: a missing depositReference reads as the empty string.
    val paymentReference: String get() = depositReference.orEmpty()
    // Prefers the display name of the deposit method whose id equals selectedDepositId; with no
    // match it falls back to the withdraw selectedMethod, e.g. id "x" absent from the list and
    // selectedMethod "UPI" gives "UPI".
    val selectedMethodName: String?
        get() = depositMethods.firstOrNull { it.id == selectedDepositId }?.displayName ?: selectedMethod
    override val timing: WithdrawTimingState get() = withdrawTiming
    // True for any state that is not loading, so a blank amount still counts as submittable here.
    override val canSubmit: Boolean get() = !isLoading
    // Built anew on each read. unrestricted needs both canRequestNow and a blank
    // timingDescription: requests allowed now but with a window text set give false, and window
    // carries that text.
    val withdrawLimits: WithdrawLimits
        get() = WithdrawLimits(
            enabled = withdrawTiming.isGloballyEnabled,
            disabledReason = withdrawTiming.disabledReason,
            unrestricted = withdrawTiming.canRequestNow && withdrawTiming.timingDescription.isBlank(),
            unavailableReason = withdrawTiming.userMessage,
            window = withdrawTiming.timingDescription,
        )

    /** Each group of other names defaults to the name before it, so whichever is passed wins. */
    fun copy(
        amountText: String = this.amountText,
        amountInput: String = amountText,
        withdrawAmountInput: String = amountInput,
        amountError: String? = this.amountError,
        minAmount: Double = this.minAmount,
        maxAmount: Double = this.maxAmount,
        balance: Double = this.balance,
        isBalanceLoading: Boolean = this.isBalanceLoading,
        isLoading: Boolean = this.isLoading,
        error: String? = this.error,
        errorMessage: String? = error,
        depositMethods: List<DepositMethod> = this.depositMethods,
        selectedDepositId: String? = this.selectedDepositId,
        upiIds: List<String> = this.upiIds,
        upiId: String = this.upiId,
        upiIdError: String? = this.upiIdError,
        autoUpiVerify: Boolean = this.autoUpiVerify,
        paymentNote: String = this.paymentNote,
        noteInput: String = paymentNote,
        upiIdInput: String = this.upiIdInput,
        clipboardText: String? = this.clipboardText,
        shareText: String? = this.shareText,
        createOrderResponse: PayUOrderResponse? = this.createOrderResponse,
        depositSuccess: Boolean = this.depositSuccess,
        depositMethod: String? = this.depositMethod,
        depositAmount: Double? = this.depositAmount,
        depositTransactionStatus: String? = this.depositTransactionStatus,
        depositMessage: String? = this.depositMessage,
        depositReference: String? = this.depositReference,
        depositTransactionId: String? = this.depositTransactionId,
        pendingUpiOrderId: String? = this.pendingUpiOrderId,
        pendingUpiApp: String? = this.pendingUpiApp,
        pendingUpiId: String? = this.pendingUpiId,
        pendingAmount: Double? = this.pendingAmount,
        pendingNote: String? = this.pendingNote,
        isProcessing: Boolean = this.isProcessing,
        noteFinal: String? = this.noteFinal,
        transactionId: String? = this.transactionId,
        upiIdForPaytm: String? = this.upiIdForPaytm,
        upiAmountForPaytm: Double? = this.upiAmountForPaytm,
        showSuccessDialog: Boolean = this.showSuccessDialog,
        completedAmount: Double? = this.completedAmount,
        completedMethodName: String? = this.completedMethodName,
        paymentStatus: String? = this.paymentStatus,
        paymentMessage: String? = this.paymentMessage,
        isPaymentCompleted: Boolean = this.isPaymentCompleted,
        withdrawTiming: WithdrawTimingState = this.withdrawTiming,
        methods: List<String> = this.methods,
        selectedMethod: String? = this.selectedMethod,
        requests: List<FundRequest> = this.requests,
        isWithdrawStatusDialogVisible: Boolean = this.isWithdrawStatusDialogVisible,
        withdrawAmount: Double? = this.withdrawAmount,
        withdrawReference: String? = this.withdrawReference,
        withdrawSubmittedAtMillis: Long? = this.withdrawSubmittedAtMillis,
        paymentMethod: String = this.paymentMethod,
        accountHolderName: String = this.accountHolderName,
        accountNumber: String = this.accountNumber,
        ifscCode: String = this.ifscCode,
        bankName: String = this.bankName,
    ) = FundsUiState(
        withdrawAmountInput, amountError, minAmount, maxAmount, balance, isBalanceLoading, isLoading, errorMessage,
        depositMethods, selectedDepositId, upiIds, upiId, upiIdError, autoUpiVerify, noteInput, upiIdInput,
        clipboardText, shareText, createOrderResponse, depositSuccess, depositMethod, depositAmount,
        depositTransactionStatus, depositMessage, depositReference, depositTransactionId, pendingUpiOrderId,
        pendingUpiApp, pendingUpiId, pendingAmount, pendingNote, isProcessing, noteFinal, transactionId,
        upiIdForPaytm, upiAmountForPaytm, showSuccessDialog, completedAmount, completedMethodName, paymentStatus,
        paymentMessage, isPaymentCompleted, withdrawTiming, methods, selectedMethod, requests,
        isWithdrawStatusDialogVisible, withdrawAmount, withdrawReference, withdrawSubmittedAtMillis, paymentMethod,
        accountHolderName, accountNumber, ifscCode, bankName,
    )
}
