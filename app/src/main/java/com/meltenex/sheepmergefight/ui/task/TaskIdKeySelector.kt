/*
 * A stateless function object that maps a TaskItem to its id field, unchanged.
 */
package com.meltenex.sheepmergefight.ui.task

import com.meltenex.sheepmergefight.http.bean.task.TaskItem

private object TaskIdKeySelector :
    (TaskItem) -> String {

    override fun invoke(it: TaskItem): String {
        return it.id
    }
}
