package androidx.core

import androidx.compose.animation.EnterTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.scaleIn

/** The enter of one part of a dialog: fades and grows in after delayMillis, so the parts stagger. */
object pn1 {
    fun a(delayMillis: Int = 0): EnterTransition =
        fadeIn(tween(300, delayMillis)) + scaleIn(tween(300, delayMillis), initialScale = 0.8f)
}

fun delayedEnterTransition(delay: Int = 0): EnterTransition = pn1.a(delay)

fun enterTransition(delay: Int): EnterTransition = pn1.a(delay)

fun durationSpec(delay: Int): EnterTransition = pn1.a(delay)

fun timedEnterTransition(delay: Int): EnterTransition = pn1.a(delay)

fun buttonEnterTransition(delay: Int): EnterTransition = pn1.a(delay)

fun AnimationSpecsOverrideOpenDialog(delay: Int): EnterTransition = pn1.a(delay)

/** Callers name the delay ms or initDelay. */
fun animationSpec(ms: Int = 0, initDelay: Int = ms): EnterTransition = pn1.a(initDelay)

object AnimationSpecs {
    fun enterTransition(delay: Int): EnterTransition = pn1.a(delay)
}

object AnimationDurations {
    fun spec(delay: Int): EnterTransition = pn1.a(delay)
}
