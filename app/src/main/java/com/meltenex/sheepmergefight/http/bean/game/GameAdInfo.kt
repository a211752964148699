package com.meltenex.sheepmergefight.http.bean.game

/**
 * The internal ad that the login answer's ad call returns: its id (reported on show and click),
 * the image to show and the link a click opens.
 */
data class GameAdInfo(
    val id: String? = null,
    val adUrl: String? = null,
    val jumpUrl: String? = null,
)
