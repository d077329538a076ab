package com.pelrorex.streaming.xyz.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.IconButton
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.pelrorex.streaming.xyz.data.model.AppVersion
import com.pelrorex.streaming.xyz.ui.viewmodel.UpdateState
import com.pelrorex.streaming.xyz.ui.viewmodel.UpdateViewModel

/**
 * Shows the update check's outcome over the app: an available update (a required one has no
 * close), the download's progress, Install Now once the file is there, and errors with Retry.
 */
@Composable
fun UpdateDialog(viewModel: UpdateViewModel = hiltViewModel()) {
    val state by viewModel.updateState.collectAsState()
    val close: @Composable () -> Unit = {
        IconButton(onClick = viewModel::dismissUpdate, content = UpdateDialogSingletons.closeIcon)
    }
    when (val current = state) {
        is UpdateState.UpdateAvailable -> OfferDialog(current.version, viewModel, dismissButton = close)
        is UpdateState.RequiredUpdateAvailable -> OfferDialog(current.version, viewModel, dismissButton = null)
        is UpdateState.Downloading -> AlertDialog(
            onDismissRequest = {},
            title = { Text("Downloading update") },
            text = {
                Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                    LinearProgressIndicator(progress = { current.progress / 100f }, modifier = Modifier.fillMaxWidth())
                    Text("${current.progress}%")
                }
            },
            confirmButton = {}
        )
        is UpdateState.Downloaded, is UpdateState.ReadyToInstall -> AlertDialog(
            onDismissRequest = viewModel::dismissUpdate,
            title = { Text("Update downloaded") },
            text = { Text("The update is ready to install.") },
            confirmButton = {
                Button(onClick = { viewModel.installUpdate(autoInstall = true) }, content = UpdateDialogSingletons.installButtonContent)
            },
            dismissButton = close
        )
        is UpdateState.Error -> AlertDialog(
            onDismissRequest = viewModel::dismissUpdate,
            title = { Text("Update failed") },
            text = { Text(current.exception.message ?: "Something went wrong") },
            confirmButton = {
                Button(onClick = viewModel::checkForUpdates, content = UpdateDialogSingletons.retryButtonContent)
            },
            dismissButton = close
        )
        else -> Unit
    }
}

/** The version's title, message and features, with Download; dismissButton is null for a required one. */
@Composable
private fun OfferDialog(version: AppVersion, viewModel: UpdateViewModel, dismissButton: (@Composable () -> Unit)?) {
    AlertDialog(
        onDismissRequest = viewModel::dismissUpdate,
        title = { Text(version.updateTitle.ifEmpty { "Update available: ${version.versionName}" }) },
        text = {
            Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
                Text(version.updateMessage)
                version.updateFeatures.forEach { Text("• $it") }
            }
        },
        confirmButton = {
            Button(onClick = viewModel::downloadUpdate, content = UpdateDialogSingletons.downloadButtonContent)
        },
        dismissButton = dismissButton
    )
}
