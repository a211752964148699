package androidx.core

/** The activation dialog's actions: `a` activates, `b` loads the requirements. */
sealed class h2 {
    object a : h2()
    object b : h2()
}

/** h2 under the names ActivationDialogs uses. */
object AdvancedAction {
    val Init = h2.b
    val Activate = h2.a
}
