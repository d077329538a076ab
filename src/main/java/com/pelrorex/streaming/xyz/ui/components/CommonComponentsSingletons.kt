/*
 * Holds one shared button-content lambda that shows the label "Retry" inside a row.
 */
package com.pelrorex.streaming.xyz.ui.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

internal object CommonComponentsSingletons {
    val retryButtonContent: @Composable RowScope.() -> Unit = {
        Text("Retry")
    }
}
