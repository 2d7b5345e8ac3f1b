/*
 * Checks two things. SocketTimeoutWatchdog must close its socket once the timeout set before
 * enter() has run out. util.SocketErrors must count only the getsockname AssertionError as
 * recoverable.
 */
package socket

import java.net.ServerSocket
import java.net.Socket
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class SocketTimeoutWatchdogTest {
    @Test
    fun closesTheSocketWhenItsTimeoutFires() {
        ServerSocket(0).use { server ->
            val socket = Socket("127.0.0.1", server.localPort)
            val watchdog = SocketTimeoutWatchdog(socket)
            watchdog.timeout(50, TimeUnit.MILLISECONDS)
            watchdog.enter()
            val deadline = System.currentTimeMillis() + 5_000
            // The close happens off the test thread, so this polls for up to five seconds instead
            // of sleeping a fixed time.
            while (!socket.isClosed && System.currentTimeMillis() < deadline) Thread.sleep(10)
            assertTrue(socket.isClosed)
            // After the timeout has fired, exit() is expected to report true.
            assertTrue(watchdog.exit())
        }
    }

    @Test
    fun onlyTheGetsocknameAssertionIsRecoverable() {
        assertTrue(util.SocketErrors.isRecoverable(AssertionError("getsockname failed", RuntimeException())))
        assertFalse(util.SocketErrors.isRecoverable(AssertionError("other")))
    }
}
