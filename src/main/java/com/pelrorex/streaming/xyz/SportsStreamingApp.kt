/*
 * Sets up process-wide services when the application starts: OneSignal first, then Firebase. The
 * OneSignal click listener reads a "url" field from a notification's extra data, parses it and
 * passes it with the application context to NotificationHandler. The permission request runs on a
 * background coroutine, so onCreate returns without waiting for it.
 */
package com.pelrorex.streaming.xyz

import android.app.Application
import android.net.Uri
import android.util.Log
import com.google.firebase.FirebaseApp
import com.onesignal.OneSignal
import com.onesignal.debug.LogLevel
import com.onesignal.notifications.INotificationClickEvent
import com.onesignal.notifications.INotificationClickListener
import com.pelrorex.streaming.xyz.notifications.NotificationHandler
import dagger.hilt.android.HiltAndroidApp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@HiltAndroidApp
class SportsStreamingApp : Hilt_SportsStreamingApp() {
    override fun onCreate() {
        super.onCreate()

        // Initialize OneSignal for push notifications
        initializeOneSignal()
        
        // Initialize Firebase
        FirebaseApp.initializeApp(this)
    }
    
    private fun initializeOneSignal() {
        // Enable verbose logging for debugging
        OneSignal.Debug.logLevel = LogLevel.VERBOSE
        
        // Initialize with OneSignal App ID
        OneSignal.initWithContext(this, "YOUR_ONESIGNAL_APP_ID")
        
        // Set up notification click handler
        OneSignal.Notifications.addClickListener(object : INotificationClickListener {
            // Any exception while reading the data or handing it off is logged and dropped, so a
            // malformed payload ends in a log entry rather than leaving the listener.
            override fun onClick(event: INotificationClickEvent) {
                try {
                    val additionalData = event.notification.additionalData
                    val url = additionalData?.optString("url")
                    
                    // additionalData can be null, and optString returns an empty string for a
                    // missing key; both cases skip navigation.
                    if (!url.isNullOrEmpty()) {
                        Log.d("SportsStreamingApp", "Notification clicked with URL: $url")
                        val uri = Uri.parse(url)
                        NotificationHandler.handleNotificationOpen(applicationContext, uri)
                    }
                } catch (e: Exception) {
                    Log.e("SportsStreamingApp", "Error handling notification click", e)
                }
            }
        })
        
        // Request notification permission
        CoroutineScope(Dispatchers.IO).launch {
            // The call is made from a coroutine because it suspends, and its result is not read.
            OneSignal.Notifications.requestPermission(true)
        }
    }
}
