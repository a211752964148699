package androidx.core

import androidx.compose.ui.graphics.Color

// One plain palette for the dialogs: mid-tone panels that carry both white and dark brown text,
// and whose colour the titles over the dark scrim share; an orange accent.
private val Caramel = Color(0xFFB97A3A)
private val Sand = Color(0xFFF2DDB4)
private val Brown = Color(0xFF3A2010)
private val MidBrown = Color(0xFF8A6A4A)
private val Night = Color(0xFF1B1B1B)
private val Orange = Color(0xFFFF8A00)
private val Green = Color(0xFF4CAF50)
private val Grey = Color(0xFFBDBDBD)

/**
 * The dialog colours under their letters: f panels and the titles over the scrim, y the text on
 * a panel, e the boxes inside a panel, a the labels on image buttons, the scrims x/z/A/C/E drawn
 * at 0.9 alpha, D the reward numbers.
 */
object sj {
    @JvmStatic @JvmName("a") fun a(): Color = Color.White
    fun c(): Color = Night.copy(alpha = 0.4f)
    fun d(): Color = Brown
    fun e(): Color = Sand
    fun f(): Color = Caramel
    fun h(): Color = Grey
    fun l(): Color = MidBrown
    fun n(): Color = MidBrown
    fun o(): Color = MidBrown
    fun q(): Color = Brown
    fun s(): Color = Green
    fun t(): Color = Brown
    fun u(): Color = Orange
    fun x(): Color = Night
    fun y(): Color = Brown
    fun z(): Color = Night
    fun A(): Color = Night
    fun C(): Color = Night
    fun D(): Color = Orange
    fun E(): Color = Night
}
