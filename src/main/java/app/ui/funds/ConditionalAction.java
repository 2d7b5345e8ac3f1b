/*
 * Runs exactly one of three callbacks when invoked, chosen by three captured boolean switches that
 * are checked in a fixed priority order. The primary callback receives the three stored strings,
 * and the other two take no arguments.
 */
package app.ui.funds;

public final class ConditionalAction implements kotlin.jvm.functions.Function0 {
   public final boolean useFirst;
   public final kotlin.jvm.functions.Function3 onPrimary;
   public final String arg1;
   public final String arg2;
   public final String arg3;
   public final boolean secondary;
   public final kotlin.jvm.functions.Function0 onSecondary;
   public final boolean tertiary;
   public final kotlin.jvm.functions.Function0 onTertiary;

   public ConditionalAction(
      boolean useFirst,
      kotlin.jvm.functions.Function3 onPrimary,
      String arg1,
      String arg2,
      String arg3,
      boolean secondary,
      kotlin.jvm.functions.Function0 onSecondary,
      boolean tertiary,
      kotlin.jvm.functions.Function0 onTertiary
   ) {
      this.useFirst = useFirst;
      this.onPrimary = onPrimary;
      this.arg1 = arg1;
      this.arg2 = arg2;
      this.arg3 = arg3;
      this.secondary = secondary;
      this.onSecondary = onSecondary;
      this.tertiary = tertiary;
      this.onTertiary = onTertiary;
   }

   @Override
   public final Object invoke() {
      // The primary action is the fallback when neither alternative applies
      if (this.useFirst) {
         this.onPrimary.invoke(this.arg1, this.arg2, this.arg3);
      } else if (this.secondary) {
         this.onSecondary.invoke();
      } else if (this.tertiary) {
         this.onTertiary.invoke();
      } else {
         this.onPrimary.invoke(this.arg1, this.arg2, this.arg3);
      }

      // Whatever a callback returns is discarded, and the action returns Unit.
      return kotlin.Unit.INSTANCE;
   }
}
