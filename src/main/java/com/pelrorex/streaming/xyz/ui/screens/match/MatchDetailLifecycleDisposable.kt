/*
 * Serves as the cleanup result of a DisposableEffect. dispose() removes the lifecycle observer and
 * then resets the shared stream state, so the next composition starts with no stream open.
 */
package com.pelrorex.streaming.xyz.ui.screens.match

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.MutableState
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.pelrorex.streaming.xyz.data.model.Stream

class MatchDetailLifecycleDisposable(
    private val lifecycleOwner: LifecycleOwner,
    private val observer: LifecycleEventObserver,
    private val isStreamVisible: MutableState<Boolean>,
    private val selectedStream: MutableState<Stream?>
) : DisposableEffectResult {
    override fun dispose() {
        lifecycleOwner.lifecycle.removeObserver(observer)
        isStreamVisible.value = false
        selectedStream.value = null
    }
}
