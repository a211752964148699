/*
 * Shows the treasure dialog. By default it takes the view model from Hilt and the context from
 * LocalContext, sends Init once, and fades the content in over a 0.9-alpha overlay. A full-size
 * ConstraintLayout creates the title and image references and hands them, with both scopes, to
 * TreasureContent, which builds the elements.
 */
package androidx.core

import android.content.Context
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.compose.ui.graphics.SolidColor
import com.meltenex.sheepmergefight.ui.treasure.TreasureViewModel

@Composable
fun TreasureDialog(model : TreasureViewModel = hiltViewModel<TreasureViewModel>(), context: Context = LocalContext.current, onDismissListener: () -> Unit) {
    // Keyed on Unit, so Init is dispatched once when the dialog enters composition, not on each
    // recomposition.
    LaunchedEffect(Unit) {
        model.dispatch(TreasureEvents.Init)
    }
    // Starting false with a target of true makes AnimatedVisibility run fadeIn on first display;
    // remember keeps the state so recomposition does not restart the animation.
    val state = remember {
        MutableTransitionState(false).apply {
            // Start the animation immediately.
            targetState = true
        }
    }
    AnimatedVisibility(
        visibleState = state,
        enter = fadeIn(),
        exit = fadeOut()
    ) {
        Column(
            modifier = Modifier.background(SolidColor(DialogColors.overlayColor()), alpha = 0.9f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            ConstraintLayout(modifier = Modifier.fillMaxSize()) {
                val (titleLabel, iconImage) = createRefs()
                TreasureContent(
                    this,
                    this@AnimatedVisibility,
                    titleLabel,
                    iconImage,
                    onDismissListener, model, context
                )
            }
        }
    }
}
