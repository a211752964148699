/*
 * Wraps one nullable wid, which defaults to null when it is not supplied.
 */
package com.meltenex.sheepmergefight.http.bean.bind

data class BindWidBean(
    val wid :Int?=null
)
