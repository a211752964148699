package androidx.core

import android.content.Context
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable

class BuildingUpdateContent(
    private val show: Boolean,
    private val context: Context,
) {
    @Composable
    operator fun invoke(scope: AnimatedVisibilityScope) {
        // show chooses which call renders; only the e branch gets a restart callback carrying show
        // and context.
        if (show) {
            e(
                scope = scope,
                buildingUpdateState = t20.b.c().C(),
                restartGame = RunBuildingUpdateCheckNested(show = show, context = context),
            )
        } else {
            g(
                scope = scope,
                buildingUpdateState = t20.b.c().C(),
            )
        }
    }
}
