package androidx.core

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.TextUnit
import com.meltenex.sheepmergefight.ui.game.MGameViewModel

val Building.slot: Int get() = position
val Building.type: Int get() = state

/** The coins a second this sheep earns. */
val Building.earnings: Double get() = s81.c(level)

fun AppHolder.Companion.gameModel(): MGameViewModel = t20.c()

val MGameViewModel.state: State<GuideState> get() = gameUiState

/** The Offset packed into one long, as the GameActions carry it (x in the high 32 bits). */
val Offset.packed: Long get() = (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xFFFFFFFFL)

object UserProfile {
    val avatarUrl: String? get() = PlayerStateHolder.getCoinsState().value
}

/** The top bar's growth percent and the highest level beside it. */
object ProgressStateHolder {
    val percentState: State<Float> get() = AppState.growthPercent
    val stageState: State<Int> get() = AppState.getHighestLevelState()
}

@Composable
fun StrokeText(
    text: String, fontSize: TextUnit, modifier: Modifier, strokeColor: Color, color: Color,
    strokeWidth: Dp, fontWeight: FontWeight?,
) = AutoSizeStrokeText(text, modifier, fontSize = fontSize, color = color, strokeColor = strokeColor, strokeWidth = strokeWidth, fontWeight = fontWeight)

/** og1's special merges with the offset as an IntOffset. */
object SpecialMergeUtils {
    fun getSpecialOffset(cell: Int): IntOffset = og1.getSpecialOffset(cell).let { IntOffset((it shr 32).toInt(), it.toInt()) }
    fun toSpecialId(index: Int): Int = og1.toSpecialId(index)
}

@Composable
fun Modifier.f(onClick: () -> Unit): Modifier = clickableScale(onClick = onClick)

/** Top-left of the sheep on this position (EarningsFloatNumber's anchor). */
fun buildingOffset(position: Int, boardSize: Int, blocked: Boolean, unused: Boolean): IntOffset =
    with(GridLayoutUtils) { position.offsetOf(boardSize, blocked) }

/** The tutorial's view of MGameViewModel (TutorialPage: `AppHolder.instance.game()`). */
fun MGameViewModel.game(): MGameViewModel = this
val MGameViewModel.uiState: State<GuideState> get() = gameUiState
val MGameViewModel.items: List<Building> get() = tileList
fun MGameViewModel.tipText(step: Int): String = getLevelLabel(step)
fun MGameViewModel.dispatch(action: com.meltenex.sheepmergefight.ui.game.GameAction) = t20.a(action)

fun GuideState.isActive(): Boolean = isActive
fun GuideState.isCompleted(): Boolean = step >= 14
fun GuideState.step(): Int = step

val Building.cell: Int get() = position
fun Int.cellOffset(rows: Int, blocked: Boolean = false): IntOffset = with(GridLayoutUtils) { offsetOf(rows, blocked) }
