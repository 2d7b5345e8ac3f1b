/*
 * Captures a label, two long values and an icon, and redraws the ColoredIconLabel composable with
 * them each time it is invoked with a composer.
 */
package app.ui.funds;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.graphics.vector.ImageVector;

public final class ImageVectorLambda implements kotlin.jvm.functions.Function2 {
   public final String label;
   /**
    * Both long values are held raw and passed on without conversion.
    */
   public final long color1;
   public final long color2;
   public final ImageVector icon;
   public final int flags;
   /**
    * This value is forwarded untouched as the last argument, while flags gets bit 0 set and goes
    * through updateChangedFlags.
    */
   public final int extraFlags;

   public ImageVectorLambda(String label, long color1, long color2, ImageVector icon, int flags, int extraFlags) {
      this.label = label;
      this.color1 = color1;
      this.color2 = color2;
      this.icon = icon;
      this.flags = flags;
      this.extraFlags = extraFlags;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      Composer composer = (Composer)composerArg;
      FundsComponentsKt.ColoredIconLabel(
         this.label,
         this.color1,
         this.color2,
         this.icon,
         composer,
         RecomposeScopeImplKt.updateChangedFlags(this.flags | 1),
         this.extraFlags
      );
      return kotlin.Unit.INSTANCE;
   }
}
