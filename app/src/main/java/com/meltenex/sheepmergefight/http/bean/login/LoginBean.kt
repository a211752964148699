/*
 * Holds a login result: a nullable user and a flag that defaults to false.
 */
package com.meltenex.sheepmergefight.http.bean.login

import com.meltenex.sheepmergefight.http.bean.user.User

data class LoginBean(
    val userInfo: User? = null,
    val isTransfer: Boolean = false,
){

}
