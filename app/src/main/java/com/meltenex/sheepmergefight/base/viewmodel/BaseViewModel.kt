package com.meltenex.sheepmergefight.base.viewmodel

import android.widget.Toast
import androidx.core.AppSettings
import androidx.core.ServerException
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.meltenex.sheepmergefight.app.App
import com.meltenex.sheepmergefight.http.ApiService
import com.meltenex.sheepmergefight.http.param.Param
import com.meltenex.sheepmergefight.http.param.ParamBuilder
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.HttpException

/** The base of the view models: one helper for the server calls. */
abstract class BaseViewModel : ViewModel() {

    /**
     * Calls onStart, then runs block off the main thread with the API service, the login token and
     * the body that launcher builds. Its non-null answer goes to onSuccess. A server error (ServerException),
     * an HTTP status (its code, e.g. 502) or any other failure (code -100) goes to onError, after a
     * toast of its message when showErrorToast is set.
     */
    fun <T> launch(
        block: suspend (ApiService, String, Param) -> T?,
        launcher: ParamBuilder.() -> Param = { a() },
        onStart: () -> Unit = {},
        onSuccess: (T) -> Unit = {},
        onError: (ServerException) -> Unit = {},
        showErrorToast: Boolean = true,
    ) {
        viewModelScope.launch {
            onStart()
            val result = runCatching {
                withContext(Dispatchers.IO) {
                    block(ApiService.api, AppSettings.INSTANCE.userToken ?: "", ParamBuilder.launcher())
                }
            }
            result.onSuccess { data -> if (data != null) onSuccess(data) }.onFailure { e ->
                if (e is CancellationException) throw e
                val error = when (e) {
                    is ServerException -> e
                    is HttpException -> ServerException(e.code(), e.message())
                    else -> ServerException(-100, e.message)
                }
                if (showErrorToast) Toast.makeText(App.instance, error.a(), Toast.LENGTH_SHORT).show()
                onError(error)
            }
        }
    }
}
