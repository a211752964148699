package com.meltenex.sheepmergefight.http.bean.user

/**
 * 合成游戏数据
 */
data class MergeGameDataVO(
    /**
     * CEO宣传倒计时(毫秒时间)
     */
    val publicityLeftTime: Long = 0,
    /**
     * CEO主公等级(最低等级为1)
     */
    val level: Int = 1,
    /**
     * 收益
     */
    val outlineIncome: Int = 0,
    /**
     * 货物售价
     */
    val salePrice: Int = 0,
) {
}
