/*
 * Checks the dashboard's drawer, top bar and bottom tabs after sign-in. Drawer items are found by
 * text under a pane-titled ancestor, which the helpers treat as the open drawer. Each item that
 * opens a screen is verified by waiting for its title outside that pane plus a Back arrow, then
 * pressing Back until the arrow is gone. Items that start other activities are read from
 * Robolectric's record of started intents, and logout is also checked against the server with a
 * raw HTTP request.
 */
package com.dorvatec.sattamatka

import android.content.Intent
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import java.net.HttpURLConnection
import java.net.URL
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

class DashboardTest : AppTestBase() {
    /**
     * Matches nodes under an ancestor that sets a pane title; text outside it, such as a screen's
     * top bar, does not match.
     */
    private val inDrawer = hasAnyAncestor(SemanticsMatcher.keyIsDefined(SemanticsProperties.PaneTitle))

    private fun drawerItem(label: String) {
        clickTopBarButton(first = true)
        rule.onNode(hasText(label) and inDrawer).performScrollTo().performClick()
        rule.waitForIdle()
    }

    /** The item opened a screen titled [title] with a back arrow; Back returns to Home. */
    private fun opened(title: String) {
        // Requiring Back and a title outside the drawer tells a newly opened screen apart from the
        // drawer's own label with the same text.
        rule.waitUntil(10_000) { backShown() && rule.onAllNodes(hasText(title) and !inDrawer).fetchSemanticsNodes().isNotEmpty() }
        rule.onNodeWithContentDescription("Back").performClick()
        // Home has no Back arrow, so its absence marks the return before the next item is opened.
        rule.waitUntil(5_000) { !backShown() }
    }

    private fun backShown() = rule.onAllNodes(hasContentDescription("Back")).fetchSemanticsNodes().isNotEmpty()

    @Test
    fun drawerOpensOneItemOfEachSectionSharesAndLogsOut() {
        signIn()
        waitForText("1000.0")
        clickTopBarButton(first = true)
        listOf("Ravi Kumar", "9876543210", "RK").forEach { rule.onNode(hasText(it) and inDrawer).assertExists() }

        drawerItem("Passbook")
        opened("Passbook")
        drawerItem("Main Jackpot")
        opened("Main Jackpot")
        drawerItem("Time Table")
        opened("Time Table")
        drawerItem("Change Password")
        opened("Change Password")

        drawerItem("Share")
        // nextStartedActivity takes the most recently started intent; Share wraps its text intent
        // in a chooser, which is read back from EXTRA_INTENT.
        val chooser = shadowOf(rule.activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val shared = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertTrue(shared.getStringExtra(Intent.EXTRA_TEXT)!!.contains("Refer & Earn"))

        // The token is read before logout clears it, so that it can be sent to the server
        // afterwards.
        val token = rule.activity.appStorage.token
        drawerItem("Logout")
        waitForText("Sign in")
        assertNull(rule.activity.appStorage.token)
        // The server no longer accepts the old session.
        val conn = URL(System.getProperty(SingletonComponentImpl.API_URL_PROPERTY) + "wallet/balance")
            .openConnection() as HttpURLConnection
        conn.setRequestProperty("Authorization", "Bearer $token")
        // Reading responseCode sends the request straight to the server, without going through the
        // app.
        assertEquals(401, conn.responseCode)
    }

    @Test
    fun howToPlayOpensTheConfiguredUrl() {
        signIn()
        waitForText("How to Play") // once the settings have come from the server
        drawerItem("How to Play")
        val view = shadowOf(rule.activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, view.action)
        assertEquals("https://example.org/how-to-play", view.dataString)
    }

    @Test
    fun howToPlayIsHiddenWithoutAUrl() {
        server.data.getJSONObject("settings").put("howToPlayUrl", "")
        signIn()
        clickTopBarButton(first = true)
        // Scrolling to Game Rules composes that part of the drawer before the absence check, so
        // the check does not pass just because nothing was composed.
        rule.onNode(hasText("Game Rules") and inDrawer).performScrollTo()
        rule.waitForIdle()
        assertTrue(absent("How to Play"))
    }

    @Test
    fun chartShowsItsMessageAndOpensNoScreen() {
        signIn()
        drawerItem("Chart")
        assertEquals("Chart - Select a market from Home to view its chart", ShadowToast.getTextOfLatestToast())
        // With no Back arrow shown, no screen was pushed.
        assertTrue(!backShown())
    }

    @Test
    fun bottomTabOpensItsScreen() {
        signIn()
        rule.onNode(hasText("Support") and !inDrawer).performClick()
        opened("Support")
    }
}
