/*
 * Draws a schedule icon labelled "Refresh timing" in a captured tint by calling TimingIcon. It
 * reads changedArg itself to decide whether to draw or skip.
 */
package app.ui.funds;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.ScheduleKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.unit.Dp;

public final class RefreshTimingIcon implements kotlin.jvm.functions.Function2 {
   public final long tint;

   public RefreshTimingIcon(long tint) {
      this.tint = tint;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      Composer $composer = (Composer)composerArg;
      int $changed = ((Number)changedArg).intValue();
      // The body is skipped only when the low two bits of changedArg equal 2 and the composer
      // reports that it may skip. For example, a changed value of 2 while skipping jumps to the
      // group end, while 0 or 1 always draws.
      if (($changed & 3) != 2 || !$composer.getSkipping()) {
         // The trace start and the trace end are each guarded by the same check, so events are
         // emitted only while a trace is in progress.
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-845137218, $changed, -1, "com.example.sattamatka.ui.screens.funds.WithdrawTimingBanner.<anonymous>.<anonymous>.<anonymous>.<anonymous> (WithdrawScreen.kt:662)");
         }

         WithdrawComponents.TimingIcon(
            ScheduleKt.getSchedule(Icons.INSTANCE.getDefault()),
            "Refresh timing",
            Modifier.Companion,
            this.tint,
            $composer,
            432,
            0
         );
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      } else {
         $composer.skipToGroupEnd();
      }

      return kotlin.Unit.INSTANCE;
   }
}
