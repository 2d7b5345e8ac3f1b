package com.dorvatec.sattamatka

import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.printToString
import org.junit.Test

class MarketsScratchTest : AppTestBase() {
    @Test
    fun pages() {
        signIn()
        waitForText("Kalyan Morning")
        for (page in listOf("Info", "Today's Result", "Results", "Panel Chart", "Stats", "Game Info")) {
            rule.waitUntil(10_000) { rule.onAllNodes(hasContentDescription("Play Kalyan Morning")).fetchSemanticsNodes().isNotEmpty() }
            rule.onNodeWithContentDescription("Play Kalyan Morning").performClick()
            waitForText("Single Digit")
            rule.onNodeWithText(page).performScrollTo().performClick()
            rule.waitForIdle()
            Thread.sleep(500)
            rule.waitForIdle()
            println("=== $page\n" + rule.onRoot().printToString(maxDepth = 30).lines().filter { "Text" in it || "ContentDescription" in it }.joinToString("\n"))
            rule.onNodeWithContentDescription("Back").performClick()
            rule.waitForIdle()
        }
        for (link in listOf("All Results", "Cross Market")) {
            rule.onNodeWithText(link).performClick()
            rule.waitForIdle(); Thread.sleep(500); rule.waitForIdle()
            println("=== $link\n" + rule.onRoot().printToString(maxDepth = 30).lines().filter { "Text" in it }.take(30).joinToString("\n"))
            rule.onNodeWithContentDescription("Back").performClick()
            rule.waitForIdle()
        }
    }
}
