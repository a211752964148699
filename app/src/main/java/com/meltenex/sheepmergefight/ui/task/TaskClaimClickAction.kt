/*
 * Turns a click on a task item into one GetTaskReward dispatch to the view model. The action
 * carries the item's big type, id and gold reward.
 */
package com.meltenex.sheepmergefight.ui.task

import com.meltenex.sheepmergefight.http.bean.task.TaskItem

internal class TaskClaimClickAction(
    private val item: TaskItem,
    private val model: TaskViewModel) : () -> Unit {

    override fun invoke() {
        claim()
    }

    private fun claim() {
        // Only items with taskType 1 send their currentNum. Every other type sends null in that
        // slot, with the remaining fields unchanged.
        if (item.taskType == 1) {
            model.dispatch(
                TaskAction.GetTaskReward(
                    item.taskBigType,
                    item.taskId,
                    item.currentNum,
                    item.taskRewardGold
                )
            )
        } else {
            model.dispatch(
                TaskAction.GetTaskReward(
                    item.taskBigType,
                    item.taskId,
                    null,
                    item.taskRewardGold
                )
            )
        }
    }
}
