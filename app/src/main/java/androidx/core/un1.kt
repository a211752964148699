package androidx.core

import androidx.compose.runtime.Composable

/** The gift-box dialog under its letter. */
object un1 {
    @Composable
    fun a(onDismiss: () -> Unit) = TreasureDialog(onDismissListener = onDismiss)
}
