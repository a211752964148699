package androidx.core

import java.math.BigDecimal
import java.math.RoundingMode

/**
 * Short amounts: under 1000 as is, then thousands steps K, M, B, T, aa, ab ... az, ba ...; at
 * most two decimals, cut (not rounded, so 999999 stays 999.99K), trailing zeros dropped.
 */
object NumberFormatter {
    private val units = listOf("", "K", "M", "B", "T")

    fun format(value: Double): String {
        var rest = value
        var step = 0
        while (rest >= 1000 || rest <= -1000) {
            rest /= 1000
            step++
        }
        val digits = BigDecimal.valueOf(rest).setScale(2, RoundingMode.DOWN).stripTrailingZeros().toPlainString()
        return digits + unit(step)
    }

    private fun unit(step: Int): String {
        if (step < units.size) return units[step]
        val letters = step - units.size
        return "${'a' + letters / 26}${'a' + letters % 26}"
    }
}

/** NumberFormatter under its letter, reached as zo1.a.a(value). */
object zo1 {
    object a {
        fun a(value: Double) = NumberFormatter.format(value)
    }
}

/** Durations for the congratulation dialog. */
object TimeFormatter {
    /** Whole minutes in the milliseconds, cut, with their unit as the shop writes them: 90,000 ms gives "1min". */
    fun formatMinutes(milliseconds: Int): String = DurationFormatter.a(milliseconds / 60_000)
}
