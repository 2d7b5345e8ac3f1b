package payment

/** Rules of the upi://pay intent. */
object UpiIntentBuilder {
    /** A transaction reference UPI apps accept: letters, digits and hyphens, 1 to 35 long. */
    val txnIdRegex = Regex("^[A-Za-z0-9-]{1,35}$")
}
