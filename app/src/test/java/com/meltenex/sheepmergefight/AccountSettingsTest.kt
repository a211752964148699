package com.meltenex.sheepmergefight

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Looper
import android.provider.Settings
import androidx.activity.ComponentActivity
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.core.ActivatingAdvancedDialog
import androidx.core.AdvancedAction
import androidx.core.AppSettings
import androidx.core.ig1
import androidx.core.kn0
import androidx.core.x30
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
    private val rule = createAndroidComposeRule<ComponentActivity>()
    private lateinit var server: GameServer

    @get:Rule val rules: RuleChain = RuleChain.outerRule(object : ExternalResource() {
        override fun before() {
            val host = ComponentName(context, ComponentActivity::class.java)
            shadowOf(context.packageManager).addActivityIfNotPresent(host)
            shadowOf(context.packageManager).addIntentFilterForActivity(host, IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })
        }
    }).around(rule)

    private fun until(done: () -> Boolean) {
        repeat(500) { shadowOf(Looper.getMainLooper()).idle(); if (done()) return; Thread.sleep(10) }
        throw AssertionError("timed out")
    }

    @Before fun deviceLogin() {
        Settings.Secure.putString(context.contentResolver, Settings.Secure.ANDROID_ID, "device-10")
        server = GameServer.start()
        x30.c().c(rule.activity)
        var auth: UserBean? = null
        object : BaseViewModel() {}.launch({ api, token, p -> api.e(token, p).apiResult().data }, { b() }, onSuccess = { auth = it })
        until { auth != null }
        AppSettings.INSTANCE.userId = auth!!.userInfo!!.uid
        AppSettings.INSTANCE.userToken = auth!!.token
    }

    @After fun stop() = server.stop()

    /** The sign-in result as the stand-in returns it, dispatched as UserDialog does. */
    private fun googleLogin() = UserViewModel().apply {
        val result = Intent().putExtra("id", "ann@example.com").putExtra("displayName", "Ann").putExtra("idToken", "tok")
        val account = GoogleSignIn.getSignedInAccountFromIntent(result).getResult(ApiException::class.java)
        dispatch(UserAction.Login(account.K(), account.N()?.toString().orEmpty(), account.e(), account.L(), account.l().orEmpty(), 2))
        until { uiState.value.isLoginSuccess }
    }

    @Test fun googleLoginSavesTheUser() {
        val model = googleLogin()
        assertFalse(model.uiState.value.isLoading)
        assertEquals("Ann", AppSettings.INSTANCE.userName)
    }

    @Test fun activationShowsProgressAndIsRefusedUntilAllAreMet() {
        googleLogin()
        val model = AdvancedViewModel()
        rule.setContent { ActivatingAdvancedDialog(model) {} }
        until { model.uiState.value.info.requireBigTurntable == 3 }
        assertTrue(model.uiState.value.info.currentIsLogin)
        assertFalse(model.uiState.value.isActivatable)
        rule.onNodeWithText("(0/3)", substring = true).assertExists()
        model.handleAction(AdvancedAction.Activate)
        until { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("activation requirements not met", ShadowToast.getTextOfLatestToast())
    }

    @Test fun settingsSaveMusicSoundAndLanguage() {
        val model = SettingViewModel()
        model.onAction(SettingAction.ChangeMusicEnabled(false))
        model.onAction(SettingAction.ChangeSoundEnabled(false))
        model.onAction(SettingAction.ChangeLanguage(context, 1))
        assertFalse(AppSettings.INSTANCE.isMusicEnabled() || AppSettings.INSTANCE.isSoundEnabled())
        assertFalse(model.state.value.d() || model.state.value.e())
        assertNull(ig1.f.a().a_4)
        assertEquals(1, model.state.value.c())
        assertEquals(1, AppSettings.INSTANCE.getLanguageConfig())
        assertEquals(Locale.SIMPLIFIED_CHINESE, kn0.e())
    }
}
