/*
 * Flips an offset's sign, so 800 becomes -800, as a slide-in start offset.
 */
package com.meltenex.sheepmergefight.ui.task

internal object DailyNegateOffset : (Int) -> Int {
    override fun invoke(offset: Int) = -offset
}
