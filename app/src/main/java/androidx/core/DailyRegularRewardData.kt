package androidx.core

/**
 * What the congratulation dialog shows: the reward's type (1 gold, 2 diamonds, 3 income) and
 * amount, or a list of rewards; whether it is the lucky draw's super reward, whether its close
 * button is off, and whether an interstitial follows it.
 */
data class DailyRegularRewardData(
    val claimType: Int,
    val number: Int = 0,
    val isSuper: Boolean = false,
    val rewardList: List<Any>? = null,
    val closeDisable: Boolean = false,
    val showAd: Boolean = false,
)

val DailyRegularRewardData.type: Int get() = claimType
val DailyRegularRewardData.amount: Int get() = number
