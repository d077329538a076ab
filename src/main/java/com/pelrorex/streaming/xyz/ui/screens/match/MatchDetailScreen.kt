/*
 * Shows one match, found by slug, with its streams and related matches, and plays a chosen stream
 * in a WebView player. The screen remembers its own state: whether the player is shown, the chosen
 * stream, a loading flag, a WebView error and whether the player is fullscreen. These holders go
 * down to MatchDetailContent and the back button, which change them through callbacks. The three
 * view-model loads run each time slug changes, and a lifecycle observer clears the stream on
 * ON_STOP. StreamItem and StreamPlayerView are stateless pieces that draw only from their
 * parameters.
 */
package com.pelrorex.streaming.xyz.ui.screens.match

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.navigation.NavController
import com.pelrorex.streaming.xyz.data.model.Match
import com.pelrorex.streaming.xyz.data.model.Stream
import com.pelrorex.streaming.xyz.ui.components.player.WebViewPlayer
import com.pelrorex.streaming.xyz.ui.viewmodel.MatchViewModel

/**
 * A match by slug with its streams and related matches. While a stream plays, the top bar closes
 * it instead of going back, and it disappears while the player is fullscreen; the stream is closed
 * when the app stops and when the screen leaves.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun MatchDetailScreen(
    navController: NavController,
    slug: String,
    viewModel: MatchViewModel = hiltViewModel()
) {
    // Kept as a State so MatchDetailContent reads the latest match, streams and related lists
    // itself.
    val uiState = viewModel.uiState.collectAsState()
    // isStreamVisible and selectedStream change together: ON_STOP resets both, and the back button
    // changes both through its two callbacks.
    val isStreamVisible = remember { mutableStateOf(false) }
    val selectedStream = remember { mutableStateOf<Stream?>(null) }
    val isLoading = remember { mutableStateOf(false) }
    val webViewError = remember { mutableStateOf<String?>(null) }
    val isPlayerFullscreen = remember { mutableStateOf(false) }
    val lifecycleOwner = LocalLifecycleOwner.current

    // Keyed on slug, so if this composable gets a new slug all three loads run again. They are
    // called in this order from one coroutine.
    LaunchedEffect(slug) {
        viewModel.getMatchBySlug(slug)
        viewModel.getMatchStreams(slug)
        viewModel.getRelatedMatches(slug)
    }
    // Registers again only when the lifecycle owner changes. ON_STOP hides the player and forgets
    // the chosen stream, so returning to the screen starts with no stream selected.
    DisposableEffect(lifecycleOwner) {
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_STOP) {
                isStreamVisible.value = false
                selectedStream.value = null
            }
        }
        // The observer is added here. The DisposableEffectResult from
        // MatchDetailLifecycleDisposable runs when this effect leaves, and it receives the owner,
        // the same observer and both stream holders.
        lifecycleOwner.lifecycle.addObserver(observer)
        MatchDetailLifecycleDisposable(lifecycleOwner, observer, isStreamVisible, selectedStream)
    }

    Scaffold(
        topBar = {
            if (!isPlayerFullscreen.value) {
                // The title and back button read isStreamVisible's value at this recomposition.
                // The back button changes the stream state only through the two callbacks, never
                // directly.
                TopAppBar(
                    title = { MatchDetailTitle(isStreamVisible = isStreamVisible.value) },
                    navigationIcon = {
                        MatchDetailBackButton(
                            navController = navController,
                            isStreamVisible = isStreamVisible.value,
                            onStreamVisibilityChange = { isStreamVisible.value = it },
                            onSelectedStreamChange = { selectedStream.value = it }
                        )
                    }
                )
            }
        }
    ) { innerPadding ->
        MatchDetailContent(
            currentPadding = if (isPlayerFullscreen.value) PaddingValues(0.dp) else innerPadding,
            innerPadding = innerPadding,
            uiState = uiState,
            viewModel = viewModel,
            slug = slug,
            isStreamVisible = isStreamVisible,
            selectedStream = selectedStream,
            isLoading = isLoading,
            webViewError = webViewError,
            isPlayerFullscreen = isPlayerFullscreen,
            navController = navController
        )
    }
}

/** The status badge's text. */
@Composable
internal fun MatchHeaderContent(match: Match) {
    // The text colour is fixed white in both themes, unlike the theme-coloured text elsewhere on
    // this screen.
    Text(
        text = match.status.uppercase(),
        modifier = Modifier.padding(horizontal = 8.dp, vertical = 4.dp),
        color = Color.White,
        fontWeight = FontWeight.Bold,
        style = MaterialTheme.typography.labelMedium
    )
}

/** A stream's name and its Watch button. */
@Composable
internal fun StreamItem(stream: Stream, onClick: () -> Unit) {
    Card(modifier = Modifier.fillMaxWidth()) {
        Row(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(text = stream.name, modifier = Modifier.weight(1f), style = MaterialTheme.typography.bodyLarge)
            // Every stream row shares the one button content lambda held by
            // MatchDetailScreenSingletons; only onClick differs per stream.
            Button(onClick = onClick, content = MatchDetailScreenSingletons.watchButtonContent)
        }
    }
}

/**
 * The player on the chosen stream, with the match title below; a loading note until the page
 * loads, and the error when there is one.
 */
@Composable
internal fun StreamPlayerView(
    match: Match,
    stream: Stream,
    isLoading: Boolean,
    webViewError: String?,
    onWebViewError: (String?) -> Unit,
    onLoadingChanged: (Boolean) -> Unit,
    onFullscreenChanged: (Boolean) -> Unit,
    innerPadding: PaddingValues
) {
    // The padding passed in is applied to the whole column, player included, so the caller decides
    // whether the player sits below the top bar.
    Column(
        modifier = Modifier.fillMaxSize().padding(innerPadding),
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        // A fixed 16:9 frame: on a 385dp-wide column the player is about 216.6dp tall (385 × 9 /
        // 16), whatever the loaded page does.
        Box(modifier = Modifier.fillMaxWidth().aspectRatio(16f / 9f)) {
            // Loading and fullscreen changes from the WebView go straight to the caller's
            // callbacks. This view only shows isLoading and webViewError as it receives them.
            WebViewPlayer(
                url = stream.url,
                onLoadingChanged = onLoadingChanged,
                onFullscreenChanged = onFullscreenChanged
            )
        }
        Column(modifier = Modifier.padding(horizontal = 16.dp), verticalArrangement = Arrangement.spacedBy(4.dp)) {
            Text(text = match.title, fontWeight = FontWeight.Bold, style = MaterialTheme.typography.titleMedium)
            Text(text = stream.name, style = MaterialTheme.typography.bodyMedium)
            // The loading note shows only while isLoading is true, and the error shows whenever it
            // is non-null, so both can appear at once.
            if (isLoading) {
                Text(text = "Loading stream…", style = MaterialTheme.typography.bodySmall)
            }
            webViewError?.let {
                Text(text = it, color = MaterialTheme.colorScheme.error, style = MaterialTheme.typography.bodyMedium)
            }
        }
    }
}
