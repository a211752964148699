/*
 * Hosts the app's single Compose screen and starts the app. The view tree is drawn at a density
 * fixed to the screen width, the top cutout inset is recorded for the UI, and deep links are
 * handled when they arrive. Startup runs right away or waits behind a privacy policy prompt. A
 * background environment check runs in both cases. The pause and resume hooks save game state,
 * pause the sound and record the paused flag.
 */
package com.meltenex.sheepmergefight.ui

import kotlinx.coroutines.Dispatchers
import android.content.Intent
import androidx.activity.compose.setContent
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Density
import androidx.core.AppState
import androidx.core.AdStartup
import androidx.core.SoundPlayer
import androidx.core.GameUiState
import androidx.core.lq
import androidx.core.DeepLinkHandler
import androidx.core.n
import androidx.core.HandlerAction
import androidx.core.s20
import androidx.core.t20
import androidx.core.AppTheme
import androidx.core.CutoutHelper
import androidx.core.x30
import androidx.core.zm
import androidx.lifecycle.lifecycleScope
import com.meltenex.sheepmergefight.base.activity.BaseActivity
import com.meltenex.sheepmergefight.global.AppAction
import com.meltenex.sheepmergefight.ui.game.GameAction
import com.meltenex.sheepmergefight.ui.main.MainNavPage
import com.meltenex.sheepmergefight.utils.DetectExceptionUtils
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

@AndroidEntryPoint(BaseActivity::class)
class MainActivity : Hilt_MainActivity() {

    override fun init() {
        setContent {

            // Read outside the provider below, so this is the system density. It converts the raw
            // window inset in pixels, not the width-scaled density.
            val density = LocalDensity.current
            // Posting runs the cutout query in a later main-thread pass instead of during
            // composition.
            window.decorView.post {
                if (CutoutHelper.getInstance().hasCutout(window)) {
                    CutoutHelper.getInstance().topInset(window).toInt()
                        .takeIf { it > 0 }
                        ?.let {
                            GameUiState.getInstance().e().value = with(density) { it.toDp() }
                        }
                }
            }

            // The provider below sets density to screen width in pixels divided by 360, so the
            // layout is always 360 dp wide. For example, a 1080 px screen gives 3.0 px per dp.
            AppTheme {
                // 将 LocalDensity 提供给 Compose 子树
                CompositionLocalProvider(
                    LocalDensity provides Density(
                        // 宽度缩放比例
                        density = LocalContext.current.resources.displayMetrics.widthPixels / 360f,
                        // 固定字体缩放，不受系统影响
                        fontScale = 1f
                    )
                ) {
                    MainNavPage()

                    val state = x30.b.b().observeMainState.value
                    // Its second lambda starts up with isForeground false, unlike the true passed
                    // from startFlow.
                    HandlerAction(
                        { n.a(this@MainActivity) },
                        { performStartup(isForeground = false) }
                    )

                    // Keyed on h(), so the effect runs again whenever that value changes. It
                    // rereads the current value and handles the launch intent only when it equals
                    // 1.
                    LaunchedEffect(state.h()) {
                        if (x30.b.b().observeMainState.value.h() == 1) DeepLinkHandler.a.b(intent)
                    }
                }
            }

        }

        // Runs as soon as setContent returns, before the composition above has necessarily run.
        startFlow()
    }

    override fun registerBuses() {
        x30.b.c().c(this)
        t20.b.b().c(this)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        DeepLinkHandler.a.b(intent)
    }


    override fun onPause() {
        super.onPause()
        // Both values must be positive, so a zero or negative v() skips the save and the dismiss.
        if (x30.b.b().observeMainState.value.h() > 0 && s20.a_4.v() > 0L) {
            lq.a.S(s20.a_4.v())
            t20.b.a(GameAction.Dismiss.INSTANCE) // the board goes to the server (API u) on leaving
        }
        SoundPlayer.f.a().l()
        // Set after the sound is paused; onResume here does not clear it.
        AppState.paused = true
    }

    override fun onResume() {
        super.onResume()
        s20.a_4.n()
        SoundPlayer.f.a().apply { e(); p() } // the saved sound settings, then the music
    }

    /**
     * 主流程
     */
    fun startFlow() {
        // If o() is true, startup runs in the foreground at once. Otherwise only the privacy
        // policy action is posted, and startup waits.
        if (lq.a.o()) performStartup(true)
        else x30.b.a(AppAction.PrivacyPolicy(true))
        // Runs on both branches, so the environment check never waits for the privacy decision.
        checkDetectedException()
    }

    /**
     * 在后台检测运行环境，检测到异常时发出对应事件
     */
    fun checkDetectedException() {
        zm.a.g()

        // Runs on Dispatchers.IO inside lifecycleScope, so it is cancelled with the activity.
        lifecycleScope.launch(Dispatchers.IO) { DetectExceptionUtils.INSTANCE.detectEnvironment(this@MainActivity).let {
            // The first value decides whether to warn; the second becomes the dialog's content.
            if (it.first) x30.b.a(AppAction.ShowCheatDialog(it.second))
        } }
    }

    /**
     * 统一入口
     */
    fun performStartup(isForeground: Boolean = false) {
        androidx.core.lq1.a.h()
        // The dismiss is posted before ads start, so it comes ahead of anything the ad calls post.
        x30.b.a(AppAction.Dismiss.INSTANCE)

        AdStartup.a.apply {
            e(this@MainActivity)
            g(this@MainActivity, isForeground)
        }

        s20.a_4.C()
    }


}
