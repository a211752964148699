/*
 * Checks buy pricing in TimeUtil and a round trip of a board through the app database. Each eq
 * call runs inside its own coroutineScope, which waits for any children it starts before the next
 * step. The read-back goes through the game DAO on the IO dispatcher.
 */
package com.meltenex.sheepmergefight

import androidx.core.AppSettings
import androidx.core.TimeUtil
import androidx.core.eq
import androidx.core.Building
import com.meltenex.sheepmergefight.app.App
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class GameStateTest {

    @Test
    fun buyPriceRisesPerPurchaseAndFallsWithTheDiscountLevel() {
        assertEquals(80.0, TimeUtil.getBuyPrice(0, 4), 1e-9)
        // For the second argument 4, the base is 80 and it grows by 1.15 per earlier buy. Two
        // earlier buys give 80 × 1.15² ≈ 105.8.
        assertEquals(80.0 * 1.15 * 1.15, TimeUtil.getBuyPrice(2, 4), 1e-9)
        AppSettings.INSTANCE.setDiscountedPricesLevel(2)
        // After discount level 2, the same first buy costs 72, which is 10% below 80.
        assertEquals(72.0, TimeUtil.getBuyPrice(0, 4), 1e-9)
    }

    @Test
    fun theBoardSurvivesASaveAndReload() = runBlocking {
        val board = listOf(Building(0, 3), Building(1, -1), Building(4, 7, false, 1), Building(5, 1002))
        coroutineScope { eq.a(this) }
        coroutineScope { eq.b(board, this) }
        val loaded = withContext(Dispatchers.IO) { App.instance().database().gameDao().getAll() }
        // Compared as sets, so the order of rows returned by the DAO does not matter.
        assertEquals(board.toSet(), loaded.toSet())
    }
}
