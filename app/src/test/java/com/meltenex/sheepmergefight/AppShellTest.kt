/*
 * Starts parts of the app shell under Robolectric and checks its first screens: the environment
 * check, privacy consent, the splash and the dialog chain. shell binds x30.b.c() and t20.b.b() to
 * the compose activity and composes HandlerAction, passing agree as its second callback. Tests
 * then push AppAction values through x30.b.a and read x30.b.b().observeMainState. Unlike the other
 * suites, waitFor never fails on its own, so each test's assertions after it decide the outcome.
 */
package com.meltenex.sheepmergefight

import android.content.Context
import android.os.Looper
import android.provider.Settings
import androidx.activity.ComponentActivity
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.core.UpdateInfo
import androidx.core.lq
import androidx.core.HandlerAction
import androidx.core.t20
import androidx.core.x30
import androidx.test.core.app.ApplicationProvider
import com.meltenex.sheepmergefight.global.AppAction
import com.meltenex.sheepmergefight.server.GameServer
import com.meltenex.sheepmergefight.ui.MainActivity
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer

/** The app shell: the start, and behind the environment check the privacy consent, the splash and the dialog chain. */
@RunWith(RobolectricTestRunner::class)
class AppShellTest {
    private val context: Context = ApplicationProvider.getApplicationContext()

    /**
     * Init blocks and property initialisers run in declaration order, so the media provider and
     * Screen.host are in place before the compose rule below is created.
     */
    init {
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo() } // the host plays the app's sounds, as a phone does
        Screen.host(context)
    }

    @get:org.junit.Rule val rule = createAndroidComposeRule<ComponentActivity>()

    /** The app's buses bound to the host activity and its dialog chain shown, as MainActivity.init does. */
    private fun shell(agree: () -> Unit = {}) {
        x30.b.c().c(rule.activity)
        t20.b.b().c(rule.activity)
        rule.setContent { HandlerAction({}, agree) }
    }

    /**
     * This runs up to 500 rounds, each advancing the looper 20 ms and sleeping 10 ms. On timeout
     * it simply returns.
     */
    private fun waitFor(condition: () -> Boolean) {
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20))
            if (condition()) return
            Thread.sleep(10)
        }
    }

    private fun text(id: Int) = rule.onNodeWithText(context.getString(id))

    @Test fun startReachesMainActivityAndTheEnvironmentCheckStopsIt() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // MainActivity is built without shell(). The test waits for d() to be set, then expects a
        // filled content view, d() with code 4 and the privacy policy shown.
        waitFor { x30.b.b().observeMainState.value.d() != null }
        assertTrue(activity.window.decorView.findViewById<android.view.ViewGroup>(android.R.id.content)!!.childCount > 0)
        assertTrue(x30.b.b().observeMainState.value.d()!!.code == 4)
        assertTrue(x30.b.b().observeMainState.value.showPrivacyPolicy)
    }

    @Test fun agreeingToThePrivacyPolicySavesTheConsentAndStartsUp() {
        var started = false
        shell { started = true }
        // PrivacyPolicy(true) shows the consent screen. Its agree button runs the agree callback,
        // and lq.a.o() must then be true.
        x30.b.a(AppAction.PrivacyPolicy(true))
        text(R.string.privacy_policy_agree_and_continue).performClick()
        rule.waitForIdle()
        assertTrue(started && lq.a.o())
        assertFalse(x30.b.b().observeMainState.value.showPrivacyPolicy)
    }

    @Test fun theSplashHidesOnceTheDeviceIsAuthenticated() {
        // The device id is set before the server and the shell start, so the device login
        // triggered by Dismiss uses it.
        Settings.Secure.putString(context.contentResolver, Settings.Secure.ANDROID_ID, "device-shell")
        val server = GameServer.start()
        try {
            shell()
            text(R.string.app_name).assertExists()
            x30.b.a(AppAction.Dismiss.INSTANCE)
            // The splash title is expected to disappear only once h() is 1 and t20's game state
            // has stopped loading.
            waitFor { x30.b.b().observeMainState.value.h() == 1 && !t20.c().gameUiState.value.loading }
            rule.waitForIdle()
            text(R.string.app_name).assertDoesNotExist()
        } finally {
            // The server is stopped even when an assertion above fails.
            server.stop()
        }
    }

    @Test fun theChainShowsOnlyTheHigherDialog() {
        shell()
        x30.b.a(AppAction.Dismiss.INSTANCE)            // no server: the device login fails
        waitFor { x30.b.b().observeMainState.value.authError != null }
        // The update dialog arrives while the auth error is showing. Only the error's OK button is
        // expected, with no update text.
        x30.b.a(AppAction.UpdateDialog(UpdateInfo(false, "https://example.org")))
        rule.waitForIdle()
        text(R.string.ok).assertExists()
        text(R.string.common_update_text).assertDoesNotExist()
    }
}
