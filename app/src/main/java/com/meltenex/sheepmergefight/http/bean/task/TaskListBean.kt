/*
 * The task list answer: daily tasks and achievements, both default empty.
 */
package com.meltenex.sheepmergefight.http.bean.task

data class TaskListBean(
    val dayTasks: List<TaskItem> = emptyList(),
    val achievementTasks: List<TaskItem> = emptyList(),
)
