package starline;

import com.dorvatec.sattamatka.data.starline.dto.StarlineTimeSlotResponse;

/**
 * The bet being entered on a slot. Java callers change it with the static copy, whose mask keeps
 * the current value of field i where bit (1 << (i + 1)) is set; bit 0 is not used.
 */
public final class StarlineBetUiState {
    public static final StarlineBetUiState INITIAL = new StarlineBetUiState(false, null, null, null, "SINGLE_DIGIT", "", "", 0.0);

    public final boolean isSubmitting;
    public final String successMessage;
    public final String errorMessage;
    public final StarlineTimeSlotResponse selectedSlot;
    /** SINGLE_DIGIT, SINGLE_PANNA, DOUBLE_PANNA or TRIPLE_PANNA. */
    public final String gameType;
    public final String number;
    public final String amount;
    /** Amount of the last bet the server accepted, 0 before one. */
    public final double lastBetAmount;

    public StarlineBetUiState(boolean isSubmitting, String successMessage, String errorMessage,
            StarlineTimeSlotResponse selectedSlot, String gameType, String number, String amount, double lastBetAmount) {
        this.isSubmitting = isSubmitting;
        this.successMessage = successMessage;
        this.errorMessage = errorMessage;
        this.selectedSlot = selectedSlot;
        this.gameType = gameType;
        this.number = number;
        this.amount = amount;
        this.lastBetAmount = lastBetAmount;
    }

    public static StarlineBetUiState copy(StarlineBetUiState s, boolean isSubmitting, String successMessage,
            String errorMessage, StarlineTimeSlotResponse selectedSlot, String gameType, String number, String amount,
            double lastBetAmount, int mask) {
        return new StarlineBetUiState(
                (mask & 2) != 0 ? s.isSubmitting : isSubmitting,
                (mask & 4) != 0 ? s.successMessage : successMessage,
                (mask & 8) != 0 ? s.errorMessage : errorMessage,
                (mask & 16) != 0 ? s.selectedSlot : selectedSlot,
                (mask & 32) != 0 ? s.gameType : gameType,
                (mask & 64) != 0 ? s.number : number,
                (mask & 128) != 0 ? s.amount : amount,
                (mask & 256) != 0 ? s.lastBetAmount : lastBetAmount);
    }
}
