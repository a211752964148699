package androidx.core

import android.content.Context

/** The gift box's events: a = load, b = claim. */
sealed class tn1 {
    object a : tn1()
    object b : tn1()
}

/** tn1 under the names the treasure dialog uses. */
object TreasureEvents {
    val Init: tn1 = tn1.a
    val Claim: tn1 = tn1.b
}

/** Shows a rewarded ad, then pays through onReward (n.c). */
fun Context.requestReward(onReward: () -> Unit) = n.c(this, onReward)
