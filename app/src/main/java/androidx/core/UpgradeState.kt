package androidx.core

/**
 * The upgrade dialog's state: loading, the offline-revenue level and the discounted-price level,
 * and the server's price for the next step of each.
 */
data class UpgradeState(
    val isLoading: Boolean = false,
    val outlineIncome: Int = 0,
    val salePrice: Int = 0,
    val oPrice: Int = 0,
    val sPrice: Int = 0,
) {
    fun c() = sPrice
    fun d() = salePrice
    fun e() = isLoading
    fun f() = outlineIncome
    fun g() = oPrice
}
