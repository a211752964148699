package androidx.core

/** The shop's state: loading, and the buy to retry after a network error (null: no retry dialog). */
data class ShopState(val loading: Boolean = false, val retryData: ShopRetry? = null) {
    fun c() = loading
    fun d() = retryData
}
