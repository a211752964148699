/*
 * Wraps a fixed Boolean as a no-argument function that returns it unchanged on every call.
 */
package com.meltenex.sheepmergefight.ui.task

internal class BooleanValueSupplier(private val v: Boolean) : () -> Boolean {
    override fun invoke() = v
}
