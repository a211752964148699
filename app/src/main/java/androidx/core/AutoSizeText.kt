/*
 * Picks a font size so that a string fits the width and height of its layout box, then draws it
 * with Text. The measure helper builds a Paragraph at the current value of fontSizeValue. A first
 * loop rescales that size by the ratio of target width to the text's min intrinsic width. A second
 * loop cuts it by 10% at a time until the line count and height fit. The result is clamped to
 * maxFontSize.
 */
package androidx.core

import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalFontFamilyResolver
import androidx.compose.ui.text.Paragraph
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.isUnspecified
import androidx.compose.ui.unit.sp
import kotlin.math.abs
import kotlin.math.ceil

/**
 * TextView that automatically adjusts font size to adapt to its view bounds and keep the text on a single line.
 */
@Composable fun AutoSizeText (
    text: String,
    modifier: Modifier = Modifier,
    padding: Dp = 5.dp,
    maxFontSize: TextUnit = TextUnit.Unspecified,
    color: Color = Color.Unspecified,
    fontStyle: FontStyle? = null,
    fontWeight: FontWeight? = null,
    fontFamily: FontFamily? = null,
    letterSpacing: TextUnit = TextUnit.Unspecified,
    textDecoration: TextDecoration? = null,
    textAlign: TextAlign? = null,
    alignment: Alignment = Alignment.TopCenter,
    lineHeight: TextUnit = TextUnit.Unspecified,
    maxLines: Int = 1,
    overflow: TextOverflow = TextOverflow.Clip,
    onTextLayout: (TextLayoutResult) -> Unit = { },
    style: TextStyle = LocalTextStyle.current
) {
    BoxWithConstraints(modifier) {
        // With no maxFontSize given, 100.sp is only a starting guess that the loops scale up or
        // down.
        var fontSizeValue = if(maxFontSize.isUnspecified) 100.sp else maxFontSize

        // Target width for the text. For example, a 200.dp box with 5.dp padding gives 197.5.dp.
        val textWidth = maxWidth - padding / 2f

        val density = LocalDensity.current
        // Reads fontSizeValue each time it is called, so it must be called again after every size
        // change. Layout is limited to the full maxWidth, not to textWidth.
        @Composable
        fun measure(): Paragraph = Paragraph(text = text,
            style = style.merge(
            TextStyle(
                color = color,
                fontSize = fontSizeValue,
                fontWeight = fontWeight,
                fontStyle =fontStyle,
                fontFamily = fontFamily,
                letterSpacing = letterSpacing,
                textDecoration = textDecoration,
                textAlign = textAlign ?: TextAlign.Unspecified,
                lineHeight = lineHeight
            )
        ),
            constraints = Constraints(maxWidth = ceil(density.toPx(maxWidth)).toInt()),
            density = density,
            fontFamilyResolver =  LocalFontFamilyResolver.current,
            spanStyles = emptyList(),
            placeholders = emptyList(),
            maxLines = maxLines,
            ellipsis = false)

        var paragraph: Paragraph = measure()

        // Empty text skips all fitting and keeps the starting size, apart from the later clamp.
        if(text.isNotEmpty()) {
            // This shortcut applies only when the caller gave a maximum size. An unspecified size
            // always goes through the loop, because 100.sp may be too small as well as too large.
            if(!maxFontSize.isUnspecified && textWidth >= density.toDp(paragraph.minIntrinsicWidth) && !paragraph.didExceedMaxLines) {
                // Text already fits at the requested size
            }
            else {
                var shrunk = false
                while (true) {
                    // Stops once the text's min intrinsic width is within padding / 2 of
                    // textWidth, either wider or narrower, so the size can grow as well as shrink;
                    // or once a shrunk text fits, since hinted widths grow in steps that can jump
                    // over that band and swing the size around it forever.
                    val fitsAfterShrink = shrunk && textWidth >= density.toDp(paragraph.minIntrinsicWidth)
                    // The gap is compared in dp. The round trip through pixels only serves to take
                    // its absolute value.
                    if (!fitsAfterShrink && density.toDp(abs(density.toPx(textWidth - density.toDp(paragraph.minIntrinsicWidth)))) > padding / 2f) {
                        val paragraphWidth: Float = paragraph.minIntrinsicWidth
                        // Both sides are in pixels. At density 2, 197.5.dp is 395px. If the text
                        // is 790px wide, the ratio is 0.5 and 100.sp becomes 50.sp.
                        val ratio: Float = density.toPx(textWidth) / paragraphWidth
                        // Records whether this step made the text smaller, which is what
                        // fitsAfterShrink checks on the next pass.
                        shrunk = ratio < 1f
                        fontSizeValue *= ratio
                        paragraph = measure()
                    } else {
                        break
                    }
                }

                // Then make sure height also scales
                while(true) {
                    // Each miss cuts the size by 10%, for example 50.sp to 45.sp to 40.5.sp, until
                    // the text fits maxLines and maxHeight.
                    if (paragraph.didExceedMaxLines ||  maxHeight < density.toDp(paragraph.height)) {
                        fontSizeValue *= 0.9f
                        paragraph = measure()
                    } else break
                }
            }
        }

        // The width loop can grow the size past maxFontSize, so it is clamped here. The clamp can
        // only lower the size.
        if(!maxFontSize.isUnspecified && fontSizeValue > maxFontSize)
            fontSizeValue = maxFontSize

        // softWrap is false, so lines break only at explicit newlines. The text is placed inside
        // the box by alignment.
        Text(
            text = text,
            modifier = Modifier.align(alignment),
            color = color,
            fontSize = fontSizeValue,
            fontStyle =fontStyle,
            fontWeight = fontWeight,
            fontFamily = fontFamily,
            letterSpacing = letterSpacing,
            textDecoration = textDecoration,
            textAlign = textAlign,
            lineHeight = lineHeight,
            overflow = overflow,
            softWrap = false,
            maxLines = maxLines,
            onTextLayout = onTextLayout,
            style = style)
    }
}
