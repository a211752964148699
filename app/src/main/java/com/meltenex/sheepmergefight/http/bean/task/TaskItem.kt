package com.meltenex.sheepmergefight.http.bean.task

/**
 * One task of the task lists. taskBigType 1 is a daily task, 2 an achievement; taskType 1 counts on
 * the device (its currentNum is sent with the claim), 4 shows no counter.
 */
data class TaskItem(
    val taskId: Int = 0,
    val taskBigType: Int = 0,
    val taskType: Int = 0,
    val taskTitle: String = "",
    val taskCondition: Int = 0,
    val currentNum: Int = 0,
    val taskRewardGold: Int = 0,
) {
    /** The list key. */
    val id: String get() = taskId.toString()
}
