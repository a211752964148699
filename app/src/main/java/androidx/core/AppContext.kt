package androidx.core

import android.content.Context
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.meltenex.sheepmergefight.app.App

/** The application context, as the splash reads it. */
val appContext: Context get() = App.appContext()

/** The splash's centre overlay: the sheep animation below it fills the centre, so it only holds its place. */
@Composable
fun SplashCenterOverlay(modifier: Modifier) = Box(modifier)
