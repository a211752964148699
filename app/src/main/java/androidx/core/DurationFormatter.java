/*
 * Turns millisecond and minute counts into short clock-style or hour-style text for display. The
 * two millisecond methods split the count into whole hours, minutes and seconds by integer
 * division, so leftover milliseconds are dropped and never rounded up. The third turns a minute
 * total into either minutes or hours with two decimal places. All three are static and keep no
 * state.
 */
package androidx.core;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.StringCompanionObject;

import java.util.Arrays;

public abstract class DurationFormatter {
    /**
     * Shows hours only when there is at least one full hour, so 3723000 ms gives "1:02:03" and
     * 125000 ms gives "2:05". In the short form the minutes are not zero-padded.
     */
    public static final String b(long millis) {
        long secondsPerMinute = 60;
        long seconds = (millis / 1000) % secondsPerMinute;
        long minutes = ((millis / 1000) / secondsPerMinute) % secondsPerMinute;
        // Hours are not reduced modulo 24, so 90000000 ms gives "25:00:00".
        long hours = (millis / 1000) / 3600;
        StringCompanionObject stringCompanion = StringCompanionObject.INSTANCE;
        String formatted;
        if (hours > 0) {
            formatted = String.format("%d:%02d:%02d", Arrays.copyOf(new Object[]{Long.valueOf(hours), Long.valueOf(minutes), Long.valueOf(seconds)}, 3));
        } else {
            formatted = String.format("%d:%02d", Arrays.copyOf(new Object[]{Long.valueOf(minutes), Long.valueOf(seconds)}, 2));
        }
        Intrinsics.checkNotNullExpressionValue(formatted, "format(format, *args)");
        return formatted;
    }

    /**
     * Always writes three fields even when there are no hours, so 65000 ms gives "0:01:05".
     */
    public static final String c(long millis) {
        long secondsPerMinute = 60;
        long seconds = (millis / 1000) % secondsPerMinute;
        long minutes = ((millis / 1000) / secondsPerMinute) % secondsPerMinute;
        StringCompanionObject stringCompanion = StringCompanionObject.INSTANCE;
        String formatted = String.format("%d:%02d:%02d", Arrays.copyOf(new Object[]{Long.valueOf((millis / 1000) / 3600), Long.valueOf(minutes), Long.valueOf(seconds)}, 3));
        Intrinsics.checkNotNullExpressionValue(formatted, "format(format, *args)");
        return formatted;
    }

    /**
     * Below an hour it returns plain minutes, so 45 gives "45min". From 60 upward the leftover
     * minutes become truncated hundredths of an hour: 90 gives a fraction of 50 and "1.50h", 125
     * gives 5/60*100 = 8.33, truncated to 8, and "2.08h", and 120 gives "2h".
     */
    public static final String a(int totalMinutes) {
        if (totalMinutes < 60) {
            return totalMinutes + "min";
        }
        // Remaining minutes as hundredths of an hour.
        int fraction = (int) (((float) (totalMinutes % 60)) / 60.0f * 100);
        int hours = totalMinutes / 60;
        if (fraction > 0) {
            StringCompanionObject stringCompanion = StringCompanionObject.INSTANCE;
            String formatted = String.format("%d.%02dh", Arrays.copyOf(new Object[]{Integer.valueOf(hours), Integer.valueOf(fraction)}, 2));
            Intrinsics.checkNotNullExpressionValue(formatted, "format(format, *args)");
            return formatted;
        }
        StringCompanionObject stringCompanion2 = StringCompanionObject.INSTANCE;
        String formatted2 = String.format("%dh", Arrays.copyOf(new Object[]{Integer.valueOf(hours)}, 1));
        Intrinsics.checkNotNullExpressionValue(formatted2, "format(format, *args)");
        return formatted2;
    }
}
