package app.ui.funds;

public final class ConditionalAction implements z3.a_2 {
   public final boolean useFirst;
   public final z3.q_2 onPrimary;
   public final String arg1;
   public final String arg2;
   public final String arg3;
   public final boolean secondary;
   public final z3.a_2 onSecondary;
   public final boolean tertiary;
   public final z3.a_2 onTertiary;

   public ConditionalAction(
      boolean useFirst,
      z3.q_2 onPrimary,
      String arg1,
      String arg2,
      String arg3,
      boolean secondary,
      z3.a_2 onSecondary,
      boolean tertiary,
      z3.a_2 onTertiary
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

   /**
    * Checks run in a fixed order. useFirst wins even when secondary or tertiary is also true,
    * secondary beats tertiary, and exactly one callback runs per call.
    */
   @Override
   public final Object invoke() {
      // The primary action is the fallback when neither alternative applies
      if (this.useFirst) {
         // Both primary paths pass the same three strings in the same order.
         this.onPrimary.invoke(this.arg1, this.arg2, this.arg3);
      } else if (this.secondary) {
         this.onSecondary.invoke();
      } else if (this.tertiary) {
         this.onTertiary.invoke();
      } else {
         this.onPrimary.invoke(this.arg1, this.arg2, this.arg3);
      }

      return h3.l0_2.a;
   }
}
