/*
 * Renders a scrollable list of building levels and turns each row's button press into a view-model
 * action. BuildingNormalPage reads one unlock level and uses it twice: to pick the starting scroll
 * position and to pass to every row. BuildingNormalItem compares its own level with that unlock
 * level. From that it decides whether to hide its income, show the level it needs, or show one of
 * four button codes. A press calls the page's callback with a source code of 1, 2 or 3, which the
 * page maps to GenerateHouse, BuyWithDiamond or the video-gated BuyWithVideo action. Row data is
 * read again whenever a shared GameUiState value changes.
 */
package com.meltenex.sheepmergefight.ui.building.dialog

import androidx.core.AutoSizeStrokeText
import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.ResourceLookup
import androidx.core.cc
import androidx.core.AutoSizeText
import androidx.core.GameUiState
import androidx.core.lq
import androidx.core.n
import androidx.core.oo
import androidx.core.pm1
import androidx.core.r90
import androidx.core.s20
import androidx.core.s81
import androidx.core.sj
import androidx.core.t20
import androidx.core.xe
import androidx.core.zo1

/**
 * Builds the level list from viewModel.getBuildingItems(). It owns the mapping from a row's source
 * code to a BuildingDialogAction; rows only report item, source code and count.
 */
@Composable
fun BuildingNormalPage(
    viewModel: BuildingViewModel,
    context: Context = LocalContext.current
) {
    // The state holder is fetched once and kept across recompositions. Reading its value here
    // subscribes the page, so rows get the new unlockLevel when it changes.
    val state = remember { s20.a.p() }
    // Starts the list six positions before the unlock value, clamped at zero: 10 gives index 4,
    // and 3 gives 0. This is a list index, not an item value, and it only takes effect when the
    // list state is first remembered. Later unlock changes do not scroll the list.
    val default = if (state.value - 6 > 0) {
        state.value - 6
    } else {
        0
    }
    val user = rememberLazyListState(initialFirstVisibleItemIndex = default)
    LazyColumn(
        state = user,
        modifier = Modifier
            .fillMaxSize()
            .padding(vertical = 10.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        val items = viewModel.getBuildingItems()
        // Rows are keyed by the item value itself, so the list must not contain the same level
        // twice, because LazyColumn rejects duplicate keys. The keys also tie each row's
        // remembered state to its level.
        items(
            items = items,
            key = { it }
        ) {
            BuildingNormalItem(
                item = it,
                unlockLevel = state.value,

                onAction = f@{ final, from, count ->
                    when (from) {
                        // Source 1 comes from a row with button code 0. The source value itself,
                        // always 1 here, is passed as GenerateHouse's second argument, and count
                        // is ignored.
                        1 -> {
                            viewModel.handleAction(
                                action = BuildingDialogAction.GenerateHouse(
                                    final,
                                    from
                                )
                            )
                        }

                        // Source 2 comes from button code 3. Only this branch uses count, which
                        // the row fills with s81.a(item), the same number it shows on the button.
                        2 -> {
                            viewModel.handleAction(
                                action = BuildingDialogAction.BuyWithDiamond(
                                    final,
                                    count
                                )
                            )
                        }

                        // Source 3 comes from button code 2. The video flow starts only when xe.e
                        // accepts the current tile list. Otherwise a string resource is looked up
                        // and passed to pm1.d.
                        3 -> {
                            if (xe.e(t20.b.c().tileList)) {
                                // The first callback calls s20.a.x(false) only when its Boolean
                                // argument is true. The other two call s20.a.x(true), and only the
                                // third also dispatches BuyWithVideo for the row's item.
                                n.b(
                                    context,
                                    { if (it) s20.a.x(false) },
                                    { s20.a.x(true) },
                                    {
                                        s20.a.x(true)
                                        viewModel.handleAction(
                                            action = BuildingDialogAction.BuyWithVideo(
                                                final
                                            )
                                        )
                                    }
                                )
                                // Leaves the lambda after n.b has been called, so the fallback
                                // message below runs only when the check fails.
                                return@f
                            }
                            val string = context.getString(2131886296)
                            pm1.d(string)
                        }
                    }
                }
            )
        }
    }
}

/**
 * Draws one fixed 261×56 dp row: a level icon, an income-per-second label, and then either a
 * required-level hint or an action button. The unlock comparisons are made with unlockLevel, and
 * the page's callback is the only way a press leaves the row.
 */
@Composable
fun BuildingNormalItem(
    item: Int,
    unlockLevel: Int,
    onAction: (Int, Int, Int) -> Unit
) {
    // These three values are seeded synchronously so the first frame has data. differenceState
    // depends on reactionState and is kept in step by the effect below, not recomputed on every
    // composition.
    val reactionState = remember { mutableStateOf(lq.a.i(item)) }
    val differenceState = remember { mutableStateOf(s81.f(reactionState.value, item)) }
    val isInLoopState = remember { mutableStateOf(lq.a.w(item)) }

    val intState = GameUiState.getInstance().b()
    // Runs on first composition and again whenever the shared GameUiState value changes. It
    // reloads the loop count and the reaction value, and the reaction update then triggers the
    // difference refresh.
    LaunchedEffect(intState.value) {
        isInLoopState.value = lq.a.w(item)
        reactionState.value = lq.a.i(item)
    }

    LaunchedEffect(key1 = reactionState.value) {
        differenceState.value = s81.f(reactionState.value, item)
    }

    val backgroundState = SolidColor(
        value = sj.e()
    )

    Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
        modifier = Modifier
            .padding(
                vertical = 5.dp
            )
            .background(
                brush = backgroundState,
                shape = RoundedCornerShape(14),
                alpha = if (item > unlockLevel) {
                    // Rows above the unlock level are drawn at half opacity. With unlockLevel 10,
                    // item 11 is dimmed and item 10 is not.
                    0.5f
                } else {
                    1.0f
                }
            )
            .size(
                width = 261.dp,
                height = 56.dp
            )
    ) {
        // Takes 0.3 of the row width. The icon is always drawn at half opacity, and the level
        // label sits at the bottom of the icon.
        Box(
            contentAlignment = Alignment.Center,
            modifier = Modifier
                .weight(0.3f)
        ) {
            r90.a(
                painterResource(
                    id = ResourceLookup.iconResId(
                        LocalContext.current,
                        item
                    )
                ),
                Modifier
                    .size(
                        width = 44.dp,
                        height = 33.dp
                    ),
                alpha = 0.5f
            )
            AutoSizeStrokeText(
                text = "Lv.${item}",
                fontSize = 13.sp,
                color = sj.y(),
                strokeColor = Color.Black,
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .alpha(
                        alpha = if (item > unlockLevel) {
                            0.5f
                        } else {
                            1.0f
                        }
                    )
            )
        }
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start,
            modifier = Modifier
                .weight(0.6f)
                .padding(
                    end = 15.dp
                )
        ) {
            r90.a(
                painterResource(
                    id = 2131231259
                ),
                Modifier
                    .padding(
                        end = 3.dp
                    )
                    .size(
                        width = 23.dp,
                        height = 14.dp
                    )
            )
            // Uses the same locked test as the right-hand section, so hidden income and the
            // required-level hint always appear together.
            AutoSizeText(
                text = if (item > unlockLevel - 2 && unlockLevel < 168) {
                    "???"
                } else {
                    "$" + zo1.a.a(
                        s81.c(item)
                    ) + "/s"
                },
                maxFontSize = 13.3.sp,
                color = sj.D(),
                textAlign = TextAlign.Center
            )
        }
        // A row is locked when it is no more than one level below the unlock value and that value
        // is under 168. With unlockLevel 10, items 9 and above are locked. At 168 or more, no row
        // is locked.
        if (item > unlockLevel - 2 && unlockLevel < 168) {
            Column(
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.Top,
                modifier = Modifier
                    .padding(
                        end = 11.dp
                    )
            ) {
                val requiredItem = item + 2
                // Shows the level two above this item, capped at 168. Item 9 shows 11, and item
                // 167 shows 168 instead of 169.
                val coerced = if (requiredItem > 168) {
                    168
                } else {
                    requiredItem
                }
                Text(
                    text = stringResource(
                        2131886231, coerced
                    ),
                    fontSize = 14.4.sp,
                    color = sj.D()
                )
                r90.a(
                    painterResource(
                        id = 2131231309
                    ),
                    Modifier
                        .padding(
                            top = 2.dp
                        )
                        .size(
                            width = 18.dp,
                            height = 22.dp
                        )
                )
            }
        } else {
            // 0: buy with coins, 1: not enough coins, 2: watch video, 3: buy with diamonds
            val coo = if (unlockLevel < 168) {
                // Only rows at or below unlockLevel - 2 reach this point. With unlockLevel 10,
                // items 7 and 8 get code 3, item 6 gets code 2 or 0 depending on its loop count,
                // and items 5 and below are decided by the coin comparison.
                if (item >= unlockLevel - 3) {
                    3
                } else if (item == unlockLevel - 4) {
                    // The video code applies only while the loop count is below 10. At 10 or more
                    // the row falls back to code 0, and its label becomes the coin amount instead
                    // of the count.
                    if (isInLoopState.value < 10) {
                        2
                    } else {
                        0
                    }
                } else {
                    val beemsCoinState = s20.a.w()
                    // A differenceState equal to the coin value can be paid, so it yields code 0.
                    if (differenceState.value <= beemsCoinState.value) {
                        0
                    } else {
                        1
                    }
                }
            } else {
                // Once unlockLevel reaches 168, every row takes code 0, with no coin check.
                0
            }
            // Each code picks its own button drawable. Code 0 is served by the else branch.
            val drawableRes = when (coo) {
                1 -> {
                    2131231276
                }
                2 -> {
                    2131231272
                }
                3 -> {
                    2131231274
                }
                else -> {
                    2131231273
                }
            }
            cc.a(
                Modifier
                    .padding(
                        end = 7.dp
                    ),
                drawableRes,
                69.dp,
                44.dp,
                {
                    // Codes 0, 2 and 3 report sources 1, 3 and 2 to the page. Code 1 never reaches
                    // the page and only passes a string resource to pm1.d.
                    when (coo) {
                        0 -> onAction(item, 1, 0)
                        1 -> pm1.d(oo.d(2131886295))
                        2 -> onAction(item, 3, 0)
                        3 -> onAction(item, 2, s81.a(item))
                    }
                }
            ) {
                // Codes 0 and 1 show the formatted difference value, code 2 shows the loop count
                // out of 10, and code 3 shows the same s81.a(item) number that a press sends as
                // count.
                val videoFreeLabel = when (coo) {
                    0, 1 -> {
                        "$" + zo1.a.a(
                            differenceState.value
                        )
                    }
                    2 -> {
                        "${isInLoopState.value}/10"
                    }
                    3 -> {
                        s81.a(item).toString()
                    }
                    else -> {
                        ""
                    }
                }
                // Code 3 gets a leading icon, and code 2 gets an empty 24 dp slot in its place.
                // Codes 0 and 1 get neither and are padded by the spacing below.
                when (coo) {
                    3 -> {
                        r90.a(
                            painterResource(
                                id = 2131231290
                            ),
                            Modifier
                                .padding(
                                    end = 5.dp
                                )
                                .size(
                                    width = 19.dp,
                                    height = 17.dp
                                )
                        )
                    }
                    2 -> {
                        Spacer(
                            modifier = Modifier
                                .width(
                                    width = 24.dp
                                )
                        )
                    }
                }
                // Only the coin codes 0 and 1 pad the label by 8 dp on each side. The other codes
                // rely on the leading icon or spacer for their offset.
                val spacer = when (coo) {
                    0, 1 -> {
                        8.dp
                    }
                    else -> {
                        0.dp
                    }
                }
                AutoSizeText(
                    text = videoFreeLabel,
                    modifier = Modifier
                        .padding(
                            horizontal = spacer
                        ),
                    maxFontSize = 14.42.sp,
                    color = Color.Black
                )
            }
        }
    }
}
