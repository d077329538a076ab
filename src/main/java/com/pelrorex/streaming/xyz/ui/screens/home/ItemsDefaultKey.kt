/*
 * A function object that returns a null key for every item, whatever its value.
 */
package com.pelrorex.streaming.xyz.ui.screens.home

private object ItemsDefaultKey : (Any?) -> Any? {
    override fun invoke(it: Any?): Any? = null
}
