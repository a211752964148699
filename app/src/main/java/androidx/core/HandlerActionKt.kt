/*
 * Draws the app's global overlays from shared store state. A one-time collection shows an
 * interstitial ad on each GameUiState channel emission. AppStore's app state and UI state decide
 * which dialogs are composed. Most dismiss callbacks post an AppAction that resets the value that
 * opened the dialog. Then AppHolder's level-up state, the tutorial and the splash screen follow.
 */
package androidx.core

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import com.meltenex.sheepmergefight.global.AppAction
import com.meltenex.sheepmergefight.ui.user.UserDialog

@Composable
fun HandlerAction(
    showInterAd: () -> Unit,
    agreePrivacyPolicy: () -> Unit,
) {

    // Keyed on Unit, collection starts once and stops when HandlerAction leaves composition; the
    // emitted value is ignored.
    LaunchedEffect(Unit) {
        GameUiState.instance.channelState.collect {
            showInterAd()
        }
    }

    // At most one app-level dialog is shown, in this order of priority
    val appState = AppStore.instance.state.value
    if (appState.detectException != null) DetectExceptionDialog(appState.detectException!!.code)
    else if (appState.showPrivacyPolicy) PrivacyPolicyDialog(onAgreeCallback = remember(agreePrivacyPolicy) { { agreePrivacyPolicy.invoke() } })
    else if (appState.authError != null) AuthErrorDialog(appState.authError!!.message, appState.authError!!.code) {
        // Dismissing the auth error dialog logs the user out rather than only hiding it.
        AppStore.post(AppAction.Logout.INSTANCE)
    }
    else if (appState.upgradeInfo != null) UpgradeAppDialog(
        appState.upgradeInfo!!.force,
        appState.upgradeInfo!!.updateUrl
    ) { AppStore.post(AppAction.UpdateDialog(null)) }
    else if (appState.gameAd != null) GameAdDialog(
        appState.gameAd!!
    ) { AppStore.post(AppAction.CloseApp.INSTANCE) }

    // Unlike the app-level chain above, each UI dialog below is checked on its own, so several can
    // be shown together.
    val uiState = AppStore.instance.uiState.value
    // Remembered per uiState, so the callback reads the congratulation that was showing; an ad
    // comes first only when it asks for one.
    if (uiState.congratulation != null) CongratulationDialog(remember(uiState, showInterAd) {
        {
            if (uiState.congratulation!!.showAd) {
                showInterAd()
            }
            AppStore.post(AppAction.ShowSuccessDialog(null))
        }
    })
    if (uiState.login != null) UserDialog { AppStore.post(AppAction.ShowLoginDialog(null)) }
    if (uiState.showActivation) ActivatingAdvancedDialog { AppStore.post(AppAction.ShowActivationDialog(false)) }
    if (uiState.widAction != null) WidActionDialog(
        uiState.widAction!!.showIntoTips,
        uiState.widAction!!.uid
    ) { AppStore.post(AppAction.ShowWidActionDialog(null)) }
    // Closing the offline earnings dialog always shows an interstitial ad before hiding it.
    if (uiState.showOfflineEarning) OfflineBillDialog(
        onDismissListener = remember(showInterAd) {
            {
                showInterAd()
                AppStore.post(AppAction.ShowOfflineEarningDialog(false))
            }
        }
    )
    if (uiState.showRating) RatingDialog {
        GamePrefs.isRingBarShown = false
        AppStore.post(AppAction.ShowRatingDialog(false))
    }
    // The building level-up dialog follows AppHolder state rather than AppStore.
    val updateState = AppHolder.instance.levelUpState.value
    if (updateState.isShowing) BuildingUpdateDialog()

    // Composed on every pass, after all dialogs, whatever the dialog state.
    TutorialPage()
    SplashScreen()

}
