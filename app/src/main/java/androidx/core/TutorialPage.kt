/*
 * Draws the tutorial overlay for the current guide step, read from the game's uiState. Depending
 * on the step it shows a dimmed mask with a bobbing tip bubble, a pulsing finger at a fixed spot
 * or over a blocked item, or a finger sliding between two item cells. ShopTipsText waits for
 * TextTip's finished callback, shows a prompt, and after a delay lets a tap on the mask dispatch
 * GameAction.Refresh. Offsets and pulse sizes scale with the screen width in pixels, read from
 * App.instance on each use.
 */
package androidx.core

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.FastOutLinearInEasing
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.absoluteOffset
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.paint
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Dimension
import com.meltenex.sheepmergefight.R
import com.meltenex.sheepmergefight.app.App
import com.meltenex.sheepmergefight.ui.game.GameAction
import kotlinx.coroutines.delay

/**
 * Slides a finger from the first to the second unblocked type-1 item, restarting the slide every
 * 1300 ms.
 */
@Composable
private fun DragFinger() {
    // 取前两个未被阻挡的格子作为拖动的起点和终点
    val shapeCells = AppHolder.instance.game().items
        .filter { it.type == 1 && !BuildingMergeUtils.isBlocked(it) }
        .map { it.cell }

    // If fewer than two such items exist, the missing cell becomes -1 and is still passed to
    // cellOffset below.
    val sourceCell = shapeCells.getOrNull(0) ?: -1
    val targetCell = shapeCells.getOrNull(1) ?: -1

    // Positions start at Offset.Zero, so the animation effects first run from zero to zero. They
    // restart once these values change, because they are keyed on them.
    val sourcePosition = remember { mutableStateOf(Offset.Zero) }
    val targetPosition = remember { mutableStateOf(Offset.Zero) }
    val verticalAnimation = remember { Animatable(0f) }
    val horizontalAnimation = remember { Animatable(0f) }

    // Keyed on the cell indices, so pixel positions are recomputed only when the chosen cells
    // change.
    LaunchedEffect(sourceCell, targetCell) {
        "DragFinger --> ${sourceCell} ${targetCell}"
        val source = sourceCell.cellOffset(rows = 4)
        sourcePosition.value = Offset(source.x.toFloat(), source.y.toFloat())
        val target = targetCell.cellOffset(rows = 4)
        targetPosition.value = Offset(target.x.toFloat(), target.y.toFloat())
        "DragFinger --> ${sourcePosition.value} ${targetPosition.value}"
    }

    // Snapping first makes every restart begin at the source. infiniteRepeatable defaults to
    // Restart, so the finger jumps back to the source after each 1300 ms pass instead of sliding
    // back.
    LaunchedEffect(sourcePosition.value, targetPosition.value) {
        verticalAnimation.snapTo(sourcePosition.value.y)
        verticalAnimation.animateTo(
            targetValue = targetPosition.value.y,
            animationSpec = infiniteRepeatable(
                animation = tween(durationMillis = 1300, easing = LinearEasing)
            )
        )
    }
    // This runs as a separate coroutine with the same duration and linear easing, so x stays in
    // step with y and the finger travels in a straight line.
    LaunchedEffect(sourcePosition.value, targetPosition.value) {
        horizontalAnimation.snapTo(sourcePosition.value.x)
        horizontalAnimation.animateTo(
            targetValue = targetPosition.value.x,
            animationSpec = infiniteRepeatable(
                animation = tween(durationMillis = 1300, easing = LinearEasing),
            )
        )
    }

    AppImage(
        painter = painterResource(id = R.drawable.icon_finger),
        modifier = Modifier
            .width(56.dp)
            .graphicsLayer {
                // The animated value plus a fixed fraction of (width + 0.5), truncated. For a 1080
                // px width this adds 157 px here and 174 px below, the same offsets used for steps
                // 4 and 6. Reading state inside graphicsLayer updates only the layer each frame,
                // not the composition.
                translationX = horizontalAnimation.value + (0.14583333f * (App.instance.context().resources.displayMetrics.widthPixels + 0.5f)).toInt()
                translationY = verticalAnimation.value + (0.16111112f * (App.instance.context().resources.displayMetrics.widthPixels + 0.5f)).toInt()
            }
    )
}

/**
 * 手部动画
 * */

@Composable
fun Finger(modifier: Modifier) {
    // Pulses a 20dp finger image centred in the given modifier's box.
    Box(
        modifier = modifier
    ) {
        val isFingerVisible = remember { mutableStateOf(false) }

        // The target starts at 0.5/180 of the width and switches to 0.4/180. With Reverse repeat
        // the scale oscillates between them; at 1080 px that is 3.0 to 2.4, so the 20dp image is
        // drawn about 60dp to 48dp wide.
        val scale = animateFloatAsState(
            targetValue = (if (isFingerVisible.value) 0.4f / 180f else 0.5f / 180f) * App.instance.context().resources.displayMetrics.widthPixels,
            animationSpec = infiniteRepeatable(
                animation = tween(durationMillis = 800, easing = FastOutLinearInEasing),
                repeatMode = RepeatMode.Reverse
            )
        )

        // Flipping the flag after the first composition is what starts the pulse; without it the
        // target never changes and nothing animates.
        LaunchedEffect(Unit) {
            isFingerVisible.value = true
        }

        AppImage(
            painter = painterResource(id = R.drawable.icon_finger),
            modifier = Modifier
                .align(Alignment.Center)
                .width(20.dp)
                .graphicsLayer {
                    // Scaling in the layer keeps the 20dp layout size and grows the image around
                    // its centre.
                    scaleX = scale.value
                    scaleY = scale.value
                },
            contentScale = ContentScale.FillWidth
        )
    }
}

/**
 * Flow: TextTip finishes and sets isFingerVisible, which shows the prompt. After 500 ms the mask
 * accepts a tap, which dispatches Refresh and clears the flag again.
 */
@Composable
private fun ConstraintLayoutScope.ShopTipsText(state: State<GuideState>) {
    val isFingerVisible = remember { mutableStateOf(false) }
    val isButtonAvailable = remember { mutableStateOf(false) }
    // Keyed on the flag, so resetting it to false cancels a pending delay and disables the mask
    // immediately.
    LaunchedEffect(isFingerVisible.value) {
        if (isFingerVisible.value) {
            delay(500)
            isButtonAvailable.value = true
        } else {
            isButtonAvailable.value = false
        }
    }

    // 使用现有组件插入提示和遮罩层

    Spacer(modifier = Modifier
        .constrainAs(createRef()) {
            // centerTo plus fillToConstraints stretches the mask over the whole parent. It is
            // composed first, so the tip and prompt are drawn above it.
            centerTo(parent)
            width = Dimension.fillToConstraints
            height = Dimension.fillToConstraints
        }.background(brush = SolidColor(Color.Black), alpha = 0.8f).clickableNoIndication {
            // Taps before the prompt has been visible for 500 ms do nothing.
            if (isButtonAvailable.value) {
                AppHolder.instance.dispatch(GameAction.Refresh.INSTANCE)
                isFingerVisible.value = false
            }
        }
    )

    // A vertical bias of 0.28 places the bubble above the centre of the screen.
    TextTip(Modifier.constrainAs(createRef()) {
        centerHorizontallyTo(parent)
        centerVerticallyTo(parent, bias = 0.28f)
    }, state) {
        isFingerVisible.value = true
    }

    // The prompt appears only after TextTip reports it has finished.
    if (isFingerVisible.value) {
        Text(
            text = stringResource(R.string.tutorial_click_tip),
            modifier = Modifier.constrainAs(createRef()) {
                centerHorizontallyTo(parent)
                centerVerticallyTo(parent, 0.82f)
            },
            color = Color.White,
            fontSize = 16.sp,
            textAlign = TextAlign.Center
        )
    }
}

/**
 * Shows the tip text for the current step on a background image, bobbing vertically.
 * finishedListener is forwarded to TipText.
 */
@Composable
fun TextTip(modifier: Modifier, viewState: State<GuideState>, finishedListener: () -> Unit) {
    val isFingerVisible = remember { mutableStateOf(false) }
    // The translation oscillates between +0.3/18 and -0.3/18 of the width, which is ±18 px at 1080
    // px.
    val translationY = animateFloatAsState(
        targetValue = (if (isFingerVisible.value) -0.3f / 18f else 0.3f / 18f) * App.instance.context().resources.displayMetrics.widthPixels,
        animationSpec = infiniteRepeatable(
            animation = tween(durationMillis = 800, easing = LinearOutSlowInEasing),
            repeatMode = RepeatMode.Reverse
        )
    )

    LaunchedEffect(Unit) {
        isFingerVisible.value = true
    }

    // 文字提示
    TipText(
        text = AppHolder.instance.game().tipText(viewState.value.step()),
        fontSize = 16.sp,
        textColor = ColorKt2.textColor(),
        textAlign = TextAlign.Center,
        modifier = modifier
            .graphicsLayer {
                // Moving in the layer leaves the 258x202dp layout slot in place, so constraint
                // placement is unaffected.
                this.translationY = translationY.value
            }
            .size(258.dp, 202.dp).paint(
                painterResource(R.drawable.icon_tutorial_bg),
                contentScale = ContentScale.FillWidth
            )
            .wrapContentHeight()
            .padding(start = 7.dp, end = 7.dp, bottom = 20.dp),
        finishedListener = { finishedListener() }
    )
}

/**
 * Picks the overlay from uiState.step(); steps not matched below show only the reserved spacer.
 */
@Composable
fun TutorialPage() {

    // Reading uiState.value here subscribes this composable, so a change to active or completed
    // recomposes it and removes or restores the overlay.
    if (!AppHolder.instance.game().uiState.value.isActive() || AppHolder.instance.game().uiState.value.isCompleted()) {
        return
    }

    // Remembers the state holder itself; reading .value below still recomposes on step changes.
    val uiState = remember { AppHolder.instance.game().uiState }

    val modifier = Modifier.fillMaxSize()

    ConstraintLayout(modifier = modifier) {
        // bottomToTop is a 97dp band ending 53dp above the bottom. The box for steps 4, 6 and 7
        // uses its top as its lower bound.
        val (bottomToTop) = createRefs()

        Spacer(modifier = Modifier.constrainAs(bottomToTop) {
            centerHorizontallyTo(parent)
            bottom.linkTo(parent.bottom, margin = 53.dp)
            width = Dimension.fillToConstraints
        }.height(97.dp))

        when (uiState.value.step()) {
            1, 2, 13 -> {
                ShopTipsText(uiState)
            }
            // The finger is placed 100dp in from the start edge and 50dp above the bottom.
            3, 5 -> {
                Finger(modifier = Modifier.constrainAs(createRef()) {
                    linkTo(parent.start, parent.end, startMargin = 100.dp, endMargin = 0.dp)
                    bottom.linkTo(parent.bottom, margin = 50.dp)
                })
            }

            4, 6, 7 -> {
                val topToBottom = createRef()

                Box(
                    modifier = Modifier
                        .constrainAs(topToBottom) {
                            // The 119dp box sits between the parent's top and the spacer's top,
                            // 71% of the way down.
                            linkTo(
                                parent.start,
                                parent.top,
                                parent.end,
                                bottomToTop.top,
                                topMargin = 0.dp,
                                bottomMargin = 0.dp,
                                verticalBias = 0.71f
                            )
                        }
                        .height(119.dp)
                ) {
                    when (uiState.value.step()) {
                        4, 6 -> {
                            // Unlike DragFinger, this takes the first blocked type-1 item. If none
                            // exists, position is null and no finger is drawn.
                            val shapeCell = AppHolder.instance.game().items.firstOrNull {
                                it.type == 1 && BuildingMergeUtils.isBlocked(it)
                            }
                            val position = shapeCell?.let { it.cell.cellOffset(4, false) }
                            if (position != null) {
                                Finger(modifier = Modifier
                                    .absoluteOffset {
                                        // Adds the same width-fraction offsets as DragFinger to
                                        // the cell position. absoluteOffset ignores layout
                                        // direction.
                                        IntOffset(
                                            position.x + (0.14583333f * (App.instance.context().resources.displayMetrics.widthPixels + 0.5f)).toInt(),
                                            position.y + (0.16111112f * (App.instance.context().resources.displayMetrics.widthPixels + 0.5f)).toInt()
                                        )
                                    })
                            }
                        }
                        7 -> {
                            DragFinger()
                        }
                    }

                }
            }

            8 -> {
                // Mirrors steps 3 and 5, inset 95dp from the end edge instead of the start.
                Finger(modifier = Modifier.constrainAs(createRef()) {
                    linkTo(parent.start, parent.end, startMargin = 0.dp, endMargin = 95.dp)
                    bottom.linkTo(parent.bottom, margin = 50.dp)
                })
            }
        }
    }
}
