package com.meltenex.sheepmergefight

import android.app.Activity
import android.os.Looper
import androidx.core.h3
import androidx.core.n
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class AdsTest {
    @Test fun noAdYetFailsThenARewardedAdPaysOnCloseAndAnInterstitialShows() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val calls = mutableListOf<String>()
        h3.a.e(activity)
        h3.a.g(activity, true)

        // Asked before any ad has loaded: the fail path runs and nothing is granted
        n.b(activity, { calls += "result $it" }, { calls += "fail" }, { calls += "reward" })
        assertEquals(listOf("result false", "fail"), calls)

        shadowOf(Looper.getMainLooper()).idle()  // the SDKs start and the ads load
        n.b(activity, { calls += "result $it" }, { calls += "fail" }, { calls += "reward" })
        assertEquals(listOf("result false", "fail", "result true"), calls)
        shadowOf(Looper.getMainLooper()).idle()  // the ad shows and closes
        assertEquals(listOf("result false", "fail", "result true", "reward"), calls)

        n.a(activity)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, ShadowLog.getLogsForTag("GLADFromPAG").count { it.msg == "interstitial_closed" })  // shown and closed
        assertEquals(4, calls.size)  // an interstitial grants nothing
    }
}
