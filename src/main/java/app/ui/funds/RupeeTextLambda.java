/*
 * A stateless block, shared through one INSTANCE, that draws the rupee sign "₹" through RupeeSign
 * and skips the work when the composer allows.
 */
package app.ui.funds;

import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.unit.TextUnitKt;
import theme.AppColors;

public final class RupeeTextLambda implements kotlin.jvm.functions.Function2 {
   public static final RupeeTextLambda INSTANCE = new RupeeTextLambda();

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      Composer $composer = (Composer)composerArg;
      int $changed = ((Number)changedArg).intValue();
      // If the low two bits of changed are 2 while the composer is skipping, the block calls
      // skipToGroupEnd instead of drawing.
      if (($changed & 3) != 2 || !$composer.getSkipping()) {
         if (ComposerKt.isTraceInProgress()) {
            // This trace key equals the one FundsComposableSingletons registers for lambda1.
            ComposerKt.traceEventStart(-255009131, $changed, -1, "com.example.sattamatka.ui.screens.funds.ComposableSingletons$FundsComponentsKt.lambda-1.<anonymous> (FundsComponents.kt:396)");
         }

         FundsComponentsKt.RupeeSign(
            "₹", 20, $composer, 0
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
