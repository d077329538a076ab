/*
 * Maps an index to its item's content type by applying contentType to items[index].
 */
package com.pelrorex.streaming.xyz.ui.screens.home

internal class ItemContentTypeLookup(private val contentType: (Any?) -> Any?, private val items: List<Any?>) : (Int) -> Any? {

    override fun invoke(index: Int): Any? {
        return contentType(items[index])
    }
}
