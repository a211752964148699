/*
 * Holds one Compose state object for the publicity data and a second one for the remaining
 * milliseconds. UI actions go through onAction or dispatch. These start a load or a purchase
 * request through BaseViewModel.launch. On success the response fields are written into the main
 * state, and updateCountdown then replaces the single shared CountDownTimer, which writes the
 * remaining time into the second state once per second. onCleared cancels that timer.
 */
package com.meltenex.sheepmergefight.ui.publicity

import android.os.CountDownTimer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.core.kq1
import androidx.core.lq
import androidx.core.pm1
import androidx.core.s20
import androidx.core.PublicityState
import com.meltenex.sheepmergefight.R
import com.meltenex.sheepmergefight.app.App
import com.meltenex.sheepmergefight.base.viewmodel.BaseViewModel
import com.meltenex.sheepmergefight.http.bean.publicity.PublicityStateBean

class PublicityViewModel : BaseViewModel() {

    /* ================= 倒计时定时器 ================= */
    private var countDownTimer: CountDownTimer? = null

    /* ================= 主状态 ================= */
    private val stateLazy = lazy { mutableStateOf(PublicityState()) }
    /**
     * The first call creates the MutableState, and this getter hands it out read-only;
     * getStateHolder returns the same instance for writes.
     */
    fun getState(): State<PublicityState> = stateLazy.value

    /**
     * Starts at 0 and is written only by the timer callbacks in updateCountdown.
     */
    private val leftTimeLazy = lazy { mutableStateOf(0L) }

    fun getLeftTimeState(): State<Long> {
        return leftTimeLazy.value
    }
    val state: State<PublicityState> @JvmName("state") get() = getState()
    val leftTimeState: State<Long> @JvmName("leftTimeState") get() = getLeftTimeState()
    fun onAction(action: PublicityAction) = dispatch(action)
    /**
     * 剩余时间未到期时重新启动倒计时，否则取消倒计时
     */
    fun updateCountdown() {
        // The timer runs only while f() is greater than s20.v(); for example, a gap of 5000 gives
        // a 5000 ms timer ticking every 1000 ms.
        if (getState().value.f() > s20.v()) {
            // Cancelling first keeps an older timer from also writing the remaining time after a
            // restart.
            countDownTimer?.cancel()
            countDownTimer = null
            val countDown = getState().value.f() - s20.v()
            countDownTimer = object : CountDownTimer(countDown, 1000L) {

                override fun onTick(millisUntilFinished: Long) {
                    getLeftTimeHolder().value = millisUntilFinished
                }

                // Sets the remaining time to 0, then calls updateCountdown again, which either
                // starts a new timer or clears the field, depending on the current state.
                override fun onFinish() {
                    getLeftTimeHolder().value = 0L
                    updateCountdown()
                }
            }.apply { start() }
        } else {
            countDownTimer?.cancel()
            countDownTimer = null
        }
    }

    /**
     * This block runs after stateLazy is initialised because it comes later in the class body, so
     * the cached proTimes can be read before any network result arrives.
     */
    init {
        // 先展示缓存的 proTimes
        stateLazy.value.value = stateLazy.value.value.a(
            proTimes = lq.p()
        )
    }

    fun dispatch(action: PublicityAction) {
        when (action) {
            is PublicityAction.Empty -> {
                loadPublicityState()
            }

            is PublicityAction.BuyPublicity -> {
                purchaseItem(action.type)
            }
        }
    }

    /* =================================================
       PURCHASE — 购买
       ================================================= */
    fun purchaseItem(itemId: Int) {

        // Only itemId 1 turns on loading at start. Both branches clear loading on success or on
        // error.
        launch<PublicityStateBean>(
            block = { apiService, title, body ->
                apiService
                    .buyPublicity(
                        title,
                        body,
                    )
                    .apiResult().data
            },
            launcher = {
                j(getState().value.d(), itemId)
            },
            onStart = {
                if (itemId == 1) {
                    setLoading(true)
                }
            },
            onSuccess = {
                if (itemId == 1) {
                    getStateHolder().value =
                        getState().value.a(
                            isLoading = false,
                            diamond = it.diamond,
                            leftTime = it.publicityLeftTime,
                            currentNum = it.currentNum
                        )
                } else {
                    // Any other itemId updates the publicity flag and leftTime instead of diamond
                    // and currentNum, and passes assetsVO on to kq1.h.
                    getStateHolder().value =
                        getState().value.a(
                            isLoading = false,
                            isPublicity = !it.isFree,
                            leftTime = it.publicityLeftTime
                        )
                    kq1.h(it.assetsVO)
                }
                pm1.d(App.instance.getString(R.string.publicity_buy_successed))
                s20.A(it.publicityLeftTime)
                updateCountdown()
            },
            onError = {
                setLoading(false)
            }
        )
    }

    /* =================================================
       加载状态
       ================================================= */
    fun loadPublicityState() {

        // Refreshes every field at once, including maxNum and proTimes. updateCountdown is called
        // last so that it reads the state written just before it.
        launch<PublicityStateBean>(
            block = { apiService, title, body ->
                apiService
                    .getPublicityState(
                        body,
                    )
                    .apiResult().data
            },
            onStart = {

                setLoading(true)
            },
            onSuccess = {
                getStateHolder().value =
                    getState().value.a(
                        isLoading = false,
                        isPublicity = !it.isFree,
                        diamond = it.diamond,
                        leftTime = it.publicityLeftTime,
                        currentNum = it.currentNum,
                        maxNum = it.maxNum,
                        proTimes = it.proTimes
                    )
                lq.V(it.proTimes)
                s20.A(it.publicityLeftTime)
                updateCountdown()
            },
            onError = {
                setLoading(false)
            }
        )
    }

    override fun onCleared() {
        // Stops the tick callbacks from writing to leftTimeState once the ViewModel is cleared.
        countDownTimer?.cancel()
    }

    private fun getStateHolder(): MutableState<PublicityState> {
        return stateLazy.value
    }

    private fun getLeftTimeHolder(): MutableState<Long> {
        return leftTimeLazy.value
    }

    /**
     * Passes only isLoading to a() and leaves the other fields of the current state as they are.
     */
    private fun setLoading(loading: Boolean) {
        getStateHolder().value =
            getState().value.a(
                isLoading = loading
            )
    }
}
