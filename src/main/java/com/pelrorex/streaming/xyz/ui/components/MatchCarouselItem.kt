/*
 * Renders one carousel entry by looking up the match at the given index and showing it in a
 * 320dp-wide MatchCard.
 */
package com.pelrorex.streaming.xyz.ui.components

import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.pelrorex.streaming.xyz.data.model.Match

internal class MatchCarouselItem(
    private val items: List<Match>,
    private val onMatchClick: (String) -> Unit
) : @Composable (LazyItemScope, Int) -> Unit {

    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {

        // An index outside items throws here; the click action captures this match, so a tap
        // reports its slug.
        val match = items[index]

        MatchCard(
            match = match,
            onClick = MatchClickAction(onMatchClick, match),
            modifier = Modifier.width(320.dp)
        )
    }
}
