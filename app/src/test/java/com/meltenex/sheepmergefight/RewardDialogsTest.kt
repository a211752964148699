package com.meltenex.sheepmergefight

import android.os.Looper
import android.provider.Settings
import androidx.core.AppSettings
import androidx.core.PlayerStateHolder
import androidx.core.tn1
import androidx.core.x30
import androidx.activity.ComponentActivity
import androidx.test.core.app.ApplicationProvider
import com.meltenex.sheepmergefight.base.viewmodel.BaseViewModel
import com.meltenex.sheepmergefight.http.bean.user.UserBean
import com.meltenex.sheepmergefight.server.GameServer
import com.meltenex.sheepmergefight.ui.luckydraw.LuckyDrawAction
import com.meltenex.sheepmergefight.ui.luckydraw.LuckyDrawViewModel
import com.meltenex.sheepmergefight.ui.publicity.PublicityAction
import com.meltenex.sheepmergefight.ui.publicity.PublicityViewModel
import com.meltenex.sheepmergefight.ui.shop.ShopAction
import com.meltenex.sheepmergefight.ui.shop.ShopViewModel
import com.meltenex.sheepmergefight.ui.treasure.TreasureViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The lucky draw, shop, gift box and publicity view models against the stand-in game server. */
@RunWith(RobolectricTestRunner::class)
class RewardDialogsTest {
    private class Vm : BaseViewModel()

    private lateinit var server: GameServer

    private fun until(what: String, cond: () -> Boolean) {
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            if (cond()) return
            Thread.sleep(10)
        }
        throw AssertionError("never: $what")
    }

    @Before fun login() {
        Settings.Secure.putString(ApplicationProvider.getApplicationContext<android.content.Context>().contentResolver, Settings.Secure.ANDROID_ID, "device-1")
        server = GameServer.start()
        x30.b.c().c(Robolectric.buildActivity(ComponentActivity::class.java).setup().get())  // the app store the dialogs post to
        var auth: UserBean? = null
        Vm().launch({ api, token, p -> api.e(token, p).apiResult().data }, { b() }, onSuccess = { auth = it })
        until("logged in") { auth != null }
        AppSettings.INSTANCE.userId = auth!!.userInfo!!.uid
        AppSettings.INSTANCE.userToken = auth!!.token
    }

    @After fun stop() = server.stop()

    @Test fun aSpinTurnsTheWheelToTheWonItem() {
        val vm = LuckyDrawViewModel()
        vm.onAction(LuckyDrawAction.Idle.INSTANCE)
        until("wheel loaded") { vm.drawData.value.items.isNotEmpty() && vm.drawState.value.c() }
        vm.onAction(LuckyDrawAction.LuckyDrawReward(vm.drawData.value.todayNum))
        until("spinning") { vm.drawState.value.h() }
        assertTrue(vm.drawData.value.items.any { it.itemId == vm.drawState.value.g() })
        assertEquals(1, vm.drawData.value.todayNum)
    }

    @Test fun buyingWithDiamondsPaysThePrice() {
        val vm = ShopViewModel()
        vm.dispatch(ShopAction.Empty.INSTANCE)
        until("shop loaded") { vm.skus.isNotEmpty() }
        val sku = vm.skus.first { it.goodsUseType == 2 }
        vm.dispatch(ShopAction.ShopBuyAction(sku, false))
        until("bought") { PlayerStateHolder.getDiamondsState().value == 20 - sku.goodsPrice!!.toInt() }
        assertEquals(sku.goodsType, x30.b.b().observeDialogState.value.congratulation!!.claimType)
    }

    @Test fun aReadyGiftBoxIsClaimedAndCountsDownAgain() {
        val vm = TreasureViewModel()
        vm.dispatch(tn1.a)
        until("ready") { vm.uiState.value.isReady && !vm.uiState.value.isLoading }
        vm.dispatch(tn1.b)
        until("claimed") { !vm.uiState.value.isReady && !vm.uiState.value.isLoading }
        assertEquals(600, PlayerStateHolder.getGoldState().value)
        assertEquals(1, x30.b.b().observeDialogState.value.congratulation!!.rewardList!!.size)
    }

    @Test fun aWatchedAdStartsTheIncomeBoost() {
        val vm = PublicityViewModel()
        vm.onAction(PublicityAction.Empty.INSTANCE)
        until("loaded") { vm.state.value.h() > 0 }
        vm.onAction(PublicityAction.BuyPublicity(1))
        until("bought") { vm.state.value.d() == 1 }
        assertTrue(vm.state.value.f() > System.currentTimeMillis())
    }
}
