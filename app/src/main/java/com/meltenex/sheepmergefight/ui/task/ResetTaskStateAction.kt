/*
 * Dismisses the retry dialog by dispatching TaskRetryDialog(null), without claiming any reward.
 */
package com.meltenex.sheepmergefight.ui.task

internal class ResetTaskStateAction(
    private val viewModel: TaskViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.dispatch(TaskAction.TaskRetryDialog(null))
    }
}
