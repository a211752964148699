/*
 * Holds a draw outcome: an item id and a day counter, plus optional assets and prop payloads.
 */
package com.meltenex.sheepmergefight.http.bean.luckydraw

import com.meltenex.sheepmergefight.http.bean.props.PropsBean
import com.meltenex.sheepmergefight.http.bean.user.UserAssetsVO

/**
 * Both payloads are nullable and default to null, so callers must check for null before reading
 * either one.
 */
data class LuckyDrawRewardBean(
    val itemId: Int =0 ,
    val todayNum: Int =0 ,
    val assetsVO: UserAssetsVO? =null ,
    val propVO: PropsBean? =null ,
)
