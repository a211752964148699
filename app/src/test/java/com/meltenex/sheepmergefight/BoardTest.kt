/*
 * Checks slot geometry in GridLayoutUtils and the special merges in og1. Everything og1 posts is
 * captured by replacing GameBus.handler with a list append. runBlocking with coroutineScope makes
 * sure the work performSpecialMerge launches has finished before the board is read.
 */
package com.meltenex.sheepmergefight

import androidx.core.GridLayoutUtils
import androidx.core.GameBus
import androidx.core.og1
import androidx.core.SpecialMergeInfo
import androidx.core.s20
import androidx.core.Building
import com.meltenex.sheepmergefight.ui.game.GameAction
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BoardTest {

    @Test
    fun aDropOnASlotsOwnPlaceFindsThatSlotAndOffTheBoardFindsNone() {
        // For each of the 16 slots, its top-left offset plus getYOffset(16) must map back to the
        // same slot. A point far off the board gives -1.
        for (pos in 0..15) {
            val topLeft = with(GridLayoutUtils) { pos.offsetOf(16, false) }
            assertEquals(pos, GridLayoutUtils.findSlotPosition(16, topLeft.x.toFloat(), topLeft.y + GridLayoutUtils.getYOffset(16)))
        }
        assertEquals(-1, GridLayoutUtils.findSlotPosition(16, -1000f, -1000f))
    }

    @Test
    fun fourLevel4SheepInASquareAreOfferedAndMergeIntoTheFirstSpecialOnTheLastCell() = runBlocking {
        val posted = mutableListOf<GameAction>()
        GameBus.handler = { posted += it }
        // Positions 0, 1, 4 and 5 form a two-by-two square on a four-wide board of 16 slots.
        val board = mutableListOf(Building(0, 4), Building(1, 4), Building(4, 4), Building(5, 4))
        // With 1001 offered, the last post is an UpdateSpecial listing SpecialMergeInfo(0, 0).
        og1.collectSpecialMerges(board, og1.buildPositionTable(), listOf(1001))
        assertEquals(listOf(SpecialMergeInfo(0, 0)), (posted.last() as GameAction.UpdateSpecial).special)

        coroutineScope { og1.performSpecialMerge(board, this, SpecialMergeInfo(0, 0)) }
        // The merge clears the first three cells to -1 and puts 1001 on position 5.
        assertEquals(listOf(-1, -1, -1, 1001), board.map { it.level })
    }

    @Test
    fun aSquareThatNoLongerHoldsItsRowInOrderIsNotMergedAndASmallBoardWithdrawsTheOffers() = runBlocking {
        val posted = mutableListOf<GameAction>()
        GameBus.handler = { posted += it }
        val board = mutableListOf(Building(0, 15), Building(1, 14), Building(4, 14), Building(5, 15)) // row 2 asks 14, 14 above 15, 15
        // Offer (0, 2) no longer matches the square, so the board stays unchanged and no
        // ShowBuildingUpdate is posted.
        coroutineScope { og1.performSpecialMerge(board, this, SpecialMergeInfo(0, 2)) }
        assertEquals(listOf(15, 14, 14, 15), board.map { it.level })
        assertTrue(posted.none { it is GameAction.ShowBuildingUpdate })

        posted.clear()
        s20.y(10)                                            // 1001 unlocked and not owned; four cells scan no group
        // With an empty set, checkSpecial posts exactly one UpdateSpecial, and its list is empty.
        og1.checkSpecial(board, emptySet<Int>())
        assertEquals(GameAction.UpdateSpecial(emptyList<SpecialMergeInfo>()), posted.single())
    }
}
