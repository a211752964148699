/*
 * Composes the dialog's four elements inside the ConstraintLayout and AnimatedVisibility scopes
 * that TreasureDialog passes in. The title and gift image use the caller's references, while the
 * dismiss box and action button get references made here with createRef. Each modifier applies a
 * constraint object, then animateEnterExit with its own argument to
 * AnimationSpecs.enterTransition. The title, dismiss box and action button all anchor to
 * iconImage, so it must be the reference given to the image. uiState drives the button icon, and
 * through OnClaimClick and ButtonLabel, the click handling and label.
 */
package androidx.core

import android.content.Context
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.NonRestartableComposable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.meltenex.sheepmergefight.R
import com.meltenex.sheepmergefight.ui.treasure.TreasureViewModel

// Non-restartable so that state reads recompose the whole ConstraintLayout content,
// which resets the scope before the references are created again.
@OptIn(ExperimentalAnimationApi::class)
@Composable
@NonRestartableComposable
fun TreasureContent(
    scope : ConstraintLayoutScope,
    visibilityScope : AnimatedVisibilityScope,
    titleLabel : ConstrainedLayoutReference,
    iconImage : ConstrainedLayoutReference,
    onDismissListener: () -> Unit,
    model : TreasureViewModel,
    context : Context
) {
    with(scope) {
        with(visibilityScope) {
            val title = stringResource(id = R.string.function_gift_box)

            Text(
                text = title,
                modifier = Modifier
                    .constrainAs(titleLabel) {
                        // The title is placed between the parent's top and the image's top, so
                        // moving the image moves the title too.
                        TitleConstraint(iconImage).invoke(this)
                    }
                    .animateEnterExit(enter = AnimationSpecs.enterTransition(230)),
                color = DialogColors.titleColor(),
                fontSize = 33.sp,
            )

            // The image is fixed at 222 by 134 dp; the title, dismiss box and action button are
            // all placed relative to this box.
            PainterImage(
                painterResource(R.drawable.icon_gift_page),
                Modifier
                    .size(222.dp, 134.dp)
                    .constrainAs(iconImage) {
                        CenterImageConstraint.INSTANCE.invoke(this)
                    }
                    .animateEnterExit(enter = AnimationSpecs.enterTransition(50))
            )

            val button = scope.createRef()
            val rowModifier = Modifier
                .constrainAs(button) {
                    // Because its bottom is tied to the title's top, the dismiss box sits above
                    // the title, to the right of the image.
                    ButtonConstraint(titleLabel, iconImage).invoke(this)
                }
                .animateEnterExit(enter = AnimationSpecs.enterTransition(700))

            DismissBox(modifier = rowModifier, onDismiss = DismissCallback(onDismissListener))

            // Ready and not loading selects the enabled icon; any other state, including loading
            // while ready, shows the disabled one.
            val iconRes = if (model.uiState.value.isReady && !model.uiState.value.isLoading) {
                R.drawable.icon_button_ad
            } else {
                R.drawable.icon_button_ad_disenable
            }

            // This reference lays out the action button below the gift image.
            val text = scope.createRef()
            ActionButton(
                modifier = Modifier
                    .constrainAs(text) { BottomConstraint(iconImage).invoke(this) }
                    .animateEnterExit(enter = AnimationSpecs.enterTransition(350)),
                iconRes = iconRes,
                width = 150.dp,
                height = 59.dp,
                onClick = OnClaimClick(model, context),
                content = { ButtonLabel(model) },
            )
        }
    }
}
