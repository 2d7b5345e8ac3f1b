/*
 * Drives the app's launch and sign-in flow in Compose test rules on Robolectric, using `rule`,
 * `server`, `signIn` and `waitForText` from AppTestBase. The tests check that launching injects
 * the activity and can build every listed view model, and that a signed-in session survives
 * recreating the activity. They also check that form and server errors show up, and that a
 * refused, expired or replaced session ends in a toast.
 */
package com.dorvatec.sattamatka

import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavHostController
import com.dorvatec.sattamatka.ui.screens.auth.AuthViewModel
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowToast
import session.SessionEvents

class StartTest : AppTestBase() {
    @Test
    fun launchInjectsTheActivityAndShowsSignIn() {
        rule.onNodeWithText("Sign in").assertExists()
        val activity = rule.activity
        assertTrue(activity.injected)
        assertNotNull(activity.sessionManager)
        // Every key gives its view model through the activity's Hilt factory.
        val keys = (activity.generatedComponent() as HiltActivityComponent).collectViewModelClassNames()
        // This pins the number of view model class names the component lists, so adding or
        // removing one means changing this count.
        assertEquals(27, keys.size)
        val provider = ViewModelProvider(activity)
        for (key in keys) assertNotNull(provider[Class.forName(key as String) as Class<androidx.lifecycle.ViewModel>])
        assertNotNull(provider[AuthViewModel::class.java])
    }

    @Test
    fun signInOpensTheDashboardAndAFreshLaunchSkipsSignIn() {
        signIn()
        rule.onNodeWithText("Sign in").assertDoesNotExist()
        assertEquals("Ravi Kumar", rule.activity.appStorage.userName)
        // Recreating builds a new activity instance, and waitForIdle lets Compose settle before
        // the sign-in screen is checked again.
        rule.activityRule.scenario.recreate()
        rule.waitForIdle()
        rule.onNodeWithText("Sign in").assertDoesNotExist()
    }

    @Test
    fun emptyFieldAndWrongPasswordShowTheirMessages() {
        // With both fields empty, the phone prompt appears at once, without waiting on the server.
        rule.onNodeWithText("Login").performClick()
        rule.onNodeWithText("Please enter your phone number").assertExists()
        rule.onNodeWithText("Phone number").performTextInput("9876543210")
        rule.onNodeWithText("Password").performTextInput("wrong")
        rule.onNodeWithText("Login").performClick()
        // The wrong-password reply comes back from the server later, so this waits for the text
        // rather than asserting at once.
        waitForText("Invalid phone number or password")
        assertNull(rule.activity.appStorage.token)
    }

    @Test
    fun aServerMessageIsShownAndEndsLoading() {
        val message = mutableStateOf<String?>(null)
        val loading = mutableStateOf(true)
        // The collector is fed a one-event flow directly, with no screen involved; the controller
        // only fills the constructor argument.
        val collector = AuthResultCollector(rule.activity, NavHostController(rule.activity), message, loading)
        runBlocking { flowOf(SessionEvents.Event.ShowMessage("Server busy")).collect(collector) }
        assertEquals("Server busy", message.value)
        assertEquals(false, loading.value)
    }

    /** Opens the Support tab, whose screen asks the server for its contacts. */
    private fun callTheServer() {
        rule.onNodeWithText("Support").performClick()
        // Waiting for the sign-in screen makes sure the refused call has been handled before the
        // toast and token are checked.
        waitForText("Sign in")
    }

    @Test
    fun aRefusedSessionReturnsToSignIn() {
        signIn()
        server.dropSessions()
        callTheServer()
        assertEquals("Please login again", ShadowToast.getTextOfLatestToast())
        assertNull(rule.activity.appStorage.token)
    }

    @Test
    fun anExpiredOrReplacedSessionSaysWhy() {
        signIn()
        server.expireSessions()
        callTheServer()
        assertEquals("Session expired", ShadowToast.getTextOfLatestToast())
        // Signs in again because the expired session sent the app back to sign-in.
        signIn()
        server.openSession("9876543210") // signed in on another device
        callTheServer()
        assertEquals("Session invalidated", ShadowToast.getTextOfLatestToast())
    }
}
