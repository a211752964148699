/*
 * Draws the game's top bar as one centred row: an avatar button, a progress pill with an
 * overlapping stage badge, and two counter pills. All displayed values are read during composition
 * from shared holders (GameUiState, UserProfile, ProgressStateHolder, PlayerStateHolder), not
 * passed in as parameters. Tapping the avatar posts a login-dialog action on AppStore's event bus.
 * Tapping any of the three pills posts Unit to GameUiState's refreshEvent.
 */
package androidx.core

import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import com.meltenex.sheepmergefight.global.AppAction
import com.meltenex.sheepmergefight.R

/**
 * Top bar with the player's avatar, a progress bar and two counters.
 */
@Composable
fun CommonTopBar(modifier : Modifier = Modifier) {
    // Remembered so recomposition reuses one shape, which is shared by all three pills.
    val roundShape = remember {
        RoundedCornerShape(16.dp)
    }
    // One remembered brush for the three pill backgrounds, each drawn at 0.6 alpha.
    val colorScale = remember {
        SolidColor(Color(0xFFAA9584))
    }
    // The top padding is the inset read from GameUiState plus a fixed 29.59dp, so an inset of 24dp
    // gives 53.59dp.
    Row(modifier = modifier.padding(
        top = GameUiState.lazyInstance.topInset.value + 29.59.dp
    ).fillMaxWidth(), horizontalArrangement = Arrangement.Center,verticalAlignment = Alignment.CenterVertically) {
        Box(modifier = Modifier.padding(end = 3.dp)
            .size(46.33.dp)
            .clickableScale{
            // Each tap posts a new ShowLoginDialog action carrying a fresh LoginRequest; this
            // composable does not handle it itself.
            AppStore.eventBus.post(AppAction.ShowLoginDialog(LoginRequest()))
        }, contentAlignment = Alignment.Center) {
            // The frame is drawn first, and the avatar is layered on top of it, inset by 1dp and
            // clipped to a circle.
            Image(painter = painterResource(R.drawable.icon_avatar_bg), modifier = Modifier.fillMaxSize())
            // The request is rebuilt on every composition from the current avatarUrl.
            val request = ImageRequest.Builder(LocalContext.current)
                .data(UserProfile.avatarUrl)
                .build()
            // The same default drawable is used while loading and on error, so the circle never
            // shows empty.
            val painter3 = rememberAsyncImagePainter(
                model = request,
                placeholder = painterResource(R.drawable.icon_avatar_default),
                error = painterResource(R.drawable.icon_avatar_default)
            )
            Image(painter = painter3,
                modifier = Modifier.padding(1.dp)
                    .fillMaxSize()
                    .clip(CircleShape))

            // The badge shows only while levelState is false, and it fades and scales out when the
            // value turns true.
            val levelState = PlayerStateHolder.levelState

            val enter = fadeIn() + scaleIn()
            val exit = fadeOut() + scaleOut()

            // Fully qualified so the plain overload is used instead of the RowScope one
            androidx.compose.animation.AnimatedVisibility(visible = !levelState.value, modifier = Modifier.align(Alignment.TopEnd), enter = enter, exit = exit){
                // NumLine is pinned to the top-end corner of the avatar box, overlapping the
                // frame.
                NumLine(modifier = Modifier)
            }

        }
        // Stacks the stage badge over the progress pill: the pill aligns CenterEnd with 5dp
        // horizontal padding and the badge aligns CenterStart, so the badge sits over the pill's
        // left end.
        Box {
            Box(modifier = Modifier.padding(horizontal = 5.dp)
                .clickableScale {
                    // Same tap action as both counter pills.
                    GameUiState.lazyInstance.refreshEvent.postValue(Unit)
                }
                .size(90.67.dp, 21.33.dp)
                .clip(roundShape)
                .background(colorScale, alpha = 0.6f)
                .align(Alignment.CenterEnd)) {
                // Rounds to one decimal and appends a percent sign, so 42.57 gives "42.6%".
                // String.format uses the default locale, so some locales show a comma separator.
                val percent = "%.1f".format(ProgressStateHolder.percentState.value) + "%"
                // The 26dp start padding keeps the text clear of the badge or icon on the left,
                // and the 20dp end padding keeps it clear of the trailing image.
                GameText(text = percent,
                    modifier = Modifier.padding(start = 26.dp, end = 20.dp)
                        .align(Alignment.Center)
                        .fillMaxWidth(),
                    fontSize = 14.sp,
                    color = TopBarTextColor,
                    fontWeight = FontWeight.Bold)
                // The trailing image is pinned to the right edge and is repeated with identical
                // sizing in every pill.
                Image(painter = painterResource(2131231087),
                    modifier = Modifier.padding(end = 5.dp, bottom = 2.dp)
                        .width(13.33.dp)
                        .align(Alignment.CenterEnd),
                    contentScale = ContentScale.FillWidth)
            }
            // Clipping comes before the background so the fill is circular; the black border
            // frames the stage number.
            Box(modifier = Modifier.size(26.dp)
                .clip(CircleShape)
                .align(Alignment.CenterStart)
                .border(2.dp, Color.Black, CircleShape)
                .background(BadgeBackgroundColor), contentAlignment = Alignment.Center) {
                // The stage number is shown as its raw integer string.
                GameText(text = ProgressStateHolder.stageState.value.toString(),
                    fontSize = 12.sp,
                    color = BadgeTextColor,
                    fontWeight = FontWeight.Bold)
            }
        }
        // The first counter pill uses the same size and text padding as the progress pill, so the
        // numbers line up.
        Box(modifier = Modifier.padding(end = 5.dp)
            .clickableScale {
                GameUiState.lazyInstance.refreshEvent.postValue(Unit)
            }
            .size(90.67.dp, 21.33.dp)
            .clip(roundShape)
            .background(colorScale, alpha = 0.6f)) {
            Image(painter = painterResource(2131231299),
                modifier = Modifier.padding(start = 3.dp)
                    .size(18.dp)
                    .align(Alignment.CenterStart))
            // Plain toString with no grouping or abbreviation, so long counts rely on fitting
            // within the fixed 90.67dp width.
            GameText(text = PlayerStateHolder.primaryCountState.value.toString(),
                modifier = Modifier.padding(start = 26.dp, end = 20.dp)
                    .align(Alignment.Center)
                    .fillMaxWidth(),
                fontSize = 14.sp,
                color = TopBarTextColor,
                fontWeight = FontWeight.Bold)
            Image(painter = painterResource(2131231087),
                modifier = Modifier.padding(end = 5.dp, bottom = 2.dp)
                    .width(13.33.dp)
                    .align(Alignment.CenterEnd),
                contentScale = ContentScale.FillWidth)
        }
        // The last pill has no outer padding, and its icon is slightly larger with a 5dp start
        // inset.
        Box(modifier = Modifier
            .clickableScale {
                GameUiState.lazyInstance.refreshEvent.postValue(Unit)
            }
            .size(90.67.dp, 21.33.dp)
            .clip(roundShape)
            .background(colorScale, alpha = 0.6f)) {
            Image(painter = painterResource(2131231290),
                modifier = Modifier.padding(start = 5.dp)
                    .size(19.33.dp, 17.67.dp)
                    .align(Alignment.CenterStart))
            GameText(text = PlayerStateHolder.secondaryCountState.value.toString(),
                modifier = Modifier.padding(start = 26.dp, end = 20.dp)
                    .align(Alignment.Center)
                    .fillMaxWidth(),
                fontSize = 14.sp,
                color = TopBarTextColor,
                fontWeight = FontWeight.Bold)
            Image(painter = painterResource(2131231087),
                modifier = Modifier.padding(end = 5.dp, bottom = 2.dp)
                    .width(13.33.dp)
                    .align(Alignment.CenterEnd),
                contentScale = ContentScale.FillWidth)
        }
    }
}
