/*
 * Holds a list of draw entries and two counters, each defaulting to empty or zero.
 */
package com.meltenex.sheepmergefight.http.bean.luckydraw

data class LuckyDrawBean(
    val items: List<LuckyDrawInfo> = emptyList(),
    val maxCount: Int = 0,
    val todayNum: Int = 0
)
