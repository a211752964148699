package androidx.core

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import com.meltenex.sheepmergefight.app.App
import kotlin.math.roundToInt

/**
 * The board's isometric geometry, scaled to the screen width W. Positions 0..15 are cells of a
 * 4x4 grid numbered row by row; cell (col, row) is centred at x = W/2 + (col-row)*0.1333*W,
 * y = (col+row)*0.0861*W + getYOffset(), the same steps og1.getSpecialOffset uses for its groups.
 * A sheep is 0.2*W wide, so the diamond of cells spans the width. The board size does not change
 * the layout: positions missing from the board are simply not found in the list.
 */
object GridLayoutUtils {
    private val width get() = App.context().resources.displayMetrics.widthPixels.toFloat()
    private val stepX get() = 0.13333334f * width
    private val stepY get() = 0.08611111f * width
    private val buildingPx get() = 0.2f * width

    // From a sheep's top edge down to the centre of its cell
    @JvmStatic
    fun getYOffset(boardSize: Int): Float = buildingPx / 2

    /** The position whose cell holds the point (x: a sheep's left edge, y: its cell-centre line), or -1. */
    @JvmStatic
    fun findSlotPosition(boardSize: Int, x: Float, y: Float): Int {
        val colMinusRow = (x + buildingPx / 2 - width / 2) / stepX
        val colPlusRow = (y - getYOffset(boardSize)) / stepY
        val col = ((colPlusRow + colMinusRow) / 2).roundToInt()
        val row = ((colPlusRow - colMinusRow) / 2).roundToInt()
        return if (col in 0..3 && row in 0..3) row * 4 + col else -1
    }

    /** Top-left of the sheep (or the smaller box when blocked) standing on this position. */
    fun Int.offsetOf(boardSize: Int, blocked: Boolean): IntOffset {
        val col = this % 4
        val row = this / 4
        val size = if (blocked) 0.8f * buildingPx else buildingPx
        val x = width / 2 + (col - row) * stepX - size / 2
        val y = (col + row) * stepY + (buildingPx - size) / 2
        return IntOffset(x.roundToInt(), y.roundToInt())
    }

    fun buildingWidth(boardSize: Int): Dp = (buildingPx / App.context().resources.displayMetrics.density).dp

    fun blockedWidth(boardSize: Int): Dp = buildingWidth(boardSize) * 0.8f
}
