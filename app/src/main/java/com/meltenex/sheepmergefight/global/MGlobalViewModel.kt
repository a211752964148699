/*
 * A view model that holds two Compose state holders, one for app-wide state and one for dialog
 * state, and shows them to callers as read-only State. Outside code talks to it only through
 * dispatch, which sends each AppAction to one private setter or network call. Each setter assigns
 * a new value built by the b copy helpers. Logging in runs checkLanguage, then authDevice, which
 * can go on to bindDevice when a web id is given. Ad reporting and ad loading are separate
 * launches.
 */
package com.meltenex.sheepmergefight.global

import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.core.UpdateInfo
import androidx.core.LanguageUtils
import androidx.core.kq1
import androidx.core.lq
import androidx.core.lq1
import androidx.core.AuthError
import androidx.core.WidActionInfo
import androidx.core.s20
import androidx.core.DetectException
import androidx.core.t20
import androidx.core.GlobalUiState
import androidx.core.DailyRegularRewardData
import androidx.core.GlobalState
import androidx.core.LoginRequest
import androidx.core.zm
import com.meltenex.sheepmergefight.base.viewmodel.BaseViewModel
import com.meltenex.sheepmergefight.ui.game.GameAction

class MGlobalViewModel : BaseViewModel() {

    /**
     * Both holders are created on first access through the lazy delegate. Every write below
     * assigns a new value, so Compose readers of the observe properties see each change.
     */
    private val mainState      by lazy { mutableStateOf(GlobalState(false, 0, null, null, null, false, null, 127, null)) }
    private val dialogState    by lazy { mutableStateOf(GlobalUiState(null, false, false, false, null, null, 63, null)) }

    /**
     * These are read-only views over the private holders, so only this class's setters can write
     * to them.
     */
    val observeMainState: State<GlobalState> get() = mainState
    val observeDialogState: State<GlobalUiState> get() = dialogState

    /**
     * Only AppAction.PrivacyPolicy reaches this setter.
     */
    private fun setLoading(loading: Boolean) {
        mainState.value = GlobalState.b(mainState.value, false, 0, null, null, null, loading, null, 95, null)
    }

    /**
     * Used for Logout. After writing main state it reruns checkLanguage, so a logout goes straight
     * back through the locale gate and may start a new device authentication.
     */
    private fun resetState() {
        mainState.value = GlobalState.b(mainState.value, false, 0, null, null, null, false, null, 119, null)
        checkLanguage()
    }

    /**
     * Called from authDevice and bindDevice when the bind state's g() is false, and from
     * AppAction.ShowActivationDialog.
     */
    private fun setDialogVisible(showDialog:Boolean){
        dialogState.value = GlobalUiState.b(dialogState.value, null, showDialog, false, false, null, null, 61, null)
    }

    /**
     * Each authDevice and bindDevice launch calls this with true in its start step. Only
     * bindDevice calls it with false again, on both success and error.
     */
    private fun setBlocking(isBlocking:Boolean){
        mainState.value = GlobalState.b(mainState.value, isBlocking, 0, null, null, null, false, null, 126, null)
    }

    /**
     * Wraps the code in a DetectException. The locale gate passes 3, and ShowCheatDialog passes
     * whatever value the action carries.
     */
    private fun setStatusCode(codeType:Int){
        mainState.value = GlobalState.b(mainState.value, false, 0, null, null, DetectException(codeType), false, null, 111, null)
    }

    private fun setUpdateInfo(update: UpdateInfo?){
        mainState.value = GlobalState.b(mainState.value, false, 0, update, null, null, false, null, 123, null)
    }

    private fun setDialogContent(signData: LoginRequest?){
        dialogState.value = GlobalUiState.b(dialogState.value, null, false, false, false, signData, null, 47, null)
    }

    private fun setRetryable(canRetry:Boolean){
        dialogState.value = GlobalUiState.b(dialogState.value, null, false, canRetry, false, null, null, 59, null)
    }

    private fun setDismissible(canDismiss:Boolean){
        dialogState.value = GlobalUiState.b(dialogState.value, null, false, false, canDismiss, null, null, 55, null)
    }

    private fun setBanner(info: DailyRegularRewardData?){
        dialogState.value = GlobalUiState.b(dialogState.value, info, false, false, false, null, null, 62, null)
    }

    private fun setToast(login: WidActionInfo?){
        dialogState.value = GlobalUiState.b(dialogState.value, null, false, false, false, null, login, 31, null)
    }

    /**
     * The gate is skipped when the locale string contains CN in any case, for example zh_CN. A
     * locale such as en_US goes through zm.a instead. There, code 3 is set at once if c() is
     * false, and the lambda given to b also sets code 3.
     */
    private fun checkLanguage(webId: String? = null) {
        val language = LanguageUtils.currentLocale().toString()
        if (!language.contains("CN", true)) {
            val gate = zm.a
            if (!gate.c()) {
                setStatusCode(3)
            }
            gate.b {
                setStatusCode(3)
            }
        }
        // Authentication runs whatever the locale outcome, as long as the main state's d() is
        // null. The web id is passed on only for the bind step.
        if (observeMainState.value.d() == null) {
            authDevice(webId)
        }
    }

    /**
     * The first lambda keeps only the data of the authDevice result. The lambda taking auth
     * handles success, and the one taking error turns the failure into an AuthError whose code
     * defaults to -1 when absent.
     */
    private fun authDevice(webId:String?){
        launch(
            { api, path, params -> api.authDevice(path, params).apiResult().data },
            { b() },
            { setBlocking(true) },
            { auth ->
                if(auth.userInfo?.status==2){
                    // A user status of 2 ends the flow here with code 5 and a call to lq1.a.j().
                    // None of the storage, counter, ad or bind steps below run.
                    mainState.value = GlobalState.b(mainState.value, false, 0, null, null, DetectException(5), false, null, 111, null)
                    lq1.a.j()
                }else{
                    val userManager = lq1.a
                    //保存用户信息
                    lq1.n(userManager, auth.userInfo, false, 2, null)
                    //保证广告信息配置
                    userManager.k(auth.appInfo)

                    val prefs = lq.a
                    //保存用户实时信息
                    prefs.k0(auth.token)
                    //保存Ad对应策略信息
                    prefs.G(auth.adStrategy)

                    mainState.value = GlobalState.b(mainState.value, false, 0, null, null, null, false, null, 118, null)

                    //判断是否需要更新信息
                    if(auth.hasUpdate) {
                        // UpdateInfo is built from force and updateUrl only when hasUpdate is
                        // true.
                        setUpdateInfo(UpdateInfo(auth.force, auth.updateUrl))
                    }

                    // Passes the current h() plus one. The checks below do their one-time work
                    // only when h() then reads 1.
                    mainState.value = GlobalState.b(
                        mainState.value, false, mainState.value.h() + 1, null, null, null, false, null, 125, null
                    )

                    // This writes userManager.g() into the same position that setDismissible
                    // writes.
                    dialogState.value = GlobalUiState.b(dialogState.value, null, false, false, userManager.g(), null, null, 55, null)

                    if(mainState.value.h() == 1) {
                        loadGameAd()
                    }
                    // When c() is true, s20.a_4.n() runs only on the first pass. Otherwise a
                    // ClearSelection action is sent through t20.b.a on every success.
                    if (userManager.c()) {
                        if(mainState.value.h() == 1) {
                            s20.a_4.n()
                        }
                    } else {
                        t20.b.a(GameAction.ClearSelection.INSTANCE)
                    }
                    "onNewIntent   -------->  authDevice  wid:$webId"
                    // With a web id, the bind state decides what happens. If g() is true a toast
                    // is shown, if e() is -1 the device is bound with the id, and otherwise the
                    // dialog is shown.
                    if(webId!=null){
                        val bindState = kq1.a_4
                        if(bindState.g().value){
                            setToast(WidActionInfo(false, null, 2, null))
                        }else if(bindState.e().value == -1){
                            bindDevice(webId)
                        }else{
                            setDialogVisible(true)
                        }
                    }
                }
            },
            { error ->
                mainState.value = GlobalState.b(
                    mainState.value, false, 0, null, AuthError(error.a(), error.b() ?: -1), null, false, null, 119, null
                )
            },
            true,
        )
    }

    /**
     * Unlike authDevice, this keeps the whole apiResult so it can read code. Code 1 stores the
     * user info and then uses the same g() check to pick a toast or the dialog. Any other code
     * puts a WidActionInfo with true and the returned uid into the toast slot.
     */
    private fun bindDevice(sign:String){
        launch(
            block = { api, path, params -> api.bindWeb(path, params).apiResult() },
            launcher = { c(sign) },
            onStart = { setBlocking(true) },
            onSuccess = {
                if (it.code == 1) {
                    lq1.n(lq1.a, it.data?.userInfo, false, 2, null)
                    if(kq1.a_4.g().value){
                        setToast(WidActionInfo(false, null, 2, null))
                    }else{
                        setDialogVisible(true)
                    }
                }else {
                    // If data is null, the uid passed on is null too.
                    val data = it.data
                    dialogState.value = GlobalUiState.b(
                        dialogState.value, null, false, false, false, null, WidActionInfo(true, data?.uid), 31, null
                    )
                }
                setBlocking(false)
            },
            onError = {
                setBlocking(false)
            }
        )
    }

    /**
     * Only AppAction.CloseApp reaches this setter.
     */
    private fun clearError() {
        mainState.value = GlobalState.b(mainState.value, false, 0, null, null, null, false, null, 63, null)
    }

    /**
     * This is the only public entry point, and each branch makes exactly one call.
     */
    fun dispatch(action: AppAction) {
        when (action) {
            is AppAction.Dismiss -> {
                // Dismiss and LoginReset both rerun the check. Only LoginReset forwards a web id,
                // so only it can lead to binding.
                checkLanguage()
            }
            is AppAction.Logout -> {
                resetState()
            }
            is AppAction.UpdateDialog -> {
                setUpdateInfo(action.state)
            }
            is AppAction.ShowSuccessDialog -> {
                setBanner(action.state)
            }
            is AppAction.PrivacyPolicy -> {
                setLoading(action.show)
            }
            is AppAction.ShowCheatDialog -> {
                setStatusCode(action.detectExceptionType)
            }
            is AppAction.ShowLoginDialog -> {
                setDialogContent(action.state)
            }
            is AppAction.BindWebAction -> {
                // This binds directly, without the status and bind-state checks that authDevice
                // makes before it calls bindDevice.
                bindDevice(action.sign)
            }
            is AppAction.LoginReset -> {
                checkLanguage(action.webId)
            }
            is AppAction.CloseApp -> {
                clearError()
            }
            is AppAction.ShowActivationDialog -> {
                setDialogVisible(action.show)
            }
            is AppAction.ShowOfflineEarningDialog -> {
                setRetryable(action.show)
            }
            is AppAction.ShowRatingDialog -> {
                setDismissible(action.show)
            }
            is AppAction.ShowWidActionDialog -> {
                setToast(action.widActionInfo)
            }
            is AppAction.InternalAdsClick -> {
                launchWithCode(action.adId,action.operateType)
            }
        }
    }

    /**
     * Reports the ad id and operation type with no success or error handler and with
     * showErrorToast set to false.
     */
    private fun launchWithCode(adId:String,operateType:Int) {
        launch(
            block = { api, path, params -> api.reportAdEvent(path, params).apiResult() },
            launcher = { e(adId, operateType) },
            showErrorToast = false,
        )
    }

    /** ---------------- 数据加载 ---------------- */
    private fun loadGameAd() {
        // Called only from authDevice, when h() reads 1. The block ignores the path and passes
        // only params to getGameAd. On success it writes it.ad into main state.
        launch(
            block = { api, _, params -> api.getGameAd(params).apiResult().data },
            onSuccess = {
                mainState.value = GlobalState.b(mainState.value, false, 0, null, null, null, false, it.ad, 63, null)
            },
            showErrorToast = false,
        )
    }
}
