/*
 * Robolectric UI tests of account features, driven by visible text through the Compose test rule
 * and checked against the user record held by the test server. They cover a password change
 * followed by sign-in with the new password, a mismatch caught by the app before the server
 * refuses a wrong current password, the language choice lasting after the activity is closed and
 * relaunched, and opening the profile from Support.
 */
package com.dorvatec.sattamatka

import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.annotation.Config

// A phone-sized screen, so that each list shows all its rows.
@Config(qualifiers = "w360dp-h780dp")
class AccountTest : AppTestBase() {
    /**
     * performTextInput adds to any text already in a field, so callers clear a field before typing
     * a new value into it.
     */
    private fun changePassword(current: String, new: String, confirm: String) {
        rule.onNodeWithText("Current password").performTextInput(current)
        rule.onNodeWithText("New password").performTextInput(new)
        rule.onNodeWithText("Confirm new password").performTextInput(confirm)
        rule.onNodeWithText("Update Password").performClick()
    }

    @Test
    fun passwordChangedThenSignInWithTheNewOne() {
        signIn()
        openFromDrawer("Change Password")
        changePassword("secret123", "newpass1", "newpass1")
        waitForText("Password changed")
        openFromDrawer("Logout")
        waitForText("Phone number")
        signIn(password = "newpass1")
        // The server's record, not just the screen, must hold the new password.
        assertEquals("newpass1", server.user("9876543210")!!.getString("password"))
    }

    @Test
    fun mismatchAndServerRefusalShown() {
        signIn()
        openFromDrawer("Change Password")
        changePassword("secret123", "newpass1", "newpass2")
        waitForText("New passwords do not match")
        // Now matching, but with a wrong current password: the server refuses.
        rule.onNodeWithText("Confirm new password").performTextClearance()
        rule.onNodeWithText("Confirm new password").performTextInput("newpass1")
        // Typed onto the earlier input, so the field becomes "secret123x", which the server
        // refuses.
        rule.onNodeWithText("Current password").performTextInput("x")
        rule.onNodeWithText("Update Password").performClick()
        waitForText("Current password is wrong")
        // After both failures, the stored password must still be the original.
        assertEquals("secret123", server.user("9876543210")!!.getString("password"))
    }

    @Test
    fun languageKeptAcrossRestart() {
        signIn()
        openFromDrawer("Language")
        rule.onNodeWithText("Hindi").performClick()
        waitForText("Current language: Hindi")
        // Closing the scenario destroys the activity, so the relaunched one has to read the
        // language back from saved settings.
        rule.activityRule.scenario.close()
        ActivityScenario.launch(MainActivity::class.java).use {
            waitForText("Satta Matka")
            openFromDrawer("Language")
            waitForText("Current language: Hindi")
        }
    }

    @Test
    fun profileAndInformationPagesOpenFromSupport() {
        signIn()
        rule.onNodeWithText("Support").performClick()
        waitForText("Profile")
        rule.onNodeWithText("Profile").performClick()
        waitForText("RAVI100")
        rule.onNodeWithText("Ravi Kumar").assertExists()
    }
}
