package androidx.core

import com.meltenex.sheepmergefight.http.bean.user.AppInfo
import com.meltenex.sheepmergefight.http.bean.user.MergeGameDataVO
import com.meltenex.sheepmergefight.http.bean.user.User
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

object GameDataManager {

    /**
     * Stays 30 until applyAppInfo replaces it with the server's mergeNum.
     */
    var maxCycle = 30

    /**
     * Converts elapsed milliseconds into income:
     *   (whole seconds) * GamePrefs.storedRateA * TimeUtil.levelMultiplier(GamePrefs.offlineLevel)
     */
    fun toIncomePerSecond(elapsedMillis: Long): Double =
        (elapsedMillis / 1000).toDouble() * GamePrefs.storedRateA *
            TimeUtil.levelMultiplier(GamePrefs.offlineLevel)

    /**
     * Advances the persistent merge counter:
     * if counter < maxCycle - 1, simply increment it; otherwise wrap back to 0
     * and emit a one-shot signal on the shared flow.
     */
    fun advanceCycle(coroutineScope: CoroutineScope) {
        // With maxCycle 30, calls move the counter from 0 to 29, and the 30th call emits and
        // resets. If maxCycle is 1 or less, every call emits.
        if (GamePrefs.spMergeNum < maxCycle - 1) {
            GamePrefs.spMergeNum++
        } else {
            // The emit runs in its own coroutine, so the reset below doesn't wait for it.
            coroutineScope.launch {
                GameUiState.lazyInstance.channelState.emit(Unit)
            }
            GamePrefs.spMergeNum = 0
        }
    }

    /**
     * True when the stored sync value equals the stored user ID.
     */
    val isSameStage: Boolean
        get() = GamePrefs.syncGameData == GamePrefs.userId

    /**
     * True when the stored user activation flag is set.
     */
    val isFlagSet: Boolean
        get() = GamePrefs.isUserActivation

    /**
     * True when the stored user status is 1.
     */
    val isAdFree: Boolean
        get() = GamePrefs.userStatus == 1

    /**
     * True when the stored web ID differs from the given one.
     */
    fun isNotCurrent(sessionId: Int): Boolean =
        GamePrefs.userWebId != sessionId

    /**
     * True when the open-app counter equals 5
     * and the ring bar flag is set.
     */
    val canAdvanceStage: Boolean
        get() = GamePrefs.openAppNum == 5 && GamePrefs.isRingBarShown

    /**
     * Increments the open-app counter.
     * Stops incrementing once the counter exceeds 20.
     */
    fun incrementLimit() {
        // Increments from 20 to 21 and then stops. canAdvanceStage matches only the exact value 5.
        if (GamePrefs.openAppNum > 20) return
        GamePrefs.openAppNum++
    }

    /**
     * Removes the stored level-limit keys and all per-level buy counters.
     */
    fun clearLevelBuyCounts() {
        // First wipe the fixed level-limit entries
        val baseLimitKeys = arrayOf("867991", "87e475", "f03d82", "CURRENT_HIGHEST_LEVEL")
        // If allKeys() returns null, only these fixed keys are removed. Matching keys are gathered
        // into a new list before any removal.
        PrefStore.remove(*baseLimitKeys)

        // Then wipe any “LEVEL_BUY_COUNT_X” counters
        PrefStore.allKeys()
            ?.filter { it.startsWith("LEVEL_BUY_COUNT_") }
            ?.forEach { key ->
                PrefStore.remove(key)
            }
    }

    /**
     * Removes all stored user-related entries.
     */
    fun clearUserPrefs() {
        // The token is removed too, while applyUser writes it only when updateToken is true.
        PrefStore.remove(
            "sp_user_id",
            "sp_user_token",
            "sp_user_status",
            "sp_user_gold",
            "sp_user_diamond",
            "sp_user_name",
            "sp_user_avatar",
            "sp_user_web_id",
            "sp_user_activation"
        )
    }

    /**
     * Applies an AppInfo object to the game state:
     * - stores the new timestamp,
     * - applies the merge game data,
     * - and sets the maximum merge cycle.
     */
    fun applyAppInfo(info: AppInfo?) {
        // A null info leaves everything unchanged, maxCycle included.
        info?.let {
            AppState.updateServerTime(it.time)
            applyMergeGameData(it.mergeGameDataVO)
            // spMergeNum isn't reset, so if the new value is at most the current counter plus one,
            // the next advanceCycle wraps.
            maxCycle = it.mergeNum
        }
    }

    /**
     * Applies a MergeGameDataVO snippet:
     * - stores the publicity time left,
     * - stores the level,
     * - stores the offline income,
     * - and stores the sale price.
     */
    fun applyMergeGameData(mergeData: MergeGameDataVO?) {
        mergeData?.let {
            AppState.updatePublicityLeftTime(it.publicityLeftTime)
            GamePrefs.currentServerHighestLevel = it.level
            GamePrefs.updateOutlineIncome(it.outlineIncome)
            PlayerStateHolder.time = it.salePrice
        }
    }

    /**
     * Applies a User object’s fields to local state:
     * - user ID, gold, diamonds, status, name, avatar, web ID, activation,
     * - and optionally the token.
     */
    fun applyUser(user: User?, updateToken: Boolean = false) {
        // A null user leaves all stored values unchanged.
        user?.let {
            GamePrefs.userId = it.uid
            PlayerStateHolder.gold = it.goldNum
            PlayerStateHolder.diamonds = it.diamondNum
            // status goes to PlayerStateHolder.level, while isAdFree reads GamePrefs.userStatus,
            // which this method doesn't write.
            PlayerStateHolder.level = it.status
            GamePrefs.userName = it.userName
            PlayerStateHolder.nickname = it.avatar
            if (updateToken) GamePrefs.userToken = it.token
            PlayerStateHolder.score = it.wid
            PlayerStateHolder.flag = it.isActivation
        }
    }
}
