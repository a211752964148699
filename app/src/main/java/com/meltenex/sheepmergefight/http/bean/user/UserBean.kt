package com.meltenex.sheepmergefight.http.bean.user

/**
 * 登录返回数据
 */
data class UserBean(
    /**
     * 当前是否有新版本
     */
    val hasUpdate: Boolean = false,
    /**
     * 强制更新
     */
    val force: Boolean = false,
    val updateUrl: String? = null,
    val reviewMode: Boolean = false,
    //是否开启用户签约功能
    val isOpenInvitation: Boolean = false,
    val token: String? = null,
    val userInfo: User? = null,
    val appInfo: AppInfo? = null,
    val showBenefitCenter: Boolean = false,
    val gameBindAutograph: String? = null,
    val adStrategy: Int = 1
) {



}
