/*
 * Exposes activation screen state as Compose State, filled by two network calls started through
 * BaseViewModel's launch. handleAction sends Init to loadActivation, which fetches activation info
 * and derives turntable readiness. It sends Activate to login, which posts the activation request
 * and then dispatches actions that hide the activation and wid-action dialogs. Both calls set
 * loading on start and clear it on error or in their success copy.
 */
package com.meltenex.sheepmergefight.ui.activation

import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.core.AdvancedAction
import androidx.core.ActivationState
import androidx.core.lq1
import androidx.core.oo
import androidx.core.pm1
import androidx.core.WidActionInfo
import androidx.core.x30

import com.meltenex.sheepmergefight.base.viewmodel.BaseViewModel
import com.meltenex.sheepmergefight.global.AppAction
import com.meltenex.sheepmergefight.http.bean.activation.ActivationInfoBean
import com.meltenex.sheepmergefight.http.bean.login.LoginBean

class AdvancedViewModel : BaseViewModel() {
    private val _uiState by lazy { mutableStateOf(ActivationState()) }
    private val _bigTurntableReady by lazy { mutableStateOf(false) }

    val uiState: State<ActivationState>
        get() = _uiState

    val bigTurntableReady: State<Boolean>
        get() = _bigTurntableReady

    /**
     * Readiness is written before the copy, so the third copy argument reads the fresh value; with
     * current 3 and require 5 it is false, whatever the login flags.
     */
    fun loadActivation() {
        launch(
            block = { api, _, headers -> api.getActivationInfo(headers).apiResult().data },
            onStart = { setLoading(true) },
            onSuccess = { data: ActivationInfoBean ->
                _bigTurntableReady.value = data.currentBigTurntable >= data.requireBigTurntable
                val state = _uiState
                state.value = state.value.copy(
                    false,
                    data,
                    data.requireLogin && data.currentIsLogin && _bigTurntableReady.value
                )
            },
            onError = { setLoading(false) }
        )
    }

    /**
     * On success, the returned userInfo goes to lq1.n and loading is cleared before the dialog
     * actions are dispatched.
     */
    fun login() {
        launch(
            block = { api, _, headers -> api.activate(headers).apiResult().data },
            onStart = { setLoading(true) },
            onSuccess = { loginBean: LoginBean ->
                lq1.n(loginBean.userInfo)
                val state = _uiState
                state.value = state.value.copy(false)
                pm1.d(oo.d(2131886115))
                x30.a(AppAction.ShowActivationDialog(false))
                x30.a(AppAction.ShowWidActionDialog(WidActionInfo(false)))
            },
            onError = { setLoading(false) }
        )
    }

    fun handleAction(action: AdvancedAction) {
        when (action) {
            is AdvancedAction.Init -> loadActivation()
            is AdvancedAction.Activate -> login()
        }
    }

    /**
     * Replaces the whole state with a copy whose first positional field takes the flag, the same
     * slot the success copies set to false.
     */
    private fun setLoading(loading: Boolean) {
        val state = _uiState
        state.value = state.value.copy(loading)
    }
}
