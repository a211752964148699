/*
 * Holds an optional user id, two timestamps and three boolean flags; @Keep stops code shrinking
 * from stripping or renaming it.
 */
package com.meltenex.sheepmergefight.http.utils.encryp

import androidx.annotation.Keep

@Keep
data class Nonce(
    val uid: Int? = null,
    val time: Long = 0,
    val time2: Long = 0,
    val gravity: Boolean = false,
    val acc: Boolean = false,
    val gyro: Boolean = false
)
