/*
 * Reward callback that sends the Claim event to the treasure view model.
 */
package androidx.core

import com.meltenex.sheepmergefight.ui.treasure.TreasureViewModel

class ClaimEventAction(val model : TreasureViewModel) : () -> Unit {
    override fun invoke() {
        model.dispatch(TreasureEvents.Claim)
    }
}
