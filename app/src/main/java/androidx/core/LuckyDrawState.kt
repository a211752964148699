package androidx.core

/** The lucky draw's screen state; targetNum is the won item's id, errorCode the retry dialog's code. */
data class LuckyDrawState(
    val loading: Boolean = false,
    val drawEnabled: Boolean = false,
    val isRotation: Boolean = false,
    val targetNum: Int = -1,
    val retryDialogVisible: Boolean = false,
    val errorCode: Int? = null,
) {
    fun c() = drawEnabled
    fun d() = loading
    fun e() = retryDialogVisible
    fun f() = errorCode
    fun g() = targetNum
    fun h() = isRotation
}
