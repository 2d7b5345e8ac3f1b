/*
 * Holds the top-bar and drawer helpers the other tests share, and checks notifications, notices,
 * jackpot markets, the time table and game rates against server data. The unlabeled top-bar
 * buttons are found by their position among clickable nodes. A phone-sized screen is fixed so that
 * lists compose all their rows, which lets absent() answer for a whole list.
 */
package com.dorvatec.sattamatka

import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.annotation.Config

/** Clicks the top bar's first (menu) or last (notifications) button; neither has a label. */
fun AppTestBase.clickTopBarButton(first: Boolean) {
    // Keeps clickable nodes whose bounds start at or right of the root's left edge and end within
    // 64 pixels of its top. The menu is then the one with the smallest left edge, the
    // notifications button the one with the largest right edge; minBy and maxBy throw if no node
    // is left.
    val nodes = rule.onAllNodes(hasClickAction()).fetchSemanticsNodes()
        .filter { it.boundsInRoot.left >= 0 && it.boundsInRoot.bottom <= 64 }
    val node = if (first) nodes.minBy { it.boundsInRoot.left } else nodes.maxBy { it.boundsInRoot.right }
    // Matching by semantics id clicks exactly the chosen node, even when others share its
    // properties.
    rule.onNode(SemanticsMatcher("top bar button") { it.id == node.id }).performClick()
    rule.waitForIdle()
}

fun AppTestBase.openFromDrawer(label: String) {
    clickTopBarButton(first = true)
    // Takes the first node with the label, and that node need not lie inside the drawer.
    rule.onAllNodesWithText(label).onFirst().performScrollTo().performClick()
    rule.waitForIdle()
}

/**
 * Only composed nodes count, so text in a row that was never composed also reads as absent.
 */
fun AppTestBase.absent(text: String) = rule.onAllNodes(hasText(text)).fetchSemanticsNodes().isEmpty()

// A phone-sized screen, so that each list shows all its rows.
@Config(qualifiers = "w360dp-h780dp")
class InfoTest : AppTestBase() {
    private fun openNotices() {
        signIn()
        // The last top-bar button opens notifications.
        clickTopBarButton(first = false)
        waitForText("Deposit received")
        rule.onNodeWithText("Notices").performClick()
        waitForText("Holiday timings")
    }

    @Test
    fun notificationsAndNoticesFromServer() {
        openNotices()
        // Another user's notification and an inactive notice stay hidden.
        assertTrue(absent("Withdrawal sent") && absent("Old notice"))
    }

    @Test
    fun noticeOpensAndCloses() {
        openNotices()
        val body = "All markets stay closed on 25 December."
        // The body stays hidden until its title is tapped, and a second tap hides it again.
        assertTrue(absent(body))
        rule.onNodeWithText("Holiday timings").performClick()
        waitForText(body)
        rule.onNodeWithText("Holiday timings").performClick()
        rule.waitUntil(5_000) { absent(body) }
    }

    @Test
    fun jackpotMarketsListedAndOneOpened() {
        signIn()
        openFromDrawer("Main Jackpot")
        waitForText("Jackpot Dawn")
        rule.onNodeWithText("Closed").assertExists()
        // The Open now filter drops the closed market before a Play button is picked.
        rule.onNodeWithText("Open now").performClick()
        rule.waitUntil(5_000) { absent("Jackpot Dawn") }
        rule.onAllNodesWithText("Play").onFirst().performClick()
        waitForText("Add Bid")
        waitForText("Jackpot Morning")
    }

    @Test
    fun timeTableAndGameRatesFromServer() {
        signIn()
        // Edits the first market after sign-in while holding the server's monitor; the later Time
        // Table fetch shows the new close time.
        synchronized(server) { server.list("markets").getJSONObject(0).put("closeTime", "22:15") }
        openFromDrawer("Time Table")
        waitForText("Close 22:15")
        openFromDrawer("Game Rate")
        waitForText("Win ₹950")
    }
}
