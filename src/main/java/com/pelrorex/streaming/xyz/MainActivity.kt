package com.pelrorex.streaming.xyz

import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import com.pelrorex.streaming.xyz.ui.theme.SportStreamingTheme
import com.pelrorex.streaming.xyz.ui.viewmodel.SettingsViewModel
import dagger.hilt.android.AndroidEntryPoint

/**
 * The main entry point of the Sports Streaming android app.
 * This activity hosts the entire navigation graph and UI.
 */
@AndroidEntryPoint
class MainActivity : Hilt_MainActivity() {

    // The initial navigation destination from a push notification deep link
    var initialNavDestination: String? = null

    /**
     * The view model is created on first access and kept across configuration changes.
     */
    private val settingsViewModel: SettingsViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        
        // Handle notification click intent, once: a recreated activity restores its back stack
        if (savedInstanceState == null) handleNotificationIntent(intent)

        enableEdgeToEdge()
        setContent {
            // Theme and text size recompose whenever the settings flow emits.
            val settings by settingsViewModel.settings.collectAsState()
            
            SportStreamingTheme(
                themeMode = settings.themeMode,
                textSizeMultiplier = settings.textSizeMultiplier
            ) {
                MainScreen(initialDestination = initialNavDestination)
            }
        }
    }

    /**
     * Calling setContent again swaps in a fresh composition, so MainScreen gets a new nav
     * controller and back stack.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // The destination must be updated before setContent runs, because MainScreen reads
        // initialNavDestination only when it composes; an intent without one clears the last.
        initialNavDestination = null
        handleNotificationIntent(intent)
        
        // Update content if activity is already running
        setContent {
            val settings by settingsViewModel.settings.collectAsState()
            
            SportStreamingTheme(
                themeMode = settings.themeMode,
                textSizeMultiplier = settings.textSizeMultiplier
            ) {
                MainScreen(initialDestination = initialNavDestination)
            }
        }
    }

    private fun handleNotificationIntent(intent: Intent?) {
        intent?.let {
            val extras = it.extras
            if (extras != null) {
                val destination = extras.getString("NAVIGATION_DESTINATION")
                if (destination != null) {
                    initialNavDestination = destination
                    // A NAVIGATION_DESTINATION extra wins over the intent data, so a deep link URI
                    // in the same intent is ignored.
                    return
                }
            }
            
            // Check if it's an open:// deep link
            val data = it.data
            if (data != null && data.scheme == "open") {
                Log.d("MainActivity", "Received deep link: $data")
                val rawPath = data.toString().replace("open://", "")
                
                if (rawPath.startsWith("blog/")) {
                    val id = rawPath.removePrefix("blog/")
                    initialNavDestination = "blog/$id"
                } else {
                    // Any path not starting with "blog/" is taken as a match id, including an
                    // empty one, which yields "match/".
                    initialNavDestination = "match/$rawPath"
                }
            }
        }
    }
}
