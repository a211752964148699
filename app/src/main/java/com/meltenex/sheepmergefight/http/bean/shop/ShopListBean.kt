/*
 * Groups three ShopSku lists, each defaulting to empty rather than null.
 */
package com.meltenex.sheepmergefight.http.bean.shop

data class ShopListBean(
    val diamondList: List<ShopSku> = listOf(),
    val goldList: List<ShopSku> = listOf(),
    val propList: List<ShopSku> = listOf(),
)
