package androidx.core

import androidx.compose.runtime.Composable

/** RetryDialog under its letter: the error code, then retry and cancel. */
object p71 {
    @Composable
    fun a(message: Int?, onConfirm: () -> Unit, onDismiss: () -> Unit) = RetryDialog(message, onConfirm, onDismiss)
}
