/*
 * Binds a task list and its shared model and context so each lazy-list slot can render the entry
 * at its index through TaskListEntry.
 */
package com.meltenex.sheepmergefight.ui.task

import android.content.Context

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer

import com.meltenex.sheepmergefight.http.bean.task.TaskItem

private class TaskListItemContent(
    private val items: List<TaskItem>,
    private val model: TaskViewModel,
    private val context: Context
) : (LazyItemScope, Int, Composer, Int) -> Unit {

    override fun invoke(
        scope: LazyItemScope,
        index: Int,
        composer: Composer,
        i: Int
    ) {
        // The LazyItemScope argument is unused. The index alone picks the item, and the Composer
        // and trailing int are passed through unchanged.
        TaskListEntry(
            item = items[index],
            model = model,
            context = context,
            composer = composer,
            i = i
        )
    }
}
