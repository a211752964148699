/*
 * Draws the main game screen from the game view model that t20 holds and from s20's values. It
 * sends user actions and layout positions back to that model as GameActions. Board tiles are drawn
 * only after loading ends, and a dark overlay covers the screen while loading. Lifecycle events
 * are copied into a state that every tile receives. Navigation goes out through onNavigate, except
 * the activation entry, which goes to x30's global bus.
 */
package com.meltenex.sheepmergefight.ui.main

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.zIndex
import androidx.core.BuildingContent
import androidx.core.BuildingSpecial
import androidx.core.CommonTopBar
import androidx.core.GameText
import androidx.core.LeftComponents
import androidx.core.NumberFormatter
import androidx.core.PainterImage
import androidx.core.ResourceLookup
import androidx.core.clickableScale
import androidx.core.packed
import androidx.core.s20
import androidx.core.s81
import androidx.core.t20
import androidx.core.x30
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import com.meltenex.sheepmergefight.R
import com.meltenex.sheepmergefight.global.AppAction
import com.meltenex.sheepmergefight.ui.game.GameAction

/** The main screen: the board, its buttons and the menus that open MainNavPage's routes. */
@Composable
fun MainPageUI(onNavigate: (String) -> Unit) {
    // t20.b.c() throws if no view model has yet been bound through t20.c(owner).
    val model = t20.b.c()
    val uiState = model.gameUiState.value
    val highestLevel = s20.p().value
    // Holds ON_ANY until the first event arrives. addObserver replays the events up to the owner's
    // current state at once, so this is filled right away.
    val lifecycleEvent = remember { mutableStateOf(Lifecycle.Event.ON_ANY) }
    val owner = LocalLifecycleOwner.current
    // Keyed on owner, so a new lifecycle owner gets its own observer and the old one is removed on
    // dispose.
    DisposableEffect(owner) {
        val observer = LifecycleEventObserver { _, event -> lifecycleEvent.value = event }
        owner.lifecycle.addObserver(observer)
        onDispose { owner.lifecycle.removeObserver(observer) }
    }
    // Runs once on first composition and again each time s20's highest level changes, pushing the
    // new value into the game model.
    LaunchedEffect(highestLevel) { t20.b.a(GameAction.UpdateHighestLevel(highestLevel)) }
    // A sale: credit its coins, then clear it.
    LaunchedEffect(uiState.sale) {
        uiState.sale?.let {
            // Credit first, then clear. Clearing changes uiState.sale, which restarts this effect;
            // the new run finds null and does nothing.
            s20.I(it.value)
            t20.b.a(GameAction.ChangeRecycleState(null))
        }
    }
    Box(Modifier.fillMaxSize()) {
        // Background first, then the bottom strip, so every later child of the Box draws over
        // them.
        PainterImage(painterResource(R.drawable.icon_ground_game), Modifier.fillMaxSize(), ContentScale.Crop)
        PainterImage(
            painterResource(R.drawable.icon_game_bottom),
            Modifier.fillMaxWidth().align(Alignment.BottomCenter),
            ContentScale.FillWidth,
        )
        Column(Modifier.fillMaxWidth()) {
            CommonTopBar()
            GameText(
                text = NumberFormatter.format(s20.w().value),
                modifier = Modifier.align(Alignment.CenterHorizontally).padding(top = 6.dp),
                fontSize = 18.sp,
                color = Color.White,
            )
        }
        // While loading, the tiles and the offer are left out of composition entirely, not just
        // hidden.
        if (!uiState.loading) {
            Box(Modifier.fillMaxWidth().align(Alignment.Center)) {
                val tiles = model.tileList
                for (tile in tiles) BuildingContent(tile, tiles.size, lifecycleEvent)
                // The offer over every cell's sheep (each at its slot's zIndex, 0..15), under a dragged one.
                BuildingSpecial(Modifier.fillMaxWidth().zIndex(16f))
            }
        }
        LeftComponents(Modifier.align(Alignment.CenterStart).padding(start = 10.dp)) {
            // activate_advanced is the one value handled here: it opens the activation dialog
            // through x30's global bus instead of navigating.
            if (it == "activate_advanced") x30.b.a(AppAction.ShowActivationDialog(true)) else onNavigate(it)
        }
        Column(Modifier.align(Alignment.CenterEnd).padding(end = 10.dp)) {
            for ((route, icon) in listOf("setting" to R.drawable.icon_setting, "publicity" to R.drawable.icon_publicity_btn)) {
                PainterImage(painterResource(icon), Modifier.padding(4.dp).size(44.dp).clickableScale {
                    // Tutorial step 8 points here; the publicity dialog holds steps 9..12.
                    if (route == "publicity" && model.gameUiState.value.i() == 8) t20.b.a(GameAction.Refresh.INSTANCE)
                    // Navigation follows in every case, so the tutorial refresh is posted before
                    // the publicity route opens.
                    onNavigate(route)
                })
            }
        }
        Row(Modifier.align(Alignment.BottomCenter).padding(bottom = 30.dp), verticalAlignment = Alignment.CenterVertically) {
            PainterImage(
                painterResource(R.drawable.icon_recycle),
                Modifier.size(56.dp).onGloballyPositioned {
                    // Runs on every layout pass and posts the recycle icon's top-left corner in
                    // root coordinates, packed into a long.
                    val p = it.positionInRoot()
                    t20.b.a(GameAction.RecyclePosition(Offset(p.x, p.y).packed))
                },
            )
            // Read at composition, so the click lambda below posts the level the button shows at
            // that time.
            val buyLevel = model.highestLevelState.value
            Box(
                Modifier.padding(horizontal = 16.dp).width(130.dp).background(Color(0xFF6DBE45), RoundedCorner)
                    .clickableScale { t20.b.a(GameAction.GenerateBuilding(buyLevel, true, 1, true)) },
                contentAlignment = Alignment.Center,
            ) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    PainterImage(painterResource(ResourceLookup.iconResId(LocalContext.current, buyLevel)), Modifier.size(40.dp))
                    Column {
                        GameText(text = "Lv.$buyLevel", fontSize = 12.sp, color = Color.White)
                        GameText(
                            text = NumberFormatter.format(s81.f(model.buyCountState.value, buyLevel)),
                            fontSize = 14.sp,
                            color = Color.White,
                        )
                    }
                }
            }
            PainterImage(
                painterResource(R.drawable.icon_building_btn),
                Modifier.size(56.dp).clickableScale { onNavigate("building") },
            )
        }
        // Drawn last in the Box, so the overlay sits above the background, the top bar and every
        // button while loading.
        if (uiState.loading) {
            Box(Modifier.fillMaxSize().background(Color(0xCC000000)), contentAlignment = Alignment.Center) {
                PainterImage(painterResource(R.drawable.icon_loading), Modifier.size(64.dp))
            }
        }
    }
}

/**
 * The buy button's shape, created once at file level instead of on each recomposition.
 */
private val RoundedCorner = androidx.compose.foundation.shape.RoundedCornerShape(12.dp)
