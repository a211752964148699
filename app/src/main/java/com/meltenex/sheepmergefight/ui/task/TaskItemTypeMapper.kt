/*
 * Turns an item-based function into an index-based one by applying block to the list entry at the
 * given index. It may return null.
 */
package com.meltenex.sheepmergefight.ui.task

import com.meltenex.sheepmergefight.http.bean.task.TaskItem

private class TaskItemTypeMapper(
    private val block: (TaskItem) -> Any?,
    private val items: List<TaskItem>
) : (Int) -> Any? {

    override fun invoke(index: Int): Any? {
        return block(items[index])
    }
}
