/*
 * A click callback bound to one match: calling it passes that match's slug to onMatchClick.
 */
package com.pelrorex.streaming.xyz.ui.screens.home

import com.pelrorex.streaming.xyz.data.model.Match

class MatchClickAction(private val onMatchClick: (String) -> Unit, private val match: Match) : () -> Unit {

    override fun invoke() {
        onMatchClick(match.slug)
    }
}
