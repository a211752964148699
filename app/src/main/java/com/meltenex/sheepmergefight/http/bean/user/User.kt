package com.meltenex.sheepmergefight.http.bean.user

/**
 * 用户信息
 */
data class User(
    /**
     * 用户id
     */
    val uid: Int = 0,
    /**
     * 用户在当前应用内状态(1:注册未登录;2:已激活;3:已拉黑)
     */
    val status: Int = 0,
    val goldNum: Int = 0,
    val diamondNum: Int = 0,
    val isActivation: Boolean = false,
    val token: String? = null,
    val wid: Int? = null,
    val userName: String? = null,
    val avatar: String? = null
) {
}
