/*
 * Base for the UI tests: each test gets its own StandInServer, the app is pointed at it through a
 * system property, and only then is MainActivity launched. Rule order carries this. The order-0
 * rule starts the server and sets the URL before the order-1 Compose rule launches the activity,
 * and as the outer rule it stops the server after the activity is gone. Subclasses drive the UI
 * through rule and read or edit the server's data directly.
 */
package com.dorvatec.sattamatka

import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import org.junit.Rule
import org.junit.rules.ExternalResource
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.LooperMode
import standin.StandInServer

/** Starts a fresh stand-in server for each test, points the app at it, then launches MainActivity. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
abstract class AppTestBase {
    /**
     * JUnit builds a new instance for each test, so this server and its seeded data never carry
     * over from one test to the next.
     */
    val server = StandInServer()

    @get:Rule(order = 0)
    val serverRule = object : ExternalResource() {
        override fun before() {
            System.setProperty(SingletonComponentImpl.API_URL_PROPERTY, "http://127.0.0.1:${server.start()}/")
        }

        override fun after() {
            server.stop()
        }
    }

    @get:Rule(order = 1)
    val rule = createAndroidComposeRule<MainActivity>()

    /**
     * Polls the semantics tree until some node's text matches, exactly or as a substring, and
     * throws once the timeout in milliseconds passes; it does not check that the node is visible.
     */
    fun waitForText(text: String, substring: Boolean = false, timeout: Long = 20_000) {
        rule.waitUntil(timeout) { rule.onAllNodes(hasText(text, substring)).fetchSemanticsNodes().isNotEmpty() }
    }

    /** Signs in through the sign-in screen with the seeded user and waits for the dashboard. */
    fun signIn(phone: String = "9876543210", password: String = "secret123") {
        rule.onNodeWithText("Phone number").performTextInput(phone)
        rule.onNodeWithText("Password").performTextInput(password)
        rule.onNodeWithText("Login").performClick()
        // A stored token marks a successful login; the waitForIdle after it lets the dashboard
        // compose before the caller acts.
        rule.waitUntil(20_000) { rule.activity.appStorage.token != null }
        rule.waitForIdle()
    }
}
