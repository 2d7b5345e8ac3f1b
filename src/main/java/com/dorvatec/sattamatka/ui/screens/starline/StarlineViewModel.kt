/*
 * Drives the Starline screens through three state flows: the slot list with the wallet balance,
 * the bet being entered, and the paged bet history. loadTimeSlots fills the slot state and then
 * refreshes the balance, while a collector started in init copies every wallet balance into that
 * state. The input handlers clean the typed number and amount. placeBet posts the bet, saves the
 * returned balance and reloads the history from page one.
 */
package com.dorvatec.sattamatka.ui.screens.starline

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.ApiClient
import com.dorvatec.sattamatka.data.starline.dto.StarlineHistoryItem
import com.dorvatec.sattamatka.data.starline.dto.StarlineTimeSlotResponse
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import network.ApiResult
import repository.WalletRepository
import starline.StarlineBetUiState
import starline.StarlineHistoryState
import starline.StarlineUiState
import starline.TimeSlotComparator

/**
 * Starline: the day's time slots, the bet on one slot and the bet history. The Java action classes
 * read and write the three states as fields.
 */
class StarlineViewModel(
    private val api: ApiClient,
    private val walletRepository: WalletRepository,
) : ViewModel() {
    @JvmField val uiState = MutableStateFlow(StarlineUiState.INITIAL)
    @JvmField val betState = MutableStateFlow(StarlineBetUiState.INITIAL)
    @JvmField val historyState = MutableStateFlow(StarlineHistoryState.INITIAL)
    private var historyJob: Job? = null

    init {
        viewModelScope.launch {
            // This collector is the only place where uiState's walletBalance is set; it runs for
            // the life of viewModelScope.
            walletRepository.balance.collect { balance -> uiState.update { it.with(walletBalance = balance) } }
        }
    }

    fun loadTimeSlots() {
        uiState.update { it.with(isLoading = true, errorMessage = null) }
        viewModelScope.launch {
            when (val result = api.get("starline/slots")) {
                is ApiResult.ApiSuccess -> {
                    val json = result.data
                    val array = json.getJSONArray("slots")
                    // Slots are kept in TimeSlotComparator's order, and that order also decides
                    // which open slot becomes nextSlot.
                    val slots = (0 until array.length()).map { StarlineTimeSlotResponse.from(array.getJSONObject(it)) }
                        .sortedWith(TimeSlotComparator())
                    // Every key of the optional rates object becomes a game rate entry; with no
                    // rates object the map is empty.
                    val rates = json.optJSONObject("rates")
                    uiState.update {
                        // A missing marketName keeps the one already shown. lastUpdated is the
                        // device time in US 12-hour form, such as 03:07 PM. results leaves out
                        // slots whose result starts with an asterisk.
                        it.with(
                            isLoading = false,
                            timeSlots = slots,
                            gameRates = rates?.keys()?.asSequence()?.associateWith { key -> rates.getString(key) }.orEmpty(),
                            marketName = json.optString("marketName", it.marketName),
                            date = json.optString("date"),
                            nextSlot = slots.firstOrNull { slot -> slot.isOpen },
                            results = slots.filter { slot -> !slot.result.startsWith("*") },
                            lastUpdated = SimpleDateFormat("hh:mm a", Locale.US).format(Date()),
                        )
                    }
                }
                is ApiResult.ApiFailure -> uiState.update {
                    it.with(isLoading = false, errorMessage = result.message ?: "Could not load time slots")
                }
            }
            // Runs after either branch, so the balance is refreshed even when the slots failed to
            // load.
            walletRepository.getBalance()
        }
    }

    /** Reloads from the first page when [reset], else adds the next page. */
    fun loadHistory(reset: Boolean) {
        val current = historyState.value
        if (!reset && (current.isLoading || !current.hasMore)) return
        if (reset) historyJob?.cancel()
        val page = if (reset) 1 else current.page + 1
        // Marks the state as loading while keeping the items, page and hasMore, so the list stays
        // on screen and further non-reset calls return early.
        historyState.value = StarlineHistoryState(true, current.hasMore, current.items, current.page, null)
        historyJob = viewModelScope.launch {
            when (val result = api.get("starline/history", mapOf("page" to page, "size" to PAGE_SIZE))) {
                is ApiResult.ApiSuccess -> {
                    val array = result.data.getJSONArray("items")
                    val items = (0 until array.length()).map { StarlineHistoryItem.from(array.getJSONObject(it)) }
                    // Appends to the items held when the response lands, not to the snapshot taken
                    // at the start.
                    val all = if (reset) items else historyState.value.items + items
                    historyState.value = StarlineHistoryState(false, result.data.optBoolean("hasMore"), all, page, null)
                }
                is ApiResult.ApiFailure -> historyState.update {
                    // A failure keeps the items and the page, so the next call asks for the same
                    // page again.
                    StarlineHistoryState(false, it.hasMore, it.items, it.page, result.message ?: "Could not load history")
                }
            }
        }
    }

    /** Runs once betState holds the slot picked from the route: a closed slot takes no bets. */
    fun onSlotSelected() {
        val slot = betState.value.selectedSlot ?: return
        if (!slot.isOpen) {
            // A closed slot only gets this message; the balance refresh below still runs for it.
            betState.update { it.with(errorMessage = "Betting is closed for ${slot.time}") }
        }
        viewModelScope.launch { walletRepository.getBalance() }
    }

    /**
     * The number is cleared because its allowed length depends on the game type.
     */
    fun onGameTypeChange(gameType: String) =
        betState.update { it.with(gameType = gameType, number = "", errorMessage = null, successMessage = null) }

    fun onNumberChange(value: String) {
        // SINGLE_DIGIT allows one digit and every other type three, so typing 4a57 gives 4 or 457.
        val max = if (betState.value.gameType == "SINGLE_DIGIT") 1 else 3
        betState.update { it.with(number = value.filter(Char::isDigit).take(max), errorMessage = null, successMessage = null) }
    }

    /**
     * Only digits are kept, at most six: 1,250.5 becomes 12505 and 1234567 becomes 123456.
     */
    fun onAmountChange(value: String) =
        betState.update { it.with(amount = value.filter(Char::isDigit).take(6), errorMessage = null, successMessage = null) }

    /** Sends a bet that StarlineActions has checked; the server debits the wallet. */
    suspend fun placeBet(slot: StarlineTimeSlotResponse, bet: StarlineBetUiState, amount: Double) {
        // Runs in the caller's coroutine; isSubmitting stays true until the post returns.
        betState.update { it.with(isSubmitting = true, errorMessage = null, successMessage = null) }
        val body = mapOf(
            "slotId" to slot.id, "gameId" to slot.gameId, "gameType" to bet.gameType,
            "number" to bet.number, "amount" to amount,
        )
        when (val result = api.post("starline/bets", body)) {
            is ApiResult.ApiSuccess -> {
                // The balance the server returns after the debit is saved to the wallet
                // repository.
                walletRepository.saveBalance(result.data.getDouble("balance"))
                betState.update {
                    it.with(
                        isSubmitting = false, successMessage = result.data.optString("message", "Bet placed"),
                        number = "", amount = "", lastBetAmount = amount,
                    )
                }
                // Restarts the history at page one, cancelling any history request in flight, so
                // the history is read again from the start after the bet.
                loadHistory(true)
            }
            is ApiResult.ApiFailure -> betState.update {
                it.with(isSubmitting = false, errorMessage = result.message ?: "Could not place bet")
            }
        }
    }

    /**
     * Arguments are positional, so their order must follow StarlineUiState's constructor;
     * isRefreshing is always carried over unchanged.
     */
    private fun StarlineUiState.with(
        isLoading: Boolean = this.isLoading,
        timeSlots: List<StarlineTimeSlotResponse> = this.timeSlots,
        gameRates: Map<String, String> = this.gameRates,
        marketName: String = this.marketName,
        date: String = this.date,
        nextSlot: StarlineTimeSlotResponse? = this.nextSlot,
        results: List<StarlineTimeSlotResponse> = this.results,
        errorMessage: String? = this.errorMessage,
        lastUpdated: String? = this.lastUpdated,
        walletBalance: Double = this.walletBalance,
    ) = StarlineUiState(
        isLoading, isRefreshing, timeSlots, gameRates, marketName, date, nextSlot, results, errorMessage,
        lastUpdated, walletBalance,
    )

    /**
     * selectedSlot is always kept, so none of the handlers here can change the chosen slot.
     */
    private fun StarlineBetUiState.with(
        isSubmitting: Boolean = this.isSubmitting,
        successMessage: String? = this.successMessage,
        errorMessage: String? = this.errorMessage,
        gameType: String = this.gameType,
        number: String = this.number,
        amount: String = this.amount,
        lastBetAmount: Double = this.lastBetAmount,
    ) = StarlineBetUiState(isSubmitting, successMessage, errorMessage, selectedSlot, gameType, number, amount, lastBetAmount)

    private companion object {
        // Sent as size with each history page request.
        const val PAGE_SIZE = 10
    }
}
