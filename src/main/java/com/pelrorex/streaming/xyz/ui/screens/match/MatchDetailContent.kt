/*
 * Renders one match's detail screen. Depending on the view model's state and a few caller-owned
 * flags, it shows a loading spinner, an error with retry, an embedded stream player, or a
 * scrollable page of match details. The caller owns the stream visibility, selected stream,
 * loading, web view error and fullscreen states. This composable reads them to choose the player
 * branch, and writes them when a stream is tapped or when the player reports a change.
 * Descriptions that look like HTML are rendered through a platform TextView so their links work,
 * and related matches open their own detail route.
 */
package com.pelrorex.streaming.xyz.ui.screens.match

import android.text.method.LinkMovementMethod
import android.util.TypedValue
import android.widget.TextView
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Divider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.text.HtmlCompat
import androidx.navigation.NavController
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.pelrorex.streaming.xyz.data.model.Match
import com.pelrorex.streaming.xyz.data.model.Stream
import com.pelrorex.streaming.xyz.ui.components.ErrorMessage
import com.pelrorex.streaming.xyz.ui.components.MatchCard
import com.pelrorex.streaming.xyz.ui.components.SectionHeader
import com.pelrorex.streaming.xyz.ui.navigation.Screen
import com.pelrorex.streaming.xyz.ui.viewmodel.MatchUiState
import com.pelrorex.streaming.xyz.ui.viewmodel.MatchViewModel

/**
 * The checks run in a fixed order: loading first, then error, then the selected match. If none of
 * these applies, nothing is drawn. currentPadding goes only to the player, and innerPadding only
 * to the detail column.
 */
@Composable
internal fun MatchDetailContent(
    currentPadding: PaddingValues,
    innerPadding: PaddingValues,
    uiState: State<MatchUiState>,
    viewModel: MatchViewModel,
    slug: String,
    isStreamVisible: MutableState<Boolean>,
    selectedStream: MutableState<Stream?>,
    isLoading: MutableState<Boolean>,
    webViewError: MutableState<String?>,
    isPlayerFullscreen: MutableState<Boolean>,
    navController: NavController
) {
    // Captured once here for the Coil image requests. The AndroidView factory lambdas below take
    // their own context parameter, which shadows this one.
    val context = LocalContext.current

    // Loading wins over everything else, so a match that is already loaded is hidden behind the
    // spinner while a reload runs.
    if (uiState.value.isLoadingMatch) {
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            CircularProgressIndicator()
        }
    } else if (uiState.value.error != null) {
        // The `!!` relies on the error having been checked non-null just above in the same
        // composition. Retry asks the view model for the same slug again and passes a true flag.
        ErrorMessage(
            message = uiState.value.error!!,
            onRetry = { viewModel.getMatchBySlug(slug, true) }
        )
    } else if (uiState.value.selectedMatch != null) {
        // From here on, the page reads this local snapshot of the selected match rather than the
        // state.
        val match = uiState.value.selectedMatch!!

        // Both conditions must hold. If the visibility flag is true but no stream is selected, the
        // detail page is shown instead of the player.
        if (isStreamVisible.value && selectedStream.value != null) {
            // Each callback writes back into a caller-owned state, so the player's loading, error
            // and fullscreen reports trigger a recomposition with the new values passed in again.
            StreamPlayerView(
                match = match,
                stream = selectedStream.value!!,
                isLoading = isLoading.value,
                webViewError = webViewError.value,
                onWebViewError = { error -> webViewError.value = error },
                onLoadingChanged = { loading -> isLoading.value = loading },
                onFullscreenChanged = { fullscreen -> isPlayerFullscreen.value = fullscreen },
                innerPadding = currentPadding
            )
        } else {
            // Modifier order matters here. The outer innerPadding is applied before
            // verticalScroll, so the insets stay fixed. The 16.dp padding comes after the scroll,
            // so it scrolls along with the content.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(innerPadding)
                    .verticalScroll(rememberScrollState())
                    .padding(16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Match header
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(200.dp)
                        .clip(RoundedCornerShape(8.dp)),
                    contentAlignment = Alignment.TopStart
                ) {
                    // A null thumbnail falls back to a placeholder image URL. Crop fills the
                    // 200.dp box, and the box's clip rounds the image corners.
                    AsyncImage(
                        model = ImageRequest.Builder(context)
                            .data(match.thumbnail ?: "https://via.placeholder.com/600x300?text=No+Image")
                            .crossfade(true)
                            .build(),
                        contentDescription = match.title,
                        modifier = Modifier.fillMaxSize(),
                        contentScale = ContentScale.Crop
                    )
                    
                    // Status badge
                    Card(
                        modifier = Modifier
                            .padding(8.dp)
                            .align(Alignment.TopStart),
                        shape = RoundedCornerShape(4.dp),
                        colors = CardDefaults.cardColors(
                            containerColor = when(match.status.lowercase()) {
                                "live" -> Color(0xFFE53935)
                                "upcoming" -> Color(0xFF43A047)
                                "completed" -> Color(0xFF757575)
                                else -> MaterialTheme.colorScheme.primaryContainer
                            }
                        )
                    ) {
                        // The surrounding badge card is colored from match.status after
                        // lowercasing, so "LIVE" and "Live" both give red. "upcoming" gives green,
                        // "completed" gives grey, and any other value falls back to the theme's
                        // primaryContainer.
                        MatchHeaderContent(match)
                    }
                }
                
                Spacer(modifier = Modifier.height(16.dp))

                // Match information card
                Card(
                    modifier = Modifier.fillMaxWidth(),
                    shape = RoundedCornerShape(8.dp),
                    colors = CardDefaults.cardColors(
                        containerColor = MaterialTheme.colorScheme.surfaceVariant
                    )
                ) {
                    // Placed inside a full-width card with the surfaceVariant container color.
                    MatchDetailHeader(match)
                }
                
                Spacer(modifier = Modifier.height(16.dp))
                
                // Match description
                // Check if description contains HTML
                if (match.description.contains("<") && match.description.contains(">")) {
                    // Convert Compose Color to Android ARGB Int properly
                    val linkColor = MaterialTheme.colorScheme.primary.toArgb()

                    // The description takes this path whenever it contains both a '<' and a '>'
                    // anywhere, in any order. Text with only one of them goes to the plain Text
                    // branch. linkColor is read above, outside the factory, because MaterialTheme
                    // is only readable in composable scope, and the factory lambda is not
                    // composable.
                    AndroidView(
                        factory = { context ->
                            TextView(context).apply {
                                // Use theme attribute, not the TextView's style
                                val typedValue = TypedValue()
                                // A platform TextView does not pick up Compose text colors, so its
                                // color is resolved from the Android theme's textColorPrimary
                                // attribute. The third argument, true, resolves references through
                                // to the final value.
                                context.getTheme().resolveAttribute(
                                    android.R.attr.textColorPrimary,
                                    typedValue,
                                    true
                                )
                                // The resolved data field is passed straight to setTextColor as
                                // the color value.
                                setTextColor(typedValue.data)

                                // No extra spacing is added, and the multiplier is 1.3, so each
                                // line is about 1.3 times the normal height for this font size.
                                setLineSpacing(0f, 1.3f)
                                // Links use the Compose primary color converted to an ARGB Int.
                                // The TextView therefore matches the theme even though it sits
                                // outside Compose styling.
                                setLinkTextColor(linkColor)
                                // The TextView's textSize setter interprets this value in sp.
                                textSize = 16f
                            }
                        },
                        modifier = Modifier.padding(top = 4.dp),
                        update = { view ->
                            view.text = HtmlCompat.fromHtml(
                                match.description,
                                HtmlCompat.FROM_HTML_MODE_COMPACT
                            )
                            view.movementMethod = LinkMovementMethod.getInstance()
                        }
                    )
                } else {
                    // Display as regular text
                    Text(
                        text = match.description,
                        style = MaterialTheme.typography.bodyLarge
                    )
                }

                Spacer(modifier = Modifier.height(16.dp))
                
                // Teams section with flags
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 0.dp, vertical = 16.dp),
                    horizontalArrangement = Arrangement.SpaceEvenly,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Home team
                    Column(
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // A null home flag falls back to a placeholder URL. The image is fixed at
                        // 80.dp whatever the source size.
                        AsyncImage(
                            model = ImageRequest.Builder(context)
                                .data(match.teams.homeFlag ?: "https://via.placeholder.com/80?text=H")
                                .crossfade(true)
                                .build(),
                            contentDescription = match.teams.home,
                            modifier = Modifier.size(80.dp)
                        )
                        
                        // Gap between the flag and the team name beneath it.
                        Spacer(modifier = Modifier.height(8.dp))
                        
                        // Centered under the flag, so long names wrap symmetrically within the
                        // column.
                        Text(
                            text = match.teams.home,
                            fontWeight = FontWeight.Bold,
                            textAlign = TextAlign.Center,
                            style = MaterialTheme.typography.titleMedium
                        )
                    }
                    
                    // VS
                    Text(
                        text = "VS",
                        fontWeight = FontWeight.Bold,
                        style = MaterialTheme.typography.titleLarge
                    )
                    
                    // Away team
                    Column(
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // Mirrors the home column. A null away flag uses its own placeholder URL.
                        AsyncImage(
                            model = ImageRequest.Builder(context)
                                .data(match.teams.awayFlag ?: "https://via.placeholder.com/80?text=A")
                                .crossfade(true)
                                .build(),
                            contentDescription = match.teams.away,
                            modifier = Modifier.size(80.dp)
                        )
                        
                        Spacer(modifier = Modifier.height(8.dp))
                        
                        Text(
                            text = match.teams.away,
                            fontWeight = FontWeight.Bold,
                            textAlign = TextAlign.Center,
                            style = MaterialTheme.typography.titleMedium
                        )
                    }
                }
                
                // Separates the teams row from the streams section. Its vertical padding adds
                // 16.dp above and below the line.
                Divider(
                    modifier = Modifier.padding(vertical = 16.dp)
                )
                
                // Streams section
                Text(
                    text = "Available Streams",
                    fontWeight = FontWeight.Bold,
                    style = MaterialTheme.typography.titleMedium
                )
                
                Spacer(modifier = Modifier.height(8.dp))
                
                // Stream buttons
                if (match.streams != null && match.streams.isNotEmpty()) {
                    // Only reached when the streams list is non-null and has at least one entry. A
                    // null list and an empty list both fall to the message below.
                    Column(
                        verticalArrangement = Arrangement.spacedBy(8.dp),
                        horizontalAlignment = Alignment.Start
                    ) {
                        // The click handler sets four states together. It selects the stream,
                        // makes the player visible, marks loading as true and clears any previous
                        // web view error. The next composition therefore takes the player branch
                        // with a fresh loading state and no stale error from an earlier stream.
                        // The fullscreen flag is left as it is.
                        match.streams.forEach { stream ->
                            StreamItem(
                                stream = stream,
                                onClick = {
                                    // Set the selected stream
                                    selectedStream.value = stream
                                    // Show the player
                                    isStreamVisible.value = true
                                    // Reset error and loading states
                                    isLoading.value = true
                                    webViewError.value = null
                                }
                            )
                        }
                    }
                } else {
                    // Shown both when streams is null and when it is empty.
                    Text(
                        text = "No streams available for this match",
                        style = MaterialTheme.typography.bodyMedium
                    )
                }
                
                // Long match description
                match.longDescription?.let { description ->
                    Divider(
                        modifier = Modifier.padding(vertical = 16.dp)
                    )
                    
                    // This section appears only when longDescription is non-null, and it repeats
                    // the HTML-or-text choice used for the main description.
                    Text(
                        text = "Match Details",
                        fontWeight = FontWeight.Bold,
                        style = MaterialTheme.typography.titleMedium
                    )
                    
                    Spacer(modifier = Modifier.height(8.dp))
                    
                    // The same bracket test as above. For example, "Kickoff <b>19:00</b>" goes to
                    // the TextView, while "Kickoff 19:00" goes to Text.
                    if (description.contains("<") && description.contains(">")) {
                        // Read here in composable scope for the same reason as the first
                        // linkColor: the factory below cannot access MaterialTheme.
                        val linkColor = MaterialTheme.colorScheme.primary.toArgb()
                        
                        AndroidView(
                            factory = { context ->
                                TextView(context).apply {
                                    val tv = TypedValue()
                                    // Same theme lookup as the first TextView, so both HTML blocks
                                    // share the theme's primary text color.
                                    context.getTheme().resolveAttribute(android.R.attr.textColorPrimary, tv, true)
                                    setTextColor(tv.data)
                                    
                                    setLineSpacing(0f, 1.3f)
                                    setLinkTextColor(linkColor)
                                    // Smaller than the 16sp main description, matching the
                                    // bodyMedium style used by the plain-text branch.
                                    textSize = 14f
                                }
                            },
                            modifier = Modifier.fillMaxWidth(),
                            update = { view ->
                                view.text = HtmlCompat.fromHtml(description, HtmlCompat.FROM_HTML_MODE_COMPACT)
                                view.movementMethod = LinkMovementMethod.getInstance()
                            }
                        )
                    } else {
                        // The plain-text fallback when the long description has no angle-bracket
                        // pair.
                        Text(
                            text = description,
                            style = MaterialTheme.typography.bodyMedium
                        )
                    }
                }
                
                // Venue information
                match.venue?.let { venue ->
                    Divider(
                        modifier = Modifier.padding(vertical = 16.dp)
                    )
                    
                    // The venue section appears only when match.venue is non-null.
                    Text(
                        text = "Venue",
                        fontWeight = FontWeight.Bold,
                        style = MaterialTheme.typography.titleMedium
                    )
                    
                    Spacer(modifier = Modifier.height(8.dp))
                    
                    // A null location becomes an empty string, so a venue named "Arena" with no
                    // location renders as "Arena, ".
                    Text(
                        text = "${venue.name}, ${venue.location ?: ""}",
                        style = MaterialTheme.typography.bodyMedium
                    )
                }
                
                // Related matches
                if (uiState.value.relatedMatches.isNotEmpty()) {
                    // The whole related block, including this divider, is skipped when the view
                    // model's related list is empty.
                    Divider(
                        modifier = Modifier.padding(vertical = 16.dp)
                    )
                    
                    // "View All" navigates to the general matches route. It does not filter to
                    // related matches.
                    SectionHeader(
                        title = "Related Matches",
                        actionText = "View All",
                        onActionClick = { navController.navigate(Screen.Matches.route) }
                    )
                    
                    Spacer(modifier = Modifier.height(8.dp))
                    
                    Column(
                        verticalArrangement = Arrangement.spacedBy(16.dp),
                        horizontalAlignment = Alignment.Start
                    ) {
                        // At most three cards are shown. With five related matches, only the first
                        // three in list order appear. Each card navigates to a detail route built
                        // from that match's slug, which pushes another instance of this screen
                        // onto the back stack.
                        uiState.value.relatedMatches.take(3).forEach { relatedMatch ->
                            MatchCard(
                                match = relatedMatch,
                                onClick = { navController.navigate(Screen.MatchDetail.createRoute(relatedMatch.slug)) }
                            )
                        }
                    }
                }
            }
        }
    }
}
