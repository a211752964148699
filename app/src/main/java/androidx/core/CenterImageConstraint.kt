/*
 * Centres the gift image horizontally and a little above the vertical middle with bias 0.4;
 * INSTANCE shares one copy because the class holds no state.
 */
package androidx.core

import androidx.constraintlayout.compose.ConstrainScope

class CenterImageConstraint : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            centerHorizontallyTo(parent)
            centerVerticallyTo(parent, bias = .4f)
        }
    }
    companion object {
        val INSTANCE = CenterImageConstraint()
    }
}
