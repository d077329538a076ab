package com.pelrorex.streaming.xyz.ui.screens.home

/**
 * Content-type function that returns null for every item, so all items share one content type.
 */
internal object NullContentType : (Any?) -> Nothing? {

    /**
     * Nothing? allows only null, so no item ever gets its own content type.
     */
    override fun invoke(item: Any?): Nothing? {
        return null
    }
}
