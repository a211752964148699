package androidx.core

import com.meltenex.sheepmergefight.http.bean.activation.ActivationInfoBean

/** The activation dialog's state: loading, the requirements, and whether all of them are met. */
data class ActivationState(
    val isLoading: Boolean = false,
    val info: ActivationInfoBean = ActivationInfoBean(),
    val isActivatable: Boolean = false,
)
