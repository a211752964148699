package androidx.core

import com.meltenex.sheepmergefight.http.bean.game.LevelRewardBean

/** A sale's coins (80% of the sheep's value), shown and credited by the main screen. */
open class k21(val value: Double)

class CoinValue(value: Double) : k21(value)

/** A special-merge offer: the 2x2 group (groupIndex) whose levels match recipe row mergeIndex. */
data class SpecialMergeInfo(val groupIndex: Int, val mergeIndex: Int) {
    val position get() = groupIndex
    val special get() = mergeIndex
}

/** The building dialog's loading flag. */
data class cf(val isLoading: Boolean = false) {
    fun a(loading: Boolean) = copy(isLoading = loading)
}

/**
 * The game screen's state: the loading cover, the recycle bin's position (a packed Offset), the
 * last sale, the level highlighted while dragging (-2 none), the offline time (capped) and its
 * earnings, and the tutorial (active while the step is in 1..13).
 */
data class GuideState(
    val loading: Boolean = true,
    val recyclePosition: Long = 0L,
    val sale: k21? = null,
    val highlightLevel: Int = -2,
    val offlineMillis: Long = 0L,
    val offlineIncome: Double = 0.0,
    val isActive: Boolean = false,
    val step: Int = 0,
) {
    fun d() = offlineMillis
    fun e() = offlineIncome
    fun f() = recyclePosition
    fun i() = step
}

/**
 * The level-up dialog's state: shown, the level (or special id), loading, reward loaded, the
 * reward, whether the X2 claim is still open, the new-slot bonus row, and the last error (source
 * 1 reward fetch, 2 claim; its code).
 */
data class bf(
    val isShowing: Boolean = false,
    val level: Int = 0,
    val loading: Boolean = false,
    val rewardLoaded: Boolean = false,
    val reward: LevelRewardBean? = null,
    val canDouble: Boolean = false,
    val newSlotBonus: Boolean = false,
    val errorSource: Int = 0,
    val errorCode: Int? = null,
) {
    fun c() = reward
    fun d() = canDouble
    fun e() = newSlotBonus
    fun f() = level
}
