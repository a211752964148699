package androidx.core

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** ClickableModifiers under its letter: `f` is clickableScale. */
object ym0 {
    @Composable
    fun f(modifier: Modifier, scale: Float = 0.85f, onClick: () -> Unit) = modifier.clickableScale(scale, onClick = onClick)
}
