package com.pelrorex.streaming.xyz.ui.components.player

import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.widget.FrameLayout
import androidx.activity.ComponentActivity
import com.google.accompanist.web.AccompanistWebChromeClient

/**
 * Shows the page's fullscreen view (a video's fullscreen button) over the whole activity and
 * removes it again, telling the caller through the two callbacks.
 */
class CustomChromeClient(
    private val activity: ComponentActivity,
    private val onEnterFullscreen: () -> Unit,
    private val onExitFullscreen: () -> Unit
) : AccompanistWebChromeClient() {
    private var customView: View? = null
    private var customViewCallback: WebChromeClient.CustomViewCallback? = null

    override fun onShowCustomView(view: View?, callback: WebChromeClient.CustomViewCallback?) {
        if (customView != null) {
            callback?.onCustomViewHidden()
            return
        }
        customView = view
        customViewCallback = callback
        (activity.window.decorView as ViewGroup).addView(
            view,
            FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        )
        onEnterFullscreen()
    }

    override fun onHideCustomView() {
        val view = customView ?: return
        (activity.window.decorView as ViewGroup).removeView(view)
        customView = null
        customViewCallback?.onCustomViewHidden()
        customViewCallback = null
        onExitFullscreen()
    }
}
