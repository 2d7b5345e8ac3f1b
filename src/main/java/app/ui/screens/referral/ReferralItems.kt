/*
 * Draws the rows of the referral screen's lazy list from one ReferralUiState held in a State: the
 * code header with its share button, two stat cards, the All/Earned tabs, referral rows, a
 * load-more control, an empty message and a bottom gap. The JvmName lets the Java item lambdas
 * call these functions as ReferralItems. Each function reads state.value while it composes, so it
 * recomposes when a new state is published. Taps go back out through the view model or through the
 * state's onTabSelected callback.
 */
@file:JvmName("ReferralItems")

package app.ui.screens.referral

import android.content.Context
import android.content.Intent
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Share
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.dorvatec.sattamatka.ui.screens.referral.ReferralViewModel
import java.util.Locale
import referral.ReferralAction
import theme.AppColors

/** The user's code and a share of it through the context. */
@Composable
fun ReferralHeader(context: Context, state: State<*>) {
    // The cast assumes the State holds a ReferralUiState; any other value throws
    // ClassCastException during composition.
    val ui = state.value as ReferralUiState
    Card(
        Modifier.fillMaxWidth().padding(16.dp),
        colors = CardDefaults.cardColors(containerColor = AppColors.primary),
    ) {
        Column(Modifier.fillMaxWidth().padding(20.dp), horizontalAlignment = Alignment.CenterHorizontally) {
            Text("Your referral code", color = Color.White.copy(alpha = 0.8f))
            // An empty code shows as "-", and the same emptiness check below disables the share
            // button, so a blank code is never shared.
            Text(ui.code.ifEmpty { "-" }, color = Color.White, fontWeight = FontWeight.Black, style = MaterialTheme.typography.headlineMedium)
            Spacer(Modifier.height(12.dp))
            // The click builds a plain-text ACTION_SEND intent and wraps it in a chooser so the
            // user picks the app. The code in the message is the one read at the last composition.
            Button(
                onClick = {
                    val intent = Intent(Intent.ACTION_SEND).setType("text/plain")
                        .putExtra(Intent.EXTRA_TEXT, "Join me on Demo Games! Use my referral code ${ui.code} when you sign up.")
                    context.startActivity(Intent.createChooser(intent, "Share code"))
                },
                enabled = ui.code.isNotEmpty(),
                colors = ButtonDefaults.buttonColors(containerColor = AppColors.accent),
            ) {
                Icon(Icons.Filled.Share, contentDescription = null)
                Text("Share code", Modifier.padding(start = 8.dp))
            }
        }
    }
}

/** Kind 2: how many users joined with the code; kind 3: the bonus earned from them. */
@Composable
fun ReferralStatsRow(state: State<*>, kind: Int) {
    val ui = state.value as ReferralUiState
    Card(
        Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 4.dp),
        colors = CardDefaults.cardColors(containerColor = AppColors.card),
    ) {
        Row(Modifier.padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
            // Kind 2 picks the referral count; any other kind, not only 3, shows the earned total.
            Text(if (kind == 2) "Total Referrals" else "Total Earned", color = AppColors.textMuted, modifier = Modifier.weight(1f))
            // Locale.US keeps a dot as the decimal separator whatever the device locale. For
            // example, a totalEarned of 1250.5 shows as ₹1250.50, with no thousands grouping.
            Text(
                if (kind == 2) ui.totalReferrals.toString() else "\u20b9" + String.format(Locale.US, "%.2f", ui.totalEarned),
                fontWeight = FontWeight.Bold, color = if (kind == 2) AppColors.textPrimary else AppColors.rupeeColor,
            )
        }
    }
}

/** All referrals, or only those that earned a bonus. */
@Composable
fun ReferralTabs(state: State<*>) {
    val ui = state.value as ReferralUiState
    // The selected index comes only from the state, so a tap moves the highlight once the view
    // model publishes the new tab. Index 0 is All and 1 is Earned.
    TabRow(selectedTabIndex = ui.tab, Modifier.padding(top = 8.dp)) {
        listOf("All", "Earned").forEachIndexed { index, title ->
            Tab(selected = ui.tab == index, onClick = { ui.onTabSelected(index) }, text = { Text(title) })
        }
    }
}

@Composable
fun ReferralRow(item: ReferralEntry) {
    Row(Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 10.dp), verticalAlignment = Alignment.CenterVertically) {
        Column(Modifier.weight(1f)) {
            Text(item.name, fontWeight = FontWeight.SemiBold, color = AppColors.textPrimary)
            Text("${item.phone}  \u2022  joined ${item.joinedAt}", color = AppColors.textMuted, style = MaterialTheme.typography.labelSmall)
        }
        // A bonus above zero is rounded to whole rupees, so 49.6 shows as +₹50; a bonus of zero or
        // below shows Pending.
        Text(
            if (item.bonus > 0) "+\u20b9" + String.format(Locale.US, "%.0f", item.bonus) else "Pending",
            color = if (item.bonus > 0) AppColors.success else AppColors.warning, fontWeight = FontWeight.SemiBold,
        )
    }
}

/** Fetches the next page (ReferralAction 2); a spinner while one loads. */
@Composable
fun ReferralLoadMore(viewModel: ReferralViewModel, state: State<*>) {
    val ui = state.value as ReferralUiState
    Column(Modifier.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally) {
        // While a page loads, the spinner replaces the button, so it can't be tapped again until
        // isLoading turns false.
        if (ui.isLoading) {
            CircularProgressIndicator(Modifier.padding(8.dp))
        } else {
            // Each tap builds a new ReferralAction with code 2 for the view model and invokes it
            // at once.
            TextButton(onClick = { ReferralAction(viewModel, 2).invoke() }) { Text("Load more", color = AppColors.accent) }
        }
    }
}

/**
 * Takes no arguments, so ReferralSingletons holds it in one shared lazy-list item lambda.
 */
@Composable
fun ReferralEmpty() {
    Column(Modifier.fillMaxWidth().padding(32.dp), horizontalAlignment = Alignment.CenterHorizontally, verticalArrangement = Arrangement.spacedBy(4.dp)) {
        Text("No referrals yet", fontWeight = FontWeight.SemiBold, color = AppColors.textPrimary)
        Text("Share your code to invite friends", color = AppColors.textMuted)
    }
}

/** Space below the last row. */
@Composable
fun ReferralFooter() {
    Spacer(Modifier.height(24.dp))
}
