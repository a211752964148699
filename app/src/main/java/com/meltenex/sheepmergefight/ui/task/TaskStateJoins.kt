package com.meltenex.sheepmergefight.ui.task

/** The task state under the name TaskDialogContent reads. */
internal val TaskViewModel.uiState get() = state

/** The daily tab's red dot: a daily task is ready to claim. */
internal fun TabProvider(model: TaskViewModel) = CanClaimSupplier(model)

/** The achievement tab's red dot: an achievement is ready to claim. */
internal fun AchievementProvider(model: TaskViewModel) = IsCompletedSupplier(model)
