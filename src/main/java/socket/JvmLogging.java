package socket;

import java.util.logging.Logger;

/**
 * The logger that timed-out socket closes are reported to.
 */
public final class JvmLogging {
    public static final Logger logger = Logger.getLogger("okio.Okio");

    private JvmLogging() {}
}
