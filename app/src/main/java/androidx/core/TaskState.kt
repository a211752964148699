package androidx.core

/**
 * The task dialog's state: loading (e), whether the achievement list (c) or the daily list (d)
 * holds a task ready to claim, and the failed claim waiting for a retry (f).
 */
data class TaskState(
    val isLoading: Boolean = false,
    val dailyClaimable: Boolean = false,
    val achievementClaimable: Boolean = false,
    val retry: TaskRetry? = null,
) {
    fun c() = achievementClaimable

    fun d() = dailyClaimable

    fun e() = isLoading

    fun f() = retry

    companion object {
        /** copy where a set mask bit keeps the field's current value: 1 loading, 2 daily, 4 achievement, 8 retry. */
        fun b(s: TaskState, isLoading: Boolean, daily: Boolean, achievement: Boolean, retry: TaskRetry?, mask: Int, marker: Any?) = TaskState(
            if ((mask and 1) != 0) s.isLoading else isLoading,
            if ((mask and 2) != 0) s.dailyClaimable else daily,
            if ((mask and 4) != 0) s.achievementClaimable else achievement,
            if ((mask and 8) != 0) s.retry else retry,
        )
    }
}
