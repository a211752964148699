package androidx.core

/** The lucky draw's spin cooldown: whether it runs, and the seconds left. */
data class DrawCountdown(val isLoading: Boolean = false, val seconds: Int = 0) {
    fun a(isLoading: Boolean, seconds: Int) = copy(isLoading = isLoading, seconds = seconds)
    fun c() = seconds
    fun d() = isLoading
}
