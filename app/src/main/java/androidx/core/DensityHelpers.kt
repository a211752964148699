package androidx.core

import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp

/** Density's conversions called with the value as the argument. */
fun Density.toPx(dp: Dp): Float = dp.toPx()

fun Density.toDp(px: Float): Dp = px.toDp()
