package androidx.core

/**
 * The game's clock: the device's wall-clock time in milliseconds.
 */
object MEtGame {
    fun getCurrentTime(): Long = System.currentTimeMillis()
}
