package androidx.core

import android.os.SystemClock
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import com.meltenex.sheepmergefight.ui.game.GameAction
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * The economy and level state: coins, the board's income, the highest level, the server clock,
 * the publicity (x2 income) end time. Coins and income are kept in AppSettings' stored rates
 * (C the balance, A the income a second).
 */
object AppState {
    private val highestLevel = mutableStateOf(AppSettings.INSTANCE.getCurrentHighestLevel())
    private val coins = mutableStateOf(AppSettings.INSTANCE.getStoredRateC())
    private val buffMultiplier = mutableStateOf(1)
    val growthPercent = mutableStateOf(0f)
    private var ownedSpecials: Set<Int> = emptySet()
    private var serverTime = 0L
    private var syncedAt = 0L
    private var publicityEnd = 0L
    private var adShowing = false

    /** Set while MainActivity is paused: the running income stops, the offline bill pays that time. */
    var paused = false

    fun getHighestLevelState(): State<Int> = highestLevel
    fun getLevelState(): State<Int> = highestLevel
    fun getCoinsState(): State<Double> = coins
    fun getBuffMultiplier(): State<Int> = buffMultiplier

    fun setHighestLevel(level: Int) {
        AppSettings.INSTANCE.setCurrentHighestLevel(level)
        highestLevel.value = level
    }

    fun setCoins(value: Double) {
        AppSettings.INSTANCE.setStoredRateC(value)
        coins.value = value
    }

    fun addCoins(value: Double) = setCoins(coins.value + value)

    /** Pays only when the balance covers the price. */
    fun spendCoins(price: Double): Boolean {
        if (price > coins.value) return false
        setCoins(coins.value - price)
        return true
    }

    fun setGrowthPercent(percent: Float) {
        growthPercent.value = percent
    }

    /** The board's value is its income a second (TimeUtil: a sheep earns its value each second). */
    fun setTotalValue(value: Double) = AppSettings.INSTANCE.setStoredRateA(value)

    fun setBonusLevels(levels: Set<Int>) = setOwnedSpecials(levels)

    fun setOwnedSpecials(specials: Set<Int>) {
        ownedSpecials = specials
    }

    fun setAdShowing(showing: Boolean) {
        adShowing = showing
    }

    /** Server time now, in ms; 0 until the server has told it. */
    fun currentTime(): Long = if (serverTime == 0L) 0L else serverTime + SystemClock.elapsedRealtime() - syncedAt

    fun updateServerTime(time: Long) {
        serverTime = time
        syncedAt = SystemClock.elapsedRealtime()
    }

    fun updatePublicityLeftTime(endTime: Long) {
        publicityEnd = endTime
        buffMultiplier.value = if (publicityEnd > currentTime()) 2 else 1
    }

    /** A prop's worth of income (its minutes times the income a second) paid at once. */
    fun applyBuffDuration(amount: Double) = addCoins(amount)

    /** On return: the time since the saved pause goes to the offline-earnings dialog. */
    fun checkOffline() {
        paused = false
        val now = currentTime()
        if (now == 0L) return
        val away = now - AppSettings.INSTANCE.getStoredTimeA()
        AppSettings.INSTANCE.setStoredTimeA(now)
        if (away > 0L) GameBus.post(GameAction.ShowOfflineBill(away))
    }

    /** Credits the income every second while the app runs (x2 during publicity). */
    fun startIncome() {
        MainScope().launch {
            while (true) {
                delay(1_000L)
                buffMultiplier.value = if (publicityEnd > currentTime()) 2 else 1
                if (!paused) addCoins(AppSettings.INSTANCE.getStoredRateA() * buffMultiplier.value * (1 + ownedSpecials.sumOf { og1.getSpecialRate(it).toDouble() }))
            }
        }
    }
}

/** AppState under its letter name: `s20.p()`, `s20.a.w()`, `s20.a_4.v()`, `s20.INSTANCE`. */
object s20 {
    @JvmField
    val a: s20 = this

    @JvmField
    val a_4: s20 = this

    fun p(): State<Int> = AppState.getHighestLevelState()
    fun w(): State<Double> = AppState.getCoinsState()
    fun v(): Long = AppState.currentTime()
    fun n() = AppState.checkOffline()
    fun x(showing: Boolean) = AppState.setAdShowing(showing)
    fun y(level: Int) = AppState.setHighestLevel(level)
    fun A(endTime: Long) = AppState.updatePublicityLeftTime(endTime)
    fun B(value: Double) = AppState.setCoins(value)
    fun C() = AppState.startIncome()
    fun I(value: Double) = AppState.addCoins(value)
    fun getLevelState(): State<Int> = AppState.getLevelState()
    fun setOwnedSpecials(specials: Set<Int>) = AppState.setOwnedSpecials(specials)
}

/** The game's action bus: the bound MGameViewModel handles what is posted. */
object GameBus {
    var handler: ((GameAction) -> Unit)? = null

    fun post(action: GameAction) {
        handler?.invoke(action)
    }
}
