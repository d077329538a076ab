/*
 * Adapts a per-item key function to take a list index, reading items[index].
 */
package com.pelrorex.streaming.xyz.ui.components

internal class MatchItemKey<T : Any>(
    private val key: (T) -> Any,
    private val items: List<T>
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(items[index])
}
