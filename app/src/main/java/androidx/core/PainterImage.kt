/*
 * Shows a painter as an image with no content description, so accessibility services skip it.
 * PainterImage makes the only Compose Image call. r90.a and the package-level Image pass all five
 * arguments through, while AppImage, DecorativeImage and ImageComposable take only painter,
 * modifier and scale, leaving alpha and colour filter at their defaults.
 */
package androidx.core

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.DefaultAlpha
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale

/** An Image without a content description. */
@Composable
fun PainterImage(
    painter: Painter,
    modifier: Modifier = Modifier,
    contentScale: ContentScale = ContentScale.Fit,
    alpha: Float = DefaultAlpha,
    colorFilter: ColorFilter? = null,
) {
    // The explicit import of Compose's Image outranks this package's own Image, so this does not
    // call back into it and recurse.
    Image(painter, null, modifier, contentScale = contentScale, alpha = alpha, colorFilter = colorFilter)
}

@Composable
fun AppImage(painter: Painter, modifier: Modifier = Modifier, contentScale: ContentScale = ContentScale.Fit) =
    PainterImage(painter, modifier, contentScale)

@Composable
fun DecorativeImage(painter: Painter, modifier: Modifier = Modifier, contentScale: ContentScale = ContentScale.Fit) =
    PainterImage(painter, modifier, contentScale)

@Composable
fun ImageComposable(painter: Painter, modifier: Modifier = Modifier, contentScale: ContentScale = ContentScale.Fit) =
    PainterImage(painter, modifier, contentScale)

object r90 {
    @Composable
    fun a(
        painter: Painter,
        modifier: Modifier = Modifier,
        contentScale: ContentScale = ContentScale.Fit,
        alpha: Float = DefaultAlpha,
        colorFilter: ColorFilter? = null,
    ) = PainterImage(painter, modifier, contentScale, alpha, colorFilter)
}

/** PainterImage under the name the files in this package call without an import. */
@Composable
fun Image(
    painter: Painter,
    modifier: Modifier = Modifier,
    contentScale: ContentScale = ContentScale.Fit,
    alpha: Float = DefaultAlpha,
    colorFilter: ColorFilter? = null,
) = PainterImage(painter, modifier, contentScale, alpha, colorFilter)
