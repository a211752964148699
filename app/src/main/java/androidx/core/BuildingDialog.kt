/*
 * Shows a building dialog with two tabs, normal and special, over a translucent scrim. Each tab is
 * a route in a nav host that sits inside a fixed panel. The tab row and the nav host share one
 * NavHostController: the buttons navigate it, and its current back-stack entry is read back to
 * decide which button is selected. A remembered transition state fades the whole dialog in on
 * first composition, and the close button calls the supplied dismiss callback.
 */
package androidx.core

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavDestination.Companion.hierarchy
import androidx.navigation.NavHostController
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import com.meltenex.sheepmergefight.R
import com.meltenex.sheepmergefight.base.compose.navigation.animation.AnimatedNavHost
import com.meltenex.sheepmergefight.base.compose.navigation.animation.composable
import com.meltenex.sheepmergefight.ui.building.dialog.BuildingNormalPage
import com.meltenex.sheepmergefight.ui.building.dialog.BuildingSpecialPage
import com.meltenex.sheepmergefight.ui.building.dialog.BuildingViewModel
import com.meltenex.sheepmergefight.ui.task.TaskRowItemButton

@Composable
fun BuildingDialog(
    model: BuildingViewModel = hiltViewModel(),
    controller: NavHostController = rememberNavController(),
    onDismissListener : () -> Unit
) {
    // Collected as state, so each navigation recomposes the dialog and rekeys the isNormal
    // remember below.
    val backStackEntry by controller.currentBackStackEntryAsState()
    // True when any destination in the current entry's hierarchy has route "normal". A null entry,
    // as before the nav host has set its graph, gives false. The string must match the route names
    // and start destination used in the builder.
    val isNormal = remember(backStackEntry) {
        (controller.currentBackStackEntry?.destination?.hierarchy?.any { it.route == "normal" } ?: false)
    }


    // Starting at false with target true makes AnimatedVisibility run fadeIn once on first
    // composition. Remember without keys keeps this state across recompositions, so the fade does
    // not replay.
    val dialogState = remember { MutableTransitionState(false).apply { targetState = true } }
    AnimatedVisibility(visibleState = dialogState, enter = fadeIn(), exit = fadeOut()) {
        // The 0.9f alpha applies to the scrim brush, so content behind the dialog stays faintly
        // visible.
        Column (modifier = Modifier.background(brush = SolidColor(DialogColors.scrimColor()), alpha = 0.9f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start){
            CommonTopBar()
            ConstraintLayout (modifier = Modifier.fillMaxSize()) {

                val (titleText,bg,actions) = createRefs()

                // This empty Spacer draws the panel, 297 by 424 dp, centred in the space below the
                // top bar. The title, tabs, close icon and nav host are all placed against it, and
                // because it is declared first it is drawn beneath them.
                Spacer(
                    modifier = Modifier
                        .size(297.dp, 424.dp)
                        .border(1.dp, Color.Black, RoundedCornerShape(18.dp))
                        .background(color = DialogColors.panelColor(), RoundedCornerShape(18.dp))
                        .constrainAs(bg) {
                            centerHorizontallyTo(parent)
                            centerVerticallyTo(parent, bias = 0.5f)
                        }
                )

                Row(
                    modifier = Modifier
                        .constrainAs(actions) {
                            // The row hangs off the title rather than the panel, so moving the
                            // title also moves the tabs.
                            top.linkTo(titleText.bottom, margin = 15.dp)
                            centerHorizontallyTo(parent)
                        },
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    // The two isSelected lambdas are complementary, so exactly one tab shows as
                    // selected at a time.
                    TaskRowItemButton(
                        text = stringResource(id = R.string.building_normal_title),
                        isSelected = { isNormal },
                        clickableAction = { controller.navigateTo("normal") }
                    )

                    Spacer(modifier = Modifier.width(15.dp))
                    // Only this tab passes enableAnim, which reads throneDotState from the shared
                    // GameUiState instance.
                    TaskRowItemButton(
                        text = stringResource(id = R.string.building_special_title),
                        isSelected = { !isNormal },

                        enableAnim = { GameUiState.lazyInstance.throneDotState.value },

                        clickableAction = { controller.navigateTo("special") }
                    )
                }

                CommonTitleText(
                    Modifier.constrainAs(titleText) {
                        centerHorizontallyTo(parent)
                        // The negative margin places the title's bottom 23 dp below the panel's
                        // top edge, so the title overlaps the panel border.
                        bottom.linkTo(bg.top, margin = (-23).dp)
                    },
                    stringResource(id = R.string.building_normal_title)
                )

                // animateEnterExit attaches this button's own enter animation to the dialog's
                // AnimatedVisibility transition, so the button must stay inside that scope.
                CommonCloseIconButton(
                    modifier = Modifier
                        .constrainAs(createRef()) {
                            // Sits 5 dp below the title's top and, through the negative end
                            // margin, sticks out 5 dp past the panel's right edge.
                            top.linkTo(titleText.top, 5.dp)
                            end.linkTo(bg.end, (-5).dp)
                        }
                        .animateEnterExit(enter = AnimationSpecsOverrideOpenDialog(500)),
                    onClick = { onDismissListener() }
                )

                AnimatedNavHost(
                    navController = controller,
                    startDestination = "normal",
                    modifier = Modifier
                        .constrainAs(createRef()) {
                            // Together these links confine the pages to the panel's width and to
                            // the height between the tab row and the panel's bottom.
                            // fillToConstraints makes each page take exactly that area.
                            linkTo(top = actions.bottom, bottom = bg.bottom)
                            linkTo(start = bg.start, end = bg.end)
                            width = Dimension.fillToConstraints
                            height = Dimension.fillToConstraints
                        },
                    builder = {
                        // 默认图层
                        composable(
                            route = "normal",
                            enterTransition = {
                                slideInVertically(
                                    initialOffsetY = { -it }
                                )
                            },
                            exitTransition = {
                                fadeOut()
                            }
                        ) {
                            // With initialOffsetY = { -it }, a page 300 px tall enters at y = -300
                            // and slides down to 0, while the page being left fades out. The view
                            // model goes only to this page.
                            BuildingNormalPage(model)
                        }

                        // 特殊图层
                        composable(
                            route = "special",
                            enterTransition = {
                                slideInVertically(
                                    initialOffsetY = { -it }
                                )
                            },
                            exitTransition = {
                                fadeOut()
                            }
                        ) {
                            // The special page is composed with no arguments, so it gets nothing
                            // from this dialog's view model.
                            BuildingSpecialPage()
                        }
                    }
                )
            }
        }
    }
}

/** BuildingDialog under the letter name the main nav host calls. */
object df {
    /**
     * Passes only the dismiss callback, so the view model comes from hiltViewModel() and a new
     * NavHostController is remembered for each call site.
     */
    @Composable
    fun a(onDismiss: () -> Unit) = BuildingDialog(onDismissListener = onDismiss)
}
