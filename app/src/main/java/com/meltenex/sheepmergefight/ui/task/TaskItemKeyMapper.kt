/*
 * Turns an item-based string function into an index-based one by applying block to the list entry
 * at the given index. An index outside the list throws.
 */
package com.meltenex.sheepmergefight.ui.task

import com.meltenex.sheepmergefight.http.bean.task.TaskItem

private class TaskItemKeyMapper(
    private val block: (TaskItem) -> String,
    private val items: List<TaskItem>
) : (Int) -> String {

    override fun invoke(index: Int): String {
        return block(items[index])
    }
}
