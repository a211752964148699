/*
 * Runs the account flows end to end under Robolectric against a GameServer started for each test.
 * Before every test a device login runs and x30.c() is bound to the compose activity. The tests
 * then drive Google sign-in through UserDialog or UserViewModel, deep links through
 * DeepLinkHandler, the activation dialog and SettingViewModel. Between steps, until pumps the main
 * looper so the app's coroutines and flows settle before state is read. The rule chain runs
 * Screen.host before the compose rule creates its activity, and @After stops the server started in
 * @Before.
 */
package com.meltenex.sheepmergefight

import android.content.Context
import android.content.Intent
import android.app.Activity
import android.net.Uri
import android.os.Looper
import android.provider.Settings
import androidx.activity.ComponentActivity
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.core.ActivatingAdvancedDialog
import androidx.core.AdvancedAction
import androidx.core.AppSettings
import androidx.core.AppStore
import androidx.core.GameUiState
import androidx.core.kq1
import androidx.core.lq
import androidx.core.lq1
import androidx.core.DeepLinkHandler
import androidx.core.o
import androidx.core.uv
import androidx.compose.ui.test.hasClickAction
import androidx.compose.runtime.remember
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.isDialog
import androidx.core.CommonTopBar
import androidx.compose.ui.test.performClick
import com.meltenex.sheepmergefight.ui.user.UserDialog
import org.robolectric.shadows.ShadowMediaPlayer
import androidx.core.SoundPlayer
import androidx.core.LanguageUtils
import androidx.core.x30
import androidx.core.HandlerAction
import androidx.core.WidActionInfo
import androidx.core.t20
import com.meltenex.sheepmergefight.global.AppAction
import androidx.test.core.app.ApplicationProvider
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.common.api.ApiException
import com.meltenex.sheepmergefight.base.viewmodel.BaseViewModel
import com.meltenex.sheepmergefight.http.bean.user.UserBean
import com.meltenex.sheepmergefight.server.GameServer
import com.meltenex.sheepmergefight.ui.activation.AdvancedViewModel
import com.meltenex.sheepmergefight.ui.setting.SettingAction
import com.meltenex.sheepmergefight.ui.setting.SettingViewModel
import com.meltenex.sheepmergefight.ui.user.UserAction
import com.meltenex.sheepmergefight.ui.user.UserViewModel
import java.util.Locale
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.ExternalResource
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The account's Google login, the activation dialog and the settings, through the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class AccountSettingsTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    /**
     * The compose rule is not annotated on its own; it is wrapped in the chain below so that its
     * activity starts only after the outer rule's before().
     */
    private val rule = createAndroidComposeRule<ComponentActivity>()
    private lateinit var server: GameServer

    /**
     * RuleChain runs the outer rule first, so Screen.host(context) has run by the time the compose
     * rule launches ComponentActivity.
     */
    @get:Rule val rules: RuleChain = RuleChain.outerRule(object : ExternalResource() {
        override fun before() {
            Screen.host(context)
        }
    }).around(rule)

    /**
     * Polls for up to 500 rounds. Each round idles the main looper, checks the condition, then
     * sleeps 10 ms so that server calls on other threads can progress. This gives about 5 s of
     * sleep before failing with "timed out".
     */
    private fun until(done: () -> Boolean) {
        repeat(500) { shadowOf(Looper.getMainLooper()).idle(); if (done()) return; Thread.sleep(10) }
        throw AssertionError("timed out")
    }

    /**
     * The server has to be running before deviceLogin, because the login makes a real request to
     * it.
     */
    @Before fun start() {
        server = GameServer.start()
        x30.c().c(rule.activity)
        // Every test therefore starts logged in on the device id "device-10".
        deviceLogin("device-10")
    }

    private fun deviceLogin(device: String) {
        // The secure ANDROID_ID is set first, so the authDevice request made below is for this
        // device.
        Settings.Secure.putString(context.contentResolver, Settings.Secure.ANDROID_ID, device)
        var auth: UserBean? = null
        // The anonymous BaseViewModel exists only to reach launch, with b() supplying the request
        // parameters. If the call fails, auth is never set and the wait below times out.
        object : BaseViewModel() {}.launch({ api, token, p -> api.authDevice(token, p).apiResult().data }, { b() }, onSuccess = { auth = it })
        until { auth != null }
        // The returned userInfo is handed to lq1.a.m with true, so the rest of the app sees the
        // logged-in user.
        lq1.a.m(auth!!.userInfo, true)
    }

    @After fun stop() = server.stop()

    /** The sign-in result as the stand-in returns it, dispatched as UserDialog does. */
    private fun googleLogin() = UserViewModel().apply {
        // h() is read before the login, so the wait at the end can require that it grew, which
        // means the state changed after this login and not an earlier one.
        val auths = x30.b.b().observeMainState.value.h()
        val result = Intent().putExtra("id", "ann@example.com").putExtra("displayName", "Ann").putExtra("idToken", "tok")
        // The account is built from the same extras a sign-in activity would return, so the
        // dispatched values come from GoogleSignIn's own parsing of them.
        val account = GoogleSignIn.getSignedInAccountFromIntent(result).getResult(ApiException::class.java)
        // A null N() or l() is sent as an empty string. The last argument is passed through
        // unchanged.
        dispatch(UserAction.Login(account.K(), account.N()?.toString().orEmpty(), account.e(), account.L(), account.l().orEmpty(), 2))
        // Both conditions are needed: the view model reports success, and the main state has moved
        // on.
        until { uiState.value.isLoginSuccess && x30.b.b().observeMainState.value.h() > auths }
    }

    @Test fun theAvatarOpensTheAccountDialogAndGoogleSignInShowsTheAccount() {
        rule.setContent {                               // the chain's line for UserDialog, with a plain (not Hilt) model
            CommonTopBar()
            // UserDialog is composed only while AppStore holds a login, so the avatar click is
            // what makes it appear.
            if (AppStore.uiState.value.login != null) UserDialog(remember { UserViewModel() }) {}
        }
        rule.onAllNodes(hasClickAction())[0].performClick()                    // the avatar
        rule.onNodeWithText("UID: ${lq.B()}").assertExists()
        // The first clickable inside the dialog starts sign-in. Robolectric records the started
        // intent instead of running it, so the result is fed back by hand below.
        rule.onAllNodes(hasClickAction() and hasAnyAncestor(isDialog()))[0].performClick()
        val activity = shadowOf(rule.activity)
        val result = Intent().putExtra("id", "ann@example.com").putExtra("displayName", "Ann").putExtra("idToken", "tok")
        // The result is delivered against the intent that was actually started, with RESULT_OK and
        // the account extras.
        activity.receiveResult(activity.nextStartedActivityForResult.intent, Activity.RESULT_OK, result)
        // kq1.f() turning true is the signal that the login was processed, so the user name is
        // checked only after it.
        until { kq1.f().value }
        assertEquals("Ann", AppSettings.INSTANCE.userName)
        rule.onNodeWithText("Ann").assertExists()
        rule.onNodeWithText("UID:").assertExists()
    }

    @Test fun accountDialogShowsTheUidAndACancelledSignInStaysLoggedOut() {
        // This time UserDialog is composed directly, without the top bar or the login check.
        rule.setContent { UserDialog(UserViewModel()) {} }
        rule.onNodeWithText("UID: ${lq.B()}").assertExists()
        rule.onAllNodes(hasClickAction())[0].performClick()
        val activity = shadowOf(rule.activity)
        // A cancelled result carries no data intent.
        activity.receiveResult(activity.nextStartedActivityForResult.intent, Activity.RESULT_CANCELED, null)
        rule.waitForIdle()
        // Cancelling shows the user_login_cancel toast. kq1.f() stays false, and the UID line
        // still shows the same lq.B().
        assertEquals(context.getString(R.string.user_login_cancel), ShadowToast.getTextOfLatestToast())
        assertFalse(kq1.f().value)
        rule.onNodeWithText("UID: ${lq.B()}").assertExists()
    }

    /** A web-account link built as DeepLinkHandler.c reads it: the parameter name from the app's setting, the sign encrypted with the app's key. */
    private fun link(wid: Int): Intent {
        // The query parameter name is the first six characters of the sheepmergefight_wid string.
        val name = context.getString(R.string.sheepmergefight_wid).substring(0, 6)
        val sign = o.a.d("{\"wid\":$wid}", uv.a.b())
        // Uri.encode escapes the encrypted sign so that any reserved characters survive in the
        // query string.
        return Intent(Intent.ACTION_VIEW, Uri.parse("https://localhost/bind?$name=${Uri.encode(sign)}"))
    }

    @Test fun deepLinksOpenTheDrawOrAskToLogInFirst() {
        // A draw link needs no login: the wait passes once GameUiState's g() flow holds Unit.
        DeepLinkHandler.a.b(Intent(Intent.ACTION_VIEW, Uri.parse("https://localhost/draw")))
        until { GameUiState.getInstance().g().value == Unit }
        val intent = link(7)
        // This device login is not a Google login, so the bind link only stores a pending login
        // whose sign must equal what DeepLinkHandler.a.c reads back from the same intent.
        DeepLinkHandler.a.b(intent)
        until { AppStore.uiState.value.login != null }
        assertEquals(DeepLinkHandler.a.c(intent), AppStore.uiState.value.login!!.sign)
        googleLogin()                                   // the login carries the sign on: LoginReset binds it
        until { lq.F() == 7 }
    }

    /** The app's dialog chain, once the activation dialog and the internal ad the re-login brings are closed. */
    private fun dialogChain() {
        // The wait on gameAd comes first, so the two close actions act on the ad the re-login
        // brings rather than arriving before it. After that, t20 is bound and HandlerAction is
        // composed, as at app start.
        until { x30.b.b().observeMainState.value.gameAd != null }
        x30.b.a(AppAction.ShowActivationDialog(false))
        x30.b.a(AppAction.CloseApp.INSTANCE)
        t20.b.b().c(rule.activity)
        rule.setContent { HandlerAction({}, {}) }
    }

    @Test fun aLinkWhileLoggedInBindsTheWebIdAndASecondIdShowsTheMaxReachedTip() {
        googleLogin()
        DeepLinkHandler.a.b(link(7))
        // Once bound, id 7 is stored in both lq.F() and kq1.e().
        until { AppStore.uiState.value.showActivation }
        assertEquals(7, lq.F())
        assertEquals(7, kq1.e().value)
        dialogChain()
        // A second id while 7 is bound shows the activation_wid_repeat tip naming 7. Tapping its
        // first clickable clears widAction to null.
        DeepLinkHandler.a.b(link(8))
        rule.onNodeWithText(context.getString(R.string.activation_wid_repeat, 7)).assertExists()
        rule.onAllNodes(hasClickAction())[0].performClick()
        rule.waitForIdle()
        assertNull(AppStore.uiState.value.widAction)
    }

    @Test fun aWebIdBoundByAnotherPlayerShowsThatUidsTip() {
        googleLogin()
        DeepLinkHandler.a.b(link(7))
        until { lq.F() == 7 }
        // The uid that owns web id 7 is kept so the second player's refusal can be checked against
        // it.
        val owner = lq.B()
        deviceLogin("device-11")                        // a second player links the same web id
        googleLogin()
        DeepLinkHandler.a.b(link(7))
        until { AppStore.uiState.value.widAction != null }
        // The second player is refused: widAction carries true with the first owner's uid, and
        // lq.F() is reset to -1.
        assertEquals(WidActionInfo(true, owner), AppStore.uiState.value.widAction)
        assertEquals(-1, lq.F())
        dialogChain()
        rule.onNodeWithText(context.getString(R.string.activation_uid_repeat, owner)).assertExists()
    }

    @Test fun activationIsRefusedUntilAllAreMetThenSucceeds() {
        googleLogin()
        val model = AdvancedViewModel()
        rule.setContent { ActivatingAdvancedDialog(model) {} }
        // requireBigTurntable becoming 3 shows that the activation info has loaded. At that point
        // the player is logged in but the "(0/3)" count blocks activation.
        until { model.uiState.value.info.requireBigTurntable == 3 }
        assertTrue(model.uiState.value.info.currentIsLogin)
        assertFalse(model.uiState.value.isActivatable)
        rule.onNodeWithText("(0/3)", substring = true).assertExists()
        // Activating too early only shows the server's refusal toast.
        model.handleAction(AdvancedAction.Activate)
        until { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("activation requirements not met", ShadowToast.getTextOfLatestToast())
        repeat(3) { i ->                                // the three big-wheel spins
            var spun = false
            // Each spin is a separate drawLuckyDraw request with the parameters from g(i). Each
            // one is awaited before the next starts, so the three run in order.
            object : BaseViewModel() {}.launch({ api, token, p -> api.drawLuckyDraw(token, p).apiResult().data }, { g(i) }, onSuccess = { spun = true })
            until { spun }
        }
        // Init reloads the info, and with 3 of 3 spins done, isActivatable turns true.
        model.handleAction(AdvancedAction.Init)
        until { model.uiState.value.isActivatable }
        rule.onNodeWithText(context.getString(R.string.activation_action)).performClick()
        until { ShadowToast.getTextOfLatestToast() == context.getString(R.string.activation_successful) }
        assertTrue(kq1.g().value)
        // After a successful activation, kq1.g() is true and widAction holds WidActionInfo(false).
        assertEquals(WidActionInfo(false), AppStore.uiState.value.widAction)
    }

    @Test fun settingsSaveMusicSoundAndLanguage() {
        val model = SettingViewModel()
        model.onAction(SettingAction.ChangeMusicEnabled(false))
        model.onAction(SettingAction.ChangeSoundEnabled(false))
        // Language index 1 is saved to AppSettings and, as asserted, switches the locale to
        // SIMPLIFIED_CHINESE.
        model.onAction(SettingAction.ChangeLanguage(context, 1))
        assertFalse(AppSettings.INSTANCE.isMusicEnabled() || AppSettings.INSTANCE.isSoundEnabled())
        assertFalse(model.state.value.d() || model.state.value.e())
        // With music off, SoundPlayer holds no music player in a_4.
        assertNull(SoundPlayer.f.a().a_4)
        assertEquals(1, model.state.value.c())
        assertEquals(1, AppSettings.INSTANCE.getLanguageConfig())
        assertEquals(Locale.SIMPLIFIED_CHINESE, LanguageUtils.currentLocale())
    }

    @Test fun switchingTheMusicOffStopsIt() {
        // The media info provider gives the shadow player info for any source, so the app's music
        // can be prepared and started.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo() }
        val model = SettingViewModel()
        model.onAction(SettingAction.ChangeMusicEnabled(true))
        // The same player instance is kept so that, after music is switched off, it can be checked
        // as stopped while a_4 is cleared.
        val player = SoundPlayer.f.a().a_4!!
        assertTrue(player.isPlaying)
        model.onAction(SettingAction.ChangeMusicEnabled(false))
        assertFalse(player.isPlaying)
        assertNull(SoundPlayer.f.a().a_4)
    }
}
