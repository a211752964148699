package androidx.core

/** An error answer of the game's server: its code (a) and message (b). */
class ServerException(val code: Int?, override val message: String?) : Exception(message) {
    fun a(): String? = message

    fun b(): Int? = code
}
