/*
 * When invoked, passes the captured match's slug to the click callback, so each action is bound to
 * one match.
 */
package com.pelrorex.streaming.xyz.ui.components

import com.pelrorex.streaming.xyz.data.model.Match

internal class MatchClickAction(
    private val onMatchClick: (String) -> Unit, private val match: Match,
) : () -> Unit {
    override fun invoke() {
        onMatchClick(match.slug)
    }
}
