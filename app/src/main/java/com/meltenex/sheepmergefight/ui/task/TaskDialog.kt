/*
 * Shows the task dialog in Compose. It fades in a tinted panel with a top bar, then passes layout
 * to TaskDialogContent along with the nav controller, the view model and whether the current route
 * falls under "daily". Each list tab reads its tasks from the view model's taskListsMap by ptype.
 * It draws one row per task with its progress and gold reward, and a claim button that works only
 * once progress reaches the condition and no load is running. TaskRowItemButton draws a tab whose
 * icon follows its selection lambda. The wrappers at the end expose these composables under the
 * names the routes call.
 */
package com.meltenex.sheepmergefight.ui.task

import androidx.core.paintFullBounds
import android.content.Context
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavDestination.Companion.hierarchy
import androidx.navigation.NavHostController
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import com.meltenex.sheepmergefight.R
import com.meltenex.sheepmergefight.http.bean.task.TaskItem
import androidx.core.cc
import androidx.core.CommonTopBar
import androidx.core.AutoSizeText
import androidx.core.n
import androidx.core.r90
import androidx.core.sj
import androidx.core.yj
import androidx.core.bk

@Composable
fun TaskDialog(
    model: TaskViewModel = hiltViewModel(),
    controller: NavHostController = rememberNavController(),
    onDismissCallback: () -> Unit,
) {
    // Keyed on Unit, this effect sends TaskAction.Empty.INSTANCE once each time the dialog enters
    // composition, not on every recomposition.
    LaunchedEffect(Unit) {
        model.dispatch(TaskAction.Empty.INSTANCE)
    }
    val backStackEntry by controller.currentBackStackEntryAsState()
    // Recomputed whenever the back stack entry changes
    val isDailyPage = remember(backStackEntry) {
        // hierarchy walks from the destination up through its parent graphs, so this is true when
        // "daily" is the destination itself or a graph that contains it. With no back stack entry
        // the result is false.
        controller.currentBackStackEntry?.destination?.hierarchy?.any { it.route == "daily" } ?: false
    }
    // Starting at false with a target of true makes AnimatedVisibility run fadeIn on first show
    // instead of appearing at once. Nothing in this file sets the target back to false.
    val showState = remember {
        MutableTransitionState(false).apply { targetState = true }
    }
    AnimatedVisibility(
        visibleState = showState,
        enter = fadeIn(),
        exit = fadeOut(),
    ) {
        Column(
            modifier = Modifier
                .background(SolidColor(sj.C()), alpha = 0.9f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            CommonTopBar()
            ConstraintLayout(modifier = Modifier.fillMaxSize()) {
                // The two receivers give TaskDialogContent both the ConstraintLayout scope and the
                // AnimatedVisibility scope. isAdded is true on any route outside "daily".
                TaskDialogContent(this, this@AnimatedVisibility, onDismissCallback, controller, model, isAdded = !isDailyPage)
            }
        }
    }
}

@Composable
fun TaskListContent(
    ptype: Int,
    viewModel: TaskViewModel,
    context: Context = LocalContext.current
) {
    // A ptype with no entry in the map gives null, which takes the else branch just like an empty
    // list.
    val list = viewModel.taskListsMap[ptype]
    if (!list.isNullOrEmpty()) {
        LazyColumn(
            modifier = Modifier
                .padding(vertical = 10.dp)
                .fillMaxSize(),
            contentPadding = PaddingValues(horizontal = 9.dp, vertical = 3.dp),
        ) {
            // Keying by id keeps per-row state, such as the remember in TaskListItem, with the
            // same task when the list changes. LazyColumn throws on duplicate keys, so ids must be
            // unique within a list.
            items(list, key = { it.id }) { item ->
                TaskListItem(item, viewModel, context)
            }
        }
    } else {
        // The placeholder appears only when loading has finished, so an empty list shows nothing
        // while a load runs.
        if (!viewModel.state.value.isLoading) {
            Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                yj.a()
            }
        }
    }
}

@Composable
private fun TaskListItem(
    item: TaskItem,
    model: TaskViewModel,
    context: Context
) {
    Box(
        modifier = Modifier
            .padding(horizontal = 10.dp, vertical = 2.dp)
            .size(width = 261.dp, height = 56.dp)
            .paintFullBounds(painterResource(if (item.currentNum >= item.taskCondition) R.drawable.icon_item_task else R.drawable.icon_item_task_lock))
    ) {
        Row(
            modifier = Modifier
                .align(
                    Alignment.CenterStart
                )
                .padding(start = 12.dp)
                .width(158.dp)
                .height(49.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            Column(
                modifier = Modifier
                    .padding(start = 2.dp)
                    .fillMaxHeight(),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.Start,
            ) {
                // The count is capped at the condition. Title "Win" with currentNum 7,
                // taskCondition 5 and taskType 1 gives "Win(5/5)". With taskType 4 only the title
                // is shown.
                val desc =
                    item.taskTitle + if (item.taskType != 4) "(${if (item.currentNum > item.taskCondition) item.taskCondition else item.currentNum}/${item.taskCondition})" else ""
                AutoSizeText(
                    desc,
                    maxFontSize = 12.3.sp,
                    color = Color.White,
                    alignment = Alignment.CenterStart,
                    maxLines = 1,
                )
                Row(
                    modifier = Modifier.padding(top = 3.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    r90.a(
                        painter = painterResource(id = R.drawable.icon_gold_top_bar),
                        modifier = Modifier
                            .padding(end = 2.dp)
                            .size(18.dp)
                    )
                    Text(text = "+${item.taskRewardGold}", color = sj.D(), fontSize = 12.3.sp)
                }
            }
        }
        // remember is keyed on item, so the derived state is rebuilt when the row gets a new item.
        // derivedStateOf reads model.state, so the icon and click check follow isLoading as it
        // changes.
        val needBountyHunterPlus by remember(item) {
            derivedStateOf {
                item.currentNum >= item.taskCondition && !model.state.value.isLoading
            }
        }
        // onClick checks needBountyHunterPlus again, so tapping the normal icon does nothing. When
        // it passes, n.c gets the context and a lambda that builds TaskClaimClickAction for this
        // item and invokes it.
        cc.a(
            modifier = Modifier.padding(end = 8.dp).align(Alignment.CenterEnd),
            icon = if (needBountyHunterPlus) R.drawable.icon_button_task_ad else R.drawable.icon_button_task_ad_normal,
            width = 69.dp,
            height = 45.dp,
            onClick = {
                if (needBountyHunterPlus) {
                    n.c(context) {
                        TaskClaimClickAction(item, model)()
                    }
                }
            }
        ) {
        }
    }
}

@Composable
fun TaskRowItemButton(
    text: String,
    isSelected: () -> Boolean,
    enableAnim: () -> Boolean = { false },
    clickableAction: () -> Unit,
) {
    // The box is the same 101 by 45 dp size as the button. Aligning bk.a to TopEnd and offsetting
    // it 3 dp right and 5 dp up therefore places it just over the button's corner.
    Box(modifier = Modifier.size(width = 101.dp, height = 45.dp), contentAlignment = Alignment.TopStart) {
        cc.a(
            icon = if (isSelected()) R.drawable.icon_button_task else R.drawable.icon_button_task_normal,
            width = 101.dp,
            height = 45.dp,
            onClick = { clickableAction() }
        ) {
            AutoSizeText(
                text,
                maxFontSize = 14.2.sp,
                color = sj.a()
            )
        }
        // enableAnim is called during this composition, so any state it reads is read here rather
        // than by the caller.
        if (enableAnim.invoke()) {
            bk.a(
                Modifier.align(Alignment.TopEnd).offset(x = 3.dp, y = (-5).dp),
            )
        }
    }
}

/** The "task" route's dialog (MainNavPage): the task dialog with its daily and achievement lists. */
@Composable
fun taskDialog(onDismiss: () -> Unit) = TaskDialog(onDismissCallback = onDismiss)

/** A tab of the task dialog under the name TaskDialogContent uses: its red dot follows actionProvider. */
@Composable
internal fun ChooseButton(name: String, selectedProvider: () -> Boolean, actionProvider: () -> Boolean, navigateAction: () -> Unit) =
    TaskRowItemButton(name, selectedProvider, actionProvider, navigateAction)

/** The list of one tab (1 daily, 2 achievements) as the route screens call it. */
@Composable
internal fun TaskListContent(currentPosition: Int, viewModel: TaskViewModel) = TaskListContent(currentPosition, viewModel, LocalContext.current)
