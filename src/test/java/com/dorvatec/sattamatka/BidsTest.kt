/*
 * Checks bids end to end: a test signs in, opens a game on the first market, queues bids in the
 * form and submits them, then compares the UI with the server's stored bids and the seeded user's
 * balance. The balance starts at 1000, so a passing submit lowers it by the queued total, and a
 * refused one leaves it at 1000 with no bid stored. Form checks such as digit count and minimum
 * amount refuse a bid before it joins the queue, which shows as Bids: 0.
 */
package com.dorvatec.sattamatka

import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import org.junit.Assert.assertEquals
import org.junit.Test
import standin.objects

class BidsTest : AppTestBase() {
    /** Signs in, plays the first market and opens the named game. */
    private fun openGame(game: String) {
        signIn()
        waitForText("Kalyan Morning")
        // The first Play button belongs to the first market on Home, which the passbook test
        // expects to be Kalyan Morning.
        rule.onAllNodesWithText("Play").onFirst().performClick()
        waitForText(game)
        rule.onNodeWithText(game).performClick()
        // Both the button and the minimum line must be shown before anything is typed, so the form
        // has fully loaded.
        waitForText("Add Bid")
        waitForText("Minimum bid ₹10")
    }

    /**
     * Scrolls first because the form can push the field off screen; performTextInput adds to
     * whatever the field already holds.
     */
    private fun enter(field: String, text: String) = rule.onNodeWithText(field).performScrollTo().performTextInput(text)

    /** Types a number (and an amount, which stays for the next bid) and presses Add Bid. */
    private fun add(field: String, number: String, amount: String? = null) {
        enter(field, number)
        amount?.let { enter("Amount", it) }
        rule.onNodeWithText("Add Bid").performScrollTo().performClick()
        rule.waitForIdle()
    }

    private fun submit() = rule.onNodeWithText("Submit Bids").performClick()

    /**
     * Reads the balance straight from the server's data for the seeded user, not from the UI.
     */
    private fun balance() = server.user("9876543210")!!.getDouble("balance")

    private fun storedBids() = server.list("bids").objects()

    private fun placeSingleDigit() {
        openGame("Single Digit")
        add("Digit", "5", "10")
        rule.onNodeWithText("Total: ₹10").assertExists()
        submit()
        waitForText("1 bid(s) placed")
    }

    @Test
    fun aSingleDigitBidIsStoredDebitedAndListedInMyBids() {
        placeSingleDigit()
        // The seeded 1000 minus the 10 bid gives 990, first in the UI and then at the server.
        waitForText("₹990")
        assertEquals(990.0, balance(), 0.0)
        // The amount comes back as a double, so a bid of 10 appears as 10.0 in the joined string.
        assertEquals("single:5:10.0", storedBids().single().let { "${it["gameType"]}:${it["number"]}:${it["amount"]}" })
        rule.onNodeWithContentDescription("Back").performClick()
        waitForText("Kalyan Morning")
        // Several nodes read My Bids; the test clicks the last one.
        rule.onAllNodesWithText("My Bids").onLast().performClick()
        waitForText("Single Digit: 5")
        rule.onNodeWithText("Pending").assertExists()
        // The history page's Wins tab lists the seeded win.
        rule.onNodeWithText("Wins").performClick()
        rule.onAllNodesWithText("Wins").onLast().performClick()
        waitForText("Won ₹95")
    }

    @Test
    fun thePassbookShowsTheBidsDebitAndTheSeededWin() {
        placeSingleDigit()
        rule.onNodeWithContentDescription("Back").performClick()
        waitForText("Kalyan Morning")
        rule.onAllNodesWithText("Passbook").onLast().performClick()
        waitForText("Bid Kalyan Morning single 5")
        rule.onNodeWithText("-₹10").assertExists()
        rule.onNodeWithText("+₹95").assertExists()
    }

    @Test
    fun aNumberOfTheWrongLengthIsRefused() {
        openGame("Jodi Digit")
        // Three digits for a jodi fail the length check, so the queue stays empty.
        add("Jodi", "123", "10")
        rule.onNodeWithText("Enter a jodi of 2 digits").assertExists()
        rule.onNodeWithText("Bids: 0").assertExists()
    }

    @Test
    fun anAmountUnderTheMinimumIsRefused() {
        openGame("Single Digit")
        // 5 is under the minimum of 10.
        add("Digit", "5", "5")
        rule.onNodeWithText("Minimum bid amount is ₹10").assertExists()
        rule.onNodeWithText("Bids: 0").assertExists()
    }

    @Test
    fun bidsOverTheBalanceAreNotSent() {
        openGame("Single Digit")
        // The loaded balance is awaited first, so the check runs against 1000.
        waitForText("₹1000")
        add("Digit", "5", "600")
        // No amount is given, so the 600 stays and a second bid of 600 is queued: 1200 in all,
        // over the 1000 balance, so the whole submit is refused.
        add("Digit", "6")
        submit()
        rule.onNodeWithText("Insufficient wallet balance").assertExists()
        assertEquals(1000.0, balance(), 0.0)
        assertEquals(0, storedBids().size)
    }

    @Test
    fun aHalfSangamJoinsItsDigitAndPanna() {
        openGame("Half Sangam")
        enter("Open Digit", "5")
        add("Close Panna", "12", "20")
        rule.onNodeWithText("Enter a close panna of 3 digits").assertExists()
        // The first add refused 12 as too short but the field kept it, so appending 3 gives 123,
        // while the open digit 5 and the amount 20 stay in place.
        add("Close Panna", "3")
        submit()
        waitForText("1 bid(s) placed")
        // The stored number joins the open digit and the close panna with a hyphen, and 1000 minus
        // 20 leaves 980.
        assertEquals("half_sangam:5-123", storedBids().single().let { "${it["gameType"]}:${it["number"]}" })
        assertEquals(980.0, balance(), 0.0)
    }
}
