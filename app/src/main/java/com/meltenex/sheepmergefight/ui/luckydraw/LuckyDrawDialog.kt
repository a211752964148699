/*
 * Builds a lucky draw dialog with a background image, a disc that turns with rotateAnim, slice
 * labels and remote icons drawn on that disc, a fixed pointer image, a close control and a draw
 * button. DrawText and DrawImg each split 360 degrees evenly over the item list. Each draws slice
 * i by rotating the native canvas by i * sweep around the disc center, so both must get the same
 * list for labels and icons to line up. LuckyDrawDialog reads drawState, countdownState and
 * drawData from the view model on each recomposition and sends user input back as actions through
 * onAction.
 */
package com.meltenex.sheepmergefight.ui.luckydraw

import androidx.core.paintFullBounds
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.RectF
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.material.Text
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.core.cc
import androidx.core.ei
import androidx.core.graphics.drawable.toBitmap
import androidx.core.n
import androidx.core.RetryDialog
import androidx.core.pn1
import androidx.core.r90
import androidx.core.sj
import androidx.core.tg0
import coil.imageLoader
import coil.request.ImageRequest

import com.meltenex.sheepmergefight.R
import com.meltenex.sheepmergefight.http.bean.luckydraw.LuckyDrawBean
import com.meltenex.sheepmergefight.http.bean.luckydraw.LuckyDrawInfo

/**
 * Loads each item's icon, turns it, and draws it on the disc at its slice angle; nothing is drawn
 * until at least one load has produced a bitmap.
 */
@Composable
private fun DrawImg(context: Context, list: List<LuckyDrawInfo>) {
    if (list.isEmpty()) return

    // With 8 items sweep is 45 degrees, so index 3 sits at 135 degrees; an empty list has already
    // returned above, before this division.
    val sweep = 360f / list.size

    // Keyed by item index. Because this is snapshot state, every insert triggers a redraw of the
    // Canvas below, so icons appear one by one as their loads finish. remember has no key, so the
    // map survives recompositions.
    val itemsBitmap = remember { mutableStateMapOf<Int, Bitmap>() }

    // Clears the cached bitmaps when list changes or this composable leaves, so icons from an old
    // list are not drawn at the new list's angles.
    DisposableEffect(list) {
        onDispose { itemsBitmap.clear() }
    }

    BoxWithConstraints(Modifier.fillMaxSize()) {
        // Icon edge in pixels is 30% of half the width: a 236.75 dp disc at density 2 is 473.5 px
        // wide, and 473.5 / 2 * 0.30 = 71.025, truncated to 71.
        val iconSize = (with(LocalDensity.current) { maxWidth.toPx() } / 2 * 0.30f).toInt()

        // Restarts whenever list changes and loads the icons one after another in index order; an
        // item whose result has no drawable gets no map entry and is not drawn.
        LaunchedEffect(list) {
            list.forEachIndexed { index, item ->
                val request = ImageRequest.Builder(context)
                    .data(item.icon)
                    .build()
                val result = context.imageLoader.execute(request)
                val drawable = result.drawable
                drawable?.let {
                    val bitmap = it.toBitmap(iconSize, iconSize)
                    // 逆时针
                    val matrix = Matrix()
                    // The icon is turned back by index * sweep so that, once the canvas turns by
                    // the same angle, it stays upright.
                    matrix.postRotate(-index * sweep)

                    // The turned bitmap's bounds grow for angles that are not multiples of 90
                    // degrees: a 71 px square turned 45 degrees needs roughly 100 px each way.
                    // Later drawing uses these new dimensions.
                    val rotatedBitmap = Bitmap.createBitmap(
                        bitmap,
                        0,
                        0,
                        iconSize,
                        iconSize,
                        matrix,
                        true
                    )
                    itemsBitmap[index] = rotatedBitmap
                }
            }
        }

        Canvas(Modifier.fillMaxSize()) {
            // Each icon is drawn inside its own save, rotate and restore, so one icon's rotation
            // does not carry into the next.
            itemsBitmap.forEach { (index, bitmap) ->
                val p = drawContext.canvas
                val centerX = size.width / 2f
                val centerY = size.height / 2f

                val frameworkPaint = Paint().apply {
                    isAntiAlias = true
                }

                val paint = frameworkPaint.asFrameworkPaint()

                p.nativeCanvas.save()
                p.nativeCanvas.rotate(
                    index * sweep,
                    centerX,
                    centerY
                )
                // The box is centered horizontally, and its middle sits at 45% of the distance
                // from the top to the disc center. width / 2 and height / 2 are integer divisions,
                // so an odd 101 px edge gives 50.
                val rectF = RectF(
                    centerX - bitmap.width / 2,
                    (centerY * 0.45 - bitmap.height / 2).toFloat(),
                    centerX + bitmap.width / 2,
                    (centerY * 0.45 + bitmap.height / 2).toFloat()
                )
                // A null source rect draws the whole bitmap, scaled into rectF.
                p.nativeCanvas.drawBitmap(
                    bitmap,
                    null,
                    rectF,
                    paint
                )
                p.nativeCanvas.restore()
            }
        }
    }
}

/**
 * Writes each item's number near the rim of its slice, using the same sweep and rotation scheme as
 * DrawImg so that labels line up with icons.
 */
@Composable
private fun DrawText(list: List<LuckyDrawInfo>) {
    if (list.isEmpty()) return

    val sweep = 360f / list.size
    val density = LocalDensity.current

    Canvas(Modifier.fillMaxSize()) {
        val p = drawContext.canvas
        val centerX = size.width / 2f
        val centerY = size.height / 2f

        val frameworkPaint = Paint().apply {
            isAntiAlias = true
        }

        val paint = frameworkPaint.asFrameworkPaint()
        paint.style = android.graphics.Paint.Style.FILL_AND_STROKE
        // Converts 18 sp to pixels with the density captured outside the Canvas.
        paint.textSize = with(density) { 18.sp.toPx() }

        for (i in list.indices) {
            // Any exception thrown while drawing one label is caught and discarded, and the loop
            // moves on to the next index.
            runCatching {
                p.nativeCanvas.save()
                p.nativeCanvas.rotate(
                    i * sweep,
                    centerX,
                    centerY
                )
                paint.color = sj.t().toArgb()
                paint.strokeWidth = 1.dp.toPx()
                // Type 3 gets a minutes suffix, so number 5 shows as "5 min"; other types show the
                // bare number.
                val v = if (list[i].type == 3) {
                    "${list[i].number} min"
                } else {
                    "${list[i].number}"
                }
                // Centers the text horizontally by subtracting half its measured width. The
                // baseline sits at 21% of the way from the top to the center, nearer the rim than
                // the icons at 45%.
                p.nativeCanvas.drawText(
                    v,
                    centerX - paint.measureText(v) / 2,
                    centerY * 0.21f,
                    paint
                )
                p.nativeCanvas.restore()
            }
        }
    }
}


/**
 * Composes the dialog from the view model's current state; rotateAnim is driven by the caller and
 * only read here.
 */
@Composable
fun LuckyDrawDialog(
    drawViewModel: LuckyDrawViewModel,
    rotateAnim: Animatable<Float, AnimationVector1D>,
    context: Context = LocalContext.current,
    onDismissCallback: () -> Unit
) {
    // Sends Idle once, when the dialog first enters composition; with Unit as the key it does not
    // run again on recomposition.
    LaunchedEffect(Unit) {
        drawViewModel.onAction(LuckyDrawAction.Idle.INSTANCE)
    }

    // Starting at false with a target of true makes AnimatedVisibility play its fade-in on first
    // show, so the dialog does not appear already visible.
    val state = remember {
        MutableTransitionState(false).apply {
            // Start the animation immediately.
            targetState = true
        }
    }

    val uiState = drawViewModel.drawState.value
    val countdown = drawViewModel.countdownState.value

    // The button is active only when uiState.c() is true and uiState.h(), uiState.d() and
    // countdown.d() are all false. It is recomputed whenever either state value changes.
    val drawAbleClick = remember(uiState, countdown) {
        uiState.c() && !uiState.h() && !uiState.d() && !countdown.d()
    }

    AnimatedVisibility(
        visibleState = state,
        enter = fadeIn(),
        exit = fadeOut()
    ) {
        Column(
            modifier = Modifier
                .background(SolidColor(sj.x()), alpha = 0.90f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            ConstraintLayout(Modifier.fillMaxSize()) {
                val (compLuckDrawBg, compClose, compLuckDrawButton, compLuckDrawWheel) = createRefs()

                r90.a(
                    painterResource(id = R.drawable.icon_lucky_draw_bg),
                    Modifier
                        .size(303.65.dp, 344.9.dp)
                        .constrainAs(compLuckDrawBg) {
                            centerHorizontallyTo(parent)
                            centerVerticallyTo(parent, 0.40f)
                        }
                        .animateEnterExit(enter = pn1.a(50))
                )

                // Stacks the turning disc and the pointer image centered on each other. The
                // pointer sits outside the rotated Box, so it stays still while the disc turns.
                Box(modifier = Modifier
                    .constrainAs(compLuckDrawWheel) {
                        centerHorizontallyTo(compLuckDrawBg)
                        bottom.linkTo(compLuckDrawBg.bottom, 35.dp)
                    }
                    .animateEnterExit(enter = pn1.a(100)), contentAlignment = Alignment.Center){

                    Box(
                        modifier = Modifier.size(236.75.dp).paintFullBounds(painterResource(id = R.drawable.icon_lucky_draw_dsic))
                            .graphicsLayer {
                                // Reading the animated value inside the graphicsLayer block
                                // updates only the layer each frame, and the labels and icons
                                // drawn inside turn with the disc.
                                rotationZ = rotateAnim.value
                            },
                        contentAlignment = Alignment.TopStart
                    ) {
                        // Text is composed first and icons second, so where they overlap the icons
                        // are drawn on top.
                        val list = drawViewModel.drawData.value.items
                        DrawText(list)
                        DrawImg(context, list)
                    }

                    r90.a(
                        painterResource(id = R.drawable.icon_lucky_draw_indication),
                        Modifier
                            .padding(bottom = 10.dp)
                            .size(64.3.dp, 74.7.dp)
                    )

                }



                ei.a(
                    Modifier
                        .constrainAs(compClose) {
                            bottom.linkTo(compLuckDrawBg.top, 5.dp)
                            end.linkTo(parent.end, 25.dp)
                        }
                        .animateEnterExit(enter = pn1.a(600)),
                    { onDismissCallback() }
                )

                cc.a(
                    modifier = Modifier.constrainAs(compLuckDrawButton) {
                        centerHorizontallyTo(parent)
                        // Places the button in the gap between the wheel's bottom and the parent's
                        // bottom, 40% of the way down that gap.
                        linkTo(
                            top = compLuckDrawWheel.bottom,
                            bottom = parent.bottom,
                            bias = 0.4f
                        )
                    }.animateEnterExit(enter = pn1.a(150)),
                    iconRes = if (drawAbleClick) R.drawable.icon_button_ad else R.drawable.icon_button_ad_disenable,
                    onClick = {
                        if (drawAbleClick) {
                            // When the button is active, the reward action is sent from inside the
                            // block handed to n.c and carries todayNum read from drawData at click
                            // time.
                            n.c(context) {
                                drawViewModel.onAction(LuckyDrawAction.LuckyDrawReward(drawViewModel.drawData.value.todayNum))
                            }
                        }
                    }
                ) {
                    // Branches are checked in order, so uiState.d() wins over countdown.d(). With
                    // neither true, the label reads maxCount/todayNum, for example "5/2" when
                    // maxCount is 5 and todayNum is 2.
                    when {
                        uiState.d() -> {
                            // 抽奖中
                            tg0.a()
                        }

                        countdown.d() -> {
                            Text(
                                text = countdown.c().toString(),
                                color = sj.a(),
                                fontSize = 16.sp,
                                fontWeight = FontWeight.Bold
                            )
                        }

                        else -> {
                            Text(
                                text = "${drawViewModel.drawData.value.maxCount}/${drawViewModel.drawData.value.todayNum}",
                                color = sj.a(),
                                fontSize = 16.sp,
                                fontWeight = FontWeight.Bold
                            )
                        }
                    }
                }

                // While uiState.e() is true, a RetryDialog is shown with uiState.f().
                if (uiState.e()) {
                    RetryDialog(
                        uiState.f(),
                        {
                            // The first callback resends the reward action with the current
                            // todayNum and then sends LuckyDrawRetryDialog(false), so the request
                            // goes out before the dialog flag is cleared.
                            drawViewModel.onAction(
                                LuckyDrawAction.LuckyDrawReward(
                                    drawViewModel.drawData.value.todayNum
                                )
                            )
                            drawViewModel.onAction(LuckyDrawAction.LuckyDrawRetryDialog(false))
                        },
                        {
                            // The second callback only sends LuckyDrawRetryDialog(false) and makes
                            // no new reward request.
                            drawViewModel.onAction(LuckyDrawAction.LuckyDrawRetryDialog(false))
                        }
                    )
                }
            }
        }
    }
}

/** LuckyDrawDialog under the parameter names MainNavPage uses. */
@Composable
fun LuckyDrawDialog(viewModel: LuckyDrawViewModel, animatable: Animatable<Float, AnimationVector1D>, onDismiss: () -> Unit) =
    LuckyDrawDialog(viewModel, animatable, onDismissCallback = onDismiss)
