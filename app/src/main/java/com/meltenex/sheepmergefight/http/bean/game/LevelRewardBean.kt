package com.meltenex.sheepmergefight.http.bean.game

import com.meltenex.sheepmergefight.http.bean.user.UserAssetsVO

/** The reward of a new level: aSign is what the double claim sends back; doubleReward is set once doubled. */
data class LevelRewardBean(
    val level: Int = 0,
    val aSign: Int = 0,
    val doubleReward: Boolean = false,
    val assetsVO: UserAssetsVO? = null,
)
