/*
 * Carries a game countdown, optional merge-game data and a merge count defaulting to 30.
 */
package com.meltenex.sheepmergefight.http.bean.user

data class AppInfo(
    //游戏倒计时
    val time: Long = 0,
    val mergeGameDataVO: MergeGameDataVO? = null,
    val mergeNum: Int = 30,
) {

}
