/*
 * Reads the view model's current state on each call and returns its d() result.
 */
package com.meltenex.sheepmergefight.ui.task

internal class CanClaimSupplier(private val viewModel: TaskViewModel) : () -> Boolean {
    override fun invoke() = viewModel.state.value.d()
}
