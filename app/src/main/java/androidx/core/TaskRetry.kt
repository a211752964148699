package androidx.core

/**
 * A task claim that failed with a retryable code: the code for the retry dialog (a) and the
 * claim's arguments, so the retry repeats the same claim.
 */
data class TaskRetry(
    val show: Boolean,
    val code: Int?,
    val taskType: Int,
    val taskId: Int,
    val currentNum: Int?,
    val num: Int,
) {
    fun a() = code

    fun b() = currentNum

    fun c() = num

    fun d() = taskId

    fun e() = taskType
}
