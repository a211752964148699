/*
 * Sends a GetTaskReward action built from the item's e, d, b and c values, then dispatches
 * TaskRetryDialog(null), so the retry dialog is cleared only after the claim has been sent.
 */
package com.meltenex.sheepmergefight.ui.task

import androidx.core.TaskRetry

internal class ClaimRewardAction(
    private val viewModel: TaskViewModel,
    private val item: TaskRetry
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
