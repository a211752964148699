package com.meltenex.sheepmergefight.http.bean.game

import androidx.annotation.Keep
import com.meltenex.sheepmergefight.http.bean.user.UserAssetsVO

/** The level-up reward (API w) and its doubled claim (API k). */
@Keep
data class LevelRewardBean(
    val level: Int = 0,
    val aSign: Int = 0,
    val gold: Int = 0,
    val diamond: Int = 0,
    val doubleReward: Boolean = false,
    val assetsVO: UserAssetsVO? = null,
)
