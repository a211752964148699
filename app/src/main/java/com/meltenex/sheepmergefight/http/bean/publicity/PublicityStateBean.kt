/*
 * Immutable data holder whose every field has a default, so an omitted value reads as zero, false
 * or null.
 */
package com.meltenex.sheepmergefight.http.bean.publicity

import com.meltenex.sheepmergefight.http.bean.user.UserAssetsVO

data class PublicityStateBean(
    val diamond: Int = 0,
    val isFree: Boolean = false,
    val currentNum: Int = 0,
    val maxNum: Int = 0,
    val publicityLeftTime: Long = 0,
    val proTimes: Long = 0,
    val assetsVO:UserAssetsVO?=null
)
