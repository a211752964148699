package androidx.core

/** SoundPlayer's plays under their names. */
class SoundManager private constructor(private val sound: SoundPlayer) {
    fun playClickSound() = sound.n()
    fun playMergeSound() = sound.m()
    fun playRewardSound() = sound.o()

    /** Opening a box plays the click. */
    fun playOpenSound() = sound.n()

    companion object {
        @JvmStatic
        fun getLazyInstance() = SoundManager(SoundPlayer.f.a())
    }
}
