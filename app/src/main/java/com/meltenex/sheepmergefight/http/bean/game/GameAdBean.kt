package com.meltenex.sheepmergefight.http.bean.game

/** The answer of the internal-ad call: the ad to show, if any. */
data class GameAdBean(
    val ad: GameAdInfo? = null,
)
