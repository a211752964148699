/*
 * Defines one app-wide Material typography in which every text style uses a single bundled font
 * face marked Bold. The font family is built first and passed as defaultFontFamily. None of the
 * thirteen styles sets its own family, so each one inherits it and differs only in weight, size
 * and letter spacing. Screens read the shared result through AppTypography.typography.
 */
package androidx.core

import androidx.compose.material.Typography
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.meltenex.sheepmergefight.R

object AppTypography {
    /**
     * Only one face is declared, and it is marked Bold. Whatever weight a style below asks for
     * (Light, Normal or Medium), its text is drawn from this same font resource.
     */
    private val fontFamily = FontFamily(
        Font(R.font.font,weight = FontWeight.Bold)
    )

    /**
     * Sizes run from 96 sp for h1 down to 10 sp for overline. subtitle1 and body1 share 16 sp and
     * differ only in letter spacing (0.15 against 0.5 sp). PlatformTextStyle(false) turns off
     * Android's includeFontPadding, so line boxes follow the font's own ascent and descent with no
     * extra top and bottom padding.
     */
    val typography = Typography(
        defaultFontFamily = fontFamily,
        h1 = TextStyle(
            fontWeight = FontWeight.Light,
            fontSize = 96.sp,
            letterSpacing = (-1.5).sp,platformStyle = PlatformTextStyle(false)
        ),
        h2 = TextStyle(
            fontWeight = FontWeight.Light,
            fontSize = 60.sp,
            letterSpacing = (-0.5).sp,platformStyle = PlatformTextStyle(false)
        ),
        h3 = TextStyle(
            fontWeight = FontWeight.Normal,
            fontSize = 48.sp,
            letterSpacing = 0.sp,platformStyle = PlatformTextStyle(false)
        ),
        h4 = TextStyle(
            fontWeight = FontWeight.Normal,
            fontSize = 34.sp,
            letterSpacing = 0.25.sp,platformStyle = PlatformTextStyle(false)
        ),
        h5 = TextStyle(
            fontWeight = FontWeight.Normal,
            fontSize = 24.sp,
            letterSpacing = 0.sp,platformStyle = PlatformTextStyle(false)
        ),
        h6 = TextStyle(
            fontWeight = FontWeight.Medium,
            fontSize = 20.sp,
            letterSpacing = 0.15.sp,platformStyle = PlatformTextStyle(false)
        ),
        subtitle1 = TextStyle(
            fontWeight = FontWeight.Normal,
            fontSize = 16.sp,
            letterSpacing = 0.15.sp,platformStyle = PlatformTextStyle(false)
        ),
        subtitle2 = TextStyle(
            fontWeight = FontWeight.Medium,
            fontSize = 14.sp,
            letterSpacing = 0.1.sp,platformStyle = PlatformTextStyle(false)
        ),
        body1 = TextStyle(
            fontWeight = FontWeight.Normal,
            fontSize = 16.sp,
            letterSpacing = 0.5.sp,platformStyle = PlatformTextStyle(false)
        ),
        body2 = TextStyle(
            fontWeight = FontWeight.Normal,
            fontSize = 14.sp,
            letterSpacing = 0.25.sp,platformStyle = PlatformTextStyle(false)
        ),
        button = TextStyle(
            fontWeight = FontWeight.Medium,
            fontSize = 14.sp,
            letterSpacing = 1.25.sp,platformStyle = PlatformTextStyle(false)
        ),
        caption = TextStyle(
            fontWeight = FontWeight.Normal,
            fontSize = 12.sp,
            letterSpacing = 0.4.sp,platformStyle = PlatformTextStyle(false)
        ),
        overline = TextStyle(
            fontWeight = FontWeight.Normal,
            fontSize = 10.sp,
            letterSpacing = 1.5.sp,platformStyle = PlatformTextStyle(false)
        )
    )
}
