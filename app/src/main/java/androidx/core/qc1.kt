package androidx.core

/** The shop's state: loading, and the buy to retry after a network error (null: no retry dialog). */
data class qc1(val loading: Boolean = false, val retryData: pc1? = null) {
    fun c() = loading
    fun d() = retryData
}
