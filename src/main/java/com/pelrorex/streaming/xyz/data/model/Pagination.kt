/*
 * Serializable paging metadata whose four integer fields must all be present when decoding.
 */
package com.pelrorex.streaming.xyz.data.model

import kotlinx.serialization.Serializable

@Serializable
data class Pagination(
    val total: Int,
    val page: Int,
    val limit: Int,
    val pages: Int
)
