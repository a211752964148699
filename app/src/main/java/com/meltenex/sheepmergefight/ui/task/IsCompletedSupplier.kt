/*
 * Reads the view model's current state on each call and returns its c() result.
 */
package com.meltenex.sheepmergefight.ui.task

internal class IsCompletedSupplier(private val viewModel: TaskViewModel) : () -> Boolean {
    override fun invoke() = viewModel.state.value.c()
}
