package androidx.core

/** Why the device login failed: the server's message and code. */
data class pa(val message: String?, val code: Int)
