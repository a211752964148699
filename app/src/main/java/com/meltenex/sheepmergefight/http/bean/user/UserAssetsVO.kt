/*
 * Holds a user's diamond and gold counts, both defaulting to zero.
 */
package com.meltenex.sheepmergefight.http.bean.user

data class UserAssetsVO(
    val diamondNum: Int = 0,
    val goldNum: Int = 0
) {
}
