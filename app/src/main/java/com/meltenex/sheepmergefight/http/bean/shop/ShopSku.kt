/*
 * Single sku record; numeric fields default to zero, while the price and icon strings may be null.
 */
package com.meltenex.sheepmergefight.http.bean.shop

data class ShopSku(
    val currentVodNum: Int = 0,
    val goodsId: Int = 0,
    val goodsNum: Int = 0,
    val goodsPrice: String? = null,
    val goodsType: Int = 0,
    val goodsUseType: Int = 0,
    val goodsIcon:String?=null
)
