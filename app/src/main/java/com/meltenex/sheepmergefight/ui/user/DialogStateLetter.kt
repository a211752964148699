package com.meltenex.sheepmergefight.ui.user

import com.meltenex.sheepmergefight.global.MGlobalViewModel

/** MGlobalViewModel's dialog state under the letter UserViewModel calls. */
fun MGlobalViewModel.v() = observeDialogState
