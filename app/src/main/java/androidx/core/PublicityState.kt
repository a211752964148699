package androidx.core

/**
 * The publicity (income boost) state: isPublicity = bought with diamonds, diamond = its price,
 * leftTime = when the boost ends, currentNum/maxNum = ads watched/allowed, proTimes = one boost's length.
 */
data class PublicityState(
    val isLoading: Boolean = false,
    val isPublicity: Boolean = false,
    val diamond: Int = 0,
    val leftTime: Long = 0,
    val currentNum: Int = 0,
    val maxNum: Int = 0,
    val proTimes: Long = 0,
) {
    fun a(
        isLoading: Boolean = this.isLoading,
        isPublicity: Boolean = this.isPublicity,
        diamond: Int = this.diamond,
        leftTime: Long = this.leftTime,
        currentNum: Int = this.currentNum,
        maxNum: Int = this.maxNum,
        proTimes: Long = this.proTimes,
    ) = copy(isLoading = isLoading, isPublicity = isPublicity, diamond = diamond, leftTime = leftTime, currentNum = currentNum, maxNum = maxNum, proTimes = proTimes)

    fun c() = isPublicity
    fun d() = currentNum
    fun e() = diamond
    fun f() = leftTime
    fun g() = isLoading
    fun h() = maxNum
    fun i() = proTimes
}
