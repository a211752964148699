/*
 * Click handler that requests a reward only when the state is ready and not loading, the same test
 * that picks the enabled icon in TreasureContent; ClaimEventAction is the reward callback.
 */
package androidx.core

import android.content.Context
import com.meltenex.sheepmergefight.ui.treasure.TreasureViewModel

class OnClaimClick(val model : TreasureViewModel, val context : Context) : () -> Unit {
    override fun invoke() {
        val state = model.uiState.value
        if (state.isReady && !state.isLoading) {
            context.requestReward(onReward = ClaimEventAction(model))
        }
    }
}
