/*
 * Adapts a lazy-list item callback to a Java class. invoke unboxes the index, takes that item from
 * the list and picks a click handler for it. It then hands the item, kind and handler to
 * ListRows.SectionRow together with the composer.
 */
package app.ui.lists;

import androidx.compose.runtime.Composer;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function4;

// Item content of one two-row section: row 0 runs onFirst and row 1 onSecond; kind picks the
// section's icon.
public final class ListRowLambda implements Function4 {
    public final List list;

    public final Function0 onFirst;

    public final Function0 onSecond;

    public final int kind;

    public ListRowLambda(List list, Function0 onFirst, Function0 onSecond, int kind) {
        this.list = list;
        this.onFirst = onFirst;
        this.onSecond = onSecond;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object scope, Object index, Object composer, Object changed) {
        // The index arrives boxed as an Object, so anything other than an Integer throws
        // ClassCastException.
        int position = (Integer) index;
        // Every position other than 0 gets onSecond. A list with more than two items would give
        // all later rows the second handler.
        ListRows.SectionRow(list.get(position), kind, position == 0 ? onFirst : onSecond, (Composer) composer, 0);
        return Unit.INSTANCE;
    }
}
