/*
 * Builds image buttons. BaseButton paints a drawable stretched to a fixed width and height and
 * centres a row of content on top. cc.a's overloads, ActionButton's invokes and SizedButton all
 * forward to BaseButton, each mapping its own parameter names and order onto it. ButtonStyle only
 * carries a drawable id; ButtonStyles and tl hand out styles, and ButtonContent and am supply row
 * contents.
 */
package androidx.core

import androidx.annotation.DrawableRes
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.paint
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.meltenex.sheepmergefight.R

/**
 * An image button: the drawable fills width x height and the content row sits centred on it.
 */
@Composable
fun BaseButton(
    modifier: Modifier = Modifier,
    @DrawableRes iconRes: Int = R.drawable.icon_button_common,
    width: Dp = 150.dp,
    height: Dp = 59.dp,
    onClick: () -> Unit,
    content: @Composable RowScope.() -> Unit = {},
) {
    // size fixes the bounds first, and paint then fills them with FillBounds, which stretches the
    // drawable without keeping its aspect ratio. The clickable area is the whole width x height.
    Row(
        modifier = modifier
            .size(width, height)
            .paint(painterResource(iconRes), contentScale = ContentScale.FillBounds)
            .clickable(onClick = onClick),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
        content = content,
    )
}

/** The look of an ActionButton given by a style: its drawable. */
class ButtonStyle(@DrawableRes val iconRes: Int)

object ButtonStyles {
    /**
     * primary and confirmStyle return this one shared instance, with the default common drawable.
     */
    val primary = ButtonStyle(R.drawable.icon_button_common)
    fun confirmStyle(): ButtonStyle = primary
    /**
     * Builds a new style with the disenable drawable on every call.
     */
    fun cancelStyle(): ButtonStyle = ButtonStyle(R.drawable.icon_button_common_disenable)
}

/** BaseButton under its letter. The drawable is named value, icon or img by some callers. */
object cc {
    /**
     * Same parameters and defaults as BaseButton; it simply forwards them.
     */
    @Composable
    fun a(
        modifier: Modifier = Modifier,
        @DrawableRes iconRes: Int = R.drawable.icon_button_common,
        width: Dp = 150.dp,
        height: Dp = 59.dp,
        onClick: () -> Unit,
        content: @Composable RowScope.() -> Unit = {},
    ) = BaseButton(modifier, iconRes, width, height, onClick, content)

    /**
     * The drawable comes from value, which has no default, so every caller of this overload must
     * pass it.
     */
    @Composable
    fun a(
        modifier: Modifier = Modifier,
        width: Dp = 150.dp,
        height: Dp = 59.dp,
        onClick: () -> Unit,
        @DrawableRes value: Int,
        style: ButtonStyle,
        content: @Composable RowScope.() -> Unit = {},
    ) = BaseButton(modifier, value, width, height, onClick, content)

    /**
     * icon leads so the drawable can be passed positionally, ahead of the modifier.
     */
    @Composable
    fun a(
        @DrawableRes icon: Int,
        modifier: Modifier = Modifier,
        width: Dp = 150.dp,
        height: Dp = 59.dp,
        onClick: () -> Unit,
        content: @Composable RowScope.() -> Unit = {},
    ) = BaseButton(modifier, icon, width, height, onClick, content)

    /**
     * width and height lead and img follows. Because img has no default, callers name it or pass
     * both sizes first.
     */
    @Composable
    fun a(
        width: Dp = 150.dp,
        height: Dp = 59.dp,
        @DrawableRes img: Int,
        modifier: Modifier = Modifier,
        onClick: () -> Unit,
        content: @Composable RowScope.() -> Unit = {},
    ) = BaseButton(modifier, img, width, height, onClick, content)

    /**
     * startLength becomes the width and endLength the height; the drawable stays the default
     * common one.
     */
    @Composable
    fun a(
        modifier: Modifier = Modifier,
        startLength: Dp,
        endLength: Dp,
        onClickCallback: () -> Unit,
        content: @Composable RowScope.() -> Unit = {},
    ) = BaseButton(modifier, width = startLength, height = endLength, onClick = onClickCallback, content = content)
}

/** BaseButton under the name the rewritten files use; a style gives the drawable. */
object ActionButton {
    /**
     * A non-null iconRes wins; null falls back to the style's drawable. For example, iconRes =
     * null with cancelStyle() paints the disenable drawable.
     */
    @Composable
    operator fun invoke(
        modifier: Modifier = Modifier,
        @DrawableRes iconRes: Int? = null,
        width: Dp = 150.dp,
        height: Dp = 59.dp,
        onClick: () -> Unit,
        style: ButtonStyle = ButtonStyles.primary,
        content: @Composable RowScope.() -> Unit = {},
    ) = BaseButton(modifier, iconRes ?: style.iconRes, width, height, onClick, content)

    /**
     * imageRes leads so it can be passed positionally.
     */
    @Composable
    operator fun invoke(
        @DrawableRes imageRes: Int,
        modifier: Modifier = Modifier,
        width: Dp = 150.dp,
        height: Dp = 59.dp,
        onClick: () -> Unit,
        content: @Composable RowScope.() -> Unit = {},
    ) = BaseButton(modifier, imageRes, width, height, onClick, content)

    /**
     * action is passed on as BaseButton's onClick.
     */
    @Composable
    operator fun invoke(
        modifier: Modifier = Modifier,
        @DrawableRes buttonIcon: Int,
        width: Dp = 150.dp,
        height: Dp = 59.dp,
        action: () -> Unit,
        content: @Composable RowScope.() -> Unit = {},
    ) = BaseButton(modifier, buttonIcon, width, height, action, content)

    /**
     * Both sizes are required, and the drawable is always the default common one.
     */
    @Composable
    operator fun invoke(
        modifier: Modifier = Modifier,
        customWidth: Dp,
        customHeight: Dp,
        onClick: () -> Unit,
        content: @Composable RowScope.() -> Unit = {},
    ) = BaseButton(modifier, width = customWidth, height = customHeight, onClick = onClick, content = content)

    /**
     * Same result as the size-only invoke, under a plain function name.
     */
    @Composable
    fun SizedButton(
        modifier: Modifier = Modifier,
        width: Dp,
        height: Dp,
        onClick: () -> Unit,
        content: @Composable RowScope.() -> Unit = {},
    ) = BaseButton(modifier, width = width, height = height, onClick = onClick, content = content)
}

/** The label of an activation row button: the spinner while loading, else "go now". */
@Composable
fun ButtonContent(isLoading: Boolean) {
    // While loading, LoadingIndicator replaces the label, so no text shows.
    if (isLoading) {
        LoadingIndicator()
    } else {
        Text(text = stringResource(R.string.activation_go_now), color = sj.a())
    }
}

/** The style OfflineBillDialog passes with its own drawable. */
object tl {
    /**
     * Returns the shared primary style. A caller that also passes iconRes to ActionButton gets
     * that drawable instead, since iconRes is preferred.
     */
    fun a(): ButtonStyle = ButtonStyles.primary
}

/** The empty content of the Google sign-in button. */
object am {
    /**
     * Returns a lambda that draws nothing, so the button shows only its drawable.
     */
    fun a(): @Composable RowScope.() -> Unit = {}
}
