/*
 * Puts the Compose tree on screen by handing AppContent a remembered navigation controller and the
 * session event source.
 */
package com.dorvatec.sattamatka

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.navigation.compose.rememberNavController
import app.ui.main.AppContent
import session.SessionEvents
import session.SessionManager
import storage.AppStorage

/** The launcher activity: shows the app's navigation graph. */
class MainActivity : InjectableActivity() {
    lateinit var appStorage: AppStorage
    lateinit var sessionManager: SessionManager
    lateinit var sessionEvents: SessionEvents

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // sessionEvents must be assigned before this line runs, or Kotlin throws
        // UninitializedPropertyAccessException for the lateinit property.
        setContent { AppContent(rememberNavController(), sessionEvents) }
    }
}
