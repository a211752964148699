/*
 * Describes one draw entry. Every numeric field defaults to zero and the icon defaults to null.
 */
package com.meltenex.sheepmergefight.http.bean.luckydraw

data class LuckyDrawInfo(
    val itemId: Int = 0 ,
    val number: Int =0 ,
    val type: Int =0 ,
    val icon: String?=null,
)
