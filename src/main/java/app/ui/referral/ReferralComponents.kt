/*
 * Builds the Refer & Earn screen as a Material3 scaffold. It has a top bar with back and refresh,
 * an optional error line, and a lazy list whose content comes from NavigateAction. View model
 * calls go through ReferralAction objects. Kind 0 runs when the screen enters composition, kind 1
 * runs on each refresh tap, and what each kind does is decided inside ReferralAction.
 */
@file:JvmName("ReferralComponents")

package app.ui.referral

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import app.ui.composables.NavigateAction
import com.dorvatec.sattamatka.ui.screens.referral.ReferralViewModel
import referral.ReferralAction
import theme.AppColors

/** Refer & Earn: header with the code, stats, tabs and the referral list (NavigateAction kind 5). */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ReferralScreen(onBack: () -> Unit, viewModel: ReferralViewModel) {
    // Kept as a State object rather than a delegated value, because NavigateAction is given the
    // State itself.
    val state = viewModel.uiState.collectAsState()
    val context = LocalContext.current
    // Keyed on Unit, so the kind 0 action runs once per entry into composition, not again on
    // recomposition.
    LaunchedEffect(Unit) { ReferralAction(viewModel, 0).invoke() }
    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text("Refer & Earn") },
                navigationIcon = {
                    IconButton(onClick = onBack) { Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "Back") }
                },
                actions = {
                    IconButton(onClick = { ReferralAction(viewModel, 1).invoke() }) {
                        // Each refresh tap builds a new kind 1 ReferralAction and invokes it at
                        // once.
                        Icon(Icons.Filled.Refresh, contentDescription = "Refresh")
                    }
                },
                colors = TopAppBarDefaults.topAppBarColors(
                    containerColor = AppColors.primary, titleContentColor = Color.White,
                    navigationIconContentColor = Color.White, actionIconContentColor = Color.White,
                ),
            )
        },
    ) { padding ->
        Column(Modifier.fillMaxSize().padding(padding).background(AppColors.surface)) {
            // The error line sits above the list rather than replacing it, so entries already in
            // the list stay visible.
            state.value.error?.let { Text(it, color = AppColors.error, modifier = Modifier.padding(16.dp)) }
            // Inside the padded column, fillMaxSize lets the list take the height left below the
            // error line.
            LazyColumn(Modifier.fillMaxSize()) {
                // Invoked with this LazyListScope as its receiver, so kind 5 adds its items to
                // this list.
                NavigateAction(state, context, viewModel, 5).invoke(this)
            }
        }
    }
}
