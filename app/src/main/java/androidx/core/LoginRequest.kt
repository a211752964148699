package androidx.core

/** A request to show the account dialog, with the web-account sign to bind after login. */
data class LoginRequest(val sign: String? = null) {
    fun a(): String? = sign
}
