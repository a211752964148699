package com.meltenex.sheepmergefight.base.compose.window

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.core.AndroidDialogProperties

/**
 * A full-screen dialog window: the content fills the screen and draws its own scrim.
 */
@Composable
fun AndroidDialog(
    onDismissRequest: () -> Unit,
    properties: AndroidDialogProperties = AndroidDialogProperties(),
    content: @Composable () -> Unit,
) {
    Dialog(
        onDismissRequest = onDismissRequest,
        properties = DialogProperties(
            dismissOnBackPress = properties.dismissOnBackPress,
            dismissOnClickOutside = properties.dismissOnClickOutside,
            usePlatformDefaultWidth = false,
        ),
    ) {
        properties.onBackPress?.let { BackHandler(onBack = it) }
        Box(modifier = Modifier.fillMaxSize()) {
            content()
        }
    }
}

/** The same dialog for the callers that name the callback onDismissListener. */
@Composable
fun AndroidDialog(properties: AndroidDialogProperties = AndroidDialogProperties(), onDismissListener: () -> Unit, content: @Composable () -> Unit) =
    AndroidDialog(onDismissListener, properties, content)

/** The same dialog for the callers that pass Compose's DialogProperties. */
@Composable
fun AndroidDialog(properties: DialogProperties, onDismissRequest: () -> Unit, content: @Composable () -> Unit) =
    AndroidDialog(onDismissRequest, AndroidDialogProperties(properties.dismissOnBackPress, properties.dismissOnClickOutside), content)
