package androidx.core

import com.meltenex.sheepmergefight.http.bean.shop.ShopSku

/** A shop buy that failed on the network: the error code and the item, for the retry dialog. */
data class ShopRetry(val show: Boolean, val code: Int?, val sku: ShopSku) {
    fun a() = code
    fun b() = sku
}
