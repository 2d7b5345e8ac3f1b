/*
 * Holds a fixed table that maps each digit 0 to 9 to a three-character string, plus the table's
 * values as a list.
 */
package starline;

import java.util.List;
import java.util.Map;

import kotlin.Pair;

public final class StarlineNumbers {
    public static final StarlineNumbers instance = new StarlineNumbers();
    public static final Map slotNumbers;
    public static final List slotValues;

    static {
        Map numbers = kotlin.collections.MapsKt.mapOf(new Pair(1, "777"), new Pair(2, "444"), new Pair(3, "111"), new Pair(4, "888"), new Pair(5, "555"), new Pair(6, "222"), new Pair(7, "999"), new Pair(8, "666"), new Pair(9, "333"), new Pair(0, "000"));
        slotNumbers = numbers;
        // mapOf keeps insertion order, so the list follows the pair order above: key 1's value
        // comes first and key 0's comes last.
        slotValues = kotlin.collections.CollectionsKt.toList(numbers.values());
    }

    private StarlineNumbers() {
    }
}
