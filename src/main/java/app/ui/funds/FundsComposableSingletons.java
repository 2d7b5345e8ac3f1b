/*
 * Keeps one shared composable wrapper around the stateless RupeeTextLambda. It is built once when
 * the class is initialised and reused wherever lambda1 is read.
 */
package app.ui.funds;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public final class FundsComposableSingletons {
   public static final FundsComposableSingletons INSTANCE = new FundsComposableSingletons();
   /**
    * The key equals the one that RupeeTextLambda passes to traceEventStart.
    */
   public static final ComposableLambda lambda1 = ComposableLambdaKt.composableLambdaInstance(-255009131, false, RupeeTextLambda.INSTANCE);
}
