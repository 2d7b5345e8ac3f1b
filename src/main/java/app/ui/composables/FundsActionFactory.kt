/*
 * Button and container composables for action rows, tinted from AppColors. None of them hold
 * state: enabling and selection come from the caller on every recomposition. ActionContainer runs
 * a raw ComposableLambda inside a centred, padded box. IconActionButton picks a filled or an
 * outlined button around the same icon-and-text content.
 */
@file:JvmName("FundsActionFactory")

package app.ui.composables

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import theme.AppColors

/** A full-width box around an action. */
@Composable
fun ActionContainer(modifier: Modifier, content: ComposableLambda) {
    Box(modifier = modifier.fillMaxWidth().padding(vertical = 8.dp), contentAlignment = Alignment.Center) {
        // The ComposableLambda is called directly as a two-parameter function: the current
        // composer, plus a changed-bits value of 0. This places the content inside this Box's
        // scope.
        content.invoke(currentComposer, 0)
    }
}

/** A filled button with a leading icon. */
@Composable
fun ActionButton(text: String, onClick: () -> Unit, modifier: Modifier, enabled: Boolean, icon: ImageVector) {
    Button(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        colors = ButtonDefaults.buttonColors(containerColor = AppColors.Accent),
    ) {
        Icon(icon, contentDescription = null, modifier = Modifier.size(18.dp))
        Spacer(modifier = Modifier.width(8.dp))
        Text(text)
    }
}

/** A button with a leading icon: filled when [selected], outlined otherwise. */
@Composable
fun IconActionButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean,
    selected: Boolean,
    icon: ImageVector,
) {
    // Built once, so both button styles show the same content: an 18 dp icon, an 8 dp gap and the
    // text.
    val content: @Composable () -> Unit = {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Icon(icon, contentDescription = null, modifier = Modifier.size(18.dp))
            Spacer(modifier = Modifier.width(8.dp))
            Text(text)
        }
    }
    if (selected) {
        Button(onClick = onClick, modifier = modifier, enabled = enabled) { content() }
    } else {
        OutlinedButton(onClick = onClick, modifier = modifier, enabled = enabled) { content() }
    }
}
