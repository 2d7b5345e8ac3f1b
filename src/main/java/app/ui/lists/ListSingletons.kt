/*
 * Holds the three section titles and the footer as composable lambdas stored on a single object.
 * Each is created once and the same instance is reused on every composition. They have a
 * LazyItemScope receiver, so each can be passed directly as the content of a lazy-list item.
 */
package app.ui.lists

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import theme.AppColors

/** The fixed headers and footer of the three-section contact list. */
object ListSingletons {
    val firstHeader: @Composable LazyItemScope.() -> Unit = { SectionHeader("CALL US") }
    val secondHeader: @Composable LazyItemScope.() -> Unit = { SectionHeader("WHATSAPP") }
    val thirdHeader: @Composable LazyItemScope.() -> Unit = { SectionHeader("EMAIL") }
    /**
     * fillMaxWidth gives the text the full row width, which TextAlign.Center needs to centre the
     * footer.
     */
    val footer: @Composable LazyItemScope.() -> Unit = {
        Text(
            "We reply every day from 10 AM to 10 PM.",
            style = MaterialTheme.typography.bodySmall,
            color = AppColors.textMuted,
            textAlign = TextAlign.Center,
            modifier = Modifier.fillMaxWidth().padding(24.dp),
        )
    }
}
