/*
 * Mirrors player data between GamePrefs storage and Compose mutable states the UI can observe.
 * Each state is created lazily from its stored value on first access. Each setter writes storage
 * first and then updates the matching state, so the two agree for changes made through these
 * setters. Server data enters through updateAssets for gold and diamonds, and through applyProp
 * for the timed buff.
 */
package androidx.core

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import com.meltenex.sheepmergefight.http.bean.props.PropsBean
import com.meltenex.sheepmergefight.http.bean.user.UserAssetsVO

object PlayerStateHolder {
    // Private mutable state holders
    private val goldState = lazy { mutableStateOf(GamePrefs.getUserGold()) }
    private val diamondsState = lazy { mutableStateOf(GamePrefs.getUserDiamond()) }
    private val levelState = lazy { mutableStateOf(GameDataManager.isAdFree()) }
    private val coinsState = lazy { mutableStateOf(GamePrefs.getUserAvatar()) }
    private val scoreState = lazy { mutableStateOf(GamePrefs.getUserWebId()) }
    private val flagState = lazy { mutableStateOf(GameDataManager.isFlagSet()) }
    private val timeState = lazy { mutableStateOf(TimeUtil.currentTime()) }

    // -------------- State Accessors -----------------
    fun getCoinsState(): MutableState<String> = coinsState.value
    fun getDiamondsState(): MutableState<Int> = diamondsState.value
    fun getTimeState(): MutableState<String> = timeState.value
    fun getGoldState(): MutableState<Int> = goldState.value
    fun getScoreState(): MutableState<Int> = scoreState.value
    fun getLevelState(): MutableState<Boolean> = levelState.value
    fun getFlagState(): MutableState<Boolean> = flagState.value

    // ---------------- Update Methods ----------------
    fun updateAssets(vo: UserAssetsVO?) {
        vo?.let {
            setGold(it.goldNum)
            setDiamonds(it.diamondNum)
        }
    }

    /**
     * The string is stored through setUserAvatar and held in coinsState, which getCoinsState
     * exposes.
     */
    fun setNickname(nickname: String) {
        GamePrefs.setUserAvatar(nickname)
        getCoinsState().value = nickname
    }

    fun setDiamonds(diamonds: Int) {
        GamePrefs.setUserDiamond(diamonds)
        getDiamondsState().value = diamonds
    }

    fun setGold(gold: Int) {
        GamePrefs.setUserGold(gold)
        getGoldState().value = gold
    }

    fun setFlag(flag: Boolean) {
        GamePrefs.setUserActivation(flag)
        getFlagState().value = flag
    }

    /**
     * The state keeps only whether level is nonzero: 0 gives false, and any other value, such as
     * 2, gives true.
     */
    fun setLevel(level: Int) {
        GamePrefs.setUserStatus(level)
        getLevelState().value = level != 0
    }

    /**
     * Only prop id 10001 has an effect; a null bean or any other id does nothing. The duration is
     * the stored rate times propNum * 60, so rate 2 and propNum 3 give 2 * 180 = 360.
     */
    fun applyProp(bean: PropsBean?) {
        if (bean?.propId == 10001) {
            AppState.applyBuffDuration(GamePrefs.getStoredRateA() * (bean.propNum * 60))
        }
    }

    /**
     * A null score is passed to storage as is, while the state shows -1 for it.
     */
    fun setScore(score: Int?) {
        GamePrefs.setUserWebId(score)
        getScoreState().value = score ?: -1
    }

    /**
     * The argument goes only to storage. The state is set to the current time string from
     * TimeUtil, not to the argument.
     */
    fun setTime(time: Int) {
        GamePrefs.setDiscountedPricesLevel(time)
        getTimeState().value = TimeUtil.currentTime()
    }
}
