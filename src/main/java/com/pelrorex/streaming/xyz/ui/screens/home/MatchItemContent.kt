/*
 * Renders the match at a lazy-list index as a HorizontalMatchCard whose click passes that match's
 * slug to onMatchClick.
 */
package com.pelrorex.streaming.xyz.ui.screens.home

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import com.pelrorex.streaming.xyz.data.model.Match
import com.pelrorex.streaming.xyz.ui.components.HorizontalMatchCard

internal class MatchItemContent(private val items: List<Match>, private val onMatchClick: (String) -> Unit) {

    @Composable
    fun invoke(scope: LazyItemScope, index: Int) {
        // An index outside items throws IndexOutOfBoundsException from this list access.
        val match = items[index]
        HorizontalMatchCard(
            match = match,
            onClick = MatchClickAction(onMatchClick, match)
        )
    }
}
