/*
 * Checks what follows the app's server calls under Robolectric, with the dialogs drawn through
 * HandlerAction on the compose rule's activity. It covers the device login and its saved token,
 * the login error and its OK retry, the rating and upgrade dialogs, the shop's network retry, and
 * the internal ad's failed image and its reports. shell() binds the activity and shows
 * HandlerAction, login() sends the Dismiss action and waits for the auth count, and waitFor()
 * steps the main looper 20 ms at a time. Each test starts its own GameServer, some only after a
 * failure without one.
 */
package com.meltenex.sheepmergefight

import android.content.Context
import android.os.Looper
import android.provider.Settings
import androidx.activity.ComponentActivity
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.core.AppSettings
import androidx.core.HandlerAction
import androidx.core.t20
import androidx.core.x30
import androidx.test.core.app.ApplicationProvider
import com.meltenex.sheepmergefight.base.viewmodel.BaseViewModel
import com.meltenex.sheepmergefight.global.AppAction
import com.meltenex.sheepmergefight.server.GameServer
import com.meltenex.sheepmergefight.ui.shop.ShopAction
import com.meltenex.sheepmergefight.ui.shop.ShopDialog
import com.meltenex.sheepmergefight.ui.shop.ShopViewModel
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/** The jobs of the server calls: device login, its error, upgrade and rating dialogs, the retry dialog, the internal ad. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the ad card drawn as a phone does
class ServerJobsTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    /**
     * Null until a test starts its server; stop() skips it when none was started.
     */
    private var server: GameServer? = null

    init {
        Screen.host(context)
        Settings.Secure.putString(context.contentResolver, Settings.Secure.ANDROID_ID, "device-jobs")
    }

    @get:org.junit.Rule val rule = createAndroidComposeRule<ComponentActivity>()

    @After fun stop() { server?.stop() }

    private fun bind() {
        x30.b.c().c(rule.activity)
        t20.b.b().c(rule.activity)
    }

    /** The buses bound and the app's dialog chain shown, as MainActivity.init does. */
    private fun shell() {
        bind()
        rule.setContent { HandlerAction({}, {}) }
    }

    /**
     * Up to 500 rounds, each moving the looper clock 20 ms and sleeping 10 ms; it returns quietly
     * on timeout, so the assertion after it reports the failure.
     */
    private fun waitFor(condition: () -> Boolean) {
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20))
            if (condition()) return
            Thread.sleep(10)
        }
    }

    private fun main() = x30.b.b().observeMainState.value

    /** Device login as the start runs it; waits until the auth count reaches [count]. */
    private fun login(count: Int = 1) {
        x30.b.a(AppAction.Dismiss.INSTANCE)
        // With a count of 2, the wait passes only after a second login in the same test.
        waitFor { main().h() == count }
    }

    private fun text(id: Int) = rule.onNodeWithText(context.getString(id))

    @Test fun deviceLoginSavesTheTokenCountsTheAuthAndAsksForARatingOnTheFifthOpen() {
        server = GameServer.start()
        // Five opens already counted, the case in which the rating dialog is expected.
        AppSettings.INSTANCE.setOpenAppNum(5)
        shell()
        login()
        assertEquals(1, main().h())
        assertTrue(!AppSettings.INSTANCE.userToken.isNullOrEmpty())
        assertTrue(x30.b.b().observeDialogState.value.showRating)
        rule.waitForIdle()
        text(R.string.rating_title).assertExists()
    }

    @Test fun aFailedLoginShowsTheAuthErrorAndOkLogsInAgain() {
        shell()
        // With no server started, the login fails and its error holds -100.
        x30.b.a(AppAction.Dismiss.INSTANCE)             // no server yet
        waitFor { main().authError != null }
        assertEquals(-100, main().authError!!.code)
        server = GameServer.start()
        rule.waitForIdle()
        // OK on the error dialog logs in again, this time reaching the new server.
        text(R.string.ok).performClick()
        waitFor { main().h() == 1 }
        assertNull(main().authError)
        assertTrue(!AppSettings.INSTANCE.userToken.isNullOrEmpty())
    }

    @Test fun anUpdateAnswerShowsTheUpgradeDialog() {
        server = GameServer.start().apply { updateUrl = "https://localhost/update" }
        shell()
        login()
        assertEquals("https://localhost/update", main().upgradeInfo!!.updateUrl)
        rule.waitForIdle()
        text(R.string.common_update_text).assertExists()
    }

    @Test fun aNetworkErrorShowsTheShopRetryDialogAndRetryBuysAgain() {
        server = GameServer.start()
        bind()
        login()
        val shop = ShopViewModel()
        rule.setContent { ShopDialog(shop) {} }
        waitFor { shop.skus.isNotEmpty() }
        val video = shop.skus.first { it.goodsUseType == 1 }
        // Stopped after the SKUs have loaded, so the buy is the call that fails.
        server!!.stop()
        shop.dispatch(ShopAction.ShopBuyAction(video, false))
        waitFor { shop.uiState.value.d() != null }
        assertEquals(-100, shop.uiState.value.d()!!.a())
        rule.waitForIdle()
        text(R.string.retry_content).assertExists()
        server = GameServer.start()                       // a new server: the device logs in again
        // The second login in this test, so the wait is for a count of 2.
        login(2)
        // Clicking the retry dialog's button buys the same video again.
        rule.onNodeWithText("确定").performClick()
        waitFor { shop.skus.first { it.goodsId == video.goodsId }.currentVodNum == 1 }
        assertEquals(1, shop.skus.first { it.goodsId == video.goodsId }.currentVodNum)
        assertNull(shop.uiState.value.d())
    }

    @Test fun theInternalAdReportsItsShowAndClickAndDropsItsSpinnerWhenTheImageFails() {
        var asked = false
        // Port 0 lets the system pick a free port; every request sets asked and gets a 404 with no
        // body.
        val images = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        images.createContext("/") { asked = true; it.sendResponseHeaders(404, -1); it.close() }
        images.start()
        // The first ad keeps its other fields and takes its image from the failing server.
        server = GameServer.start().apply { ads[0] = ads[0].copy(adUrl = "http://localhost:${images.address.port}/ad/1.png") }
        AppSettings.INSTANCE.setTutorialStep(14)            // no tutorial over the ad
        shell()
        login()
        waitFor { main().gameAd != null }
        rule.waitForIdle()
        // The ad card is the first clickable node inside a dialog; its centre is the pixel
        // sampled.
        val card = rule.onAllNodes(hasClickAction() and hasAnyAncestor(isDialog())).onFirst().fetchSemanticsNode().boundsInRoot.center
        // 40 dp below the centre, in pixels: at a density of 2, that is 80 px lower.
        val beside = card.y + 40 * context.resources.displayMetrics.density
        fun spinner(): Boolean {
            rule.waitForIdle()
            // Renders the window and its dialogs to target/game-ad.png; differing pixels at the
            // centre and below are read as the spinner still drawn, and equal ones as the spinner
            // gone.
            return Screen.png(rule.activity, File("target/game-ad.png")).run { getPixel(card.x.toInt(), card.y.toInt()) != getPixel(card.x.toInt(), beside.toInt()) }
        }
        waitFor { asked }                                   // the card started loading its image, which fails
        // The spinner must go once the image has failed.
        waitFor { !spinner() }
        assertFalse(spinner())
        images.stop(0)
        rule.onAllNodes(hasClickAction() and hasAnyAncestor(isDialog())).onFirst().performClick()
        repeat(50) { shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20)); Thread.sleep(10) }
        // The server counts each report: one more of each now answers 2.
        assertEquals(2, reports("1", 1))
        assertEquals(2, reports("1", 2))
    }

    /** Reports one more event of the ad to the server and returns its count there. */
    private fun reports(adId: String, type: Int): Int? {
        var answer: Map<String, Int>? = null
        // A one-off BaseViewModel subclass; the param builder gets the ad id and type.
        object : BaseViewModel() {}.launch({ api, token, p -> api.reportAdEvent(token, p).apiResult().data }, { e(adId, type) }, onSuccess = { answer = it })
        waitFor { answer != null }
        // The answer maps keys of the form adId:type to counts; the result is null if no answer
        // came.
        return answer?.get("$adId:$type")
    }
}
