/*
 * Compose modifiers and a text composable for clickable, painted and outlined UI elements. The two
 * click modifiers wrap clickable with no press indication and request a click sound before running
 * the caller's handler. clickableScale also turns press events from its own interaction source
 * into an animated graphicsLayer scale. AutoSizeStrokeText repeatedly re-measures a Paragraph to
 * find a font size that fits its box. It then draws the text twice on the native canvas, an
 * outline pass and then a fill pass, using the Paint builders defined here.
 */
package androidx.core

import android.graphics.Paint
import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.material.LocalTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.draw.paint
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.DefaultAlpha
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalFontFamilyResolver
import androidx.compose.ui.platform.debugInspectorInfo
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.Paragraph
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.isUnspecified
import androidx.compose.ui.unit.sp
import com.meltenex.sheepmergefight.app.App
import kotlin.math.abs
import kotlin.math.ceil

// 无点击指示效果的点击，点击时先播放点击音效
fun Modifier.clickableNoIndication(
    enabled: Boolean = true,
    onClickLabel: String? = null,
    role: Role? = null,
    onClick: () -> Unit
) = composed(
    inspectorInfo = debugInspectorInfo {
        // Only fills debug inspector data under the name "clickable"; it has no effect on click
        // behavior.
        name = "clickable"
        properties["enabled"] = enabled
        properties["onClickLabel"] = onClickLabel
        properties["role"] = role
        properties["onClick"] = onClick
    }
) {
    // Remembered so the same source survives recomposition; with indication = null no ripple or
    // other press feedback is drawn.
    val interActionSource = remember { MutableInteractionSource() }
    return@composed Modifier.clickable(
        interActionSource,
        indication = null,
        enabled = enabled,
        onClickLabel = onClickLabel,
        role = role,
        onClick = {
            SoundManager.getLazyInstance().playClickSound()
            onClick()
        }
    )
}

/**
 * 按下时开始缩放动画，松开或取消时恢复
 * @param scale 按下时的缩放大小
 * */

@Composable
fun Modifier.clickableScale(
    scale: Float = 0.85f,
    enabled: Boolean = true,
    onClick: () -> Unit,
): Modifier = composed {
    // This one instance must go both to clickable, which emits the press events, and to the
    // LaunchedEffect that collects them; with separate instances the animation would never see a
    // press.
    val interactionSource = remember { MutableInteractionSource() }
    // 记住动画状态变量
    // 默认状态为1（不缩放）
    val animatedScale = remember { Animatable(1f) }
    // 监听交互事件并驱动动画
    LaunchedEffect(interactionSource) {
        // Events are handled one at a time, and animateTo suspends the collector, so a Release
        // waits until the shrink animation has finished before the scale goes back.
        interactionSource.interactions.collect { interaction ->
            when (interaction) {
                // 按下时缩小，松开或取消时恢复原大小
                is PressInteraction.Press -> {
                    // With the default 0.85, the content shrinks to 85% of its width and height
                    // around the layer's center.
                    animatedScale.animateTo(scale)
                }
                is PressInteraction.Release, is PressInteraction.Cancel -> {
                    animatedScale.animateTo(1f)
                }
            }
        }
    }

    // The scale is read inside the graphicsLayer block, so animation frames update the layer's
    // transform rather than building a new modifier.
    val baseModifier = Modifier.graphicsLayer {
        val currentScale = animatedScale.value
        scaleX = currentScale
        scaleY = currentScale
    }
    return@composed baseModifier.clickable(
        interactionSource = interactionSource,
        indication = null,
        enabled = enabled
    ) {
        // The sound is requested before onClick runs, so it is heard even if the handler navigates
        // away or does heavy work.
        if (enabled)
            SoundManager.getLazyInstance().playClickSound()
        onClick()
    }
}

// 先裁剪到边界，再绘制 painter
@Composable
fun Modifier.paintFullBounds(
    painter: Painter,
    /** Whether to size this using the intrinsic size provided by [painter] */
    sizeToIntrinsics: Boolean = true,
    /** Specifies the alignment to be used to position the painted content */
    alignment: Alignment = Alignment.Center,
    /** Specifies the mechanism to be used to scale the painted content */
    contentScale: ContentScale = ContentScale.FillBounds,
    /** Specifies the alpha to be used to render the painted content */
    alpha: Float = DefaultAlpha,
    /** Specifies the [ColorFilter] to apply to the painted content */
    colorFilter: ColorFilter? = null
) = composed {
    // Clipping comes first so that any painted content reaching past the element, for example from
    // alignment or a cropping ContentScale, is cut at its edges.
    val containerPadding = this.clipToBounds()
    containerPadding.paint(painter, sizeToIntrinsics, alignment, contentScale, alpha, colorFilter)
}

/**
 * Thin wrapper that forwards to buildFillAndStrokePaint, with the same arguments.
 */
fun createFillAndStrokePaint(textSize: Float, color: Int, strokeWidth: Float): Paint {
    return buildFillAndStrokePaint(textSize, color, strokeWidth)
}

/**
 * Thin wrapper that forwards to buildStrokePaint, with the same arguments.
 */
fun createStrokePaint(textSize: Float, color: Int, strokeWidth: Float): Paint {
    return buildStrokePaint(textSize, color, strokeWidth)
}

/**
 * FILL_AND_STROKE both fills the glyphs and thickens them by the stroke width. CENTER alignment
 * makes the x given to drawText the horizontal middle of the text.
 */
fun buildFillAndStrokePaint(textSize: Float, color: Int, strokeWidth: Float): Paint {
    return Paint().apply {
        isAntiAlias = true
        style = Paint.Style.FILL_AND_STROKE
        textAlign = Paint.Align.CENTER
        this.strokeWidth = strokeWidth
        this.textSize = textSize
        this.color = color
    }
}

/**
 * A stroke-only paint for the outline pass; round joins keep thick outline corners rounded instead
 * of forming sharp spikes.
 */
fun buildStrokePaint(textSize: Float, color: Int, strokeWidth: Float): Paint {
    return Paint().apply {
        isAntiAlias = true
        style = Paint.Style.STROKE
        this.textSize = textSize
        this.color = color
        textAlign = Paint.Align.CENTER
        this.strokeWidth = strokeWidth
        strokeJoin = Paint.Join.ROUND
    }
}

/**
 * AutoSizeStrokeText 是一个用于在指定空间内自动调整文字大小的可组合函数。
 * 该函数支持描边效果，允许自定义文本颜色、字体样式、内边距等。
 * 
 * @param text 要显示的文本内容。
 * @param modifier 用于修饰组件的 Modifier。
 * @param horizontalPadding 文本水平方向的内边距，默认为 5.dp。
 * @param fontSize 字体大小，默认为 TextUnit.Unspecified，此时会尝试自动计算最佳字体大小。
 * @param color 文本颜色，默认为 Color.Unspecified。
 * @param strokeColor 文本描边颜色，默认为 Color.Unspecified。
 * @param strokeWidth 文本描边宽度，默认为 4.dp。
 * @param fillStrokeWidth 文本内部填充描边宽度，默认为 2.dp。
 * @param fontStyle 字体样式，默认为 null。
 * @param fontWeight 字体粗细，默认为 null。
 * @param fontFamily 字体系列，默认为 null。
 * @param letterSpacing 字母间距，默认为 TextUnit.Unspecified。
 * @param textDecoration 文本装饰效果，默认为 null。
 * @param textAlign 文本对齐方式，默认为 null。
 * @param lineHeight 行高，默认为 TextUnit.Unspecified。
 * @param maxLines 文本的最大行数，默认为 Int.MAX_VALUE。
 * @param textStyle 文本样式，默认为 LocalTextStyle.current。
 */

@Composable
fun AutoSizeStrokeText(
    text: String, modifier: Modifier = Modifier, horizontalPadding: Dp = 5.dp,
    fontSize: TextUnit = TextUnit.Unspecified, color: Color = Color.Unspecified,
    strokeColor: Color = Color.Unspecified, strokeWidth: Dp = 4.dp,
    fillStrokeWidth: Dp = 2.dp, fontStyle: FontStyle? = null,
    fontWeight: FontWeight? = null, fontFamily: FontFamily? = null,
    letterSpacing: TextUnit = TextUnit.Unspecified,
    textDecoration: TextDecoration? = null, textAlign: TextAlign? = null,
    lineHeight: TextUnit = TextUnit.Unspecified, maxLines: Int = Int.MAX_VALUE,
    textStyle: TextStyle = LocalTextStyle.current
) {
    // maxWidth and maxHeight from these constraints are the targets that the font-size search fits
    // the text into.
    BoxWithConstraints(modifier = modifier) {
        /**自动计算合适的字体大小**/
        // 初始字体大小
        var myFontSize = if (fontSize.isUnspecified) {
            // Without a given size, the search starts at 100 sp and scales from there toward the
            // box width.
            100.sp
        } else {
            fontSize
        }

        /**实例化Paragraph**/
        @Composable
        fun MyParagraph(): Paragraph = Paragraph(
            text = text, style = textStyle.merge(
                TextStyle(
                    color = color, fontSize = myFontSize, fontWeight = fontWeight,
                    fontStyle = fontStyle, fontFamily = fontFamily, letterSpacing = letterSpacing,
                    textDecoration = textDecoration, textAlign = textAlign ?: TextAlign.Unspecified,
                    lineHeight = lineHeight
                )
            ), constraints = Constraints(
                maxWidth = ceil(LocalDensity.current.toPx(maxWidth)).toInt(),
            ), density = LocalDensity.current, fontFamilyResolver = LocalFontFamilyResolver.current,
            spanStyles = listOf(), placeholders = listOf(), maxLines = maxLines, ellipsis = false
        )

        // MyParagraph reads myFontSize on each call, so calling it again after myFontSize changes
        // measures the text at the new size. Its width constraint is the full maxWidth, without
        // the padding.
        var paragraph = MyParagraph()

        // Target width, e.g. maxWidth 200 dp and padding 5 dp give 197.5 dp.
        val myWidth = maxWidth - horizontalPadding / 2
        // 根据宽度和高度计算合适的字体大小
        with(LocalDensity.current) {
            if (!fontSize.isUnspecified) {
                // A given size is kept as-is when its widest unbreakable run fits the width and no
                // lines are cut; height is not checked in this case.
                if (myWidth >= paragraph.minIntrinsicWidth.toDp() && (paragraph.didExceedMaxLines.not())
                ) {
                    //不用计算fontSize
                } else {
                    // 计算fontSize
                    while (abs((myWidth - paragraph.minIntrinsicWidth.toDp()).toPx()).toDp() >
                        horizontalPadding / 2
                    ) {
                        // Proportional step, because minIntrinsicWidth grows roughly linearly with
                        // font size. E.g. a target of 395 px and a measured 790 px give a factor
                        // of 0.5, so 100 sp becomes 50 sp. The loop repeats until the width is
                        // within half the padding of the target.
                        myFontSize *= myWidth.toPx() / paragraph.minIntrinsicWidth
                        paragraph = MyParagraph()
                    }
                    // 计算高度
                    while (paragraph.didExceedMaxLines || maxHeight < paragraph.height.toDp()) {
                        // Shrinks by 10% per pass, e.g. 50 sp → 45 sp → 40.5 sp, until the lines
                        // fit maxLines and the height fits maxHeight.
                        myFontSize *= 0.9f
                        paragraph = MyParagraph()
                    }
                }
            } else {
                // 计算fontSize
                while (paragraph.minIntrinsicWidth > 0f &&
                    abs((myWidth - paragraph.minIntrinsicWidth.toDp()).toPx()).toDp() > horizontalPadding / 2
                ) {
                    // Same width-fitting step as in the specified-size branch, starting from the
                    // 100 sp default. An empty text has no width to scale by and keeps that size.
                    myFontSize *= myWidth.toPx() / paragraph.minIntrinsicWidth
                    paragraph = MyParagraph()
                }
                // 计算高度
                while (paragraph.didExceedMaxLines || maxHeight < paragraph.height.toDp()) {
                    // Same 10% height-fitting steps as for a given size.
                    myFontSize *= 0.9f
                    paragraph = MyParagraph()
                }
            }
        }
        // The width step can also scale the text up, so a given fontSize acts as a ceiling, e.g. a
        // fitted 24 sp becomes 20 sp when 20 sp was passed.
        if (!fontSize.isUnspecified && myFontSize > fontSize) {
            myFontSize = fontSize
        }

        /**描边文本**/
        Canvas(modifier = Modifier.align(Alignment.Center)) {
            // The Canvas has no size of its own and is centered in the box. With CENTER-aligned
            // paints, x = 0 centers the text horizontally. The y value is the baseline, placed
            // just above the center by an amount proportional to the screen width in pixels.
            drawContext.canvas.nativeCanvas.apply {
                // The outline is drawn first, at the full strokeWidth, so that the fill pass drawn
                // afterward covers its inner half.
                drawText(
                    text,
                    0f,
                    (-0.0055555557f * App.getLazyInstance().resources.displayMetrics.widthPixels),
                    createStrokePaint(
                        myFontSize.toPx(),
                        strokeColor.toArgb(),
                        strokeWidth.toPx()
                    )
                )
                // The fill pass is drawn on top with half of fillStrokeWidth (2 dp gives 1 dp), so
                // the stroke color shows only as a rim around each glyph.
                drawText(
                    text, 0f,
                    -0.0055555557f * App.getLazyInstance().resources.displayMetrics.widthPixels,
                    createFillAndStrokePaint(
                        myFontSize.toPx(),
                        color.toArgb(),
                        fillStrokeWidth.toPx() / 2
                    )
                )
            }
        }

    }
}
