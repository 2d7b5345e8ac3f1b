/*
 * Shows a payout-details form where the user picks bank transfer or UPI, fills in the matching
 * fields and saves them through FundsViewModel. BankDetailsScreen gets the view model from Hilt
 * and collects its uiState into a Compose State. It asks the view model to load saved details
 * once. It hands that State to a single remembered BankDetailsContent, which Scaffold draws under
 * a top bar. Reading state.value during composition means each new uiState redraws the tabs, the
 * fields and the submit button, and the top bar shows either an error or a payment message.
 */
package app.ui.funds

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.OutlinedTextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp

import app.ui.components.BankFieldColors
import theme.AppColors
import com.dorvatec.sattamatka.R
import com.dorvatec.sattamatka.ui.screens.funds.FundsViewModel
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.hilt.navigation.compose.hiltViewModel
import status.StatusMessage

/**
 * Implements the composable function type that takes padding values, so one instance can serve as
 * the Scaffold body. It holds the State itself rather than a snapshot of its value, so every call
 * to invoke reads the latest uiState.
 */
private class BankDetailsContent(
    private val scrollState: ScrollState,
    private val viewModel: FundsViewModel,
    private val state: State<FundsUiState>
) : @Composable (PaddingValues) -> Unit {
    @Composable
    override fun invoke(paddingValues: PaddingValues) {
        // The Scaffold padding is applied before verticalScroll so the content starts below the
        // top bar. The 16dp padding comes after verticalScroll, so it sits inside the scrolled
        // area and moves with the content.
        Column(
            modifier = Modifier
                .padding(paddingValues)
                .fillMaxSize()
                .verticalScroll(scrollState)
                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(24.dp),
            horizontalAlignment = Alignment.Start
        ) {
            SectionTitleText(text = stringResource(R.string.payment_method))
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(AppColors.surface, RoundedCornerShape(8.dp))
                    .padding(4.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                val bankStr = stringResource(R.string.bank_details)
                val upiStr = stringResource(R.string.paytm_details)
                // Both labels come from string resources, and each tab's selection is decided by
                // comparing it with those same strings. For example, with paymentMethod "UPI" only
                // the upiStr tab is highlighted. With any value other than "Bank" or "UPI",
                // neither tab is highlighted.
                listOf(bankStr, upiStr).forEach { tab ->
                    val isSelected = (state.value.paymentMethod == "Bank" && tab == bankStr) ||
                            (state.value.paymentMethod == "UPI" && tab == upiStr)
                    // Keyed on the view model and the tab text, so each tab keeps the same action
                    // object across recompositions and gets a new one only when either key
                    // changes.
                    val action = remember(viewModel, tab) { TabSelectAction(viewModel, tab, 0) }
                    Button(
                        onClick = action,
                        modifier = Modifier.weight(1f),
                        shape = RoundedCornerShape(6.dp),
                        colors = ButtonDefaults.buttonColors(
                            containerColor = if (isSelected) AppColors.accent
                            else Color.Transparent,
                            contentColor = if (isSelected) Color.Black
                            else AppColors.text
                        ),
                        elevation = null,
                        content = TabLabelContent(
                            tab = tab,
                            isSelected = isSelected
                        )
                    )
                }
            }
            // Any paymentMethod other than exactly "Bank" falls to the else branch and shows the
            // UPI field.
            if (state.value.paymentMethod == "Bank") {
                Column(
                    verticalArrangement = Arrangement.spacedBy(12.dp),
                    horizontalAlignment = Alignment.Start
                ) {
                    FieldLabelText(text = stringResource(R.string.bank_details_title))
                    // Each text field gets its own index (0 to 3 here, 4 for the UPI field), which
                    // is how a shared FieldChangeAction type is told apart per field. Each is
                    // remembered on the view model, so it is built once per view model.
                    val holderAction = remember(viewModel) { FieldChangeAction(viewModel, 0) }
                    OutlinedTextField(
                        value = state.value.accountHolderName,
                        onValueChange = holderAction,
                        modifier = Modifier.fillMaxWidth(),
                        label = FieldLambdas.accountHolderLabel,
                        colors = BankFieldColors.outlinedColors()
                    )
                    val accountNumberAction = remember(viewModel) { FieldChangeAction(viewModel, 1) }
                    OutlinedTextField(
                        value = state.value.accountNumber,
                        onValueChange = accountNumberAction,
                        modifier = Modifier.fillMaxWidth(),
                        label = FieldLambdas.accountNumberLabel,
                        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                        colors = BankFieldColors.outlinedColors()
                    )
                    val ifscAction = remember(viewModel) { FieldChangeAction(viewModel, 2) }
                    OutlinedTextField(
                        value = state.value.ifscCode,
                        onValueChange = ifscAction,
                        modifier = Modifier.fillMaxWidth(),
                        label = FieldLambdas.ifscCodeLabel,
                        colors = BankFieldColors.outlinedColors()
                    )
                    val bankNameAction = remember(viewModel) { FieldChangeAction(viewModel, 3) }
                    OutlinedTextField(
                        value = state.value.bankName,
                        onValueChange = bankNameAction,
                        modifier = Modifier.fillMaxWidth(),
                        label = FieldLambdas.bankNameLabel,
                        colors = BankFieldColors.outlinedColors()
                    )
                }
            } else {
                Column(
                    verticalArrangement = Arrangement.spacedBy(12.dp),
                    horizontalAlignment = Alignment.Start
                ) {
                    FieldLabelText(text = stringResource(R.string.paytm_details_title))
                    val paytmAction = remember(viewModel) { FieldChangeAction(viewModel, 4) }
                    OutlinedTextField(
                        value = state.value.upiId,
                        onValueChange = paytmAction,
                        modifier = Modifier.fillMaxWidth(),
                        label = FieldLambdas.upiIdLabel,
                        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email),
                        colors = BankFieldColors.outlinedColors()
                    )
                }
            }
            // Tells the submit button apart from the fields.
            Spacer(modifier = Modifier.weight(1f))
            // Requires only that the strings are not empty, so a field holding just spaces counts
            // as filled. This value is computed for both methods but only read in the "Bank"
            // branch.
            val isBankValid = state.value.accountHolderName.isNotEmpty() && state.value.accountNumber.isNotEmpty()
            // Bank needs all four fields, UPI only its id
            val isBankFormValid = if (state.value.paymentMethod == "Bank") {
                // For example, holder "A", number "123", empty IFSC and bank name "X" give
                // isBankValid true. The empty IFSC then makes the result false, and the button
                // stays disabled.
                if (isBankValid) {
                    if (state.value.ifscCode.isNotEmpty()) {
                        state.value.bankName.isNotEmpty()
                    } else {
                        false
                    }
                } else {
                    false
                }
            } else {
                state.value.upiId.isNotEmpty()
            }
            // The button is also disabled while isLoading is true, even when the form is complete.
            val canSubmit = isBankFormValid && !state.value.isLoading
            // Remembered on the view model, so recompositions reuse one click handler.
            val submitAction = remember(viewModel) { SaveBankDetailsAction(viewModel) }
            // The label content receives both the validity flag and the live State, so what it
            // shows can follow loading and form changes.
            Button(
                onClick = submitAction,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(50.dp),
                enabled = canSubmit,
                shape = RoundedCornerShape(8.dp),
                colors = ButtonDefaults.buttonColors(
                    containerColor = AppColors.accent,
                    disabledContainerColor = AppColors.text.copy(alpha = 0.2f)
                ),
                content = SubmitButtonContent(hasBankForm = isBankFormValid, state = state)
            )
        }
    }
}

/** The bank account or UPI id that withdrawals are paid to, kept at the server. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun BankDetailsScreen(onBack: () -> Unit) {
    val viewModel: FundsViewModel = hiltViewModel()
    // Returns a State. Reading its value inside a composable makes that composable recompose when
    // uiState emits.
    val state = viewModel.uiState.collectAsState()
    val scrollState = rememberScrollState()
    // Keyed on the view model, so loadBankDetails runs when the screen enters composition and
    // again only if a different view model instance arrives, not on every recomposition.
    LaunchedEffect(viewModel) { viewModel.loadBankDetails() }
    // Remembered on the view model only. The content object is created once, with the scroll state
    // and State from the first composition, and it keeps reading fresh values through that State.
    val content = remember(viewModel) { BankDetailsContent(scrollState, viewModel, state) }
    Scaffold(
        topBar = {
            Column {
                TopAppBar(
                    title = { Text("Payout Details") },
                    navigationIcon = { IconButton(onClick = onBack) { Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "Back") } },
                )
                // Reads the state once, so both branches below check the same snapshot.
                val current = state.value
                // The first matching branch wins. When both are set, the error hides the payment
                // message, and when neither is set, no status line is shown.
                when {
                    current.error != null -> StatusMessage(false, current.error)
                    // Shown as success only when paymentStatus equals "SUCCESS". Any other status,
                    // including null, is shown as a failure.
                    current.paymentMessage != null -> StatusMessage(current.paymentStatus == "SUCCESS", current.paymentMessage)
                }
            }
        },
    ) { padding -> content(padding) }
}
