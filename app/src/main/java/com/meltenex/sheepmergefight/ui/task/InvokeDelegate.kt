/*
 * Wraps a block as a function object that runs it once on each invoke call.
 */
package com.meltenex.sheepmergefight.ui.task

internal class InvokeDelegate(private val block: () -> Unit) : () -> Unit {
    override fun invoke() {
        block()
    }
}
