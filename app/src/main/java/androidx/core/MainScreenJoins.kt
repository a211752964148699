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

/** te (the board slot) as the main screen's composables name it. */
typealias Building = te

val te.slot: Int get() = position
val te.type: Int get() = state

/** The coins a second this sheep earns. */
val te.earnings: Double get() = s81.c(level)

fun AppHolder.Companion.gameModel(): MGameViewModel = t20.c()

val MGameViewModel.state: State<u20> get() = gameUiState

/** The Offset packed into one long, as the GameActions carry it (x in the high 32 bits). */
val Offset.packed: Long get() = (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xFFFFFFFFL)

typealias DialogParams = yh0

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
val MGameViewModel.uiState: State<u20> get() = gameUiState
val MGameViewModel.items: List<te> get() = tileList
fun MGameViewModel.tipText(step: Int): String = getLevelLabel(step)
fun MGameViewModel.dispatch(action: com.meltenex.sheepmergefight.ui.game.GameAction) = t20.a(action)

typealias TutorialState = u20
fun u20.isActive(): Boolean = isActive
fun u20.isCompleted(): Boolean = step >= 14
fun u20.step(): Int = step

val te.cell: Int get() = position
fun Int.cellOffset(rows: Int, blocked: Boolean = false): IntOffset = with(GridLayoutUtils) { offsetOf(rows, blocked) }

/** The level-up dialog's icons and labels under their letters. */
object ll {
    fun a() = BuildingDialogComposables.iconLambda
    fun b() = BuildingDialogComposables.secondIconLambda
    fun c() = BuildingDialogComposables.closeLabelLambda
    fun d() = BuildingDialogComposables.okLabelLambda
}

object qg1 {
    @Composable
    fun d(modifier: Modifier, specialId: Int, size: Dp) = SpecialSheepLottie(modifier, specialId, size)
}
