package androidx.core

import androidx.compose.ui.graphics.Color

// The same palette under the names the rewritten files use; each points at its letter in sj.

object DialogColors {
    fun scrimColor(): Color = sj.x()
    fun overlayColor(): Color = sj.x()
    fun background(): Color = sj.x()
    // Drawn as the scrim by most callers (RetryDialog draws its box with it).
    fun backgroundColor(): Color = sj.x()
    fun panelColor(): Color = sj.f()
    fun primaryColor(): Color = sj.f()
    fun accent(): Color = sj.f()
    fun titleColor(): Color = sj.f()
    fun closeTextColor(): Color = sj.f()
    fun messageTextColor(): Color = sj.y()
    fun hint(): Color = sj.y()
    fun textColor(): Color = sj.a()
    fun buttonTextColor(): Color = sj.a()
    fun linkColor(): Color = LinkColor
    fun badgeBackground(): Color = BadgeBackgroundColor
    fun tintColor(): Color = sj.h()
}

object ColorKt2 {
    fun textColor(): Color = sj.y()
}

val Scrim = sj.x()
val Primary = sj.f()
val Accent = sj.D()
val OnPrimary = sj.y()

fun scrim(): Color = sj.x()
fun surface(): Color = sj.f()
fun title(): Color = sj.y()
fun text(): Color = sj.a()

fun getBackgroundColor(): Color = sj.x()
fun getBorderColor(): Color = sj.f()
fun getAccentColor(): Color = sj.a()
fun getSurfaceColor(): Color = sj.e()
fun getTextColor(): Color = sj.y()

val DialogBackgroundColor = sj.x()
val RewardTextColor = sj.D()
val TopBarTextColor = sj.a()
val BadgeBackgroundColor = Color(0xFFE53935)
val LinkColor = Color(0xFFFFF176) // light yellow: it stands out on the card
val BadgeTextColor = sj.a()

val COLOR_TRANSPARENT = Color.Transparent
val COLOR_NAME_TEXT = sj.y()
val COLOR_MEDIUM_BROWN = Color(0xFF8A6A4A)
val COLOR_LIGHT_BROWN = Color(0xFFB08A64)
val COLOR_DARK_CREAM = Color(0xFFF2DDB4)
val COLOR_ORANGE = Color(0xFFFF8A00)
val COLOR_GREEN8 = Color(0xFF388E3C)
val COLOR_DARK_GREEN = Color(0xFF2E7D32)
val COLOR_MEDIUM_GREEN = Color(0xFF66BB6A)
val COLOR_LIGHT_GREEN = Color(0xFFC8E6C9)
