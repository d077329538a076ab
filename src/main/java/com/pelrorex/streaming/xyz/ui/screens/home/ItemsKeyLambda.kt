/*
 * Wraps a per-item key function so it can be called by index: it looks up items[index] and passes
 * that item to key.
 */
package com.pelrorex.streaming.xyz.ui.screens.home

private class ItemsKeyLambda(private val key: (Any?) -> Any?, private val items: List<Any?>) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = key(items[index])
}
