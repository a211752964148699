/*
 * Returns the inverse of a fixed Boolean, so true yields false on every call.
 */
package com.meltenex.sheepmergefight.ui.task

internal class NegatedBooleanSupplier(private val v: Boolean) : () -> Boolean {
    override fun invoke() = !v
}
