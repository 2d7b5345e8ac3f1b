/*
 * Checks Starline betting: the slot list opens from the drawer, and a slot opens its bet form.
 * Each test compares the form's message with the server's stored bets and the seeded user's
 * balance of 1000. Fields are filled by replacing their whole text, so a series of bets on one
 * slot can change one field at a time and step through the form's checks in order.
 */
package com.dorvatec.sattamatka

import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import org.junit.Assert.assertEquals
import org.junit.Test

class StarlineTest : AppTestBase() {
    private fun balance() = server.user("9876543210")!!.getDouble("balance")

    /** Signs in and opens Main Starline from the drawer; the first open slot is 11:00 AM. */
    private fun openStarline() {
        signIn()
        clickTopBarButton(first = true)
        val inDrawer = hasAnyAncestor(SemanticsMatcher.keyIsDefined(SemanticsProperties.PaneTitle))
        rule.onNode(hasText("Main Starline") and inDrawer).performScrollTo().performClick()
        waitForText("Next draw: 11:00 AM")
    }

    private fun openSlot(time: String) {
        // Scrolls the one scrollable list to the slot before clicking it.
        rule.onNode(hasScrollToNodeAction()).performScrollToNode(hasText(time))
        rule.onNodeWithText(time).performClick()
        waitForText("Starline $time")
        // The slots have loaded and the slot is picked (which clears the form) before typing.
        waitForText("Rate:", substring = true)
        rule.waitForIdle()
    }

    /**
     * performTextReplacement replaces the field's text, unlike performTextInput, so each check
     * sees exactly the value typed.
     */
    private fun type(field: String, text: String) = rule.onNodeWithText(field).performScrollTo().performTextReplacement(text)

    /** Places the bet and waits for [message]. */
    private fun placeBet(message: String) {
        rule.onNodeWithText("Place Bet").performScrollTo().performClick()
        waitForText(message)
    }

    @Test
    fun aBetOnASlotIsPlacedAndListedInHistory() {
        openStarline()
        openSlot("11:00 AM")
        rule.onNodeWithText("Number").performTextInput("5")
        rule.onNodeWithText("Amount").performTextInput("50")
        placeBet("Bet placed on 11:00 AM")
        // 1000 minus the 50 bet gives 950.
        assertEquals(950.0, balance(), 0.0)
        rule.onNode(hasContentDescription("Back")).performClick()
        rule.onNodeWithText("Bid History").performClick()
        waitForText("Number 5")
        waitForText("11:00 AM \u2022 Single Digit")
    }

    @Test
    fun eachBetCheckShowsItsMessageAndNothingIsPlaced() {
        openStarline()
        // The slot is withdrawn at the server after the list was shown: the form finds no slot.
        val slots = server.list("starlineSlots")
        // first throws if no slot has id 2.
        slots.remove((0 until slots.length()).first { slots.getJSONObject(it).getLong("id") == 2L })
        openSlot("11:00 AM")
        type("Number", "5")
        type("Amount", "50")
        placeBet("Please select a time slot")
        rule.onNode(hasContentDescription("Back")).performClick()

        openSlot("12:00 PM")
        // With both number and amount empty, the number check answers first.
        placeBet("Please enter a number")
        type("Number", "5")
        placeBet("Please enter amount")
        type("Amount", "9")
        // 9 is under the minimum of 10.
        placeBet("Minimum bet is \u20b910")
        type("Amount", "5000")
        // 5000 is over the 1000 balance.
        placeBet("Insufficient wallet balance")
        rule.onNodeWithText("Single Digit").performScrollTo().performClick()
        rule.onNodeWithText("Single Panna").performClick()
        // A two-digit number fails the Single Panna format check.
        type("Number", "12")
        type("Amount", "50")
        placeBet("Invalid number format for SINGLE_PANNA")
        // No attempt stored a bet or moved the balance.
        assertEquals(0, server.list("starlineBets").length())
        assertEquals(1000.0, balance(), 0.0)
    }
}
