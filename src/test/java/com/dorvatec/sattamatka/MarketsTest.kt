/*
 * Checks the Home market list and the pages reached from it: Play, details, market cards, charts,
 * and the error and empty states. Tests edit the server's markets and results before or after
 * sign-in. Rows in the lazy list are reached by scrolling its single index-scrollable node.
 * Buttons are clicked through content descriptions that join an action and a market name.
 */
package com.dorvatec.sattamatka

import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performScrollToNode
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test

class MarketsTest : AppTestBase() {
    /**
     * Finds the seeded market with this id by scanning the server's list; first throws if no
     * market has it.
     */
    private fun market(id: Long): JSONObject =
        (0 until server.list("markets").length()).map { server.list("markets").getJSONObject(it) }.first { it.getLong("id") == id }

    /**
     * hasScrollToIndexAction must match exactly one node, the lazy market list, which composes
     * off-screen rows only when they are scrolled to.
     */
    private fun scrollTo(matcher: SemanticsMatcher) = rule.onNode(hasScrollToIndexAction()).performScrollToNode(matcher)

    private fun open(action: String, market: String) {
        // Any description that starts with the action and a space shows the list has loaded,
        // before scrolling for one row.
        rule.waitUntil(10_000) { rule.onAllNodes(hasContentDescription("$action ", substring = true)).fetchSemanticsNodes().isNotEmpty() }
        scrollTo(hasContentDescription("$action $market"))
        rule.onNodeWithContentDescription("$action $market").performClick()
    }

    @Test
    fun homeListsTheMarketsAndPlayOpensTheirGamesAndPages() {
        signIn()
        waitForText("Kalyan Morning")
        // Each scroll fails unless that market is in the list, since the rows are not composed
        // until they are reached.
        scrollTo(hasText("Milan Day"))
        scrollTo(hasText("Rajdhani Night"))
        open("Play", "Kalyan Morning")
        waitForText("Single Digit")
        rule.onNodeWithText("Details").performScrollTo().performClick()
        waitForText("Last declared")
        rule.onNodeWithText("2026-12-15").assertExists()
        rule.onNodeWithContentDescription("Back").performClick()
        open("Play", "Kalyan Morning")
        waitForText("Jodi Bulk")
        rule.onNodeWithText("Jodi Bulk").performScrollTo().performClick()
        // The game type opens its bid screen on that market.
        waitForText("Add Bid")
    }

    @Test
    fun marketCardsOpenFromHome() {
        signIn()
        waitForText("Kalyan Morning")
        rule.onNodeWithText("Market Cards").performClick()
        waitForText("Open 09:00")
        rule.onNodeWithText("123-6").assertExists()
        // A card's toggle switches it on, and a second tap switches it off again.
        rule.onAllNodes(hasText("OFF") and hasClickAction())[0].performClick()
        // Exactly one toggle reads ON after the first tap, and tapping it leaves none.
        rule.onAllNodes(hasText("ON") and hasClickAction()).assertCountEquals(1)[0].performClick()
        rule.onAllNodes(hasText("ON") and hasClickAction()).assertCountEquals(0)
    }

    @Test
    fun chartShowsTheJodisTheServerComputes() {
        // A result declared at the server after the seed: 111 -> 3, 222 -> 6.
        server.list("results").put(JSONObject().put("marketId", 1).put("date", "2026-12-16").put("open", "111").put("close", "222"))
        // The result is added before sign-in, so the chart the app fetches already includes it.
        signIn()
        open("Chart", "Kalyan Morning")
        waitForText("Kalyan Morning Chart")
        rule.onNodeWithText("2026-12-14 to 2026-12-20").assertExists()
        rule.onNodeWithText("36").assertExists()
        rule.onNodeWithText("62").assertExists()
        rule.onNodeWithContentDescription("Back").performClick()
        waitForText("Play")
    }

    @Test
    fun aClosedMarketOffersNoGamesAndGameInfoDecodesItsName() {
        // The new name contains + and &, which have meanings in URLs, and both screens must show
        // it unchanged.
        market(3).put("name", "Rajdhani Night+1 & Co")
        signIn()
        open("Play", "Rajdhani Night+1 & Co")
        waitForText("Betting is closed for this market today")
        rule.onNodeWithText("Game Info").performScrollTo().performClick()
        // A closed market lists no games.
        waitForText("No games open now")
        rule.waitForIdle()
        // The top bar and the header card.
        assertEquals(2, rule.onAllNodesWithText("Rajdhani Night+1 & Co").fetchSemanticsNodes().size)
    }

    @Test
    fun aFailedLoadShowsItsErrorAndRetryReloads() {
        // remove returns the markets so they can be put back; while the key is missing, Home shows
        // the load error.
        val markets = server.data.remove("markets")
        signIn()
        waitForText("Markets are not available right now")
        server.data.put("markets", markets)
        // Retry fetches again, and the error row goes away once the markets arrive.
        rule.onNodeWithText("Retry").performClick()
        waitForText("Kalyan Morning")
        rule.onNodeWithText("Retry").assertDoesNotExist()
    }

    @Test
    fun noMarketsShowsTheEmptyRow() {
        // An empty array differs from a missing key: the load succeeds, and the empty row shows
        // instead of the error.
        server.data.put("markets", JSONArray())
        signIn()
        waitForText("No markets available right now")
        rule.onNodeWithContentDescription("Play Kalyan Morning").assertDoesNotExist()
    }
}
