/*
 * Keeps the building dialog's state: a Compose-observed list of building levels and a dialog state
 * whose visibility is switched around network purchases. Dialog actions are routed to either a
 * direct build event, a diamond purchase through launch, or a video upgrade. Both purchase paths
 * first check the current tile list and otherwise show the no-place message.
 */
package com.meltenex.sheepmergefight.ui.building.dialog

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.core.cf
import androidx.core.xe
import androidx.core.kq1
import androidx.core.lq
import androidx.core.pm1
import androidx.core.t20
import com.meltenex.sheepmergefight.R
import com.meltenex.sheepmergefight.app.App
import com.meltenex.sheepmergefight.base.viewmodel.BaseViewModel
import com.meltenex.sheepmergefight.http.bean.building.BuildingBuyBean
import com.meltenex.sheepmergefight.ui.game.GameAction

class BuildingViewModel() : BaseViewModel() {
    val dialogState: MutableState<cf> by lazy { mutableStateOf(cf()) }
    val buildings by lazy { mutableStateListOf<Int>() }

    init {
        initBuildings()
    }


    fun getBuildingItems(): List<Int> = buildings

    /**
     * 初始化建筑列表
     */
    fun initBuildings() {
        val itemList = mutableListOf<Int>()
        // until excludes 169, so the list holds 168 values, 1 through 168.
        for (index in 1 until 169) {
            itemList.add(index)
        }
        // Clearing first means a repeated call replaces the entries instead of appending a second
        // copy.
        buildings.clear()
        buildings.addAll(itemList)
    }

    /**
     * 购买建筑
     * @param level
     */
    fun buyBuilding(level: Int, diamond: Int) {
        if (xe.e(t20.b.c().tileList)) {
            // On success the dialog is hidden, a build event with useType 2 is sent and the
            // response's assetsVO is passed on; the last lambda also hides the dialog.
            launch(
                { api, url, params -> api.buyBuilding(url, params).apiResult().data },
                { d(diamond) },
                { setDialogVisible(true) },
                { data: BuildingBuyBean ->
                    setDialogVisible(false)
                    dispatchBuildEvent(level, 2)
                    kq1.h(data.assetsVO)
                },
                {
                    setDialogVisible(false)
                })
        } else {
            pm1.d(App.instance.getString(R.string.game_no_place))
        }
    }

    /**
     * 视频升级建筑
     * @param level
     */
    fun levelUpBuilding(level: Int) {
        if (xe.e(t20.b.c().tileList)) {
            // Stores the level's current value plus one, so 4 becomes 5, before sending a build
            // event with useType 3.
            lq.c0(level, lq.w(level) + 1)
            dispatchBuildEvent(level, 3)
        } else {
            pm1.d(App.instance.getString(R.string.game_no_place))
        }
    }


    fun handleAction(action: BuildingDialogAction) {
        when(action) {
            is BuildingDialogAction.GenerateHouse -> {
                // The action's own useType passes through unchanged, unlike the buy paths, which
                // always send 2 or 3.
                dispatchBuildEvent(action.level, action.useType)
            }
            is BuildingDialogAction.BuyWithDiamond -> {
                buyBuilding(action.level, action.diamondNum)
            }
            is BuildingDialogAction.BuyWithVideo -> {
                levelUpBuilding(action.level)
            }
        }
    }

    private fun dispatchBuildEvent(level: Int, useType: Int) {
        t20.b.a(GameAction.GenerateBuilding(level, true, useType, false))
    }

    /**
     * 设置弹窗显示状态
     * @param visible
     */
    private fun setDialogVisible(visible: Boolean) {
        // A new value is assigned rather than mutating the old one, so Compose observes the
        // change.
        dialogState.value = dialogState.value.a(visible)
    }
}
