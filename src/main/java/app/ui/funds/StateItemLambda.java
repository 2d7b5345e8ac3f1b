package app.ui.funds;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.State;
import app.ui.screens.home.HomeItems;
import app.ui.screens.referral.ReferralItems;

/**
 * Single list items that read one State: kind 1 is the home market list's error row with its
 * retry; kinds 2 and 3 are the two referral stat items.
 */
public final class StateItemLambda implements kotlin.jvm.functions.Function3 {
   public final State state;
   public final int kind;

   public StateItemLambda(State state, int kind) {
      this.state = state;
      this.kind = kind;
   }

   @Override
   public final Object invoke(Object scopeArg, Object composerArg, Object changedArg) {
      Composer composer = (Composer)composerArg;
      if (this.kind == 1) {
         HomeItems.MarketErrorRow(this.state, composer, 0);
      } else {
         ReferralItems.ReferralStatsRow(this.state, this.kind, composer, 0);
      }
      return kotlin.Unit.INSTANCE;
   }
}
