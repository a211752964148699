/*
 * Keeps the upgrade screen's state in one Compose MutableState and seeds two of its fields from lq
 * when constructed. It then fetches prices and runs upgrades through BaseViewModel's launch
 * helper. Every change replaces the whole value with a copy, so observers of uiState see each
 * update. Both requests set loading in onStart and clear it in onSuccess or onError.
 */
package com.meltenex.sheepmergefight.ui.upgrade

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.core.UpgradeState
import androidx.core.kq1
import androidx.core.lq
import com.meltenex.sheepmergefight.base.viewmodel.BaseViewModel

class UpgradeViewModel : BaseViewModel() {
    private object DefaultStateFactory {
        operator fun invoke(): MutableState<UpgradeState> = mutableStateOf(UpgradeState())
    }

    /**
     * Created on first read. The init block below is that first read, so the holder must stay
     * declared above init, or it would still be null there.
     */
    private val stateHolder = lazy { DefaultStateFactory() }
    private val mutableState: MutableState<UpgradeState>
        get() = stateHolder.value

    /**
     * Read-only view of the same state object, so only this class can write to it.
     */
    val uiState: State<UpgradeState>
        get() = mutableState

    init {
        mutableState.value = mutableState.value.copy(
            outlineIncome = lq.l(),
            salePrice = lq.c()
        )
    }

    fun dispatch(action: UpgradeAction) {
        when (action) {
            is UpgradeAction.Empty -> loadConfig()
            is UpgradeAction.UpdateDiscount -> upgrade(action.type)
        }
    }

    /**
     * Fills only oPrice and sPrice. outlineIncome and salePrice keep the values set in init or by
     * an earlier upgrade.
     */
    fun loadConfig() {
        launch(
            onStart = { setLoading(true) },
            block = { service, _, baseParam ->
                service.getUpgradeConfig(baseParam).apiResult().data
            },
            onSuccess = { data ->
                mutableState.value = mutableState.value.copy(
                    isLoading = false,
                    oPrice = data.oPrice,
                    sPrice = data.sPrice,
                )
            },
            onError = { setLoading(false) },
        )
    }

    private fun setLoading(isShow: Boolean) {
        mutableState.value = mutableState.value.copy(isLoading = isShow)
    }

    /**
     * The selected type reaches the request only through the launcher lambda. On success the
     * response goes to kq1 and lq first, and then the screen state takes all four price fields
     * from it.
     */
    private fun upgrade(type: Int) {
        launch(
            onStart = { setLoading(true) },
            block = { service, token, baseParam ->
                service.upgrade(
                    token,
                    baseParam,
                ).apiResult().data
            },
            launcher = { o(type) },
            onSuccess = { data ->
                kq1.h(data.assetsVO)
                lq.R(data.outlineIncome)
                kq1.p(data.salePrice)
                mutableState.value = mutableState.value.copy(
                    isLoading = false,
                    outlineIncome = data.outlineIncome,
                    salePrice = data.salePrice,
                    oPrice = data.oPrice,
                    sPrice = data.sPrice
                )
            },
            onError = {
                setLoading(false)
            }
        )
    }
}
