package androidx.core

import androidx.compose.runtime.Composable

/** HandlerAction under its letter: the app's dialog chain and splash. */
object p50 {
    @Composable
    fun a(showInterAd: () -> Unit, agreePrivacyPolicy: () -> Unit) = HandlerAction(showInterAd, agreePrivacyPolicy)
}
