/*
 * Forwards letter-named calls to PlayerStateHolder and adds property forms over its states and
 * setters. Nothing here holds state: each member reads a state object's current value or
 * GamePrefs, or calls one of the holder's setters. The level and time getters read GamePrefs
 * instead of a state object.
 */
package androidx.core

import com.meltenex.sheepmergefight.http.bean.props.PropsBean
import com.meltenex.sheepmergefight.http.bean.user.UserAssetsVO

/** PlayerStateHolder under its letter name (letters follow its method order). */
object kq1 {
    /**
     * Both fields hold the object itself, so Java callers can reach it as kq1.a or kq1.a_4.
     */
    @JvmField
    val a: kq1 = this

    @JvmField
    val a_4: kq1 = this

    fun e() = PlayerStateHolder.getScoreState()
    fun f() = PlayerStateHolder.getLevelState()
    fun g() = PlayerStateHolder.getFlagState()
    /**
     * h and updateAssets are two names for the same call, and both pass a null vo on unchanged.
     */
    fun h(vo: UserAssetsVO?) = PlayerStateHolder.updateAssets(vo)
    fun n(bean: PropsBean?) = PlayerStateHolder.applyProp(bean)
    /**
     * p and the time property's setter both go through setTime.
     */
    fun p(salePrice: Int) = PlayerStateHolder.setTime(salePrice)
    fun updateAssets(vo: UserAssetsVO?) = PlayerStateHolder.updateAssets(vo)
}

// PlayerStateHolder's states and setters in the property form GameDataManager and the top bar use.
val PlayerStateHolder.levelState get() = getLevelState()
val PlayerStateHolder.scoreState get() = getScoreState()
val PlayerStateHolder.primaryCountState get() = getGoldState()
val PlayerStateHolder.secondaryCountState get() = getDiamondsState()
/**
 * The getter reads the gold state's current value, and the setter changes it only through setGold.
 */
var PlayerStateHolder.gold: Int
    get() = getGoldState().value
    set(value) = setGold(value)
var PlayerStateHolder.diamonds: Int
    get() = getDiamondsState().value
    set(value) = setDiamonds(value)
var PlayerStateHolder.level: Int
    get() = GamePrefs.userStatus
    set(value) = setLevel(value)
/**
 * Assigning null is ignored, so setNickname only ever receives a non-null value.
 */
var PlayerStateHolder.nickname: String?
    get() = getCoinsState().value
    set(value) { if (value != null) setNickname(value) }
var PlayerStateHolder.score: Int?
    get() = getScoreState().value
    set(value) = setScore(value)
var PlayerStateHolder.flag: Boolean
    get() = getFlagState().value
    set(value) = setFlag(value)
var PlayerStateHolder.time: Int
    get() = GamePrefs.discountedPricesLevel
    set(value) = setTime(value)
