/*
 * Holds the values DualAmountForm needs: two text values each with its own change callback, a
 * subtitle, lower and upper bounds, a loading switch, a confirm callback and a modifier. Invoking
 * it with a composer redraws the form from these fields, adding only the composer and the forced
 * changed mask.
 */
package app.ui.funds;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

public final class DualAmountContent implements kotlin.jvm.functions.Function2 {
   public final String label;
   public final kotlin.jvm.functions.Function1 onLabelChange;
   public final String title;
   public final kotlin.jvm.functions.Function1 onTitleChange;
   public final String subtitle;
   /**
    * The bounds are primitive doubles, so unlike the boxed bounds in AmountComposable they can
    * never be null.
    */
   public final double minValue;
   public final double maxValue;
   public final boolean isLoading;
   public final kotlin.jvm.functions.Function0 onConfirm;
   public final Modifier modifier;
   public final int flags;

   public DualAmountContent(
      String label,
      kotlin.jvm.functions.Function1 onLabelChange,
      String title,
      kotlin.jvm.functions.Function1 onTitleChange,
      String subtitle,
      double minValue,
      double maxValue,
      boolean isLoading,
      kotlin.jvm.functions.Function0 onConfirm,
      Modifier modifier,
      int flags
   ) {
      this.label = label;
      this.onLabelChange = onLabelChange;
      this.title = title;
      this.onTitleChange = onTitleChange;
      this.subtitle = subtitle;
      this.minValue = minValue;
      this.maxValue = maxValue;
      this.isLoading = isLoading;
      this.onConfirm = onConfirm;
      this.modifier = modifier;
      this.flags = flags;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      Composer composer = (Composer)composerArg;
      // The argument order matches the constructor, so adding a field means updating the
      // constructor and this call together.
      FundsComponentsKt.DualAmountForm(
         this.label,
         this.onLabelChange,
         this.title,
         this.onTitleChange,
         this.subtitle,
         this.minValue,
         this.maxValue,
         this.isLoading,
         this.onConfirm,
         this.modifier,
         composer,
         RecomposeScopeImplKt.updateChangedFlags(this.flags | 1)
      );
      return kotlin.Unit.INSTANCE;
   }
}
