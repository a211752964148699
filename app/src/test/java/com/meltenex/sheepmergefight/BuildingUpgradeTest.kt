/*
 * Tests the upgrade view model and dialog against a GameServer started afresh for each test. The
 * @Before step logs in through a throwaway BaseViewModel, then copies the returned uid, token and
 * assets into AppSettings before a fresh ViewModelStore is handed to t20. Later server calls go
 * out after that login. Asynchronous results are awaited by polling the main looper, and a refusal
 * is detected by reading the latest toast.
 */
package com.meltenex.sheepmergefight

import android.content.ComponentName
import android.content.Context
import android.os.Looper
import android.provider.Settings
import androidx.activity.ComponentActivity
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.core.AppSettings
import androidx.core.PlayerStateHolder
import androidx.core.kq1
import androidx.core.lq
import androidx.core.t20
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.test.core.app.ApplicationProvider
import com.meltenex.sheepmergefight.base.viewmodel.BaseViewModel
import com.meltenex.sheepmergefight.http.bean.user.UserAssetsVO
import com.meltenex.sheepmergefight.http.bean.user.UserBean
import com.meltenex.sheepmergefight.server.GameServer
import com.meltenex.sheepmergefight.ui.upgrade.UpgradeAction
import com.meltenex.sheepmergefight.ui.upgrade.UpgradeDialog
import com.meltenex.sheepmergefight.ui.upgrade.UpgradeViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The building dialog's diamond buy and the upgrades dialog, through the stand-in game server. */
@RunWith(RobolectricTestRunner::class)
class BuildingUpgradeTest {
    /**
     * Set in login and stopped in stop, so each test gets its own server.
     */
    private lateinit var server: GameServer
    /**
     * Must equal the app's refusal toast exactly, because the first wait in the upgrade test polls
     * for an exact match.
     */
    private val refused = "not enough gold or diamonds"
    private val context: Context = ApplicationProvider.getApplicationContext()

    /**
     * Registers ComponentActivity with the package manager so the compose rule can launch it. This
     * init sits above the rule field because Kotlin runs initializers in declaration order.
     */
    init {
        shadowOf(context.packageManager).addActivityIfNotPresent(ComponentName(context, ComponentActivity::class.java))
    }

    @get:Rule val rule = createAndroidComposeRule<ComponentActivity>()

    /**
     * Up to 500 rounds of idling the main looper and sleeping 10 ms, about 5 s in all. It returns
     * quietly on timeout, so a condition that never holds only shows up in a later assertion or a
     * `!!` failure.
     */
    private fun idleUntil(done: () -> Boolean) {
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(10)
        }
    }

    @Before fun login() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        // The ANDROID_ID is fixed before the server starts and before login, so every run reads
        // the same id.
        Settings.Secure.putString(context.contentResolver, Settings.Secure.ANDROID_ID, "device-7")
        server = GameServer.start()
        var auth: UserBean? = null
        // Uses an anonymous BaseViewModel only for its launch helper. If the call fails, auth
        // stays null, the wait times out, and the `!!` below throws.
        object : BaseViewModel() {}.launch({ api, token, p -> api.authDevice(token, p).apiResult().data }, { b() }, onSuccess = { auth = it })
        idleUntil { auth != null }
        AppSettings.INSTANCE.userId = auth!!.userInfo!!.uid
        AppSettings.INSTANCE.userToken = auth!!.token
        kq1.h(UserAssetsVO(auth!!.userInfo!!.diamondNum, auth!!.userInfo!!.goldNum))
        t20.c(object : ViewModelStoreOwner { override val viewModelStore = ViewModelStore() })
    }

    /**
     * Runs after every test, so no server outlives the test that started it.
     */
    @After fun stop() = server.stop()

    /**
     * Flow of the test: a first attempt without funds must show the refusal toast and leave f()
     * unchanged. A shop buy through the API then returns new assets, and the same dispatch
     * succeeds. Gold must end at the bought amount minus the g() value read just before the second
     * dispatch.
     */
    @Test fun upgradeIsRefusedWithoutTheGoldThenPaysAndRaisesTheLevel() {
        val vm = UpgradeViewModel()
        vm.dispatch(UpgradeAction.Empty.INSTANCE)
        // Waits for g() to turn positive before reading f(), so the baseline is not taken from an
        // unfilled state.
        idleUntil { vm.uiState.value.g() > 0 }
        val level = vm.uiState.value.f()
        vm.dispatch(UpgradeAction.UpdateDiscount(1))
        idleUntil { ShadowToast.getTextOfLatestToast() == refused }
        assertEquals(level, vm.uiState.value.f())
        var gold: UserAssetsVO? = null
        // A real shop purchase through the server; the assetsVO in its response is kept as the
        // gold held before the upgrade.
        object : BaseViewModel() {}.launch({ api, token, p -> api.buyShopItem(token, p).apiResult().data?.assetsVO }, { k(0, 1) }, onSuccess = { gold = it })
        idleUntil { gold != null }
        val price = vm.uiState.value.g()
        vm.dispatch(UpgradeAction.UpdateDiscount(1))
        // g() rising past the captured value is the sign that the second dispatch went through.
        idleUntil { vm.uiState.value.g() > price }
        assertTrue(vm.uiState.value.f() > level)
        assertEquals(lq.l(), vm.uiState.value.f())
        assertEquals(gold!!.goldNum - price, PlayerStateHolder.getGoldState().value)
    }

    /**
     * With 10 passed to lq.R, the dialog must show the offline-revenue line for 10 with +50%, the
     * discount line for 0 with +5%, and c() as text. MAX must then produce no toast and leave f()
     * at 10.
     */
    @Test fun upgradeDialogShowsPricesAndStepsAndMaxStopsTheUpgrade() {
        lq.R(10)
        val vm = UpgradeViewModel()
        rule.setContent { UpgradeDialog(vm) {} }
        idleUntil { vm.uiState.value.c() > 0 }
        rule.waitForIdle()
        rule.onNodeWithText(context.getString(R.string.upgrade_offline_revenue, 10)).assertExists()
        rule.onNodeWithText("+50%").assertExists()
        rule.onNodeWithText(context.getString(R.string.upgrade_discounted_prices, 0)).assertExists()
        rule.onNodeWithText("+5%").assertExists()
        rule.onNodeWithText(vm.uiState.value.c().toString()).assertExists()
        rule.onNodeWithText("MAX").performClick()
        // When no toast arrives, this wait uses up all its polls; the null check that follows is
        // what proves MAX showed nothing.
        idleUntil { ShadowToast.getTextOfLatestToast() != null }
        assertNull(ShadowToast.getTextOfLatestToast())
        assertFalse(vm.uiState.value.e())
        assertEquals(10, vm.uiState.value.f())
    }
}
