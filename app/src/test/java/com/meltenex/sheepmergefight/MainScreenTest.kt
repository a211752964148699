/*
 * Drives the game view model through handleAction the way the main screen does. Boards are built
 * from Building position/level pairs, and coins, tiles, sales and dialog state are read back. Each
 * test starts a GameServer, sets the tutorial step to 14, hands t20 a fresh ViewModelStore and
 * idles the looper. post() idles again after every action, so queued work finishes before any
 * assertion. Drags are CheckAndMove actions aimed at a position's offset from GridLayoutUtils, and
 * one test renders MainPageUI on a hand-driven compose clock.
 */
package com.meltenex.sheepmergefight

import android.os.Looper
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.core.CoinValue
import com.meltenex.sheepmergefight.ui.main.MainPageUI
import org.junit.Rule
import org.junit.rules.ExternalResource
import org.junit.rules.RuleChain
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.geometry.Offset
import androidx.core.AppSettings
import androidx.core.GameUiState
import androidx.core.GridLayoutUtils
import androidx.core.packed
import androidx.core.s20
import androidx.core.s81
import androidx.core.t20
import androidx.core.Building
import androidx.core.SpecialMergeInfo
import androidx.core.xe
import java.time.Duration
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import com.meltenex.sheepmergefight.server.GameServer
import com.meltenex.sheepmergefight.ui.game.GameAction
import com.meltenex.sheepmergefight.app.App
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The main screen's game rules through MGameViewModel.handleAction, as MainPageUI posts them. */
@RunWith(RobolectricTestRunner::class)
class MainScreenTest {
    private lateinit var server: GameServer
    private val context: android.content.Context = androidx.test.core.app.ApplicationProvider.getApplicationContext()
    private val rule = createComposeRule()

    /** The compose rule's host activity, as EnvironmentCheckTest registers it. */
    @get:Rule val rules: RuleChain = RuleChain.outerRule(object : ExternalResource() {
        override fun before() {
            Screen.host(context)
        }
    }).around(rule)

    @Before fun start() {
        server = GameServer.start()
        // Step 14 is the step at which GameProgressTest shows the tutorial ending.
        AppSettings.INSTANCE.setTutorialStep(14)
        t20.b.b().c(object : ViewModelStoreOwner { override val viewModelStore = ViewModelStore() })
        idle()
    }

    @After fun stop() = server.stop()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
    private val vm get() = t20.b.c()
    /**
     * Idling after handleAction lets anything the action posts to the main thread run before the
     * caller checks state.
     */
    private fun post(action: GameAction) = vm.handleAction(action).also { idle() }
    /**
     * single() throws on a missing or duplicated position, so a malformed board fails here rather
     * than in a later comparison.
     */
    private fun at(pos: Int) = vm.tileList.single { it.position == pos }

    /** Drags the sheep at from so its top-left lands on position to's top-left (or the pointer on point). */
    private fun drop(from: Int, to: Int, point: Offset = Offset(-1f, -1f)) {
        // The target is the top-left offset of position `to`, computed with the 4 and false
        // arguments; positions 0, 1, 4, 5 used throughout sit at these offsets.
        val target = with(GridLayoutUtils) { to.offsetOf(4, false) }
        post(GameAction.CheckAndMove(at(from), Offset(target.x.toFloat(), target.y.toFloat()).packed, point.packed, mutableStateOf(0f), mutableStateOf(0f)))
    }

    @Test fun buyOpenMergeSwapAndSell() {
        vm.tileList.clear()
        vm.tileList.addAll(listOf(Building(0, -1), Building(1, -1), Building(4, -1), Building(5, -1)))
        val level = vm.highestLevelState.value
        // Coins are set to 1,000 plus the value s81.f returns. Exactly 1,000 left after the buy
        // therefore shows the charge equals that value.
        val price = s81.f(vm.buyCountState.value, level)
        s20.B(1_000.0 + price)
        post(GameAction.GenerateBuilding(level, true, 1, true))
        assertEquals(1_000.0, s20.w().value, 1e-6)
        assertEquals(1, AppSettings.INSTANCE.getLevelBuyCount(level))
        // The bought tile arrives with state 1, and BoxClick turns it to 0.
        val box = vm.tileList.single { it.level == level }
        assertEquals(1, box.state)
        post(GameAction.BoxClick(box))
        assertEquals(0, at(box.position).state)

        vm.tileList.clear()
        vm.tileList.addAll(listOf(Building(0, 3), Building(1, 3), Building(4, 5), Building(5, -1)))
        // Two level-3 sheep dropped together become one level 4 on the target, and the source cell
        // becomes -1.
        drop(0, 1)
        assertEquals(listOf(-1, 4), listOf(at(0).level, at(1).level))
        // Levels 5 and 4 do not merge; the two sheep trade cells.
        drop(4, 1)
        assertEquals(listOf(4, 5), listOf(at(4).level, at(1).level))

        // A drop zone is set at (500, 2000). Dropping with the pointer at (510, 2010) onto
        // off-board position 99 sells the level-5 sheep for 0.8 × s81.c(5).
        post(GameAction.RecyclePosition(Offset(500f, 2_000f).packed))
        drop(1, 99, Offset(510f, 2_010f))
        assertEquals(-1, at(1).level)
        assertEquals(0.8 * s81.c(5), vm.gameUiState.value.sale!!.value, 1e-6)

        // With every cell at level 2 there is no empty cell, so the buy is refused with the
        // no-place toast.
        vm.tileList.replaceAll { Building(it.position, 2) }
        post(GameAction.GenerateBuilding(1, true, 1, false))
        assertEquals(App.getInstance().getString(R.string.game_no_place), ShadowToast.getTextOfLatestToast())
    }

    /**
     * The clock is advanced by hand in 100 ms steps. A click on the Lv. label must take the price
     * from the coins. A 40-coin recycle state must then add 40 and clear the sale.
     */
    @Test fun mainScreenBuysAndCreditsASale() {
        rule.mainClock.autoAdvance = false // the sheep pulse forever
        s20.B(1_000.0)
        vm.tileList.addAll(listOf(Building(0, -1), Building(1, -1), Building(4, -1), Building(5, -1)))
        val routes = mutableListOf<String>()
        rule.setContent { MainPageUI { routes += it } }
        rule.mainClock.advanceTimeBy(100)
        val level = vm.highestLevelState.value
        val price = s81.f(vm.buyCountState.value, level)
        rule.onNodeWithText("Lv.$level").performClick()
        rule.mainClock.advanceTimeBy(100)
        assertEquals(1_000.0 - price, s20.w().value, 1e-6)
        vm.handleAction(GameAction.ChangeRecycleState(CoinValue(40.0)))
        rule.mainClock.advanceTimeBy(100)
        assertEquals(1_040.0 - price, s20.w().value, 1e-6)
        assertEquals(null, vm.gameUiState.value.sale)
    }

    @Test fun snapBackTopLevelSpecialSaleAndTooFewCoins() {
        vm.tileList.clear()
        vm.tileList.addAll(listOf(Building(0, 168), Building(1, 168), Building(4, 1003), Building(5, -1)))
        val tx = mutableStateOf(7f)
        // A drop at (-5000, -5000) lands on no cell, so tx, which starts at 7, is reset to 0 and
        // the sheep keeps level 168.
        post(GameAction.CheckAndMove(at(0), Offset(-5_000f, -5_000f).packed, Offset(-5_000f, -5_000f).packed, tx, mutableStateOf(0f)))
        assertEquals(listOf(0f, 168), listOf(tx.value, at(0).level))
        // Two level-168 sheep do not merge: both cells stay at 168.
        drop(0, 1)
        assertEquals(listOf(168, 168), listOf(at(0).level, at(1).level))

        // Selling the 1003 tile empties its cell but leaves the sale null.
        post(GameAction.RecyclePosition(Offset(500f, 2_000f).packed))
        drop(4, 99, Offset(510f, 2_010f))
        assertEquals(-1, at(4).level)
        assertEquals(null, vm.gameUiState.value.sale)

        // With 1 coin, the level-5 buy is refused: coins stay at exactly 1.0, cell 5 stays empty,
        // and the coins-not-enough toast shows.
        s20.B(1.0)
        post(GameAction.GenerateBuilding(5, true, 1, false))
        assertEquals(1.0, s20.w().value, 0.0)
        assertEquals(-1, at(5).level)
        assertEquals(App.getInstance().getString(R.string.game_coins_not_enough), ShadowToast.getTextOfLatestToast())
    }

    /**
     * For each entry, merging two sheep one level below reaches a new highest level. That must
     * append exactly the listed cells and open the level-up dialog for that level. For example,
     * reaching 3 gives positions 0, 1, 4, 5, 2, 6 in that order.
     */
    @Test fun aNewHighestLevelGrowsTheBoardPerTheTableAndOpensTheLevelUpDialog() {
        for ((level, added) in listOf(3 to listOf(2, 6), 4 to listOf(8), 9 to listOf(3), 10 to listOf(7), 12 to listOf(12))) {
            vm.tileList.clear()
            vm.tileList.addAll(listOf(Building(0, level - 1), Building(1, level - 1), Building(4, -1), Building(5, -1)))
            s20.y(level - 1)
            drop(0, 1)
            // Advances 600 ms of looper time rather than just idling, so delayed posts due within
            // that window run before the checks.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
            assertEquals(level, s20.p().value)
            assertEquals(listOf(0, 1, 4, 5) + added, vm.tileList.map { it.position })
            assertEquals(true to level, vm.levelUpState.value.isShowing to vm.levelUpState.value.level)
        }
    }

    @Test fun aRecipeGroupOffersTheSpecialAndTappingItMergesIt() {
        s20.y(10)
        // An 11-cell board where cells 0, 1, 4 and 5 hold level 4 and the rest hold level 6.
        val board = (0..10).map { Building(it, if (it in listOf(0, 1, 4, 5)) 4 else 6) }
        vm.tileList.clear()
        vm.tileList.addAll(board)
        xe.j(vm.tileList)
        idle()
        // Exactly one SpecialMergeInfo(0, 0) must be offered for the level-4 group.
        assertEquals(listOf(SpecialMergeInfo(0, 0)), vm.slotList.toList())
        assertEquals(true, GameUiState.lazyInstance.throneDotState.value) // the building dialog's special tab shows its red dot
        // MergeSpecial empties three of the four cells, puts 1001 at cell 5, and opens the
        // level-up dialog for 1001.
        post(GameAction.MergeSpecial(SpecialMergeInfo(0, 0)))
        assertEquals(listOf(-1, -1, -1, 1001), listOf(0, 1, 4, 5).map { at(it).level })
        assertEquals(true to 1001, vm.levelUpState.value.isShowing to vm.levelUpState.value.level)
    }

    @Test fun incomeGrowsWithTheBoardAndItsSpecials() {
        vm.tileList.clear()
        vm.tileList.addAll(listOf(Building(0, 1), Building(1, 1001)))
        xe.j(vm.tileList)
        s20.B(0.0)
        s20.C()
        // One second of looper time must yield getLevelValue(1) × 1.1 coins from zero, so with
        // 1001 present the income is 10% above the level-1 value.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1_000))
        assertEquals(androidx.core.TimeUtil.getLevelValue(1) * 1.1, s20.w().value, 1e-6)
    }
}
