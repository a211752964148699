/*
 * Fetches or claims a gift box through launch, then runs a per-second countdown from the returned
 * remaining time and publishes whether the box is ready. Each successful response stores
 * remainTime, sets countdownActive when it is zero or less, and passes that to updateCountdown,
 * which either starts a CountdownTicker or marks the box ready. The ticker sends formatted text
 * back through setCountdownText and, on finishing, calls updateCountdown(true), leaving both the
 * UI state and treasureStateFlag true.
 */
package com.meltenex.sheepmergefight.ui.treasure

import android.os.CountDownTimer
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.core.DurationFormatter
import androidx.core.GameUiState
import androidx.core.kq1
import androidx.core.TreasureState
import androidx.core.TreasureEvents
import androidx.core.DailyRegularRewardData
import androidx.core.x30
import androidx.lifecycle.viewModelScope
import com.meltenex.sheepmergefight.base.viewmodel.BaseViewModel
import com.meltenex.sheepmergefight.global.AppAction
import com.meltenex.sheepmergefight.http.bean.giftbox.GiftBoxBean
import kotlinx.coroutines.launch

class TreasureViewModel : BaseViewModel() {
    private val uiStateHolder = mutableStateOf(TreasureState())
    val uiState: State<TreasureState> get() = uiStateHolder

    private val countdownTextHolder = mutableStateOf("")
    val countdownText: State<String> get() = countdownTextHolder

    /**
     * Milliseconds left according to the latest successful response; updateCountdown reads it to
     * size a new ticker.
     */
    private var remainingMillis: Long = 0L
    /**
     * At most one ticker is held here; it is cancelled before being replaced or cleared.
     */
    private var countDownTimer: CountDownTimer? = null

    fun dispatch(event: TreasureEvents) {
        when (event) {
            is TreasureEvents.Init -> loadGiftBox()
            is TreasureEvents.Claim -> claimReward()
        }
    }

    fun loadGiftBox() {
        // A remainTime of 5000 gives countdownActive false, so a five-second ticker starts; a
        // value of 0 or below marks the box ready at once.
        launch<GiftBoxBean>(
            block = { api, token, param -> api.getGiftBox(param).apiResult().data },
            onStart = { updateLoading(true) },
            onSuccess = { bean ->
                remainingMillis = bean.remainTime
                uiStateHolder.value = uiStateHolder.value.copy(countdownActive = bean.remainTime <= 0, isLoading = false)
                updateCountdown(uiStateHolder.value.countdownActive)
                // 发送有未领取的奖励的状态
                GameUiState.getInstance().treasureStateFlag.value = uiStateHolder.value.countdownActive
            },
            onError = { updateLoading(false) }
        )
    }

    fun claimReward() {
        // On failure only codes -100 and 502 raise the error dialog with that code; every other
        // code just clears loading.
        launch<GiftBoxBean>(
            block = { api, token, param -> api.claimGiftBox(param).apiResult().data },
            onStart = { updateLoading(true) },
            onSuccess = { bean ->
                remainingMillis = bean.remainTime
                uiStateHolder.value = uiStateHolder.value.copy(countdownActive = bean.remainTime <= 0, isLoading = false)
                updateCountdown(uiStateHolder.value.countdownActive)
                kq1.updateAssets(bean.assetsVO)
                x30.dispatch(
                    AppAction.ShowSuccessDialog(
                        DailyRegularRewardData(
                            claimType = 1,
                            rewardList = bean.reward,
                            closeDisable = true
                        )
                    )
                )
                // 发送有未领取的奖励的状态
                GameUiState.getInstance().treasureStateFlag.value = uiStateHolder.value.countdownActive
            },
            onError = { err ->
                when(err.code) {
                    -100 -> {
                        uiStateHolder.value = uiStateHolder.value.copy(showErrorDialog = true, errorCode = err.code)
                    }
                    502 -> {
                        uiStateHolder.value = uiStateHolder.value.copy(showErrorDialog = true, errorCode = err.code)
                    }
                }
                updateLoading(false)
            }
        )
    }

    fun updateLoading(state: Boolean) {
        uiStateHolder.value = uiStateHolder.value.copy(isLoading = state)
    }

    fun setCountdownText(text: String) {
        countdownTextHolder.value = text
    }

    fun updateCountdown(finished: Boolean) {
        viewModelScope.launch {
            // A ticker starts only when finished is false and time remains; anything else,
            // including a finished ticker, falls to the ready state.
            if (!finished && remainingMillis > 0) {
                countDownTimer?.cancel()
                countDownTimer = CountdownTicker(this@TreasureViewModel, remainingMillis).also { it.start() }
            } else {
                countDownTimer?.cancel()
                countDownTimer = null
                // Here countdownActive true means the wait is over, matching the remainTime <= 0
                // rule in the response handlers.
                uiStateHolder.value = uiStateHolder.value.copy(countdownActive = true)
                GameUiState.getInstance().treasureStateFlag.value = true
            }
        }
    }

    /**
     * 使用 Android 标准 CountDownTimer 逐秒回调剩余时间，结束时停止倒计时。
     */
    private class CountdownTicker(
        private val host: TreasureViewModel,
        totalMillis: Long
    ) : CountDownTimer(totalMillis, 1000) {
        override fun onTick(millisUntilFinished: Long) {
            // Called about once per second with the time left; countdownText exposes the formatted
            // string to the UI.
            host.setCountdownText(DurationFormatter.c(millisUntilFinished))
        }

        override fun onFinish() {
            // Going through updateCountdown(true) cancels and drops the ticker reference and sets
            // both ready flags.
            host.updateCountdown(true)
        }
    }
}
