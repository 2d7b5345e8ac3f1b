/*
 * Holds the FundsUiState shared by the money screens and turns their actions into calls on one
 * FundsRepository built from the api and the wallet repository. Each loader launches its own
 * coroutine and merges its result with update, so results can arrive in any order without
 * overwriting one another's fields. A deposit branches on the method's paymentMode. PayU creates
 * an order, which the screen reads from createOrderResponse, and its checkout result returns
 * through onPayUResult. Manual methods go to upiPaymentInitCoroutine. Other methods launch a UPI
 * app, after which onUpiPaymentLaunched records the payment. Helpers from app.ui.funds receive the
 * view model itself and work through its public names. Balances reported by the server go through
 * walletBalanceUseCase to the shared wallet repository.
 */
package com.dorvatec.sattamatka.ui.screens.funds

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.ApiClient
import app.ui.funds.FundsUiState
import app.ui.funds.balanceLoadCoroutine
import app.ui.funds.loadWithdrawTimingCoroutine
import app.ui.funds.methodLabel
import app.ui.funds.upiPaymentInitCoroutine
import app.ui.funds.upiPaymentLauncher
import app.ui.funds.verifyPayUCoroutine
import app.ui.funds.withdrawRequestContinuation
import com.dorvatec.sattamatka.data.remote.FundsRepository
import com.dorvatec.sattamatka.domain.model.DepositMethod
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import local.LocalDataSource
import network.ApiResult
import org.json.JSONArray
import repository.WalletRepository

/**
 * Deposits, withdrawals and bank details. One state flow serves every screen; the deposit and
 * withdraw code reach it as _uiState, uiState or state, and reach the server through the
 * repository under the names they were written with.
 */
class FundsViewModel(
    api: ApiClient,
    val walletRepository: WalletRepository,
    local: LocalDataSource,
) : ViewModel() {
    /**
     * Starts from the balance cached in LocalDataSource, so a figure shows before the server
     * answers.
     */
    val _uiState = MutableStateFlow(FundsUiState(balance = local.balance.value))
    /**
     * Both getters return the same MutableStateFlow, so a write through any of the three names
     * reaches every screen.
     */
    val uiState: MutableStateFlow<FundsUiState> get() = _uiState
    val state: MutableStateFlow<FundsUiState> get() = _uiState

    /**
     * One repository per view model. The five getters below return this same instance, and
     * balanceStore and wallet both return walletRepository.
     */
    val repository = FundsRepository(api, walletRepository)
    val fundsRepository get() = repository
    val balanceRepository get() = repository
    val payRepository get() = repository
    val paymentApi get() = repository
    val withdrawTimingRepository get() = repository
    val balanceStore get() = walletRepository
    val wallet get() = walletRepository

    /** Deposit screen: balance, deposit methods and limits, and the payer's saved UPI id. */
    fun load() {
        // These two calls and the launch below each start their own coroutine, and they finish in
        // any order.
        refreshBalance()
        loadBankDetails()
        viewModelScope.launch {
            when (val result = repository.depositMethods()) {
                is ApiResult.ApiSuccess -> {
                    // result.data is destructured as min, max and the method list.
                    val (min, max, methods) = result.data
                    _uiState.update {
                        // An earlier choice of deposit method is kept, otherwise the first method
                        // is chosen. upiIds holds each method's id once. autoUpiVerify is true if
                        // any method has it.
                        it.copy(
                            minAmount = min, maxAmount = max, depositMethods = methods,
                            selectedDepositId = it.selectedDepositId ?: methods.firstOrNull()?.id,
                            upiIds = methods.mapNotNull { m -> m.upiId }.distinct(),
                            autoUpiVerify = methods.any { m -> m.autoUpiVerify },
                        )
                    }
                }
                is ApiResult.ApiFailure -> _uiState.update { it.copy(error = result.message ?: "Could not load deposit methods") }
            }
        }
    }

    /** Withdraw screen: balance, timing, minimum and methods, recent requests, saved details. */
    fun loadWithdraw() {
        // refresh also refreshes the balance, so this screen reloads balance, requests, timing and
        // bank details together.
        refresh()
        loadTimingStatus()
        loadBankDetails()
        viewModelScope.launch {
            when (val result = repository.withdrawInfo()) {
                is ApiResult.ApiSuccess -> _uiState.update {
                    // A missing methods array gives an empty list, and a missing minAmount gives
                    // 0.0.
                    val methods = result.data.optJSONArray("methods") ?: JSONArray()
                    it.copy(minAmount = result.data.optDouble("minAmount", 0.0), methods = List(methods.length()) { i -> methods.getString(i) })
                }
                is ApiResult.ApiFailure -> _uiState.update { it.copy(error = result.message) }
            }
        }
    }

    fun loadBankDetails() {
        viewModelScope.launch {
            val result = repository.bankDetails()
            // A failure is ignored, so the form keeps whatever it held before.
            if (result is ApiResult.ApiSuccess) {
                val json = result.data
                // optString gives "" for a missing key, and an empty UPI id raises no error.
                val upi = json.optString("upiId")
                _uiState.update {
                    // A blank paymentMethod becomes "Bank". upiIdError is set only for a non-empty
                    // id that fails UPI_ID: "name@bank" passes, but "name@bank1" fails because the
                    // part after @ must be letters only.
                    it.copy(
                        accountHolderName = json.optString("accountHolderName"), accountNumber = json.optString("accountNumber"),
                        ifscCode = json.optString("ifscCode"), bankName = json.optString("bankName"), upiId = upi,
                        paymentMethod = json.optString("paymentMethod").ifBlank { "Bank" },
                        upiIdError = if (upi.isEmpty() || UPI_ID.matches(upi)) null else "UPI ID looks invalid",
                    )
                }
            }
        }
    }

    /** Balance and recent requests, after anything that moves money. */
    fun refresh() {
        refreshBalance()
        viewModelScope.launch {
            // On failure the previous requests list stays.
            val result = repository.requests()
            if (result is ApiResult.ApiSuccess) _uiState.update { it.copy(requests = result.data) }
        }
    }

    fun refreshBalance() {
        // balanceLoadCoroutine is given this view model instead of a state value.
        viewModelScope.launch { balanceLoadCoroutine(this@FundsViewModel) }
    }

    fun refreshAfterDeposit() = refresh()

    /** The limits message of the typed amount may change with the balance. */
    fun onBalanceRefreshed() = _uiState.update { it.copy(amountError = amountProblem(it.amountText, it)) }

    /** Stores a balance the server reported, for every screen. */
    fun walletBalanceUseCase(balance: Double) {
        // The balance is saved to the repository first so every screen sees it, then copied into
        // this screen's state.
        walletRepository.saveBalance(balance)
        _uiState.update { it.copy(balance = balance) }
    }

    /**
     * The flag is inverted: disabled true sets canRequestNow to false.
     */
    fun setTimingDisabled(disabled: Boolean) =
        _uiState.update { it.copy(withdrawTiming = it.withdrawTiming.copy(canRequestNow = !disabled)) }

    fun loadTimingStatus() {
        viewModelScope.launch { loadWithdrawTimingCoroutine(this@FundsViewModel, true) }
    }

    fun onAmountChange(text: String) = updateAmount(text)

    /**
     * amountError is checked against the limits already in the state, and any earlier error is
     * cleared.
     */
    fun updateAmount(text: String) =
        _uiState.update { it.copy(amountText = text, amountError = amountProblem(text, it), error = null) }

    fun updateNote(text: String) = _uiState.update { it.copy(paymentNote = text) }

    fun updateBankAccount(text: String) = _uiState.update { it.copy(accountNumber = text) }

    /**
     * IFSC accepts capitals only, so uppercasing here lets lowercase typing pass the check in
     * saveBankDetails.
     */
    fun updateBankIfsc(text: String) = _uiState.update { it.copy(ifscCode = text.uppercase()) }

    /** Bank-details fields in the order the form lists them: holder, number, IFSC, bank, UPI id. */
    fun updateBankField(index: Int, value: String) = _uiState.update {
        // 0 is the holder, 1 the number, 2 the IFSC and 3 the bank. Any other index edits the UPI
        // id, which is trimmed and clears its error.
        when (index) {
            0 -> it.copy(accountHolderName = value)
            // Only digits are kept, so "1234 5678" is stored as "12345678".
            1 -> it.copy(accountNumber = value.filter(Char::isDigit))
            2 -> it.copy(ifscCode = value.uppercase())
            3 -> it.copy(bankName = value)
            else -> it.copy(upiId = value.trim(), upiIdError = null)
        }
    }

    fun selectPaymentMethod(method: String) = _uiState.update { it.copy(paymentMethod = method, error = null) }

    fun selectMethod(method: String) = _uiState.update { it.copy(selectedMethod = method, error = null) }

    fun selectDepositMethod(id: String) = _uiState.update { it.copy(selectedDepositId = id, error = null) }

    fun saveBankDetails() {
        val s = _uiState.value
        // "UPI" is checked against UPI_ID and "Bank" against IFSC. Any other paymentMethod is sent
        // without either check.
        if (s.paymentMethod == "UPI" && !UPI_ID.matches(s.upiId)) {
            _uiState.update { it.copy(error = "Enter a valid UPI ID, e.g. name@bank") }
            return
        }
        if (s.paymentMethod == "Bank" && !IFSC.matches(s.ifscCode)) {
            _uiState.update { it.copy(error = "Enter a valid IFSC code, e.g. SBIN0001234") }
            return
        }
        // isLoading stays true until one of the result branches below clears it.
        _uiState.update { it.copy(isLoading = true, error = null, paymentMessage = null) }
        viewModelScope.launch {
            // The details come from the snapshot s taken before the launch, so edits made during
            // the request are not sent.
            val details = mapOf(
                "paymentMethod" to s.paymentMethod, "accountHolderName" to s.accountHolderName, "accountNumber" to s.accountNumber,
                "ifscCode" to s.ifscCode, "bankName" to s.bankName, "upiId" to s.upiId,
            )
            when (val result = repository.saveBankDetails(details)) {
                is ApiResult.ApiSuccess -> _uiState.update {
                    it.copy(isLoading = false, paymentStatus = "SUCCESS", paymentMessage = result.data.optString("message"))
                }
                is ApiResult.ApiFailure -> _uiState.update { it.copy(isLoading = false, error = result.message) }
            }
        }
    }

    fun submitWithdraw() {
        val s = _uiState.value
        // Returns silently, with no error set, when no method is selected or the amount is not a
        // number.
        val method = s.selectedMethod ?: return
        val amount = s.amountText.toDoubleOrNull() ?: return
        // Hides any earlier status dialog before the new request starts.
        _uiState.update { it.copy(error = null, isWithdrawStatusDialogVisible = false) }
        viewModelScope.launch {
            // The method is sent uppercased ("upi" becomes "UPI"), with a note naming its label
            // from methodLabel.
            withdrawRequestContinuation(this@FundsViewModel, method.uppercase(), amount, "Withdrawal to ${methodLabel(method)}")
        }
    }

    /**
     * Pays [amount] with the method whose id is [methodId]: a UPI app through its intent, PayU
     * through its checkout, a manual method by sending the payer's reference for checking.
     */
    suspend fun startPayment(
        context: Context,
        depositMethod: DepositMethod?,
        methodId: String,
        amount: String,
        note: String,
        payULauncher: ActivityResultLauncher<Intent>,
    ) {
        // The id is looked up in the loaded methods first, then falls back to depositMethod. If
        // neither is found, nothing happens.
        val method = _uiState.value.depositMethods.firstOrNull { it.id == methodId } ?: depositMethod ?: return
        // Clears the messages and the success dialog left by an earlier attempt.
        _uiState.update {
            it.copy(selectedDepositId = method.id, error = null, depositMessage = null, paymentMessage = null, showSuccessDialog = false)
        }
        // The PayU branch reads amountText from the state, not the amount parameter. Modes other
        // than PAYU, MANUAL_UPI and MANUAL_BANK go to upiPaymentLauncher with the method's UPI id,
        // payee name and package.
        when (method.paymentMode) {
            "PAYU" -> createPayUOrder()
            "MANUAL_UPI", "MANUAL_BANK" -> {
                val value = amount.toDoubleOrNull()
                // amountProblem returns null for unparseable text, so the second check supplies
                // "Invalid amount". With a minimum of 100, "abc" gives "Invalid amount" and "50"
                // gives "Minimum deposit is ₹100".
                val problem = amountProblem(amount, _uiState.value) ?: if (value == null) "Invalid amount" else null
                if (problem != null || value == null) {
                    _uiState.update { it.copy(error = problem) }
                    return
                }
                // The payee is the method's UPI id, or else its account number; the name is
                // payeeName, or else the account holder.
                upiPaymentInitCoroutine(
                    this, value, method.upiId ?: method.accountNumber.orEmpty(),
                    method.payeeName ?: method.accountHolder.orEmpty(), note,
                )
            }
            else -> upiPaymentLauncher(this, context, viewModelScope, method, payULauncher)(
                method.upiId.orEmpty(), method.payeeName.orEmpty(), method.packageName,
            )
        }
    }

    /** After the upi://pay intent is sent: remembers the payment and tells the server about it. */
    fun onUpiPaymentLaunched(targetPackage: String?) {
        val s = _uiState.value
        // Does nothing unless both transactionId and upiAmountForPaytm are already in the state.
        val txnId = s.transactionId ?: return
        val amount = s.upiAmountForPaytm ?: return
        _uiState.update {
            // Copies the payment into the pending fields and marks it as processing before the
            // server is told.
            it.copy(pendingUpiId = txnId, pendingAmount = amount, pendingNote = s.noteFinal, pendingUpiApp = targetPackage, isProcessing = true)
        }
        viewModelScope.launch {
            val result = repository.createUpiOrder(txnId, amount, targetPackage)
            // A success changes nothing here; only a failure sets an error.
            if (result is ApiResult.ApiFailure) _uiState.update { it.copy(error = result.message) }
        }
    }

    fun createPayUOrder() {
        val text = _uiState.value.amountText
        val amount = text.toDoubleOrNull()
        // Uses the same amount checks as the manual branch of startPayment.
        val problem = amountProblem(text, _uiState.value) ?: if (amount == null) "Invalid amount" else null
        if (problem != null || amount == null) {
            _uiState.update { it.copy(error = problem) }
            return
        }
        _uiState.update { it.copy(isLoading = true, error = null) }
        viewModelScope.launch {
            // On success the response is stored in createOrderResponse for the screen to act on.
            when (val result = repository.createPayUOrder(amount)) {
                is ApiResult.ApiSuccess -> _uiState.update { it.copy(isLoading = false, createOrderResponse = result.data) }
                is ApiResult.ApiFailure -> _uiState.update { it.copy(isLoading = false, error = result.message ?: "Could not start PayU") }
            }
        }
    }

    /** Result of the PayU checkout page: a finished payment is verified with the server. */
    fun onPayUResult(result: ActivityResult) {
        val data = result.data
        val txnId = data?.getStringExtra("txn_id")
        // Any result other than RESULT_OK, or one without data or txn_id, is treated as a
        // cancellation.
        if (result.resultCode != Activity.RESULT_OK || data == null || txnId == null) {
            _uiState.update { it.copy(error = "Payment cancelled") }
            return
        }
        viewModelScope.launch {
            // A missing amount or hash extra is sent as an empty string.
            verifyPayUCoroutine(this@FundsViewModel, txnId, data.getStringExtra("amount").orEmpty(), data.getStringExtra("hash").orEmpty())
        }
    }

    /**
     * Returns the selected method's UPI id, or else the first entry of upiIds. It is null when
     * there is neither.
     */
    private fun selectedUpiId(): String? = _uiState.value.let { s ->
        s.depositMethods.firstOrNull { it.id == s.selectedDepositId }?.upiId ?: s.upiIds.firstOrNull()
    }

    /** Asks the screen to put the selected method's UPI id on the clipboard. */
    fun copyUpiId() {
        val id = selectedUpiId() ?: return
        // onCopyShareHandled clears this field afterwards. Without that, asking for the same id
        // again would set an equal state, and StateFlow would not emit it.
        _uiState.update { it.copy(clipboardText = id) }
    }

    /** Asks the screen to share the selected method's UPI id. */
    fun shareUpiId() {
        val id = selectedUpiId() ?: return
        _uiState.update { it.copy(shareText = "Pay to UPI ID: $id") }
    }

    fun onCopyShareHandled() = _uiState.update { it.copy(clipboardText = null, shareText = null) }

    /**
     * Clears every message and closes both dialogs in one update.
     */
    fun clearMessages() = _uiState.update {
        it.copy(error = null, paymentMessage = null, depositMessage = null, showSuccessDialog = false, isWithdrawStatusDialogVisible = false)
    }

    /**
     * Unparseable text gives no message here. A limit of 0 or less means no limit. The message
     * truncates with toInt, so a minimum of 99.5 shows ₹99.
     */
    private fun amountProblem(text: String, s: FundsUiState): String? {
        val amount = text.toDoubleOrNull() ?: return null
        return when {
            s.minAmount > 0 && amount < s.minAmount -> "Minimum deposit is ₹${s.minAmount.toInt()}"
            s.maxAmount > 0 && amount > s.maxAmount -> "Maximum deposit is ₹${s.maxAmount.toInt()}"
            else -> null
        }
    }

    companion object {
        /**
         * The part before @ is 2 to 256 letters, digits, dots, hyphens or underscores; the part
         * after is 2 to 64 letters. IFSC is four capitals, a '0', then six capitals or digits.
         */
        private val UPI_ID = Regex("^[A-Za-z0-9.\\-_]{2,256}@[A-Za-z]{2,64}$")
        private val IFSC = Regex("^[A-Z]{4}0[A-Z0-9]{6}$")

        /** Note sent with a UPI payment: the user's note (or a default) and the app paid with. */
        fun buildNote(noteBase: String, targetPackage: String?): String {
            // A blank note becomes "Wallet Top-up". The note "Rent" with package p gives "Rent via
            // p", and the result is cut to 80 characters.
            val base = noteBase.trim().ifEmpty { "Wallet Top-up" }
            return (if (targetPackage.isNullOrBlank()) base else "$base via $targetPackage").take(80)
        }
    }
}
