/*
 * Compose content lambda for one tab title. It picks bold or normal weight from the shared
 * selectedIndex and draws the text through StarlineRows.StarlineTabText.
 */
package starline;

import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.ui.text.font.FontWeight;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

/**
 * Composable title cell of one starline tab. It is bold only when selectedIndex equals this
 * cell's index, and normal otherwise.
 */
public final class StarlineTabTitle implements Function2 {
    public final String text;
    public final int index;
    public final MutableIntState selectedIndex;

    public StarlineTabTitle(String text, int index, MutableIntState selectedIndex) {
        this.text = text;
        this.index = index;
        this.selectedIndex = selectedIndex;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int changed = ((Number) obj2).intValue();
        // When nothing relevant changed and the composer can skip, skipToGroupEnd reuses the
        // previous output.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // Tracing runs only while a composition trace is active and does not change the
            // output.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1893760710, changed, -1, "com.dorvatec.sattamatka.ui.screens.starline.StarlineHistoryScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (StarlineHistoryScreen.kt:94)");
            }
            // Reading selectedIndex during composition subscribes this lambda, so a change of
            // selected tab recomposes it with the new weight. Example: selectedIndex 1 makes the
            // cell with index 1 bold and the cell with index 0 normal.
            FontWeight fontWeight = this.selectedIndex.getIntValue() == this.index ? FontWeight.Companion.getBold() : FontWeight.Companion.getNormal();
            StarlineRows.StarlineTabText(this.text, fontWeight, composer, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }

}
