package com.meltenex.sheepmergefight

import android.content.Context
import android.os.Looper
import android.provider.Settings
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.core.Analytics
import androidx.compose.ui.test.hasClickAction
import androidx.core.t20
import androidx.core.x30
import androidx.test.core.app.ApplicationProvider
import com.meltenex.sheepmergefight.server.GameServer
import com.meltenex.sheepmergefight.ui.MainActivity
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.ExternalResource
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer

/** The started program, behind the environment check: the main screen's buttons open their dialogs through MainNavPage. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MainRoutesTest {
    init {
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo() } // the host plays the app's sounds, as a phone does
    }

    private val context: Context = ApplicationProvider.getApplicationContext()
    private val rule = createAndroidComposeRule<MainActivity>()

    /** A returning player (the privacy policy agreed) on a device with an id, and the stand-in server, before the start. */
    @get:Rule val chain: RuleChain = RuleChain.outerRule(object : ExternalResource() {
        lateinit var server: GameServer
        override fun before() {
            Settings.Secure.putString(context.contentResolver, Settings.Secure.ANDROID_ID, "device-routes")
            Analytics.instance.logAgree()
            server = GameServer.start()
        }
        override fun after() = server.stop()
    }).around(rule)

    private fun await(done: () -> Boolean) {
        repeat(300) {
            rule.mainClock.advanceTimeBy(16)
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(10)
        }
    }

    private fun shows(text: String) = rule.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()

    @Test fun theMainScreensButtonsOpenTheirDialogs() {
        rule.mainClock.autoAdvance = false
        await { x30.b.b().observeMainState.value.h() == 1 && !t20.c().gameUiState.value.loading }
        val tip = context.getString(R.string.tutorial_click_tip)
        repeat(2) { // a new player's first two tutorial tips, each closed by a tap once written out
            await { shows(tip) }
            rule.mainClock.advanceTimeBy(1_000)
            rule.onNodeWithText(tip).performClick()
        }
        await { !shows(tip) }
        // the main screen's buttons: avatar, gold, diamonds, the time; the left menu; setting, publicity; buy, building.
        // The avatar's account dialog goes through the app's dialog chain, which the cheat dialog holds on this host.
        val dialogs = listOf(
            2 to R.string.function_shop, 4 to R.string.function_gift_box, 5 to null,
            6 to R.string.function_shop, 7 to R.string.upgrade_title, 8 to R.string.task_title,
            9 to R.string.setting_version, 10 to R.string.publicity_title, 12 to R.string.building_special_title,
        )
        for ((button, title) in dialogs) {
            rule.onAllNodes(hasClickAction())[button].performClick()
            val text = when (title) {
                null -> "10/0" // the wheel's draws, max/today: the stand-in gives 10
                R.string.setting_version -> context.getString(title) + "1.0" // the installed version
                else -> context.getString(title)
            }
            await { shows(text) }
            assertTrue("button $button opens its dialog", shows(text))
            ShadowDialog.getShownDialogs().last { it.isShowing }.onBackPressed()
            await { !shows(text) }
            assertFalse("back closes it", shows(text))
        }
    }
}
