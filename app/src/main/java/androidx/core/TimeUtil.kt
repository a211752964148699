package androidx.core

import kotlin.math.pow

/**
 * The economy's formulas. A sheep of level L (1..168) earns 2^(L-1) coins a second and is worth
 * that much; specials earn nothing themselves. Coin prices start at ten seconds of the level's
 * income, rise 15% with each purchase of that level and drop 5% per discount upgrade level.
 */
object TimeUtil {
    @JvmStatic
    fun getLevelValue(level: Int): Double = if (level in 1..168) 2.0.pow(level - 1) else 0.0

    @JvmStatic
    fun getBuyPrice(buyCount: Int, level: Int): Double =
        10 * getLevelValue(level) * 1.15.pow(buyCount) * (1 - 0.05 * AppSettings.INSTANCE.getDiscountedPricesLevel())

    /** Diamonds for one sheep of the level. */
    fun diamondPrice(level: Int): Int = 10 + 5 * level

    /** Offline income factor: +5% per offline upgrade level. */
    fun levelMultiplier(offlineLevel: Int): Double = 1 + 0.05 * offlineLevel

    fun round(value: Double): Double = Math.round(value).toDouble()

    /** The sale discount now in force, as the top bar prints it. */
    fun currentTime(): String = "${5 * AppSettings.INSTANCE.getDiscountedPricesLevel()}%"
}

/** TimeUtil under its letter name. */
object s81 {
    fun a(level: Int): Int = TimeUtil.diamondPrice(level)
    fun c(level: Int): Double = TimeUtil.getLevelValue(level)
    fun f(buyCount: Int, level: Int): Double = TimeUtil.getBuyPrice(buyCount, level)
}
