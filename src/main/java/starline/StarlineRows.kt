/*
 * Small composable pieces used by the starline screens: a tab title, a card for one placed bet, a
 * load-more button and a bottom spacer. The history card reads everything it shows from one
 * history item and colours the status from its text. The load-more button starts the next-page
 * coroutine in a scope tied to the button's place in the composition, using the cast extension to
 * turn the coroutine body object into the block type that launch and LaunchedEffect take.
 */
@file:JvmName("StarlineRows")

package starline

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.dorvatec.sattamatka.data.starline.dto.StarlineHistoryItem
import com.dorvatec.sattamatka.ui.screens.starline.StarlineViewModel
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import theme.AppColors

/** A first-commit coroutine body (a Java SuspendLambda) as a block for launch or LaunchedEffect. */
@Suppress("UNCHECKED_CAST")
internal fun Any.asBlock() = this as suspend CoroutineScope.() -> Unit

/** Tab title; StarlineTabTitle makes the selected one bold. */
@Composable
fun StarlineTabText(text: String, fontWeight: FontWeight) {
    Text(text, fontWeight = fontWeight)
}

/** One placed bet in the starline history. */
@Composable
fun StarlineHistoryRow(item: StarlineHistoryItem) {
    Card(
        Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 4.dp),
        colors = CardDefaults.cardColors(containerColor = AppColors.card),
    ) {
        Row(Modifier.padding(12.dp), verticalAlignment = Alignment.CenterVertically) {
            Column(Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(2.dp)) {
                Text("${item.slotTime} \u2022 ${gameTypeLabel(item.gameType)}", fontWeight = FontWeight.SemiBold)
                Text("Number ${item.number}", color = AppColors.textPrimary)
                Text(item.date, color = AppColors.textMuted, style = MaterialTheme.typography.labelSmall)
            }
            Column(horizontalAlignment = Alignment.End) {
                // Formats with no decimals under Locale.US, which gives ASCII digits on any device
                // locale. For example, 250.0 shows as ₹250, and 99.5 is rounded to ₹100.
                Text("\u20b9" + String.format(Locale.US, "%.0f", item.amount), color = AppColors.rupeeColor, fontWeight = FontWeight.Bold)
                // Only the first character is uppercased, so "won" shows as "Won". The colour
                // match is case-sensitive: "Won" or any other status text gets the warning colour.
                Text(
                    item.status.replaceFirstChar(Char::uppercase),
                    color = when (item.status) {
                        "won" -> AppColors.success
                        "lost" -> AppColors.error
                        else -> AppColors.warning
                    },
                    style = MaterialTheme.typography.labelMedium,
                )
            }
        }
    }
}

/** Asks for the next history page (StarlineHistoryNextPage). */
@Composable
fun StarlineLoadMore(viewModel: StarlineViewModel) {
    val scope = rememberCoroutineScope()
    // rememberCoroutineScope cancels the launched coroutine when this button leaves the
    // composition. Each tap starts a separate coroutine, so quick repeated taps can overlap.
    TextButton(onClick = { scope.launch(block = StarlineHistoryNextPage(viewModel, null).asBlock()) }, modifier = Modifier.fillMaxWidth()) {
        Text("Load more", color = AppColors.accent)
    }
}

/** Space below the last row. */
@Composable
fun StarlineFooter() {
    Spacer(Modifier.height(24.dp))
}
