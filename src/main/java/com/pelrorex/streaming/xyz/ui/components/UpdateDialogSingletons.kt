/*
 * Holds shared composable lambdas for a dialog: a close icon with an accessibility description,
 * and row contents labelled "Download Update", "Install Now" and "Retry".
 */
package com.pelrorex.streaming.xyz.ui.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

internal object UpdateDialogSingletons {
    val closeIcon: @Composable () -> Unit = {
        Icon(Icons.Default.Close, contentDescription = "Close")
    }

    val downloadButtonContent: @Composable RowScope.() -> Unit = {
        Text("Download Update")
    }

    val installButtonContent: @Composable RowScope.() -> Unit = {
        Text("Install Now")
    }

    /**
     * This has the same label as the retry content in CommonComponentsSingletons, but it is a
     * separate instance.
     */
    val retryButtonContent: @Composable RowScope.() -> Unit = {
        Text("Retry")
    }
}
