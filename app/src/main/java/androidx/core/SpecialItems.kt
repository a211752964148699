package androidx.core

import androidx.compose.runtime.State
import com.meltenex.sheepmergefight.ui.game.MGameViewModel

/** One special of the special page: its id and the highest level that unlocks it. */
class ItemModel(private val id: Int, private val level: Int) {
    fun itemId() = id
    fun requiredLevel() = level
}

/** The eight specials in merge-table order, unlocked at the levels og1.checkSpecial counts. */
class DefaultItems private constructor() {
    fun itemList(): List<ItemModel> =
        listOf(10, 15, 20, 25, 30, 35, 40, 50).mapIndexed { index, level -> ItemModel(og1.toSpecialId(index), level) }

    companion object {
        val instance = DefaultItems()
    }
}

/** s20's highest level under the special page's names. */
object PlayerProgress {
    val instance get() = this
    fun playerLevel(): State<Int> = s20.p()
}

/** The board's tiles, as the special page reads them through AppHolder. */
val AppHolder.Companion.game: MGameViewModel get() = t20.c()
fun MGameViewModel.currentGame() = this
fun MGameViewModel.ownedSpecials(): List<Building> = tileList
