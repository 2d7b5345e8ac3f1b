/*
 * Keeps one BidScreenState in a flow: the game type, the number and amount being typed, the
 * pending bids, and the error or message to show. addBid first checks the amount against minBid.
 * It then asks bidsFor, which subclasses override, which bids the entry stands for, and appends
 * them all at that amount. submit posts every pending bid to "bids". On success it stores the
 * balance the server returns and empties the list.
 */
package com.dorvatec.sattamatka.ui.screens.bid

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.ApiClient
import app.ui.components.BidScreenState
import app.ui.components.PendingBid
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import network.ApiResult
import repository.WalletRepository

/**
 * Bids on one market: checks each entry (number format of its game type, minimum amount), keeps
 * the pending bids, and sends them once the wallet balance covers their total.
 */
open class BidViewModel(
    private val api: ApiClient,
    private val walletRepository: WalletRepository,
) : ViewModel() {
    private val _uiState = MutableStateFlow(BidScreenState())
    val uiState: StateFlow<BidScreenState> = _uiState
    /**
     * This is the wallet repository's shared flow. submit checks the pending total against its
     * current value.
     */
    val balance: StateFlow<Double> = walletRepository.balance
    /**
     * Set by start and sent with every submit. It stays 0 until the screen calls start.
     */
    private var marketId = 0L

    init {
        // minBid is only updated when the settings call succeeds; otherwise it keeps its default.
        // The balance is refreshed either way.
        viewModelScope.launch {
            val result = api.get("bids/settings")
            if (result is ApiResult.ApiSuccess) _uiState.update { it.copy(minBid = result.data.getDouble("minBid")) }
            walletRepository.getBalance()
        }
    }

    /** Sets the market and the game type of the entry; pending bids stay. */
    fun start(marketId: Long, gameType: String) {
        this.marketId = marketId
        // With the same type, a half-typed entry survives the call. A new type clears both numbers
        // and the error, but keeps the amount and the pending bids.
        if (_uiState.value.gameType != gameType) {
            _uiState.update { it.copy(gameType = gameType, number = "", secondNumber = "", error = null) }
        }
    }

    fun onNumberChange(value: String) = _uiState.update { it.copy(number = value, error = null, message = null) }

    fun onSecondNumberChange(value: String) = _uiState.update { it.copy(secondNumber = value, error = null, message = null) }

    fun onAmountChange(value: String) = _uiState.update {
        it.copy(amount = value.filter { c -> c.isDigit() || c == '.' }, error = null, message = null)
    }

    /** The (game type, number) pairs the entry stands for; fails with the message to show. */
    protected open fun bidsFor(state: BidScreenState): List<Pair<String, String>> {
        val number = state.number.trim()
        // require throws IllegalArgumentException with the hint as its message, and addBid shows
        // that message. For double_panna, "112" passes (two distinct digits) but "123" fails.
        require(BidRules.isValid(state.gameType, number)) { BidRules.hint(state.gameType) }
        return listOf(state.gameType to number)
    }

    /** Checks the entry and adds its bids to the pending list. */
    fun addBid() {
        val state = _uiState.value
        val amount = state.amount.toDoubleOrNull()
        val error = when {
            // Minus signs are filtered out on input, so this branch catches empty text,
            // unparseable text, "0" and "0.0".
            amount == null || amount <= 0.0 -> "Enter an amount"
            // With minBid 10, an amount of "5" shows "Minimum bid amount is ₹10".
            amount < state.minBid -> "Minimum bid amount is ${BidRules.rupees(state.minBid)}"
            else -> null
        }
        if (error != null) {
            _uiState.update { it.copy(error = error, message = null) }
            return
        }
        val bids = try {
            // Only IllegalArgumentException, which require throws, is caught. Any other exception
            // from an override propagates.
            bidsFor(state)
        } catch (e: IllegalArgumentException) {
            _uiState.update { it.copy(error = e.message, message = null) }
            return
        }
        // Every bid from one entry gets the same amount; amount!! holds because the null case
        // returned above. The amount text is kept for the next entry.
        _uiState.update {
            it.copy(
                pending = it.pending + bids.map { (type, number) -> PendingBid(type, number, amount!!) },
                number = "", secondNumber = "", error = null, message = null,
            )
        }
    }

    /**
     * An index out of range matches no element, so the list is left unchanged.
     */
    fun removeBid(index: Int) = _uiState.update { it.copy(pending = it.pending.filterIndexed { i, _ -> i != index }) }

    /** Sends the pending bids; the server stores them and debits the wallet. */
    fun submit() {
        val state = _uiState.value
        val error = when {
            state.pending.isEmpty() -> "Add at least one bid"
            // The total is compared with the balance last stored in the wallet repository on the
            // device.
            state.total > walletRepository.balance.value -> "Insufficient wallet balance"
            else -> null
        }
        if (error != null) {
            _uiState.update { it.copy(error = error, message = null) }
            return
        }
        // Setting isLoading disables the form until one of the two result branches below clears
        // it.
        _uiState.update { it.copy(isLoading = true, error = null, message = null) }
        viewModelScope.launch {
            // Each pending bid becomes a map of gameType, number and amount, and is posted
            // together with marketId.
            val bids = state.pending.map { mapOf("gameType" to it.gameType, "number" to it.number, "amount" to it.amount) }
            when (val result = api.post("bids", mapOf("marketId" to marketId, "bids" to bids))) {
                is ApiResult.ApiSuccess -> {
                    // The balance from the server replaces the stored one, so every screen reading
                    // the wallet flow updates.
                    walletRepository.saveBalance(result.data.getDouble("balance"))
                    _uiState.update {
                        // On failure the pending bids stay, so the same list can be sent again.
                        it.copy(isLoading = false, pending = emptyList(), message = result.data.optString("message"))
                    }
                }
                is ApiResult.ApiFailure -> _uiState.update { it.copy(isLoading = false, error = result.message) }
            }
        }
    }
}
