package androidx.core

import com.meltenex.sheepmergefight.app.App

/** The settings dialog's state, read from the saved settings and the installed version. */
data class SettingState(
    val language: Int = AppSettings.INSTANCE.getLanguageConfig(),
    val musicEnabled: Boolean = lq.k(),
    val soundEnabled: Boolean = lq.s(),
    val version: String = DeviceInfo.getAppVersionName(App.appContext()).orEmpty(),
) {
    fun c() = language
    fun d() = musicEnabled
    fun e() = soundEnabled
    fun f() = version
}
