/*
 * Orders time slots by startTime, ascending, using compareValues, which places a null startTime
 * before any non-null one.
 */
package starline;

import com.dorvatec.sattamatka.data.starline.dto.StarlineTimeSlotResponse;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class TimeSlotComparator implements Comparator {
    @Override
    public final int compare(Object t1, Object t2) {
        return ComparisonsKt.compareValues(((StarlineTimeSlotResponse) t1).startTime, ((StarlineTimeSlotResponse) t2).startTime);
    }
}
