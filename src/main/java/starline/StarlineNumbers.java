package starline;

import java.util.List;
import java.util.Map;

import core.KotlinPair;

/**
 * Fixed table linking each key 0 to 9 to a three-character string.
 */
public final class StarlineNumbers {
    public static final StarlineNumbers instance = new StarlineNumbers();
    public static final Map slotNumbers;
    public static final List slotValues;

    static {
        Map numbers = kotlin.collections.S_2.f(new KotlinPair(1, "777"), new KotlinPair(2, "444"), new KotlinPair(3, "111"), new KotlinPair(4, "888"), new KotlinPair(5, "555"), new KotlinPair(6, "222"), new KotlinPair(7, "999"), new KotlinPair(8, "666"), new KotlinPair(9, "333"), new KotlinPair(0, "000"));
        slotNumbers = numbers;
        // slotValues is built from the map's values, so its order follows the map's iteration
        // order.
        slotValues = kotlin.collections.D_2.c0(numbers.values());
    }

    private StarlineNumbers() {
    }
}
