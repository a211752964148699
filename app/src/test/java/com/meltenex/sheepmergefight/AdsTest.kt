package com.meltenex.sheepmergefight

import android.os.Looper
import androidx.core.GameBus
import androidx.core.GameDataManager
import androidx.core.LaunchInContext
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.core.AdStartup
import androidx.core.n
import androidx.core.DailyRegularRewardData
import androidx.core.x30
import com.meltenex.sheepmergefight.app.App
import com.meltenex.sheepmergefight.global.AppAction
import com.meltenex.sheepmergefight.ui.MainActivity
import com.meltenex.sheepmergefight.ui.game.GameAction
import kotlinx.coroutines.MainScope
import org.junit.Assert.assertEquals
import org.junit.FixMethodOrder
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.junit.runners.MethodSorters
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowMediaPlayer

/** Ads through the facade n and the helpers on the SDK stand-ins; the helpers live for the whole class, so the no-ad case runs first. */
@RunWith(RobolectricTestRunner::class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
class AdsTest {
    init {
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo() } // the host plays the app's sounds, as a phone does
    }

    @get:Rule val rule = createEmptyComposeRule()

    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200))

    private fun startedActivity(): MainActivity =
        Robolectric.buildActivity(MainActivity::class.java).setup().get().also { it.performStartup(false); idle() }

    private fun interstitialsClosed() = ShadowLog.getLogsForTag("GLADFromPAG").count { it.msg == "interstitial_closed" }

    @Test fun a_noAdYetFailsThenStartupLoadsTheAdsAndTheLevelUpX2PaysOnClose() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val calls = mutableListOf<String>()
        GameBus.handler = { calls += "game ${it.javaClass.simpleName}" }

        // Asked before any ad has loaded: the fail path runs and nothing is granted
        n.b(activity, { calls += "result $it" }, { calls += "fail" }, { calls += "reward" })
        LaunchInContext(activity)()
        idle()
        assertEquals(listOf("result false", "fail"), calls)

        activity.performStartup(false)  // AdStartup starts the SDKs and the ads load
        idle()
        GameBus.handler = { calls += "game ${it.javaClass.simpleName}" }
        LaunchInContext(activity)()     // the level-up X2: Undo (claimLevelUp) is dispatched once the ad closes
        idle()
        assertEquals(listOf("result false", "fail", "game ${GameAction.Undo::class.java.simpleName}"), calls)
    }

    @Test fun c_theCongratulationShowsAnInterstitialOnCloseOnlyWhenItSaysSo() {
        startedActivity()
        val close = App.getInstance().getString(R.string.congratulation_continue_button)
        for ((showAd, shown) in listOf(false to 0, true to 1)) {
            while (AdStartup.interstitials.none { it.loaded }) idle() // the helpers reload after the earlier test's ad
            x30.b.a(AppAction.ShowSuccessDialog(DailyRegularRewardData(1, 100, showAd = showAd)))
            idle()
            rule.onNodeWithText(close).performClick()
            idle()
            assertEquals(shown, interstitialsClosed())
        }
    }

    @Test fun b_everyNthMergeShowsAnInterstitialAndTheGameGoesOn() {
        startedActivity()
        val scope = MainScope()
        repeat(GameDataManager.maxCycle - 1) { GameDataManager.advanceCycle(scope) }
        idle()
        assertEquals(0, interstitialsClosed())
        GameDataManager.advanceCycle(scope)  // the Nth merge: GameUiState.channelState -> HandlerAction -> n.a
        idle()
        assertEquals(1, interstitialsClosed())  // shown and closed
    }
}
