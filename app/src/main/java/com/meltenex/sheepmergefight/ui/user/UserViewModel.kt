/*
 * Holds the login screen's Compose state and turns login actions into an accountLogin request
 * through BaseViewModel's launch helper. dispatch either toggles loading directly or starts a
 * login. login sets loading in onStart and clears it in onError. On success it stores the user
 * info through lq1, flags success, and then posts app-wide actions through x30.
 */
package com.meltenex.sheepmergefight.ui.user

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.core.lq1
import androidx.core.UserState
import androidx.core.x30
import com.meltenex.sheepmergefight.base.viewmodel.BaseViewModel
import com.meltenex.sheepmergefight.global.AppAction

class UserViewModel : BaseViewModel() {
    private object DefaultStateFactory {
        operator fun invoke(): MutableState<UserState> = mutableStateOf(UserState())
    }

    /**
     * Created lazily on first access and exposed read-only through uiState. Every write replaces
     * the value with a copy.
     */
    private val stateHolder = lazy { DefaultStateFactory() }
    private val mutableState: MutableState<UserState>
        get() = stateHolder.value

    val uiState: State<UserState>
        get() = mutableState

    fun dispatch(action: UserAction) {
        // Login renames fields on the way: avatar becomes iconUrl, mail becomes memo and idToken
        // becomes googleToken.
        when (action) {
            is UserAction.Loading -> setLoading(action.isShow)
            is UserAction.Login -> login(
                account = action.account,
                iconUrl = action.avatar,
                name = action.name,
                memo = action.mail,
                googleToken = action.idToken,
                type = action.type
            )
        }
    }

    private fun setLoading(isShow: Boolean) {
        mutableState.value = mutableState.value.copy(isLoading = isShow)
    }

    private fun login(
        account: String,
        iconUrl: String,
        name: String,
        memo: String,
        googleToken: String,
        type: Int
    ) {
        launch(
            onStart = { setLoading(true) },
            block = { service, token, baseParam ->
                service.accountLogin(
                    token,
                    baseParam
                ).apiResult().data
            },
            launcher = {
                f(
                    account,
                    iconUrl,
                    name,
                    googleToken,
                    memo,
                    type
                )
            },
            onSuccess = { data ->
                lq1.m(data.userInfo, true)
                mutableState.value =
                    mutableState.value.copy(isLoading = false, isLoginSuccess = true)
                val signData = x30.b().observeDialogState.value.c()
                val wid = signData?.a()
                if (wid != null) {
                    // When the observed dialog state yields a wid, ShowLoginDialog(null) is posted
                    // first. LoginReset is posted either way, carrying that wid, or null when
                    // signData or its a() is null.
                    x30.a(AppAction.ShowLoginDialog(null))
                }
                x30.a(AppAction.LoginReset(wid))
            },
            onError = {
                setLoading(false)
            }
        )
    }
}
