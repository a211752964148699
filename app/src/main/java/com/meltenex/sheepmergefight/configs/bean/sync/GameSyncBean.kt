/*
 * Bundles one progress snapshot: highest level, building list, string-keyed shop integers, version
 * number and coin total.
 */
package com.meltenex.sheepmergefight.configs.bean.sync

import androidx.core.Building

data class GameSyncBean(
    val highestLevel: Int,
    val content: List<Building>,
    val shopData: Map<String, Int>,
    val version: Int,
    val totalCoins: Double
)
