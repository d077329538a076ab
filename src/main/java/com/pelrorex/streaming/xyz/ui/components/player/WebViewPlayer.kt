/*
 * Shows a stream or web page inside a Compose WebView and reports loading and fullscreen changes
 * to the caller. The code routes a URL ending in ".m3u8" through a generated HTML page that plays
 * it with hls.js, and loads any other URL directly. The WebView state, the navigator and a custom
 * chrome client are remembered across recompositions. A spinner is drawn over the WebView while
 * the state reports loading.
 */
package com.pelrorex.streaming.xyz.ui.components.player

import android.annotation.SuppressLint
import androidx.activity.ComponentActivity
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import com.google.accompanist.web.LoadingState
import com.google.accompanist.web.WebView
import com.google.accompanist.web.rememberWebViewNavigator
import com.google.accompanist.web.rememberWebViewState
import com.google.accompanist.web.rememberWebViewStateWithHTMLData
import org.json.JSONObject

@SuppressLint("SetJavaScriptEnabled")
@Composable
fun WebViewPlayer(
    url: String,
    modifier: Modifier = Modifier,
    onUrlChanged: (String) -> Unit = {},
    onLoadingChanged: (Boolean) -> Unit = {},
    onFullscreenChanged: (Boolean) -> Unit = {}
) {
    val context = LocalContext.current
    // Without a ComponentActivity the composable shows only an error message and returns, so no
    // WebView, state or chrome client is created for that composition.
    val activity = context as? ComponentActivity ?: run {
        Box(modifier = modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            Text(text = "Error: Activity context not found.", color = Color.Red)
        }
        return
    }
    // Only URLs whose path ends in ".m3u8" (any case, a query string after it allowed) go through
    // the generated hls.js page; any other URL is loaded directly as a page.
    val isHlsStream = url.substringBefore('?').endsWith(".m3u8", ignoreCase = true)
    // For non-HLS URLs the HTML is an empty string and is not used, because the other branch below
    // loads the URL itself.
    val htmlData = remember(url) { // Use remember with key=url
        if (isHlsStream) createHlsPlayerHtml(url) else ""
    }
    val state = if (isHlsStream) {
        // The generated page is loaded with this base URL as its origin, while the hls.js script
        // comes from an absolute CDN address.
        rememberWebViewStateWithHTMLData(data = htmlData, baseUrl = "https://localhost")
    } else {
        rememberWebViewState(url = url)
    }

    val navigator = rememberWebViewNavigator()

    // The client is created once and kept across recompositions, so it holds the activity and
    // callbacks from the first composition.
    val customChromeClient = remember {
        CustomChromeClient(
            activity = activity,
            onEnterFullscreen = { onFullscreenChanged(true) },
            onExitFullscreen = { onFullscreenChanged(false) }
        )
    }

    val loadingState = state.loadingState
    // The effect restarts on each change of loading state and reports true only for Loading, so
    // both the initial and finished states report false.
    LaunchedEffect(loadingState) {
        onLoadingChanged(loadingState is LoadingState.Loading)
    }

    Box(
        modifier = modifier
            .fillMaxSize()
            .background(Color.Black),
        contentAlignment = Alignment.TopStart
    ) {
        WebView(
            state = state,
            modifier = Modifier.fillMaxSize(),
            captureBackPresses = false,
            navigator = navigator,
            onCreated = { webView ->
                webView.setBackgroundColor(android.graphics.Color.TRANSPARENT)
                webView.settings.apply {
                    // JavaScript must be on for the hls.js page to run at all.
                    javaScriptEnabled = true
                    domStorageEnabled = true
                    // Lets the video's autoplay attribute start playback without a tap.
                    mediaPlaybackRequiresUserGesture = false
                    javaScriptCanOpenWindowsAutomatically = true
                    setSupportMultipleWindows(true)
                }
            },
            chromeClient = customChromeClient
        )
        // The indicator is drawn after the WebView in the Box, so it sits on top of it, centered.
        if (loadingState is LoadingState.Loading) {
            CircularProgressIndicator(modifier = Modifier.align(Alignment.Center))
        }
    }
}

/**
 * JSONObject.quote turns the URL into a quoted, escaped JavaScript string, so quotes or
 * backslashes in it cannot break the script. The page uses hls.js when the browser supports it,
 * falls back to native HLS playback, and otherwise only logs an error.
 */
private fun createHlsPlayerHtml(hlsUrl: String): String {
    // Basic HTML with hls.js integration
    return """
    <!DOCTYPE html>
    <html>
    <head>
        <meta name="viewport" content="width=device-width, initial-scale=1.0">
        <title>HLS Player</title>
        <script src="https://cdn.jsdelivr.net/npm/hls.js@latest"></script>
        <style>
            body, html { margin: 0; padding: 0; height: 100%; overflow: hidden; background-color: black; }
            video { width: 100%; height: 100%; object-fit: contain; }
        </style>
    </head>
    <body>
        <video id="video" controls autoplay playsinline></video>
        <script>
            var video = document.getElementById('video');
            var hlsUrl = ${JSONObject.quote(hlsUrl)}; // Inject the HLS URL
            if (Hls.isSupported()) {
                var hls = new Hls();
                hls.loadSource(hlsUrl);
                hls.attachMedia(video);
                hls.on(Hls.Events.MANIFEST_PARSED, function() {
                    // video.play(); // Autoplay is enabled on the tag
                });
                 hls.on(Hls.Events.ERROR, function (event, data) {
                    console.error('HLS.js Error:', data);
                    // Optionally display an error message to the user in the HTML
                 });
            } else if (video.canPlayType('application/vnd.apple.mpegurl')) {
                // Native HLS support (e.g., Safari)
                video.src = hlsUrl;
                video.addEventListener('loadedmetadata', function() {
                    // video.play(); // Autoplay is enabled on the tag
                });
            } else {
                 console.error("HLS is not supported on this browser.");
                 // Optionally display an error message
            }
        </script>
    </body>
    </html>
    """.trimIndent()
}
