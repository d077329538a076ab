/*
 * Turns a per-item content-type function into an index-based one by reading items[index] first.
 */
package com.pelrorex.streaming.xyz.ui.components

internal class MatchItemContentType<T : Any>(
    private val contentType: (T) -> Any?, private val items: List<T>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
