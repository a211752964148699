package androidx.core

/** Why the device login failed: the server's message and code. */
data class AuthError(val message: String?, val code: Int)
