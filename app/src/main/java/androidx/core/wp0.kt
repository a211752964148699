package androidx.core

import android.view.Window

/** The display cutout (notch) of a window: whether there is one, and its top inset in pixels. */
class wp0 {
    fun d(window: Window): Boolean = window.decorView.rootWindowInsets?.displayCutout != null

    fun c(window: Window): Float = (window.decorView.rootWindowInsets?.displayCutout?.safeInsetTop ?: 0).toFloat()

    companion object {
        private val instance = wp0()

        fun b() = instance
    }
}
