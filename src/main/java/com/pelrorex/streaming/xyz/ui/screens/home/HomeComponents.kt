/*
 * Stateless pieces of the home screen: a titled horizontal section of match cards, a pager slide
 * for one match, and a sport filter button. Each draws only from its parameters and reports taps
 * through callbacks, so navigation and loading stay with the caller. In MatchesSectionCard, the
 * LazyRow's item content, keys and content types are all built from the same matches list. Every
 * index therefore points at the same match in all three.
 */
package com.pelrorex.streaming.xyz.ui.screens.home

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.pelrorex.streaming.xyz.data.model.Match
import com.pelrorex.streaming.xyz.ui.components.scoreLine

/** A titled row of match cards with "See All"; progress while loading, a note when empty. */
@Composable
internal fun MatchesSectionCard(
    title: String,
    matches: List<Match>,
    onMatchClick: (String) -> Unit,
    onSeeAllClick: () -> Unit,
    isLoading: Boolean,
    titleTint: Color
) {
    Column(modifier = Modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        // The title takes weight(1f), so it fills what the See All button leaves and pushes the
        // button to the row's end. A long title gives up its own space rather than the button's.
        Row(modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp), verticalAlignment = Alignment.CenterVertically) {
            Text(
                text = title,
                modifier = Modifier.weight(1f),
                color = titleTint,
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.titleMedium
            )
            TextButton(onClick = onSeeAllClick) { Text("See All") }
        }
        when {
            // Loading is checked first, so the spinner replaces the row even when earlier matches
            // are still in the list. The empty note shows only once loading is over and the list
            // is empty.
            isLoading -> CircularProgressIndicator(modifier = Modifier.padding(16.dp).align(Alignment.CenterHorizontally))
            matches.isEmpty() -> Text(
                text = "No matches to show",
                modifier = Modifier.padding(horizontal = 16.dp),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodyMedium
            )
            else -> LazyRow(
                contentPadding = PaddingValues(horizontal = 16.dp),
                horizontalArrangement = Arrangement.spacedBy(12.dp)
            ) {
                // Built once per LazyRow content pass from the same list and click callback, then
                // invoked for each index with the item scope as its first argument.
                val itemContent = MatchItemContent(matches, onMatchClick)
                // The key lambda casts each item to Match and reads its id, so ids must be unique
                // within matches. Every content type comes from NullContentType, which returns
                // null for every item, so all cards share one reuse pool.
                items(
                    count = matches.size,
                    key = ItemKeyLookup({ (it as Match).id }, matches),
                    contentType = ItemContentTypeLookup(NullContentType, matches)
                ) { index -> itemContent.invoke(this, index) }
            }
        }
    }
}

/** A live match's slide in the home pager: status, title, score and tournament. */
@Composable
internal fun FeaturedMatchSlide(match: Match, onClick: () -> Unit) {
    // Every slide has the same 160dp height whatever its text, so pages in the pager line up. The
    // primary container colour sets it apart from the plain section cards.
    Card(
        onClick = onClick,
        modifier = Modifier.fillMaxWidth().height(160.dp),
        shape = RoundedCornerShape(16.dp),
        colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.primary)
    ) {
        Box(modifier = Modifier.fillMaxWidth().padding(16.dp)) {
            Column(verticalArrangement = Arrangement.spacedBy(6.dp)) {
                // Upper-casing is for display only; match.status itself is untouched, so the
                // case-insensitive live check elsewhere still sees the original value.
                Text(text = match.status.uppercase(), fontWeight = FontWeight.Bold, style = MaterialTheme.typography.labelLarge)
                Text(text = match.title, fontWeight = FontWeight.Bold, style = MaterialTheme.typography.titleLarge)
                Text(text = scoreLine(match), style = MaterialTheme.typography.bodyLarge)
                // No tournament line is drawn when the match has none, which leaves the slide with
                // three lines.
                match.tournament?.let { Text(text = it.name, style = MaterialTheme.typography.bodySmall) }
            }
        }
    }
}

/** One sport filter chip: filled while selected, plain otherwise. */
@Composable
internal fun SportFilterButton(
    text: String,
    isSelected: Boolean,
    onClick: () -> Unit,
    icon: ImageVector? = null,
    modifier: Modifier = Modifier
) {
    // Selected chips use the filled button colours and unselected ones the tonal colours. The
    // reduced padding keeps the chips compact when several sit in a row.
    Button(
        onClick = onClick,
        modifier = modifier,
        colors = if (isSelected) ButtonDefaults.buttonColors() else ButtonDefaults.filledTonalButtonColors(),
        contentPadding = PaddingValues(horizontal = 8.dp, vertical = 4.dp)
    ) {
        // The icon, the selection flag and the label go to SportFilterButtonContent, whose invoke
        // draws the inside of the button.
        with(SportFilterButtonContent(icon, isSelected, text)) { invoke() }
    }
}
