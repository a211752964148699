package androidx.core

import com.meltenex.sheepmergefight.http.bean.user.AppInfo
import com.meltenex.sheepmergefight.http.bean.user.User

/** GameDataManager under its letter name (letters follow its method order). */
object lq1 {
    @JvmField
    val a: lq1 = this

    fun a(elapsedMillis: Long): Double = GameDataManager.toIncomePerSecond(elapsedMillis)
    fun c(): Boolean = GameDataManager.isSameStage
    fun f(webId: Int): Boolean = GameDataManager.isNotCurrent(webId)
    fun g(): Boolean = GameDataManager.canAdvanceStage
    fun h() = GameDataManager.incrementLimit()
    fun i() = GameDataManager.clearLevelBuyCounts()
    fun j() = GameDataManager.clearUserPrefs()
    fun k(info: AppInfo?) = GameDataManager.applyAppInfo(info)
    fun m(user: User?, updateToken: Boolean) = GameDataManager.applyUser(user, updateToken)

    /** applyUser with its default: bit 2 of mask leaves updateToken false. */
    fun n(manager: lq1, user: User?, updateToken: Boolean, mask: Int, marker: Any?) =
        manager.m(user, if (mask and 2 != 0) false else updateToken)

    fun n(user: User?) = m(user, false)
}

// PlayerStateHolder reads these flags in call form.
fun GameDataManager.isAdFree(): Boolean = isAdFree
fun GameDataManager.isFlagSet(): Boolean = isFlagSet
