/*
 * Carries a team's optional form, rank, past encounters and key players for kotlinx.serialization.
 */
package com.pelrorex.streaming.xyz.data.model

import kotlinx.serialization.Serializable

/**
 * Null defaults let input omit any key without failing decoding.
 */
@Serializable
data class TeamStats(
    val recentForm: List<String>? = null,
    val rank: Int? = null,
    val previousEncounters: List<PreviousEncounter>? = null,
    val keyPlayers: List<KeyPlayer>? = null
)
