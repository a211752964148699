/*
 * Holds a typed payload with an integer status code and an optional message.
 */
package com.meltenex.sheepmergefight.http.result

data class Result<T>(
    val code: Int = 0,
    val message: String? = null,
    val data: T?,
)
