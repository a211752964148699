package com.meltenex.sheepmergefight.http.bean.giftbox

import com.meltenex.sheepmergefight.http.bean.luckydraw.LuckyDrawInfo
import com.meltenex.sheepmergefight.http.bean.user.UserAssetsVO

/** The gift box: ms until it opens (0 or less: ready), and after a claim the assets and what it gave. */
data class GiftBoxBean(
    val remainTime: Long = 0,
    val assetsVO: UserAssetsVO? = null,
    val reward: List<LuckyDrawInfo> = emptyList(),
)
