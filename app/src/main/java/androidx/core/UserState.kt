package androidx.core

/** The account dialog's state: a sign-in or login request is running, and the login succeeded. */
data class UserState(val isLoading: Boolean = false, val isLoginSuccess: Boolean = false) {
    fun c(): Boolean = isLoading
}
