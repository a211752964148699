package androidx.core

import com.meltenex.sheepmergefight.ui.activation.AdvancedViewModel

/** The login row's check: the Google-logged-in state. */
object DialogState {
    val flagState get() = kq1.f()
}

val AdvancedViewModel.turntableCompleted get() = bigTurntableReady
