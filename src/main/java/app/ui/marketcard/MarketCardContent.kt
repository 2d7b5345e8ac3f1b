/*
 * Draws a market card's body as one full-width column built only from constructor values. From top
 * to bottom it has a title strip painted with the given brush, a centred number panel, a thin
 * gradient rule, and a footer with two text badges and two clickable surfaces. The class holds no
 * mutable state: every visual switch reads either isResult or isHighlighted. The two callbacks are
 * only handed to the footer surfaces. Callers invoke an instance like a function from inside a
 * ColumnScope, such as a Card's content lambda.
 */
package app.ui.marketcard

import androidx.compose.foundation.background
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Info
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import theme.AppColors
import java.util.Locale

/**
 * Inner card content used as the `content` slot of a `Card`: a header strip,
 * the result panel, a divider and a footer with two badges and two buttons.
 */
public class MarketCardContent(
  private val background: Brush,
  private val isResult: Boolean,
  private val isHighlighted: Boolean,
  private val title: String,
  private val resultNumber: String,
  private val subtitle: String,
  private val badgeText: String,
  private val onClick: () -> Unit,
  private val onToggle: () -> Unit,
) {
  /**
   * The operator form lets a slot call the instance directly. Each recomposition rebuilds the
   * layout from the immutable fields, so showing new data means passing a new instance.
   */
  @Composable
  public operator fun invoke(receiver: ColumnScope) {
    Column(Modifier.fillMaxWidth()) {
      Box(Modifier.fillMaxWidth().background(background).padding(horizontal=12.dp,
          vertical=7.dp)) {
        Row(Modifier.fillMaxWidth(), horizontalArrangement=Arrangement.SpaceBetween,
            verticalAlignment=Alignment.CenterVertically) {
          // Locale.ROOT keeps the uppercase mapping the same on every device locale. weight(1)
          // gives the title whatever width the status pill leaves, and the ellipsis keeps it to a
          // single line.
          Text(title.uppercase(Locale.ROOT),
              color=Color.White,
              fontWeight=FontWeight.Bold,
              style=MaterialTheme.typography.titleSmall,
              maxLines=1,
              modifier=Modifier.weight(1.toFloat()),
              overflow=TextOverflow.Ellipsis)
          Surface(shape=RoundedCornerShape(12.dp), color=Color.White.copy(alpha=0.22.toFloat())) {
            // This pill shows the same ON/OFF state as the toggle button in the footer, so the
            // header and the footer always agree.
            Text(if(isHighlighted) "ON" else "OFF", color=Color.White,
                style=MaterialTheme.typography.labelSmall)
          }
        }
      }
      // isResult chooses the panel gradient, the label text and the colours of the label and the
      // number together. For example, false gives "AWAITING RESULT" above resultNumber in one
      // muted colour. resultNumber itself is shown as passed, with no formatting.
      Box(Modifier.fillMaxWidth().background(if(isResult)
          Brush.verticalGradient(listOf(Color(4294965473), Color(4294964192))) else
          Brush.verticalGradient(listOf(Color(4294638330), Color(4294309365)))).padding(vertical=8.dp),
          contentAlignment=Alignment.Center) {
        Column(horizontalAlignment=Alignment.CenterHorizontally) {
          Text(if(isResult) "RESULT" else "AWAITING RESULT",
              color=if(isResult) Color(4293284096).copy(alpha=0.6.toFloat()) else
              Color(4290624957),
              fontSize=8.sp,
              fontWeight=FontWeight.Bold,
              letterSpacing=1.5.sp,
              style=MaterialTheme.typography.labelSmall)
          Spacer(Modifier.height(2.dp))
          Text(resultNumber, color=if(isResult) Color(4293284096) else Color(4290624957),
              fontSize=22.sp,
              fontWeight=FontWeight.Black,
              letterSpacing=4.sp,
              style=MaterialTheme.typography.headlineSmall)
        }
      }
      // The rule is 1.5dp tall and fades from transparent at both ends. Its two middle stops share
      // one colour at 30% alpha, so the centre is a solid band. That colour is a fixed value when
      // highlighted and AppColors.accent otherwise.
      Box(Modifier.fillMaxWidth().height(1.5.dp).background(Brush.horizontalGradient(listOf(Color.Transparent,
          if(isHighlighted) Color(4283215696).copy(alpha=0.3.toFloat()) else
          AppColors.accent.copy(alpha=0.3.toFloat()), (if(isHighlighted) Color(4283215696) else
          AppColors.accent).copy(alpha=0.3.toFloat()), Color.Transparent))))
      Row(Modifier.fillMaxWidth().padding(horizontal=10.dp, vertical=7.dp),
          horizontalArrangement=Arrangement.SpaceBetween, verticalAlignment=Alignment.CenterVertically) {
        // weight(1) lets the badge row absorb or give up space, so the button row on the right
        // keeps its natural width.
        Row(Modifier.weight(1.toFloat()), horizontalArrangement=Arrangement.spacedBy(6.dp),
            verticalAlignment=Alignment.Top) {
          Surface(shape=RoundedCornerShape(8.dp), color=Color(4280391411).copy(alpha=0.06.toFloat()),
              border=BorderStroke(1.dp, Color(4280391411).copy(alpha=0.2.toFloat()))) {
            Text(subtitle)
          }
          Surface(shape=RoundedCornerShape(8.dp), color=Color(4294924066).copy(alpha=0.06.toFloat()),
              border=BorderStroke(1.dp, Color(4294924066).copy(alpha=0.2.toFloat()))) {
            Text(badgeText)
          }
        }
        Row(horizontalArrangement=Arrangement.spacedBy(6.dp),
            verticalAlignment=Alignment.CenterVertically) {
          // Clicks go straight to onClick. Because contentDescription is null, the icon carries no
          // text label for accessibility services.
          Surface(onClick=onClick, modifier=Modifier.size(32.dp), shape=RoundedCornerShape(10.dp),
              color=Color(4284955319).copy(alpha=0.08.toFloat()),
              border=BorderStroke(1.dp, Color(4284955319).copy(alpha=0.25.toFloat()))) {
            Icon(Icons.Default.Info, contentDescription=null, tint=Color(4284955319))
          }
          // Rebuilt only when the highlight state or the callback changes.
          val onToggleClick: () -> Unit = remember(isHighlighted, onToggle) {
            { onToggle() }
          }
          // Highlighting changes the button in several ways at once: it widens from 32dp to 66dp,
          // takes a filled colour and a 3dp shadow, and drops its border. When not highlighted it
          // stays a 32dp bordered square. Clicks reach onToggle through the remembered wrapper.
          Surface(onClick=onToggleClick,
              modifier=Modifier.height(32.dp).width((if(isHighlighted) 66 else 32).dp),
              shape=RoundedCornerShape(10.dp),
              color=if(isHighlighted) Color(4282622023) else Color(4294309365),
              shadowElevation=if(isHighlighted) 3.dp else 0.dp,
              border=if(!isHighlighted) BorderStroke(1.dp, Color(4290624957)) else null) {
            Text(if(isHighlighted) "ON" else "OFF")
          }
        }
      }
    }
  }
}
