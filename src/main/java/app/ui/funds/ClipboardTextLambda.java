/*
 * Keeps every argument of CopyableDetailsSection so the section can be recomposed by itself: an
 * item list, a click callback, label and text, enabled and visible switches, a clipboard handle
 * and a modifier. Invoking it passes the fields back in the order the constructor took them, with
 * the composer and an updated changed mask appended.
 */
package app.ui.funds;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.platform.ClipboardManager;

import java.util.List;

public final class ClipboardTextLambda implements kotlin.jvm.functions.Function2 {
   /**
    * The list is stored by reference, not copied, so any later change to that list object is seen
    * by the next rerun.
    */
   public final List items;
   public final String title;
   public final kotlin.jvm.functions.Function1 onItemClick;
   public final String label;
   public final String text;
   public final boolean enabled;
   public final ClipboardManager clipboard;
   public final boolean visible;
   public final Modifier modifier;
   public final int flags;

   public ClipboardTextLambda(
      List items,
      String title,
      kotlin.jvm.functions.Function1 onItemClick,
      String label,
      String text,
      boolean enabled,
      ClipboardManager clipboard,
      boolean visible,
      Modifier modifier,
      int flags
   ) {
      this.items = items;
      this.title = title;
      this.onItemClick = onItemClick;
      this.label = label;
      this.text = text;
      this.enabled = enabled;
      this.clipboard = clipboard;
      this.visible = visible;
      this.modifier = modifier;
      this.flags = flags;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      Composer composer = (Composer)composerArg;
      FundsComponentsKt.CopyableDetailsSection(
         this.items,
         this.title,
         this.onItemClick,
         this.label,
         this.text,
         this.enabled,
         this.clipboard,
         this.visible,
         this.modifier,
         composer,
         RecomposeScopeImplKt.updateChangedFlags(this.flags | 1)
      );
      return kotlin.Unit.INSTANCE;
   }
}
