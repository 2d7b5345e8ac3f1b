/*
 * Checks the Refer & Earn screen. The referral list is paged: Load more fetches the next page
 * until the server has none left, and an Earned tab keeps only referrals that brought a bonus.
 * Rows are reached by scrolling the screen's single scroll-to-node container, since rows not yet
 * composed are not in the tree.
 */
package com.dorvatec.sattamatka

import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performScrollToNode
import org.json.JSONArray
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test

class ReferralTest : AppTestBase() {
    /**
     * The screen must have exactly one node with this action, the list that holds both the
     * referrals and the tabs.
     */
    private val list = hasScrollToNodeAction()

    /** Signs in, opens Refer & Earn from the drawer and waits for the server's answer. */
    private fun openReferrals() {
        signIn()
        clickTopBarButton(first = true)
        val inDrawer = hasAnyAncestor(SemanticsMatcher.keyIsDefined(SemanticsProperties.PaneTitle))
        rule.onNode(hasText("Refer & Earn") and inDrawer).performScrollTo().performClick()
        // The referral code appears once the server has answered.
        waitForText("RAVI100")
    }

    @Test
    fun referralsAreListedAndLoadMoreFetchesTheNextPage() {
        openReferrals()
        rule.onNodeWithText("12").assertExists()
        rule.onNode(list).performScrollToNode(hasText("Amit Shah"))
        rule.onNode(list).performScrollToNode(hasText("Load more"))
        // Rows from the second page stay absent until Load more is pressed.
        assertTrue(absent("Priya Menon"))
        rule.onNodeWithText("Load more").performClick()
        // Load more disappears once the last page has arrived.
        rule.waitUntil(10_000) { absent("Load more") }
        rule.onNode(list).performScrollToNode(hasText("Priya Menon"))

        // The Earned tab lists only referrals that brought a bonus.
        rule.onNode(list).performScrollToNode(hasText("Earned"))
        rule.onNodeWithText("Earned").performClick()
        // performScrollToNode throws while no matching row exists, so it is retried until the
        // tab's data has loaded.
        rule.waitUntil(10_000) { runCatching { rule.onNode(list).performScrollToNode(hasText("Sanjay Gupta")) }.isSuccess }
        // A referral that brought no bonus must not be found in the Earned tab.
        assertThrows(AssertionError::class.java) { rule.onNode(list).performScrollToNode(hasText("Neha Singh")) }
    }

    @Test
    fun noReferralsShowsTheEmptyState() {
        // With no referrals, the empty state shows and there is no further page to load.
        server.data.put("referrals", JSONArray())
        openReferrals()
        rule.onNode(list).performScrollToNode(hasText("No referrals yet"))
        assertTrue(absent("Load more"))
    }
}
