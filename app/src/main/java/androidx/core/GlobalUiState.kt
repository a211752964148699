package androidx.core

/**
 * The app's stacked dialogs: the congratulation, the activation dialog, the offline earnings, the
 * rating prompt, the login request (c) and the WID action.
 */
data class GlobalUiState(
    val congratulation: DailyRegularRewardData?,
    val showActivation: Boolean,
    val showOfflineEarning: Boolean,
    val showRating: Boolean,
    val login: LoginRequest?,
    val widAction: WidActionInfo?,
) {
    /** Bit i of mask set gives field i+1 its default. */
    constructor(
        congratulation: DailyRegularRewardData?, showActivation: Boolean, showOfflineEarning: Boolean, showRating: Boolean,
        login: LoginRequest?, widAction: WidActionInfo?, mask: Int, marker: Any?,
    ) : this(
        if (mask and 1 != 0) null else congratulation, if (mask and 2 != 0) false else showActivation,
        if (mask and 4 != 0) false else showOfflineEarning, if (mask and 8 != 0) false else showRating,
        if (mask and 16 != 0) null else login, if (mask and 32 != 0) null else widAction,
    )

    fun c(): LoginRequest? = login

    companion object {
        /** copy: bit i of mask set keeps field i+1 of old. */
        fun b(
            old: GlobalUiState, congratulation: DailyRegularRewardData?, showActivation: Boolean, showOfflineEarning: Boolean, showRating: Boolean,
            login: LoginRequest?, widAction: WidActionInfo?, mask: Int, marker: Any?,
        ) = GlobalUiState(
            if (mask and 1 != 0) old.congratulation else congratulation, if (mask and 2 != 0) old.showActivation else showActivation,
            if (mask and 4 != 0) old.showOfflineEarning else showOfflineEarning, if (mask and 8 != 0) old.showRating else showRating,
            if (mask and 16 != 0) old.login else login, if (mask and 32 != 0) old.widAction else widAction,
        )
    }
}
