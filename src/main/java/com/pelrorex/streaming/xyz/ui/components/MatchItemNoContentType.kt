package com.pelrorex.streaming.xyz.ui.components

// Default content type for carousel items: none.
internal object MatchItemNoContentType : ((Any?) -> Nothing?) {
    /**
     * Returning null for every item means all items share one content type.
     */
    override fun invoke(item: Any?): Nothing? = null
}
