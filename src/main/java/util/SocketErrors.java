package util;

/**
 * Socket helpers.
 */
public final class SocketErrors {
    private SocketErrors() {}

    /**
     * True for the AssertionError some Android versions throw from Socket.close() when
     * getsockname fails on an already-closed socket: it is harmless and only logged.
     */
    public static boolean isRecoverable(AssertionError error) {
        String message = error.getMessage();
        return error.getCause() != null && message != null && message.contains("getsockname failed");
    }
}
