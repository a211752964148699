package com.meltenex.sheepmergefight

import android.content.Context
import android.os.Looper
import android.provider.Settings
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToIndex
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.text.TextLayoutResult
import androidx.core.Analytics
import androidx.core.COLOR_DARK_GREEN
import androidx.core.COLOR_NAME_TEXT
import androidx.core.ItemStrings
import androidx.core.PlayerStateHolder
import androidx.core.AdStartup
import androidx.core.lq
import androidx.core.s20
import androidx.core.s81
import androidx.core.t20
import androidx.core.Building
import androidx.core.x30
import androidx.core.zo1
import androidx.test.core.app.ApplicationProvider
import com.meltenex.sheepmergefight.server.GameServer
import com.meltenex.sheepmergefight.ui.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.rules.ExternalResource
import org.junit.rules.RuleChain
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowMediaPlayer

/**
 * The building dialog opened from the main screen's building button, in the started program (MainActivity, whose
 * route's hiltViewModel needs a Hilt activity), behind the environment check: its dialog ends the program after six
 * seconds of the host's clock, so the waits here move the compose clock alone.
 */
@RunWith(RobolectricTestRunner::class)
class BuildingDialogTest {
    init {
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo() } // the host plays the app's sounds, as a phone does
    }

    private lateinit var server: GameServer
    private val context: Context = ApplicationProvider.getApplicationContext()

    private val rule = createAndroidComposeRule<MainActivity>()

    /** A returning player (the privacy policy agreed) on a device with an id, and the stand-in server, before the start. */
    @get:Rule val rules: RuleChain = RuleChain.outerRule(object : ExternalResource() {
        override fun before() {
            Settings.Secure.putString(context.contentResolver, Settings.Secure.ANDROID_ID, "device-building")
            Analytics.instance.logAgree()
            server = GameServer.start()
        }
    }).around(rule)

    private fun step() {
        rule.mainClock.advanceTimeBy(20)
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun until(what: String, cond: () -> Boolean) {
        repeat(300) {
            step()
            if (cond()) return
            Thread.sleep(10)
        }
        throw AssertionError("never: $what")
    }

    /** The app logs in and loads its board; a new player's first two tutorial tips are tapped away. */
    @Before fun start() {
        rule.mainClock.autoAdvance = false // the sheep pulse forever
        until("board loaded") { x30.b.b().observeMainState.value.h() == 1 && t20.c().tileList.isNotEmpty() && !t20.c().gameUiState.value.loading }
        val tip = text(R.string.tutorial_click_tip)
        repeat(2) {
            until("tip") { rule.onAllNodesWithText(tip).fetchSemanticsNodes().isNotEmpty() }
            rule.mainClock.advanceTimeBy(1_000)
            rule.onNodeWithText(tip).performClick()
        }
        until("tips closed") { rule.onAllNodesWithText(tip).fetchSemanticsNodes().isEmpty() }
    }

    @After fun stop() = server.stop()

    private fun text(id: Int, vararg args: Any) = context.getString(id, *args)

    /** The building button has no semantics of its own: it is the clickable node right after the buy button ("Lv.n"). */
    private fun openBuildingDialog() {
        val buttons = rule.onAllNodes(hasClickAction())
        val buy = buttons.fetchSemanticsNodes().indexOfFirst { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text.startsWith("Lv.") } }
        buttons[buy + 1].performClick()
        until("dialog open") { rule.onAllNodes(hasScrollToIndexAction()).fetchSemanticsNodes().isNotEmpty() }
        repeat(50) { step() } // the fade-in and the page's slide-in
    }

    /** A row's buy button in the page's list, by its label. */
    private fun rowButton(label: String) = rule.onNode(hasClickAction() and hasText(label) and hasAnyAncestor(hasScrollToIndexAction()))

    private fun boxes(level: Int) = t20.c().tileList.filter { it.level == level }

    private fun colorOf(label: String): Color {
        val out = mutableListOf<TextLayoutResult>()
        rule.onNodeWithText(label).performSemanticsAction(SemanticsActions.GetTextLayoutResult) { it(out) }
        return out.single().layoutInput.style.color
    }

    @Test fun opensFromTheMainScreenSwitchesToTheSpecialsAndCloses() {
        s20.y(15)
        t20.c().tileList[0] = Building(t20.c().tileList[0].position, 1001) // the first special is on the board
        openBuildingDialog()
        val normal = text(R.string.building_normal_title)
        val special = text(R.string.building_special_title)
        rule.onAllNodesWithText(normal).assertCountEquals(2) // the title and its tab
        rule.onNodeWithText(text(R.string.building_unlock, 16)).assertExists() // row 14 is locked

        rule.onNode(hasClickAction() and hasText(special)).performClick()
        repeat(50) { step() }
        rule.onNodeWithText(text(R.string.building_unlock, 16)).assertDoesNotExist()
        assertEquals(COLOR_DARK_GREEN, colorOf(ItemStrings.itemName(1001))) // equipped: on the board
        assertEquals(COLOR_NAME_TEXT, colorOf(ItemStrings.itemName(1002))) // unlocked at 15, not on the board
        for ((index, level) in listOf(20, 25, 30, 35, 40, 50).withIndex()) {
            rule.onNode(hasScrollToIndexAction()).performScrollToIndex(index + 2)
            step()
            rule.onNodeWithText(text(R.string.building_special_require, level)).assertExists()
        }

        // the close button: the one clickable without text beside the tabs and the title
        rule.onNode(hasClickAction() and !hasText("", substring = true) and hasAnySibling(hasText(special))).performClick()
        repeat(20) { step() }
        rule.onAllNodesWithText(normal).assertCountEquals(0)
        assertTrue(rule.onAllNodes(hasClickAction()).fetchSemanticsNodes().isNotEmpty())
    }

    @Test fun aRowBuysItsSheepWithCoinsAndALockedRowHasNoButton() {
        s20.y(10)
        val price = s81.f(lq.i(5), 5)
        s20.B(1_000.0 + price)
        openBuildingDialog()
        rowButton("$" + zo1.a.a(price)).performClick()
        until("box landed") { boxes(5).isNotEmpty() }
        assertEquals(1, boxes(5).single().state)
        assertEquals(1_000.0, s20.w().value, 1e-6)

        // row 9 (above highest level - 2) shows its unlock level and no button
        val locked = rule.onNodeWithText(text(R.string.building_unlock, 11)).fetchSemanticsNode().boundsInRoot
        val buttons = rule.onAllNodes(hasClickAction() and hasAnyAncestor(hasScrollToIndexAction())).fetchSemanticsNodes()
        assertTrue(buttons.none { it.boundsInRoot.top < locked.bottom && it.boundsInRoot.bottom > locked.top })
    }

    @Test fun aDiamondBuyGoesThroughTheServerAndTooFewDiamondsChangeNothing() {
        s20.y(5) // rows 2 and 3 cost diamonds: 20 and 25; the player has 20
        openBuildingDialog()
        rowButton(s81.a(3).toString()).performClick()
        until("refused") { ShadowToast.getTextOfLatestToast() == "not enough gold or diamonds" }
        assertEquals(20, PlayerStateHolder.getDiamondsState().value)
        assertTrue(boxes(3).isEmpty())

        rowButton(s81.a(2).toString()).performClick()
        until("box landed") { boxes(2).isNotEmpty() }
        assertEquals(0, PlayerStateHolder.getDiamondsState().value)
    }

    @Test fun aVideoBuyShowsTheRewardedAdThenTheBoxLands() {
        AdStartup.a.e(rule.activity)
        AdStartup.a.g(rule.activity, true)
        until("ads loaded") { AdStartup.rewarded.any { it.loaded } }
        s20.y(5) // row 1 (highest level - 4) is bought with videos
        openBuildingDialog()
        rowButton("0/10").performClick()
        until("box landed") { boxes(1).isNotEmpty() }
        assertEquals(1, lq.w(1))
        repeat(5) { step() }
        rowButton("1/10").assertExists()
    }
}
