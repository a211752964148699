/*
 * Carries an optional user and uid for a binding, and both default to null.
 */
package com.meltenex.sheepmergefight.http.bean.bind

import com.meltenex.sheepmergefight.http.bean.user.User

data class BindWebBean(
    val userInfo: User? = null,
    val uid: Int?=null
)
