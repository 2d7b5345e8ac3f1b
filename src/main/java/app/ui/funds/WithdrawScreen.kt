package app.ui.funds

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.hilt.navigation.compose.hiltViewModel
import com.dorvatec.sattamatka.domain.model.WalletState
import com.dorvatec.sattamatka.ui.screens.funds.FundsViewModel
import status.StatusMessage

/** Withdraw money to a bank account or UPI id, within the server's window. */
@Composable
fun WithdrawScreen(onBack: () -> Unit) {
    val viewModel: FundsViewModel = hiltViewModel()
    val uiState = viewModel.uiState.collectAsState()
    val balance = viewModel.walletRepository.balance.collectAsState()
    // Withdrawals not yet paid or refused are held out of the balance.
    val walletState = remember {
        derivedStateOf {
            val held = uiState.value.requests.filter { it.type == "WITHDRAW" && it.status.uppercase() in setOf("PENDING", "APPROVED") }
            WalletState(balance.value, held.sumOf { it.amount })
        }
    }
    val showDialog = remember { mutableStateOf(false) }
    LaunchedEffect(viewModel) { viewModel.loadWithdraw() }
    val state = uiState.value
    Scaffold(
        topBar = {
            Column {
                WithdrawAmountHeader(balance.value, "Withdraw", onBack) { viewModel.loadWithdraw() }
                when {
                    state.error != null -> StatusMessage(false, state.error)
                    state.isWithdrawStatusDialogVisible -> StatusMessage(
                        true, "Withdrawal request of ₹${String.format("%,.0f", state.withdrawAmount ?: 0.0)} submitted. It is paid after review.",
                    )
                }
            }
        },
    ) { padding ->
        WithdrawScreenContent(padding, rememberScrollState(), viewModel, walletState, uiState, showDialog)
    }
}
