/*
 * Maps an index to its item's key by applying key to items[index].
 */
package com.pelrorex.streaming.xyz.ui.screens.home

internal class ItemKeyLookup(private val key: (Any?) -> Any, private val items: List<Any?>) : (Int) -> Any {

    override fun invoke(index: Int): Any {
        return key(items[index])
    }
}
