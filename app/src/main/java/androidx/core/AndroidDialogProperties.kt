package androidx.core

/**
 * Properties of an AndroidDialog. When onBackPress is given, back calls it instead of dismissing.
 */
class AndroidDialogProperties(
    val dismissOnBackPress: Boolean = true,
    val dismissOnClickOutside: Boolean = true,
    val onBackPress: (() -> Unit)? = null,
)
