package androidx.core

import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable

/** The app theme: Material with the app's one-font typography. */
@Composable
fun AppTheme(content: @Composable () -> Unit) = MaterialTheme(typography = AppTypography.typography, content = content)
