/*
 * Shows a full-screen reward dialog. When it opens, it plays the reward sound and fades in a panel
 * drawn over DialogBackgroundColor at 90% alpha. The panel holds a title, a background image, a
 * reward picture, the reward amount and a continue button, placed in a ConstraintLayout around
 * that image. The reward kind and amount come from the dailyRegularReward entry of AppStore's
 * current state. Both the dialog's own dismiss request and the button call the caller's
 * onDismissRequest, so closing the dialog is left to the caller.
 */
package androidx.core

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import com.meltenex.sheepmergefight.R
import com.meltenex.sheepmergefight.base.compose.window.AndroidDialog

@Composable
fun CongratulationDialog(
    onDismissRequest : () -> Unit
) {
    AndroidDialog(
        onDismissRequest = { onDismissRequest() }
    ){

        // Keyed on Unit, so the sound plays once when the dialog content enters composition and
        // not again on recomposition.
        LaunchedEffect (key1 = Unit){
            SoundManager.getLazyInstance().playRewardSound()
        }

        // picture of the reward, chosen once by the reward type
        val dailyRewardPicture = remember {
            val dailyData: DailyRegularRewardData? = AppStore.getInstance().state
                .value.dailyRegularReward
            // A null reward, or any type other than 2 or 3, falls to the else branch. The chosen
            // value is passed as a drawable id to painterResource further down.
            when(dailyData?.type){
                3 -> 2131231303
                2 -> 2131231290
                else -> 2131231298
            }
        }

        // Starting at false with a target of true makes AnimatedVisibility run its fadeIn on the
        // first frame, instead of showing the panel already visible.
        val mutableVisibilityAnim = remember {  MutableTransitionState(false).apply {
            targetState = true
        }
        }

        AnimatedVisibility(visibleState = mutableVisibilityAnim,
            enter = fadeIn(),
            exit = fadeOut()) {

            Column(modifier = Modifier.background(SolidColor(DialogBackgroundColor), alpha = .9f)
                , verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start
            ) {

                ConstraintLayout(modifier =  Modifier.fillMaxSize()) {

                    val (
                       icon,
                       value2,
                    ) = createRefs()

                    val title1 = createRef()

                    val value1 = createRef()

                    val buttonOk = createRef()

                    //region: show Bonus
                    ImageComposable(painter = painterResource(R.drawable.icon_congratulation_bg),
                        modifier = Modifier.size(230.67.dp, 184.33.dp).constrainAs(icon) {
                            centerHorizontallyTo(parent)
                            // A vertical bias of 0.4 puts the background image a little above
                            // centre, and every other element is placed relative to it.
                            centerVerticallyTo(parent, 0.4f)
                        })

                    //region: show Congratulation dialog Text
                    Text(
                        text = stringResource(id = R.string.congratulation_title),
                        Modifier.constrainAs(title1) {
                            centerHorizontallyTo(parent)
                            // Keeps the title 20dp above the top edge of the background image.
                            bottom.linkTo(icon.top, 20.dp)
                        }.animateEnterExit(
                            enter = timedEnterTransition(50)
                        )
                        , fontSize = 30.sp)

                    //region: show source of Bonus
                    ImageComposable(
                        painter = painterResource(id = dailyRewardPicture),
                        modifier = Modifier
                            .width(51.dp)
                            .constrainAs(value2) {
                                centerHorizontallyTo(parent)
                                // Sits within the image's vertical span, 40% of the way from its
                                // top edge to its bottom edge.
                                linkTo(icon.top, icon.bottom, bias = 0.4f)
                            }.animateEnterExit(
                                enter = timedEnterTransition(150)
                            ),
                        contentScale = ContentScale.FillWidth
                    )

                    //region: show Bonus value
                    val dailyData: DailyRegularRewardData? = AppStore.getInstance().state
                        .value.dailyRegularReward

                    // The reward is read again here on each composition without remember, unlike
                    // the picture, which keeps the value from the first composition.
                    Text(
                        text =
                            dailyData?.let {
                                // Types 1 and 2 show the raw amount, so an amount of 5 gives "+5".
                                // Other types treat amount as milliseconds, format it with
                                // TimeFormatter.formatMinutes and add the localized minute word.
                                // When there is no reward, the text is empty.
                                when (it.type) {
                                    1, 2 -> "+${it.amount}"
                                    else -> "+" + TimeFormatter.formatMinutes(milliseconds = it.amount) +
                                        " ${stringResource(id = R.string.minute)}"
                                }
                            } ?: "",

                        Modifier
                            .constrainAs(value1) {
                                centerHorizontallyTo(parent)
                                // Placed between the bottom of the reward picture and the bottom
                                // of the background image, 40% of the way down.
                                linkTo(bottom = icon.bottom, top = value2.bottom, bias = 0.4f)
                            }.animateEnterExit(
                                enter = timedEnterTransition(250)
                            )
                        , color = RewardTextColor
                        , fontSize = 20.sp)


                    //region: show button to continue
                    ActionButton(modifier = Modifier
                        .constrainAs(buttonOk) {
                            centerHorizontallyTo(parent)
                            // A bias of 0.12 keeps the button close under the image, within the
                            // space down to the parent's bottom. The values given to
                            // timedEnterTransition rise from 50 for the title, through 150 and
                            // 250, to 500 for this button.
                            linkTo(icon.bottom, parent.bottom, bias = .12f)
                        }.animateEnterExit(
                            enter = timedEnterTransition(500)
                        ),
                        customHeight = 51.dp,
                        customWidth = 113.dp,
                        onClick = {
                            onDismissRequest()
                        }){
                        Text(
                            text = stringResource(id = R.string.congratulation_continue_button),
                        )
                    }
                }
            }
        }
    }
}
