/*
 * Pins the text that NumberFormatter and TimeFormatter produce for fixed inputs; these are plain
 * JUnit checks with no Android runner.
 */
package com.meltenex.sheepmergefight

import androidx.core.NumberFormatter
import androidx.core.TimeFormatter
import org.junit.Assert.assertEquals
import org.junit.Test

class FormattersTest {
    @Test fun amountsShortenByThousandsAndCutToTwoDecimals() {
        assertEquals("0", NumberFormatter.format(0.0))
        assertEquals("12.5", NumberFormatter.format(12.5))
        assertEquals("999", NumberFormatter.format(999.0))
        assertEquals("1K", NumberFormatter.format(1000.0))
        // 1234 gives 1.23K and 999,999 gives 999.99K rather than 1M, so digits past the second
        // decimal are cut, not rounded.
        assertEquals("1.23K", NumberFormatter.format(1234.0))
        assertEquals("999.99K", NumberFormatter.format(999_999.0))
        assertEquals("2.5M", NumberFormatter.format(2_500_000.0))
        assertEquals("1T", NumberFormatter.format(1e12))
        // Past T, the suffixes become letter pairs, each a thousand times the one before: 1e15 is
        // 1aa and 1e18 is 1ab.
        assertEquals("1aa", NumberFormatter.format(1e15))
        assertEquals("1ab", NumberFormatter.format(1e18))
        // 119,999 ms is 1 ms short of 2 minutes and shows as 1min, so minutes are truncated as
        // well.
        assertEquals("1min", TimeFormatter.formatMinutes(milliseconds = 119_999))
        assertEquals("30min", TimeFormatter.formatMinutes(milliseconds = 1_800_000))
    }
}
