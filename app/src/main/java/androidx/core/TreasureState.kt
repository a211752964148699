package androidx.core

/** The gift box's state; countdownActive is true once the countdown is over and the box can be claimed. */
data class TreasureState(
    val countdownActive: Boolean = false,
    val isLoading: Boolean = false,
    val showErrorDialog: Boolean = false,
    val errorCode: Int? = null,
) {
    val isReady: Boolean get() = countdownActive
}
