package app.ui.funds

/**
 * Withdraw Timing State
 */
data class WithdrawTimingState(
    val canRequestNow: Boolean = true,
    val timingDescription: String = "",
    val userMessage: String = "",
    val isLoading: Boolean = false,
    val hasError: Boolean = false,
    val errorMessage: String? = null,
    val isGloballyEnabled: Boolean = true, // Global enable/disable for withdrawal system
    val disabledReason: String? = null // Reason why withdrawals are disabled
)
