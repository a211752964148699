/*
 * Maps letter-named calls, plus the GamePrefs and PrefStore names, onto AppSettings.INSTANCE and
 * Preference without adding state or logic. Each call passes straight through, so any default or
 * persistence rule that AppSettings applies also holds for these calls.
 */
package androidx.core

/**
 * AppSettings under its letter name: `lq.X()` and `lq.a.X()` both reach the same typed
 * preference (callers and SoundPlayer use both forms).
 */
object lq {
    /**
     * As a JvmField, lq.a appears in Java as a plain static field instead of a getter.
     */
    @JvmField
    val a: lq = this

    fun a(): Int = AppSettings.INSTANCE.getDailyMergeNum()
    fun c(): Int = AppSettings.INSTANCE.getDiscountedPricesLevel()
    fun d(): Int = AppSettings.INSTANCE.getCurrentHighestLevel()
    /**
     * h returns the whole per-level buy-count map, and i reads a single level's count.
     */
    fun h(): Map<String, Int> = AppSettings.INSTANCE.getLevelBuyCounts()
    fun i(level: Int): Int = AppSettings.INSTANCE.getLevelBuyCount(level)
    /**
     * k and s feed both SoundPlayer.e() and SettingState's defaults, so a change here affects the
     * audio settings applied at start and what the settings dialog shows.
     */
    fun k(): Boolean = AppSettings.INSTANCE.isMusicEnabled()
    fun l(): Int = AppSettings.INSTANCE.getOfflineLevel()
    fun o(): Boolean = AppSettings.INSTANCE.isPrivacyPolicyAgreed()
    /**
     * p and V read and write the same publicity value as a Long.
     */
    fun p(): Long = AppSettings.INSTANCE.getPublicityTimeTemp()
    fun r(): Int = AppSettings.INSTANCE.getCurrentServerHighestLevel()
    fun s(): Boolean = AppSettings.INSTANCE.isSoundEnabled()
    fun v(): Int = AppSettings.INSTANCE.getTutorialStep()
    /**
     * w reads the per-level count that c0 writes.
     */
    fun w(level: Int): Int = AppSettings.INSTANCE.getLevelVideoUnlock(level)
    fun y(): String? = AppSettings.INSTANCE.getUserAvatar()
    fun B(): Int = AppSettings.INSTANCE.getUserId()
    fun C(): String? = AppSettings.INSTANCE.getUserName()
    fun F(): Int = AppSettings.INSTANCE.getUserWebId()
    fun G(strategy: Int) = AppSettings.INSTANCE.setAdStrategy(strategy)
    fun M(language: Int) = AppSettings.INSTANCE.setLanguageConfig(language)
    /**
     * N takes the same Map<String, Int> shape that h returns.
     */
    fun N(counts: Map<String, Int>) = AppSettings.INSTANCE.saveIntMap(counts)
    fun Q(on: Boolean) = AppSettings.INSTANCE.setMusicEnabled(on)
    fun R(level: Int) = AppSettings.INSTANCE.setOfflineLevel(level)
    fun S(time: Long) = AppSettings.INSTANCE.setStoredTimeA(time)
    fun V(times: Long) = AppSettings.INSTANCE.setPublicityTimeTemp(times)
    fun X(level: Int) = AppSettings.INSTANCE.setCurrentServerHighestLevel(level)
    fun Y(on: Boolean) = AppSettings.INSTANCE.setSoundEnabled(on)
    fun Z(userId: Int) = AppSettings.INSTANCE.setSyncGameData(userId)
    fun b0(step: Int) = AppSettings.INSTANCE.setTutorialStep(step)
    fun c0(level: Int, count: Int) = AppSettings.INSTANCE.setLevelVideoUnlock(level, count)
    /**
     * The token is nullable and is passed on as given.
     */
    fun k0(token: String?) = AppSettings.INSTANCE.setUserToken(token)
}

/** AppSettings as the Kotlin files name it, with its getters and setters as properties. */
val GamePrefs: AppSettings get() = AppSettings.INSTANCE

/** The store under AppSettings, as GameDataManager names it. */
val PrefStore: Preference get() = Preference

/**
 * updateOutlineIncome only delegates to setOfflineLevel, so callers store the offline level under
 * this name.
 */
fun AppSettings.updateOutlineIncome(level: Int) = setOfflineLevel(level)
