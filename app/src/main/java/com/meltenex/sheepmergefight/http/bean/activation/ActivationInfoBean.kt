/*
 * Pairs the current big-turntable and login values with the required ones, and each default
 * current value differs from its required default.
 */
package com.meltenex.sheepmergefight.http.bean.activation

data class ActivationInfoBean(
    val currentBigTurntable: Int = -2,
    val currentIsLogin: Boolean = false,
    val requireBigTurntable: Int = -1,
    val requireLogin: Boolean = true,
)
