package androidx.core

/** The activation dialog's actions: Activate activates, Init loads the requirements. */
sealed class AdvancedAction {
    object Activate : AdvancedAction()
    object Init : AdvancedAction()
}
