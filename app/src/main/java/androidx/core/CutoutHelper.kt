package androidx.core

import android.view.Window

/** The display cutout (notch) of a window: whether there is one, and its top inset in pixels. */
class CutoutHelper {
    fun hasCutout(window: Window): Boolean = window.decorView.rootWindowInsets?.displayCutout != null

    fun topInset(window: Window): Float = (window.decorView.rootWindowInsets?.displayCutout?.safeInsetTop ?: 0).toFloat()

    companion object {
        private val instance = CutoutHelper()

        fun getInstance() = instance
    }
}
