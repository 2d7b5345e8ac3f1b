/*
 * Okio timeout watchdog bound to one socket. When the timeout fires it closes the socket so a
 * blocked read or write fails, and it builds the SocketTimeoutException that callers throw.
 */
package socket;

import java.io.IOException;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.util.logging.Level;

import okio.AsyncTimeout;
import util.SocketErrors;

public final class SocketTimeoutWatchdog extends AsyncTimeout {
    public final Socket socket;

    public SocketTimeoutWatchdog(Socket socket) {
        this.socket = socket;
    }

    @Override
    public final void timedOut() {
        try {
            this.socket.close();
        } catch (Exception e) {
            JvmLogging.logger.log(Level.WARNING, "Failed to close timed out socket " + this.socket, e);
        } catch (AssertionError e2) {
            // An AssertionError is only logged when SocketErrors.isRecoverable accepts it; any
            // other is rethrown rather than swallowed.
            if (!SocketErrors.isRecoverable(e2)) {
                throw e2;
            }
            JvmLogging.logger.log(Level.WARNING, "Failed to close timed out socket " + this.socket, e2);
        }
    }

    public final IOException newTimeoutException(IOException cause) {
        SocketTimeoutException socketTimeoutException = new SocketTimeoutException("timeout");
        // A null cause leaves the exception with no cause set.
        if (cause != null) {
            socketTimeoutException.initCause(cause);
        }
        return socketTimeoutException;
    }
}
