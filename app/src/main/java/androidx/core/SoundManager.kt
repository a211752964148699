package androidx.core

/** ig1 under its own name, with its plays named. */
class SoundManager private constructor(private val sound: ig1) {
    fun playClickSound() = sound.n()
    fun playMergeSound() = sound.m()
    fun playRewardSound() = sound.o()

    /** Opening a box plays the click. */
    fun playOpenSound() = sound.n()

    companion object {
        @JvmStatic
        fun getLazyInstance() = SoundManager(ig1.f.a())
    }
}
