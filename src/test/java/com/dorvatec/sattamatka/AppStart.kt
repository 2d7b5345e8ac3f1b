/*
 * Runs the app once in Robolectric against a StandInServer and prints the settled Compose tree,
 * with no assertions. The server starts as the class is built and its address goes into a system
 * property before the rule launches MainActivity.
 */
package com.dorvatec.sattamatka

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.printToString
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.StandInServer

/** The app's start here (scripts/start.sh): the stand-in server, then MainActivity against it. */
@RunWith(RobolectricTestRunner::class)
class AppStart {
    /**
     * The port that start returns, not the requested one, goes into the URL and the printout; the
     * request comes from the standin.port property, which defaults to 0.
     */
    private val port = StandInServer().start(System.getProperty("standin.port", "0").toInt())

    init {
        System.setProperty(SingletonComponentImpl.API_URL_PROPERTY, "http://127.0.0.1:$port/")
    }

    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    @Test
    fun start() {
        rule.waitForIdle()
        println("MainActivity against the stand-in server on port $port:")
        println(rule.onRoot().printToString(maxDepth = 50))
    }
}
