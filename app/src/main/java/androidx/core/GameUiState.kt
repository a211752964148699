/*
 * Keeps one app-wide set of UI state holders. These are Compose mutable states for flags, a Dp
 * inset, an integer and a language-config value, plus two MutableLiveData and a MutableSharedFlow
 * for events. Each holder is created on first access and then reused. The single instance is
 * reached through the companion's lazy property or the extensions below. The letter and named
 * accessors are aliases over the same ten holders, so a write through one is seen through all the
 * others.
 */
package androidx.core

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.flow.MutableSharedFlow

class GameUiState {
    companion object {
        /**
         * The lazy delegate builds the instance once on first read, and Kotlin's default
         * synchronized lazy mode gives concurrent first readers that same object.
         */
        val lazyInstance by lazy {
            GameUiState()
        }

        fun getInstance(): GameUiState = lazyInstance
    }

    /**
     * Unlike the fields below, this uses by-delegation, so reading it already yields the
     * MutableState. The initial value comes from GamePrefs once, at first access.
     */
    private val valueStateD by lazy { mutableStateOf(GamePrefs.getLanguageConfig()) }

    /**
     * These fields are Lazy objects rather than delegates, so each getter calls .value to create
     * the state on first use or fetch the existing one.
     */
    private val flagStateJ = lazy { mutableStateOf(false) }

    private val dpState = lazy { mutableStateOf(0.dp) }

    private val intState = lazy { mutableStateOf(0) }

    private val flagStateE = lazy { mutableStateOf(false) }

    private val flagStateL = lazy { mutableStateOf(false) }

    private val flagStateK = lazy { mutableStateOf(false) }

    private val liveDataH = lazy { MutableLiveData<Any?>() }

    private val liveDataI = lazy { MutableLiveData<Any?>() }

    /**
     * With no arguments a MutableSharedFlow has no replay and no extra buffer. A value emitted
     * while nobody collects is dropped, and a collector that starts later sees no earlier events.
     */
    private val channelState = lazy { MutableSharedFlow<Any?>() }

    fun getValueState(): MutableState<Int> = valueStateD

    fun getFlagStateJ(): MutableState<Boolean> = flagStateJ.value

    fun getDpState(): MutableState<Dp> = dpState.value

    fun getIntState(): MutableState<Int> = intState.value

    fun getFlagStateE(): MutableState<Boolean> = flagStateE.value

    fun getFlagStateL(): MutableState<Boolean> = flagStateL.value

    fun getFlagStateK(): MutableState<Boolean> = flagStateK.value

    fun getLiveDataH(): MutableLiveData<Any?> = liveDataH.value

    fun getLiveDataI(): MutableLiveData<Any?> = liveDataI.value

    fun getChannelState(): MutableSharedFlow<Any?> = channelState.value

    // The letter and named forms the callers use, over the same states.
    fun b() = getIntState()
    fun c() = getValueState()
    fun d() = getFlagStateE()
    fun e() = getDpState()
    fun g() = getLiveDataI()
    fun h() = getLiveDataH()
    fun j() = getFlagStateJ()
    /**
     * getSpawnCount, b and getIntState all return one holder, so they share a single count.
     */
    fun getSpawnCount() = getIntState()
    fun getLuckyDrawBadgeState() = getFlagStateE()
    fun getTaskBadgeState() = getFlagStateJ()
    fun getTreasureBadgeState() = getFlagStateL()
    fun getSpecialAvailableState() = getFlagStateK()
    /**
     * These properties are further aliases. For example, throneDotState and
     * getSpecialAvailableState both return the flagStateK holder.
     */
    val topInset get() = getDpState()
    val refreshEvent get() = getLiveDataH()
    val turntableEvent get() = getLiveDataI()
    val treasureStateFlag get() = getFlagStateL()
    val throneDotState get() = getFlagStateK()
}

/**
 * Both companion extensions go through getInstance, so every entry point yields the same object.
 */
val GameUiState.Companion.instance: GameUiState get() = getInstance()

fun GameUiState.Companion.getLazyInstance(): GameUiState = getInstance()

val GameUiState.channelState get() = getChannelState()
