/*
 * Answer of claimTaskReward: only the user's assets, null when absent.
 */
package com.meltenex.sheepmergefight.http.bean.task

import com.meltenex.sheepmergefight.http.bean.user.UserAssetsVO

data class TaskRewardBean(
    val assetsVO: UserAssetsVO? = null,
)
