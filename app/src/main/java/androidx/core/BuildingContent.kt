/*
 * Draws one tile of the merge grid at the position given by its slot and index, and sends drag and
 * tap gestures on it to the game model as GameAction posts. Remembered state keeps the drawn level
 * (originalLevel) apart from building.level, so a merge can animate first: the level effect starts
 * a two-step slide of a duplicate icon, and when that slide ends the tile takes the new level and
 * plays a springy scale pulse. A separate tooltip loop scales the whole tile in a repeating pulse
 * while showToolTip is set and no drag, merge or pulse is running and the tile is neither empty
 * nor blocked. Random delays and lifecycle events restart that loop. tipMode is the shared flag
 * that hides the tooltip and the number badge during a drag or a merge.
 */
package androidx.core

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.keyframes
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.absoluteOffset
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.ColorMatrix
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.zIndex
import androidx.compose.ui.res.painterResource
import androidx.lifecycle.Lifecycle
import com.meltenex.sheepmergefight.R
import com.meltenex.sheepmergefight.app.App
import com.meltenex.sheepmergefight.ui.game.GameAction
import kotlin.random.Random
import kotlinx.coroutines.delay

@Composable
fun BuildingContent(
    building: Building,
    index: Int,
    lifecycleEvent: MutableState<Lifecycle.Event>,
) {
    // Used as the tile's zIndex: it holds the slot number at rest and is raised while dragging.
    // Every path that ends a drag or changes the level sets it back to building.slot.
    var coinEarn by remember { mutableStateOf(building.slot.toFloat()) }
    // Pixel position of the tile, computed from its slot and index; blocked tiles use a different
    // layout, so isBlocked is part of the input. It is remembered without keys and refreshed only
    // by the index/type effect below.
    var originalPosition by remember {
        mutableStateOf(
            with(GridLayoutUtils) {
                building.slot.offsetOf(index, blocked = BuildingMergeUtils.isBlocked(building))
            }
        )
    }
    val gameState = AppHolder.gameModel().state.value
    val sheepColorMode = gameState.highlightLevel
    val specialSheepColorFilter = remember(sheepColorMode, building) {
        // The icon turns grayscale unless highlighting is off (-2) or this unblocked tile has the
        // highlighted level. For example, with highlightLevel 3 only unblocked level-3 tiles keep
        // their colour.
        if (gameState.highlightLevel == -2 || (gameState.highlightLevel == building.level && BuildingMergeUtils.isBlocked(building).not())) {
            null
        } else {
            ColorFilter.colorMatrix(ColorMatrix().apply { setToSaturation(0f) })
        }
    }

    // The offset states are kept as objects as well as delegates, because CheckAndMove receives
    // the MutableState objects themselves and can write the tile's drag translation.
    val offsetXState = remember { mutableStateOf(0f) }
    var offsetX by offsetXState
    val offsetYState = remember { mutableStateOf(0f) }
    var offsetY by offsetYState
    // The level currently drawn. It lags building.level during a merge animation and starts again
    // from building.level whenever index changes.
    var originalLevel by remember(index) { mutableStateOf(building.level) }

    var coordinate by remember { mutableStateOf(Offset(0f, 0f)) }
    // Merge slide phase: 0 is idle, 1 means the copies are sliding apart, 2 means they are sliding
    // back. The offsetleft finish listener advances it.
    var animationState by remember { mutableStateOf(0) }
    var scaleState by remember { mutableStateOf(false) }
    var tipMode by remember { mutableStateOf(false) }

    // Any pending drag offset is dropped on a level change, so a tile that was just moved or
    // merged is drawn at its grid position.
    LaunchedEffect(building.level) {
        if (offsetX != 0f || offsetY != 0f) {
            offsetX = 0f
            offsetY = 0f
        }
        if (originalLevel != building.level) {
            tipMode = false
            coinEarn = building.slot.toFloat()
            // When a tile appears in or is cleared from an empty slot, the merge animation is
            // skipped and the new level is drawn at once; a blocked tile also gets the scale
            // pulse.
            if (building.level == -1 || originalLevel == -1) {
                originalLevel = building.level
                if (BuildingMergeUtils.isBlocked(building)) {
                    scaleState = true
                }
            } else {
                // For a merge, originalLevel keeps the old value until the slide animation below
                // takes building.level at its end; tipMode hides the badge and tooltip meanwhile.
                if (building.merged) {
                    tipMode = true
                    animationState = 1
                } else {
                    originalLevel = building.level
                }
            }
        }
    }
    // Only a change of index or building.type restarts this, so a position change from any other
    // cause is not picked up until one of those changes.
    LaunchedEffect(index, building.type) {
        val newPosition = with(GridLayoutUtils) {
            building.slot.offsetOf(index, blocked = BuildingMergeUtils.isBlocked(building))
        }
        if (originalPosition != newPosition) {
            originalPosition = newPosition
        }
    }

   // The level badge shows only for a settled, unblocked, non-bonus, non-empty tile. It is keyed
   // on tipMode and building, so it is rebuilt when either changes.
   val showNumber by remember(tipMode, building) {
        derivedStateOf {
            !tipMode &&
            !BuildingMergeUtils.isBlocked(building) &&
            !BuildingMergeUtils.isBonusLevel(building.level) &&
                    building.level != -1
        }
    }
    // One-shot pulse: scaleState = true springs the icon to 1.15 with damping 0.5, so it
    // overshoots. The finish listener clears scaleState, which springs it back to 1, and clears
    // tipMode, which ends the merge's hidden-badge phase.
    val corona by animateFloatAsState(
        targetValue = if (scaleState) 1.15f else 1f,
        animationSpec = spring(0.5f),
        finishedListener = {
            scaleState = false
            tipMode = false
        },
    )

    // The lazy delegate evaluates this on its first read, which happens inside the effects, and
    // keeps that value for the lambdas of the composition that created it.
    val canShowToolTip by lazy {
        !scaleState && !tipMode && originalLevel != -1 && !BuildingMergeUtils.isBlocked(building)
    }

    val showToolTipState = remember {
        mutableStateOf(false)
    }
    var showToolTip by showToolTipState
    val alpha = remember { Animatable(1f) }

    // Restarts whenever showToolTip flips. Setting it true starts the pulse below. Setting it
    // false cancels the running pulse and, two seconds later, turns the tooltip on again if it is
    // still allowed.
    LaunchedEffect(showToolTip) {
        if (showToolTip) {
            if (canShowToolTip) {
                // animateTo never completes with an infinite spec; it runs until this effect is
                // cancelled by the next showToolTip change.
                alpha.animateTo(
                    targetValue = 1f,
                    animationSpec = infiniteRepeatable(
                        animation = keyframes {
                            // Each cycle waits 2100 ms, then scales 1 → 1.1 → 1 over 700 ms,
                            // giving one pulse every 2.8 s.
                            durationMillis = 700
                            delayMillis = 2100
                            1f at 0
                            1.1f at 350
                            1f at 700
                        },
                        repeatMode = RepeatMode.Restart,
                    ),
                )
            }
        } else {
            // Snaps the tile back to normal size at once, so a stopped pulse leaves no scale
            // behind.
            alpha.snapTo(1f)
            delay(2_000L)
            if (canShowToolTip && !showToolTip) {
                showToolTip = true
            }
        }
    }
    // Only ON_RESUME reaches the check at the end; every other event returns early.
    LaunchedEffect(lifecycleEvent.value) {
        when (lifecycleEvent.value) {
            Lifecycle.Event.ON_RESUME -> {
                showToolTip = false
                // A random wait from 0 up to 1500 ms (exclusive) means tiles do not all restart
                // their pulse at the same instant after resuming.
                delay(Random.nextLong(0L, 1_500L))
            }


            // Leaving the screen in the middle of a drag puts the tile back at its grid spot and
            // restores its zIndex and tipMode.
            Lifecycle.Event.ON_PAUSE -> {
                if (offsetX != 0f || offsetY != 0f) {
                    offsetX = 0f
                    offsetY = 0f
                    coinEarn = building.slot.toFloat()
                    tipMode = false
                }
                return@LaunchedEffect
            }

            else -> return@LaunchedEffect
        }
        if (canShowToolTip && !showToolTip) {
            showToolTip = true
        }
    }
    // alpha.value changes on every frame of the pulse, so this effect re-runs often. It stops the
    // tooltip as soon as canShowToolTip becomes false, for example when a drag sets tipMode.
    LaunchedEffect(
        key1 = alpha.value,
        key2 = tipMode,
        key3 = building.level,
    ) {
        // When the tooltip is allowed, it is turned on again after a random wait of 0–1500 ms; if
        // the effect restarts before the wait ends, that run never sets it.
        if (canShowToolTip) {
            delay(Random.nextLong(0L, 1_500L))
            if (!showToolTip) {
                showToolTip = true
            }
        } else {
            showToolTip = false
        }
    }
    // Blocked tiles take their width from GridLayoutUtils.blockedWidth, normal tiles from
    // buildingWidth.
    BoxWithConstraints(
        modifier = Modifier
            .width(
                if (BuildingMergeUtils.isBlocked(building)) {
                    GridLayoutUtils.blockedWidth(index)
                } else {
                    GridLayoutUtils.buildingWidth(index)
                }
            )
            .absoluteOffset {
                originalPosition
            }
            .pointerInput(building.level, building.type) {
                // Gesture detection restarts when level or type changes. A non-empty unblocked
                // tile can be dragged, a blocked tile can be tapped, and an empty unblocked tile
                // takes no input.
                if (building.level != -1 && !BuildingMergeUtils.isBlocked(building)) {
                    // Dragging moves the tile through offsetX/offsetY, which graphicsLayer
                    // applies. On release, CheckAndMove receives the dropped top-left in layout
                    // space, the dropped centre in root space (both in packed form) and the offset
                    // states. Only cancel clears the offsets here.
                    detectDragGestures(
                        onDragStart = {
                            // Keep the dragged building above all others
                            coinEarn = Float.MAX_VALUE
                            tipMode = true
                            AppHolder.post(GameAction.HandleDragStart(building))
                        },
                        onDragEnd = {
                            coinEarn = building.slot.toFloat()
                            tipMode = false
                            AppHolder.post(
                                GameAction.CheckAndMove(
                                    building,
                                    Offset(offsetX + originalPosition.x, offsetY + originalPosition.y).packed,
                                    Offset(coordinate.x + offsetX, coordinate.y + offsetY).packed,
                                    offsetXState,
                                    offsetYState,
                                    null,
                                ),
                            )
                        },
                        onDragCancel = {
                            coinEarn = building.slot.toFloat()
                            tipMode = false
                            offsetX = 0f
                            offsetY = 0f
                        },
                        onDrag = { _, dragAmount ->
                            offsetX += dragAmount.x
                            offsetY += dragAmount.y

                        },
                    )
                } else if (BuildingMergeUtils.isBlocked(building)) {
                    // A tap posts BoxClick and also plays the scale pulse.
                    detectTapGestures(
                        onTap = {
                            AppHolder.post(GameAction.BoxClick(building))
                            scaleState = true
                        },
                    )
                }
            }
            .zIndex(coinEarn)
            .onGloballyPositioned { coordinates ->
                val position = coordinates.positionInRoot()
                // Root-space centre of the tile: a top-left of (100, 200) and a size of 80×60 give
                // (140, 230). This modifier comes before graphicsLayer, so the drag translation is
                // not included, which is why onDragEnd adds offsetX/offsetY.
                coordinate = Offset(
                    position.x + coordinates.size.width / 2f,
                    position.y + coordinates.size.height / 2f
                )
            }
            .graphicsLayer {
                // alpha drives scale, not opacity: the tooltip pulse enlarges the whole tile,
                // badge included.
                scaleX = alpha.value
                scaleY = alpha.value
                translationX = offsetX
                translationY = offsetY
            },
    ) {
        // An empty slot draws nothing unless it is blocked; during a merge the old level keeps the
        // tile drawn.
        if (originalLevel != -1 || BuildingMergeUtils.isBlocked(building)) {
            when {
                // Types 1 and 2 draw the gift icon whatever their level, because this branch is
                // checked first.
                building.type == 1 || building.type == 2 -> {
                    Image(
                        painterResource(R.drawable.icon_normal_gift),
                        modifier = Modifier
                            .fillMaxWidth()
                            .align(Alignment.Center),
                        contentScale = ContentScale.FillWidth,
                    )
                }

                BuildingMergeUtils.isNormalLevel(originalLevel) -> {
                    val resId = ResourceLookup.iconResId(LocalContext.current, originalLevel)
                    // The sliding duplicate exists only while a merge animation runs (state 1 or
                    // 2).
                    val visible = remember(animationState, building, originalLevel) {
                        animationState != 0 && !BuildingMergeUtils.isBlocked(building) && originalLevel != -1
                    }
                    // Slide distance is 1/18 of the screen width while the copies split and 0
                    // while they rejoin; on a 1080 px wide screen that is 60 px.
                    val pixel =
                        if (animationState == 1) {
                            0.055555556f * App.instance().resources.displayMetrics.widthPixels
                        } else {
                            0f * App.instance().resources.displayMetrics.widthPixels
                        }
                    // The end of each 250 ms tween advances the phase. 1 → 2 reverses the slide. 2
                    // → 0 switches the drawn icon to the new level and starts the corona pulse.
                    val offsetleft by animateFloatAsState(
                        targetValue = pixel,
                        animationSpec = tween(250),
                        finishedListener = {
                            if (animationState == 1) {
                                animationState = 2
                            } else if (animationState == 2) {
                                animationState = 0
                                originalLevel = building.level
                                scaleState = true
                            }
                        },
                    )
                    // The duplicate moves left while the main icon moves right by the same amount,
                    // so two copies of the old level split apart and then rejoin.
                    AnimatedVisibility(
                        visible,
                        modifier = Modifier
                            .fillMaxWidth()
                            .align(
                                Alignment.Center,
                            )
                            .graphicsLayer {
                                translationX = -offsetleft
                            },
                        enter = fadeIn(),
                        exit = fadeOut(),
                    ) {
                        Image(
                            painter = painterResource(resId),
                            modifier = Modifier
                                .fillMaxWidth(),
                            contentScale = ContentScale.FillWidth,
                        )
                    }
                    // The main icon carries both the merge slide and the corona scale, and it is
                    // the only image that gets the highlight colour filter.
                    Image(
                        painter = painterResource(resId),
                        modifier = Modifier
                            .align(Alignment.Center)
                            .fillMaxWidth()
                            .graphicsLayer {
                                translationX = offsetleft
                                scaleX = corona
                                scaleY = corona
                            },
                        contentScale = ContentScale.FillWidth,
                        colorFilter = specialSheepColorFilter,
                    )
                }

                // Bonus levels show an animation instead of a still icon, and never the level
                // badge.
                BuildingMergeUtils.isBonusLevel(originalLevel) -> {
                    SpecialSheepLottie(
                        modifier = Modifier
                            .padding(
                                start = 10.dp,
                                bottom = 8.dp,
                            )
                            .align(
                                Alignment.Center,
                            ),
                        originalLevel,
                    )

                }
            }
            // The badge text uses building.level, not originalLevel; showNumber stays false during
            // a merge because tipMode is set.
            if (showNumber) {
                Text(
                    text = "${building.level}",
                    modifier = Modifier
                        .align(Alignment.TopCenter)
                        .padding(end = 20.dp)
                        .size(29.dp, 17.dp)
                        .border(
                            1.dp,
                            Color.White,
                            RoundedCornerShape(25),
                        )
                        .background(DialogColors.badgeBackground(), RoundedCornerShape(25))
                        .wrapContentHeight(),
                    color = Color.White,
                    fontSize = 12.sp,
                    textAlign = TextAlign.Center,
                )
            }
        }
    }


    // Drawn outside the tile box, only for non-empty, non-bonus, unblocked tiles. It receives the
    // tooltip state holder itself, so it reads, and can set, the same flag that drives the pulse.
    if (building.level != -1 && !BuildingMergeUtils.isBonusLevel(building.level) && !BuildingMergeUtils.isBlocked(
            building
        )
    ) {
        EarningsFloatNumber(building, index, showToolTipState)
    }
}
