/*
 * Drives the shop screen. loadShop fetches the catalogue and flattens it into one observable list.
 * buyGoods sends a purchase and folds the response back into that list. Both go through
 * BaseViewModel.launch, setting the loading flag in ShopState when they start and clearing it on
 * every success or error path. ShopAction values arrive through onAction or its alias dispatch. A
 * ShopRetry held in ShopState records a purchase that failed with code -100 or 502, and starting
 * any purchase clears it.
 */
package com.meltenex.sheepmergefight.ui.shop

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.core.kq1
import androidx.core.ShopRetry
import androidx.core.ShopState
import androidx.core.DailyRegularRewardData
import androidx.core.x30
import com.meltenex.sheepmergefight.base.viewmodel.BaseViewModel
import com.meltenex.sheepmergefight.global.AppAction
import com.meltenex.sheepmergefight.http.bean.shop.ShopSku

class ShopViewModel : BaseViewModel() {
    /**
     * Both holders are built lazily. skuItems, skus and skuList expose this same list, and
     * shopUiState, uiState and shopState expose this same state.
     */
    private val skuListHolder = lazy { SnapshotStateList<ShopSku>() }
    private val shopStateHolder = lazy { mutableStateOf(ShopState()) }
    val skuItems: List<ShopSku> get() = skuList
    val shopUiState: State<ShopState> get() = shopState

    val skuList: SnapshotStateList<ShopSku> get() = skuListHolder.value
    val shopState: MutableState<ShopState> get() = shopStateHolder.value
    val uiState: State<ShopState> get() = shopUiState
    val skus: List<ShopSku> get() = skuItems
    fun dispatch(action: ShopAction) = onAction(action)

    fun setRetryData(retryData: ShopRetry?) {
        shopState.value = shopState.value.copy(retryData = retryData)
    }

    fun setLoading(loading: Boolean) {
        shopState.value = shopState.value.copy(loading = loading)
    }
    fun onAction(action: ShopAction) {
        when (action) {
            is ShopAction.Empty -> loadShop()
            is ShopAction.ShopBuyAction -> buyGoods(action.shopSku, action.isLoading)
            is ShopAction.ShopRetryDialog -> setRetryData(action.retryData)
        }
    }

    /**
     * The launcher passes currentVodNum only when goodsUseType is 1, otherwise -1, along with
     * goodsId. isShowLoading only decides whether loading is switched on at the start.
     */
    fun buyGoods(shopSku: ShopSku, isShowLoading: Boolean) {
        launch(
            block = { api, url, params ->
                api.buyShopItem(url, params).apiResult().data
            },
            launcher = {
                k(
                    if (shopSku.goodsUseType == 1) shopSku.currentVodNum else -1,
                    shopSku.goodsId
                )
            },
            onStart = {
                if (isShowLoading) setLoading(true)
                setRetryData(null)
            },
            onSuccess = {
                setLoading(false)
                kq1.a_4.h(it.assetsVO)
                kq1.a_4.n(it.propVO)
                it.vdoNum?.let { vdo->
                    val index = skuList.indexOfFirst { it.goodsId == shopSku.goodsId }
                    // Only the first sku with a matching goodsId is replaced, by a copy carrying
                    // the new vdoNum, so the SnapshotStateList reports the change. If there is no
                    // match, indexOfFirst returns -1 and the list stays as it is.
                    if (index != -1) {
                        skuList[index] = skuList[index].copy(currentVodNum = vdo)
                    }
                }
                x30.b.a(
                    AppAction.ShowSuccessDialog(
                        DailyRegularRewardData(shopSku.goodsType, shopSku.goodsNum)
                    )
                )
            },
            onError = { error ->
                if (error.b() == -100 || error.b() == 502) {
                    //网络弹窗
                    if (shopSku.goodsUseType == 1) {
                        // Loading and the retry record are set in one copy, so observers see a
                        // single combined update. For example, code 502 stores ShopRetry(true,
                        // 502, shopSku).
                        shopState.value = shopState.value.copy(
                            loading = false,
                            retryData = ShopRetry(true, error.b(), shopSku)
                        )
                    } else {
                        // Other goodsUseType values get no retry record for network errors;
                        // loading simply stops.
                        setLoading(false)
                    }
                } else {
                    setLoading(false)
                }
            }
        )
    }

    /**
     * Items are appended in the order gold, diamond, prop. The list is cleared only after a
     * successful response, so a failed load keeps the previous items on screen.
     */
    fun loadShop() {
        launch(
            block = { api, _, params ->
                api.getShopList(params).apiResult().data
            },
            onStart = {
                setLoading(true)
            },
            onSuccess = { result ->
                setLoading(false)
                val list = mutableListOf<ShopSku>()
                list.addAll(result.goldList)
                list.addAll(result.diamondList)
                list.addAll(result.propList)
                skuList.clear()
                skuList.addAll(list)
            },
            onError = {
                setLoading(false)
            }
        )
    }


}
