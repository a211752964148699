package com.meltenex.sheepmergefight.ui.task

import androidx.core.rk1

/**
 * Sends the reward request first, then TaskRetryDialog(null); ResetTaskStateAction sends only the
 * second.
 */
internal class ClaimRewardAction(
    private val viewModel: TaskViewModel,
    private val item: rk1
) : () -> Unit {
    override fun invoke() {
        viewModel.dispatch(
            TaskAction.GetTaskReward(
                item.e(),
                item.d(),
                item.b(),
                item.c()
            )
        )
        viewModel.dispatch(TaskAction.TaskRetryDialog(null))
    }
}
