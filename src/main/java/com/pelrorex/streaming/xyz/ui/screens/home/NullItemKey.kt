package com.pelrorex.streaming.xyz.ui.screens.home

/**
 * Key function that returns null for every item, so no item gets its own key.
 */
internal object NullItemKey : (Any?) -> Void? {

    override fun invoke(item: Any?): Void? {
        return null
    }
}
