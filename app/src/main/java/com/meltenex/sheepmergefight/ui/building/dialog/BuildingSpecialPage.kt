package com.meltenex.sheepmergefight.ui.building.dialog

import androidx.compose.runtime.Composable
import androidx.core.SpecialContent

/** The building dialog's "special" tab: the specials list of ItemDialogs. */
@Composable
fun BuildingSpecialPage() = SpecialContent()
