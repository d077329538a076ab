/*
 * Holds site metadata and ad slot settings for kotlinx.serialization; every property defaults to
 * null, so input that lacks a key still decodes.
 */
package com.pelrorex.streaming.xyz.data.model

import kotlinx.serialization.Serializable

/**
 * Because enabled is a nullable Boolean, callers must decide how null differs from false.
 */
@Serializable
data class SettingsData(
    val siteTitle: String? = null,
    val siteDescription: String? = null,
    val siteLogo: String? = null,
    val favicon: String? = null,
    val keywords: List<String>? = null,
    val ogImage: String? = null,
    val twitterHandle: String? = null,
    val enabled: Boolean? = null,
    val adSlots: List<AdSlot>? = null
)
