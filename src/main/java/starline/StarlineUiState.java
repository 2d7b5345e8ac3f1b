package starline;

import com.dorvatec.sattamatka.data.starline.dto.StarlineTimeSlotResponse;

import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Slots, rates and wallet balance of the starline screens. Java callers change it with the static
 * copy, whose mask keeps the current value of field i where bit (1 << i) is set.
 */
public final class StarlineUiState {
    public static final StarlineUiState INITIAL = new StarlineUiState(false, false, Collections.emptyList(),
            Collections.emptyMap(), "Main Starline", "", null, Collections.emptyList(), null, null, 0.0);

    public final boolean isLoading;
    public final boolean isRefreshing;
    /** Ordered by start time (TimeSlotComparator). */
    public final List<StarlineTimeSlotResponse> timeSlots;
    /** Game type to its payout rate text. */
    public final Map<String, String> gameRates;
    public final String marketName;
    public final String date;
    /** The first slot still open for bets, or null. */
    public final StarlineTimeSlotResponse nextSlot;
    /** Slots whose result is declared. */
    public final List<StarlineTimeSlotResponse> results;
    public final String errorMessage;
    public final String lastUpdated;
    public final double walletBalance;

    public StarlineUiState(boolean isLoading, boolean isRefreshing, List<StarlineTimeSlotResponse> timeSlots,
            Map<String, String> gameRates, String marketName, String date, StarlineTimeSlotResponse nextSlot,
            List<StarlineTimeSlotResponse> results, String errorMessage, String lastUpdated, double walletBalance) {
        this.isLoading = isLoading;
        this.isRefreshing = isRefreshing;
        this.timeSlots = timeSlots;
        this.gameRates = gameRates;
        this.marketName = marketName;
        this.date = date;
        this.nextSlot = nextSlot;
        this.results = results;
        this.errorMessage = errorMessage;
        this.lastUpdated = lastUpdated;
        this.walletBalance = walletBalance;
    }

    public static StarlineUiState copy(StarlineUiState s, boolean isLoading, boolean isRefreshing, List timeSlots,
            Map gameRates, String marketName, String date, StarlineTimeSlotResponse nextSlot, List results,
            String errorMessage, String lastUpdated, double walletBalance, int mask) {
        return new StarlineUiState(
                (mask & 1) != 0 ? s.isLoading : isLoading,
                (mask & 2) != 0 ? s.isRefreshing : isRefreshing,
                (mask & 4) != 0 ? s.timeSlots : timeSlots,
                (mask & 8) != 0 ? s.gameRates : gameRates,
                (mask & 16) != 0 ? s.marketName : marketName,
                (mask & 32) != 0 ? s.date : date,
                (mask & 64) != 0 ? s.nextSlot : nextSlot,
                (mask & 128) != 0 ? s.results : results,
                (mask & 256) != 0 ? s.errorMessage : errorMessage,
                (mask & 512) != 0 ? s.lastUpdated : lastUpdated,
                (mask & 1024) != 0 ? s.walletBalance : walletBalance);
    }
}
