package com.meltenex.sheepmergefight

import android.content.Context
import android.os.Looper
import android.provider.Settings
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.test.core.app.ActivityScenario
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.click
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.graphics.toArgb
import androidx.core.AppSettings
import androidx.core.GridLayoutUtils
import androidx.core.PlayerStateHolder
import androidx.core.AdStartup
import androidx.core.SoundPlayer
import androidx.core.lq
import androidx.core.packed
import androidx.core.s20
import androidx.core.sj
import androidx.core.t20
import androidx.core.Building
import androidx.core.x30
import androidx.core.xe
import androidx.core.zo1
import androidx.lifecycle.Lifecycle
import androidx.test.core.app.ApplicationProvider
import com.meltenex.sheepmergefight.base.viewmodel.BaseViewModel
import com.meltenex.sheepmergefight.server.GameServer
import com.meltenex.sheepmergefight.ui.MainActivity
import com.meltenex.sheepmergefight.ui.game.GameAction
import java.io.File
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.ExternalResource
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowSystemClock
import org.robolectric.shadows.ShadowToast

/**
 * The started program (MainActivity behind the environment check, against the stand-in server):
 * level-up reward, offline earnings, the server save, sound and the tutorial. The check's dialog
 * ends the process 6 s after it shows, so the looper clock moves only a few seconds per test.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // text measured and drawn as a phone does
class GameProgressTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    private lateinit var server: GameServer
    private val rule = createEmptyComposeRule()
    private lateinit var app: ActivityScenario<MainActivity>

    /** Before the activity starts: the server, this device, the consent (so it starts up) and playable music. */
    @get:Rule val chain: RuleChain = RuleChain.outerRule(object : ExternalResource() {
        override fun before() {
            server = GameServer.start()
            Settings.Secure.putString(context.contentResolver, Settings.Secure.ANDROID_ID, "device-progress")
            AppSettings.INSTANCE.setPrivacyPolicyAgreed(true)
            ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo() }
        }
        override fun after() {
            app.close()
            server.stop()
        }
    }).around(rule)

    private val vm get() = t20.b.c()
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
    private fun frames() = rule.mainClock.advanceTimeBy(3_000)

    private fun until(what: String, cond: () -> Boolean) {
        repeat(500) {
            idle()
            if (cond()) return
            Thread.sleep(10)
        }
        throw AssertionError("never: $what")
    }

    /** The program started; its device login is done (without a board on the server: a new board) and the ads are loaded. */
    private fun started() {
        app = ActivityScenario.launch(MainActivity::class.java)
        rule.mainClock.autoAdvance = false // the sheep pulse forever
        until("logged in") {
            x30.b.b().observeMainState.value.h() == 1 && vm.tileList.size == 4 && AdStartup.rewarded.any { it.loaded } && AdStartup.interstitials.any { it.loaded }
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1_100)) // the board's cover (and the splash) lift after 1 s
        frames()
    }

    private fun interstitialsClosed() = ShadowLog.getLogsForTag("GLADFromPAG").count { it.msg == "interstitial_closed" }

    /** Asks the server until the board's upload has landed. */
    private fun awaitUpload() {
        var saved: String? = null
        fun read() {
            object : BaseViewModel() {}.launch({ api, _, p -> api.getGameData(p).apiResult().data }, onSuccess = { saved = it.gameData; if (saved == null) read() })
        }
        read()
        until("uploaded") { saved != null }
    }

    /** Puts [board] on the server and loads it back as a saved board: no tutorial over it, its offers show. */
    private fun reloaded(board: List<Building>) {
        vm.tileList.clear()
        vm.tileList.addAll(board)
        t20.b.a(GameAction.Dismiss.INSTANCE)
        awaitUpload()
        t20.b.a(GameAction.ClearSelection.INSTANCE)
    }

    /** Leaves the app for [ms] of the clock and comes back. */
    private fun away(ms: Long) {
        app.moveToState(Lifecycle.State.STARTED)
        ShadowSystemClock.advanceBy(Duration.ofMillis(ms))
        app.moveToState(Lifecycle.State.RESUMED)
        idle()
        frames()
    }

    @Test fun theLevelUpDialogFetchesItsRewardAndOkClosesIt() {
        started()
        s20.y(5)
        t20.b.a(GameAction.ShowBuildingUpdate(true, 5)) // as a merge to a new highest level opens it
        frames()
        until("reward fetched") { vm.levelUpState.value.rewardLoaded }
        frames()
        rule.onNodeWithText("+250").assertExists()          // the server's w: 50 gold a level
        val ok = rule.onNodeWithText("OK").fetchSemanticsNode().boundsInRoot
        app.onActivity { activity ->                          // the card (its colour) lies under each corner of OK
            val shot = Screen.png(activity, File("target/level-up.png"))
            for (x in listOf(ok.left, ok.right - 1)) for (y in listOf(ok.top, ok.bottom - 1))
                assertEquals("card under OK at $x,$y", sj.f().toArgb(), shot.getPixel(x.toInt(), y.toInt()))
        }
        assertEquals(750, PlayerStateHolder.getGoldState().value)
        assertEquals(5, lq.r())
        rule.onNodeWithText("OK").performClick()
        idle()
        assertFalse(vm.levelUpState.value.isShowing)
        assertEquals(1, interstitialsClosed())              // odd level in 3..9 with X2 unused: an interstitial
    }

    @Config(qualifiers = "w360dp-h720dp")
    @Test fun aTouchAtTheOfferedSpecialsCentreMergesItsGroup() {
        started()
        val shown = rule.onAllNodes(hasClickAction()).fetchSemanticsNodes().map { it.id }
        s20.y(15)                                            // two specials unlocked
        reloaded((0..15).map { Building(it, when (it) { 0, 1, 4, 5 -> 4; 10, 11, 14, 15 -> 10; else -> 6 }) }) // a group for each
        until("offered") { !vm.gameUiState.value.isActive && vm.slotList.size == 2 }
        frames()
        fun merge(cells: List<Int>, special: Int) {
            val offer = rule.onAllNodes(hasClickAction()).fetchSemanticsNodes().filter { it.id !in shown }.minBy { it.boundsInRoot.top }
            rule.onNode(SemanticsMatcher("the offer") { it.id == offer.id }).performTouchInput { click() } // a touch at its centre
            rule.mainClock.advanceTimeBy(2_000)              // the merge effect's 1.8 s
            idle()
            assertEquals(listOf(-1, -1, -1, special), cells.map { p -> vm.tileList.single { it.position == p }.level })
            t20.b.a(GameAction.ShowBuildingUpdate(false, special))
            frames()
        }
        merge(listOf(0, 1, 4, 5), 1001)
        merge(listOf(10, 11, 14, 15), 1002)                  // the offer left, over sheep drawn above the first group's
    }

    @Config(qualifiers = "w360dp-h720dp")
    @Test fun aDragTheSystemCancelsPutsTheSheepBack() {
        started()
        val shown = rule.onAllNodes(hasClickAction()).fetchSemanticsNodes().map { it.id }
        s20.y(10)
        val board = (0..15).map { Building(it, if (it in listOf(0, 1, 4, 5)) 4 else 6) } // the offer over cells 0, 1, 4, 5 stands at the board's top
        reloaded(board)
        until("offered") { !vm.gameUiState.value.isActive && vm.slotList.isNotEmpty() }
        frames()
        val offer = rule.onAllNodes(hasClickAction()).fetchSemanticsNodes().single { it.id !in shown }
        val node = rule.onNode(SemanticsMatcher("the offer") { it.id == offer.id })
        val w = context.resources.displayMetrics.widthPixels
        val step = Offset(0.13333334f * w, 0.08611111f * w)  // from a cell to the next on its right
        val cell10 = Offset(w / 2f - offer.boundsInRoot.left, 4 * step.y + 0.1f * w)
        node.performTouchInput { down(cell10); moveBy(step / 2f); moveBy(step / 2f); cancel() } // sheep 10 over sheep 11, then cancelled
        frames()
        node.performTouchInput { down(cell10); moveBy(Offset(0f, 20f)); up() }                 // a short drag of sheep 10 falls back on its cell
        frames()
        idle()
        assertEquals(board, vm.tileList.toList())
    }

    @Test fun afterAPauseTheOfflineBillPaysOnceOrTwiceAfterAnAd() {
        started()
        AppSettings.INSTANCE.setStoredRateA(100.0)          // the board's income a second
        away(2_000)
        assertEquals(200.0, vm.gameUiState.value.e(), 1e-6)
        rule.onNodeWithText("0:00:02").assertExists()
        rule.onNodeWithText("$ " + zo1.a.a(200.0)).assertExists()
        AppSettings.INSTANCE.setStoredRateA(0.0)            // the running income adds nothing from here
        val coins = s20.w().value
        rule.onNodeWithText("OK").performClick()
        idle()
        assertEquals(coins + 200.0, s20.w().value, 1e-6)
        assertEquals(false to 1, x30.b.b().observeDialogState.value.showOfflineEarning to interstitialsClosed())

        AppSettings.INSTANCE.setStoredRateA(100.0)
        away(1_000)
        AppSettings.INSTANCE.setStoredRateA(0.0)
        rule.onNode(hasClickAction() and hasAnySibling(hasText("OK"))).performClick() // the ad button
        until("ad watched") { !x30.b.b().observeDialogState.value.showOfflineEarning }
        assertEquals(coins + 200.0 + 2 * 100.0, s20.w().value, 1e-6)
        assertEquals(context.getString(R.string.offline_double_success), ShadowToast.getTextOfLatestToast())

        t20.b.a(GameAction.ShowOfflineBill(3 * 3_600_000L)) // a longer time away is capped at 2 h
        frames()
        rule.onNodeWithText("2:00:00").assertExists()
    }

    @Test fun aRestartWithAnotherUsersSaveLoadsTheBoardThisUserLeftOnTheServer() {
        started()
        val board = listOf(Building(0, 7), Building(1, 5), Building(4, -1), Building(5, 2))
        vm.tileList.clear()
        vm.tileList.addAll(board)
        s20.y(7)
        s20.B(1_234.0)
        app.moveToState(Lifecycle.State.STARTED)           // leaving uploads the board (API u)
        awaitUpload()
        app.close()

        s20.y(1)
        AppSettings.INSTANCE.setSyncGameData(AppSettings.INSTANCE.userId + 1) // the local save is another user's
        app = ActivityScenario.launch(MainActivity::class.java)
        until("loaded") { vm.tileList.toList() == board }
        assertEquals(7 to 1_234.0, s20.p().value to s20.w().value)
        assertEquals(AppSettings.INSTANCE.userId, AppSettings.INSTANCE.syncGameData)
        assertEquals(Int.MAX_VALUE, lq.v())                 // the tutorial counts as done
    }

    @Test fun effectsFollowTheSettingAndTheMusicTheActivity() {
        started()
        val sound = SoundPlayer.f.a()
        assertTrue(sound.a_4!!.isPlaying)
        app.moveToState(Lifecycle.State.STARTED)
        assertFalse(sound.a_4!!.isPlaying)
        AppSettings.INSTANCE.setSoundEnabled(false)         // saved off, read on the way back
        app.moveToState(Lifecycle.State.RESUMED)
        assertTrue(sound.a_4!!.isPlaying)
        vm.tileList[0] = Building(0, 1, false, 1)
        shadowOf(sound.d).clearPlayed()
        t20.b.a(GameAction.BoxClick(vm.tileList[0]))        // opening a box plays the click when on
        idle()
        assertFalse(shadowOf(sound.d).wasResourcePlayed(R.raw.click))

        app.moveToState(Lifecycle.State.STARTED)
        AppSettings.INSTANCE.setSoundEnabled(true)
        app.moveToState(Lifecycle.State.RESUMED)
        vm.tileList[1] = Building(1, 1, false, 1)
        t20.b.a(GameAction.BoxClick(vm.tileList[1]))
        idle()
        assertTrue(shadowOf(sound.d).wasResourcePlayed(R.raw.click))
    }

    @Test fun theTutorialStepsAreStoredAndEndAt14() {
        started()                                            // a new board starts the tutorial at 1
        s20.B(1_000.0)
        fun step(next: Int, act: () -> Unit) {
            act()
            idle()
            assertEquals(next to next, lq.v() to vm.gameUiState.value.i())
        }
        val tip = { t20.b.a(GameAction.Refresh.INSTANCE) } // what a tip's tap, the publicity overlay and its buy post
        val buy = { t20.b.a(GameAction.GenerateBuilding(vm.highestLevelState.value, true, 1, true)) }
        val open = { t20.b.a(GameAction.BoxClick(vm.tileList.first { it.state == 1 })) }
        assertEquals(1, lq.v())
        step(2, tip); step(3, tip); step(4, buy); step(5, open); step(6, buy); step(7, open)
        step(8) {
            val (a, b) = vm.tileList.filter { it.level == 1 }
            val target = with(GridLayoutUtils) { b.position.offsetOf(4, false) }
            t20.b.a(GameAction.CheckAndMove(a, Offset(target.x.toFloat(), target.y.toFloat()).packed, Offset(-1f, -1f).packed, mutableStateOf(0f), mutableStateOf(0f)))
        }
        step(9) { frames(); rule.onNode(publicityButton()).performClick() }
        for (next in 10..14) step(next, tip)
        assertFalse(vm.gameUiState.value.isActive)
    }

    /** The main screen's publicity button: the lower of the two clickable images at the right edge. */
    private fun publicityButton(): SemanticsMatcher {
        val width = context.resources.displayMetrics.widthPixels
        val id = rule.onAllNodes(hasClickAction()).fetchSemanticsNodes()
            .filter { it.boundsInRoot.center.x > 0.85f * width && !it.config.contains(androidx.compose.ui.semantics.SemanticsProperties.Text) }
            .maxBy { it.boundsInRoot.center.y }.id
        return SemanticsMatcher("publicity button") { it.id == id && it.config.contains(SemanticsActions.OnClick) }
    }
}
