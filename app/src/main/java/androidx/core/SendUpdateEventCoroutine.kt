/*
 * Suspending helper that always calls SoundPlayer.f.a().o() first. Only when show is true does it
 * then pass a GameAction.LevelUpReward, built from lq.a.d(), to t20.b.a.
 */
package androidx.core

import com.meltenex.sheepmergefight.ui.game.GameAction

internal suspend fun sendUpdateEventCoroutine(show: Boolean) {
    SoundPlayer.f.a().o()
    if (show) {
        t20.b.a(
            GameAction.LevelUpReward(
                lq.a.d(),
            ),
        )
    }
}
