/*
 * Renders a scrolling list of special items as Compose cards, choosing for each item between a
 * locked card and an unlocked one by comparing the player's level with the item's required level.
 * SpecialContent reads the item list and a merge table once, then passes each item's list index to
 * SpecialItem, which uses it to pick that item's row of four ingredient ids. SpecialItem arranges
 * the ingredient icons, an arrow, the item's own icon, its name and its rate with
 * ConstraintLayout, and turns the card green when the item is among the owned specials.
 * MergeSmallItemSection draws each ingredient as an icon with a numbered badge. Owned specials are
 * read inside remember without keys, so they keep their first value while a card stays composed.
 */
package androidx.core

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.meltenex.sheepmergefight.R

// Card for a special item the player has not reached yet: shows the level that unlocks it.
@Composable
private fun ItemLockSection(itemData: ItemModel) {
    // Int corner sizes are percentages of the shorter side, so 13 on this 107dp-high card gives a
    // radius of about 14dp.
    val shape = RoundedCornerShape(13)
    val start = 27.dp
    // The 264 by 107dp size matches SpecialItem's card, so locked and unlocked rows line up in the
    // list.
    Box(
        Modifier
            .padding(vertical = 4.dp)
            .size(264.dp, 107.dp)
            .border(1.dp, Color.Black, shape)
            .background(COLOR_TRANSPARENT, shape),
    ) {
        Image(
            painter = painterResource(R.drawable.icon_special_lock_sheep),
            contentScale = ContentScale.FillHeight,
            modifier = Modifier.padding(start = start).align(Alignment.CenterStart).size(62.dp, 49.dp),
        )
        Column(Modifier.padding(end = 21.dp).align(Alignment.CenterEnd), horizontalAlignment = Alignment.CenterHorizontally) {
            // The required level is formatted into the string resource, so the text shows the
            // level at which this card unlocks.
            Text(
                text = stringResource(R.string.building_special_require, itemData.requiredLevel()),
                color = COLOR_MEDIUM_BROWN,
                fontSize = 13.sp,
                textAlign = TextAlign.Center,
            )
            Image(
                painter = painterResource(R.drawable.icon_lock_building),
                modifier = Modifier.padding(top = 2.dp).size(18.dp, 22.dp),
            )
        }
    }
}

// Small merge icon with a level badge; the badge is green when an owned special has this level.
@Composable
private fun MergeSmallItemSection(itemId: Int, ownedSpecials: List<MergeItem>) {
    // The badge turns green when any owned special's level() equals this ingredient id. It is
    // remembered without keys, so a later change to the owned list does not recolor a badge that
    // is already shown.
    val first = remember { ownedSpecials.any { it.level() == itemId } }

    // This is 25 percent of the badge's 11dp height, about 2.75dp.
    val shape = RoundedCornerShape(25)

    // The icon fills this 30 by 22dp box, and the badge is drawn over it in the top-left corner.
    Box(Modifier.padding(end = 5.dp).size(30.dp, 22.dp)) {
        Image(
            painter = painterResource(ResourceLookup.iconResId(LocalContext.current, itemId)),
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.FillWidth,
        )
        // With offset y = -5dp the badge sits 5dp above the icon's top edge. wrapContentHeight
        // centers the 8sp digits vertically inside the fixed 11dp height.
        Text(
            text = itemId.toString(),
            modifier = Modifier
                .offset(y = -5.dp)
                .size(18.dp, 11.dp)
                .border(1.5.dp, Color.White, shape)
                .background(if (first) COLOR_GREEN8 else COLOR_ORANGE, shape)
                .wrapContentHeight(),
            color = Color.White,
            fontSize = 8.sp,
            textAlign = TextAlign.Center,
        )
    }
}

// Lists all special items; those above the player's level are shown locked.
@Composable
fun SpecialContent() {
    // The item list is read once per composition of this screen, and its order decides each item's
    // index into the merge table.
    val itemList = remember { (DefaultItems.instance.itemList() as List<ItemModel>) }
    // The level is held in local state, seeded with the current player level.
    var level by remember { mutableStateOf(PlayerProgress.instance.playerLevel().value) }
    // The effect is keyed on the level read at composition, so it restarts whenever that value
    // differs and copies the new level into local state.
    LaunchedEffect(PlayerProgress.instance.playerLevel().value) { level = PlayerProgress.instance.playerLevel().value }
    // Row i holds the ingredient ids for item i of itemList. SpecialItem reads columns 0 to 3 of
    // that row, so the table needs a row for each item and at least four ids in each row.
    val items = remember { ItemStrings.buildMergeTable() as List<List<Int>> }
    val listState = rememberLazyListState()
    LazyColumn(
        horizontalAlignment = Alignment.CenterHorizontally,
        state = listState,
        modifier = Modifier
            .padding(vertical = 10.dp)
            .fillMaxSize(),
    ) {
        // Items unlock at their required level or above. At level 5, an item that needs level 5
        // shows its full card, while one that needs level 6 shows the lock card.
        itemsIndexed(itemList) { index, itemData ->
            if (level >= itemData.requiredLevel()) {
                SpecialItem(itemData, index, items)
            } else {
                ItemLockSection(itemData)
            }
        }
    }
}

/**
 * Builds an unlocked card in which the four ingredient icons lead by an arrow to the special item.
 * The card is tinted green when the item's id is among the player's collected specials.
 */
@Composable
private fun SpecialItem(itemData: ItemModel, everyCn: Int, items: List<List<Int>>) {
    val specials = remember {
        // The owned list is converted by collectOwnedSpecials and then searched for this item's
        // id. The result is kept for as long as the card stays composed.
        ItemStrings.collectOwnedSpecials(AppHolder.game.currentGame().ownedSpecials()).contains(itemData.itemId())
    }
    val ownedSpecials = remember { AppHolder.game.currentGame().ownedSpecials() }
    val bgShape = RoundedCornerShape(12)
    ConstraintLayout(
        Modifier
            .padding(vertical = 4.dp)
            .size(264.dp, 107.dp)
            .border(
                width = 1.dp,
                color = Color.Black,
                shape = bgShape
            )
            .background(if (specials) COLOR_MEDIUM_GREEN else COLOR_TRANSPARENT, bgShape),
    ) {
        // background: inner panel; mergeColumn: the four merge icons; icon: the special item; rateColumn: name and rate
        val (background, mergeColumn, icon, rateColumn) = createRefs()
        // The title starts at the panel's left edge. It is centered vertically in the gap between
        // the card top and the panel top, which is 107 − 10 − 69 = 28dp.
        Text(
            text = stringResource(R.string.building_special_title),
            color = if (specials) COLOR_DARK_GREEN else COLOR_LIGHT_BROWN,
            fontSize = 10.sp,
            modifier = Modifier.constrainAs(createRef()) {
                start.linkTo(background.start)
                linkTo(parent.top, background.top)
            }
        )
        // An empty Spacer serves as the inner panel. It is 172 by 69dp and sits 10dp from the
        // card's bottom and 7dp from its left.
        Spacer(
            Modifier
                .size(172.dp, 69.dp)
                .background(if (specials) COLOR_LIGHT_GREEN else COLOR_DARK_CREAM, bgShape)
                .constrainAs(background) {
                    bottom.linkTo(parent.bottom, 10.dp)
                    start.linkTo(parent.start, 7.dp)
                },
        )
        Column(
            modifier = Modifier.constrainAs(mergeColumn) {
                start.linkTo(background.start, 8.dp)
                // A bias of 0.6 puts the icon grid slightly below the panel's center.
                centerVerticallyTo(background, 0.6f)
            },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The ingredients form a 2 by 2 grid, with ids 0 and 1 in the top row and ids 2 and 3
            // in the bottom row.
            Row(verticalAlignment = Alignment.CenterVertically) {
                MergeSmallItemSection(items[everyCn][0], ownedSpecials)
                MergeSmallItemSection(items[everyCn][1], ownedSpecials)
            }
            Row(
                modifier = Modifier.padding(top = 10.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                MergeSmallItemSection(items[everyCn][2], ownedSpecials)
                MergeSmallItemSection(items[everyCn][3], ownedSpecials)
            }
        }
        Image(
            painter = painterResource(R.drawable.icon_special_arrow),
            modifier = Modifier
                .padding(horizontal = 5.dp)
                .size(18.dp, 21.dp)
                .constrainAs(createRef()) {
                    centerVerticallyTo(background)
                    // Being linked to both sides centers the arrow in the space between the grid's
                    // end and the item icon's start.
                    linkTo(mergeColumn.end, icon.start)
                },
        )
        Image(
            painter = painterResource(ResourceLookup.iconResId(LocalContext.current, itemData.itemId())),
            modifier = Modifier
                .width(48.dp)
                .constrainAs(icon) {
                    centerVerticallyTo(background)
                    // The item icon is pinned 10dp inside the panel's right edge. Its height comes
                    // from the 48dp width through FillWidth.
                    end.linkTo(background.end, 10.dp)
                },
            contentScale = ContentScale.FillWidth,
        )
        Column(
            modifier = Modifier.constrainAs(rateColumn) {
                centerVerticallyTo(background)
                linkTo(background.end, parent.end)
                // fillToConstraints stretches the column across the 264 − 7 − 172 = 85dp between
                // the panel's end and the card's end, so the centered name and rate wrap within
                // that strip.
                width = Dimension.fillToConstraints
            },
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = ItemStrings.itemName(itemData.itemId()),
                color = if (specials) COLOR_DARK_GREEN else COLOR_NAME_TEXT,
                fontSize = 13.3.sp,
                textAlign = TextAlign.Center,
            )
            Text(
                text = stringResource(R.string.stret_engine_details_fmt_special_item_rate, ItemStrings.formatSpecialRate(itemData.itemId())),
                textAlign = TextAlign.Center,
                color = if (specials) Color.White else COLOR_MEDIUM_BROWN,
                fontSize = 13.3.sp,
                modifier = Modifier.wrapContentHeight(),
            )
        }
        // The check mark appears only on owned items. It is centered over the name and rate
        // column, with its bottom on the column's top.
        if (specials) {
            Image(
                painter = painterResource(R.drawable.icon_building_special_ok),
                modifier = Modifier
                    .padding(top = 5.dp, end = 3.dp)
                    .size(30.dp, 27.dp)
                    .constrainAs(createRef()) {
                        centerHorizontallyTo(rateColumn)
                        bottom.linkTo(rateColumn.top)
                    },
            )
        }
    }
}
