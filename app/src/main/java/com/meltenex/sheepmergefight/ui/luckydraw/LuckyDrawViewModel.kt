/*
 * Holds the lucky draw screen's Compose state: draw flags, a countdown, and the server's draw
 * data. Screen actions enter through onAction, which loads data, requests a draw, sets the wheel
 * target, toggles the retry dialog or restarts the countdown. updateDrawEnabled enables drawing
 * only while the loaded today count is below the max count, and it runs after loading changes, a
 * finished countdown and a successful load.
 */
package com.meltenex.sheepmergefight.ui.luckydraw

import android.os.CountDownTimer
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.core.DrawCountdown
import androidx.core.LuckyDrawState
import androidx.core.GameUiState
import androidx.core.kq1
import com.meltenex.sheepmergefight.base.viewmodel.BaseViewModel
import com.meltenex.sheepmergefight.http.bean.luckydraw.LuckyDrawBean

class LuckyDrawViewModel : BaseViewModel() {
    /**
     * Backing states are created lazily on first read, and the read-only properties and get
     * methods return these same objects.
     */
    private val _drawState by lazy { mutableStateOf(LuckyDrawState()) }
    private val _countdownState by lazy { mutableStateOf(DrawCountdown()) }
    private val _drawData by lazy { mutableStateOf(LuckyDrawBean()) }
    val drawState: State<LuckyDrawState> @JvmName("drawState") get() = _drawState
    val countdownState: State<DrawCountdown> @JvmName("countdownState") get() = _countdownState
    val drawData: State<LuckyDrawBean> @JvmName("drawData") get() = _drawData

    /**
     * At most one countdown is kept, and both starting and finishing cancel and clear it first.
     */
    private var timer:CountDownTimer?=null
    fun onCountdownFinish() {
        // 处理倒计时结束逻辑
        timer?.cancel()
        timer=null
        // The countdown clears loading and then re-derives drawEnabled from the data, so reaching
        // the end never enables drawing once today's count has hit the max.
        _countdownState.value = _countdownState.value.copy(isLoading = false)
        updateDrawEnabled()

    }
    //更新按钮状态
    fun updateDrawEnabled(){
        // For example, todayNum 3 and maxCount 3 gives false, while todayNum 2 gives true.
        val enabled = _drawData.value.todayNum < _drawData.value.maxCount
        _drawState.value = _drawState.value.copy(drawEnabled = enabled)
    }

    fun startCountdown() {
        _countdownState.value=_countdownState.value.a(true, 20)

        // The old timer is cancelled before it is replaced so that two timers never write seconds
        // at once.
        timer?.cancel()
        timer=null
        // The timer runs 21 seconds and ticks each second, and the shown seconds are the floor of
        // the remaining milliseconds over 1000, so 20,999 ms shows 20.
        timer = object :CountDownTimer(21000L, 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                val seconds = (millisUntilFinished / 1000).toInt()
                _countdownState.value = _countdownState.value.copy(seconds = seconds)
            }
            override fun onFinish() {
                onCountdownFinish()
            }
        }
        timer?.start()

    }
    /**
     * Reset only restarts the countdown and does not reload the data.
     */
    fun onAction(action: LuckyDrawAction) {
        when (action) {
            is LuckyDrawAction.Idle -> {
                loadLuckyDraw()
            }


            is LuckyDrawAction.LuckyDrawReward-> {
                drawReward(action.frequency)
            }

            is LuckyDrawAction.StartRotation -> {
                showReward(action.isRotation, action.targetNum)

            }
            is LuckyDrawAction.LuckyDrawRetryDialog -> {
                setDialogVisible(action.isShow)
            }
            is LuckyDrawAction.Reset -> {
                startCountdown()


            }

        }

    }

    /**
     * This sets only the rotation flag and target, leaving loading and the counts unchanged.
     */
    fun showReward(isRotation: Boolean, targetNum: Int) {

        _drawState.value =
            _drawState.value.copy(isRotation = isRotation, targetNum = targetNum)

    }

    fun getCountdownState(): State<DrawCountdown> = _countdownState

    fun getDrawData(): State<LuckyDrawBean> = _drawData

    /**
     * 幸运抽奖数据
     */
    fun loadLuckyDraw() {
        // The data is stored before updateDrawEnabled runs, so the flag uses the new counts, and
        // the shared GameUiState flag gets the same comparison.
        launch(
            block = { api, _, params -> api.getLuckyDraw(params).apiResult().data },

            onStart = { setLoading(true) },

            onSuccess = { data ->
                        setLoading(false)
                _drawData.value = data
                GameUiState.getInstance().d().value=data.todayNum<data.maxCount
                updateDrawEnabled()


            },
            onError = { setLoading(false) }
        )
    }

    /**
     * 执行抽奖
     */
    fun drawReward(count: Int) {
        // On success, loading is cleared directly without recomputing drawEnabled, and the wheel
        // starts toward the returned item id.
        launch(
            block = { api, path, params -> api.drawLuckyDraw(path, params).apiResult().data },

            launcher = { g(count) },

            onStart = { setLoading(true) },

            onSuccess = { data ->
                _drawState.value =
                    _drawState.value.copy(loading = false, isRotation = true, targetNum = data.itemId)
                _drawData.value = _drawData.value.copy(todayNum = data.todayNum)
                kq1.h(data.assetsVO)
                kq1.n(data.propVO)
                GameUiState.getInstance().d().value=data.todayNum<_drawData.value.maxCount


            },
            onError = { e ->
                when (e.b()) {
                    -100 -> _drawState.value =
                        _drawState.value.copy(
                            loading = false,
                            retryDialogVisible = true,
                            errorCode = e.b(),
                            drawEnabled = true,

                            )
                    // Both -100 and 502 clear loading, show the retry dialog, keep the code and
                    // force drawEnabled true, while any other error just clears loading.
                    502 ->
                        _drawState.value =
                            _drawState.value.copy(
                                loading = false,
                                retryDialogVisible = true,
                                errorCode = e.b(),
                                drawEnabled = true,

                                )
                    else -> {
                        setLoading(false)
                    }

                }
            }
        )
    }

    fun getDrawState(): State<LuckyDrawState> = _drawState
    fun setDialogVisible(value: Boolean) {
        _drawState.value = _drawState.value.copy(retryDialogVisible = value)
    }

    /**
     * Every loading change also recomputes drawEnabled, so callers need no separate call.
     */
    fun setLoading(value: Boolean) {
        _drawState.value = _drawState.value.copy(loading = value)
        updateDrawEnabled()
    }
}
