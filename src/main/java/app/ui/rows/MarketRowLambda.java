package app.ui.rows;

import androidx.compose.runtime.Composer;
import app.ui.screens.home.Market;
import java.util.List;

/**
 * Item content of the home market list (NavigateAction kind 4): the row at the given index with
 * the play and chart actions. kind is the NavigateAction branch that builds it.
 */
public final class MarketRowLambda implements kotlin.jvm.functions.Function4 {
   public final List list;
   public final kotlin.jvm.functions.Function2 onPlay;
   public final kotlin.jvm.functions.Function2 onChart;
   public final int kind;

   public MarketRowLambda(List list, kotlin.jvm.functions.Function2 onPlay, kotlin.jvm.functions.Function2 onChart, int kind) {
      this.list = list;
      this.onPlay = onPlay;
      this.onChart = onChart;
      this.kind = kind;
   }

   @Override
   public final Object invoke(Object scopeArg, Object indexArg, Object composerArg, Object changedArg) {
      int index = ((Integer)indexArg).intValue();
      MarketRows.MarketRow((Market)this.list.get(index), this.onPlay, this.onChart, (Composer)composerArg, 0);
      return kotlin.Unit.INSTANCE;
   }
}
