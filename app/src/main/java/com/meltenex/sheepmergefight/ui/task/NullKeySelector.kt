/*
 * A stateless function object that ignores its argument and always returns null.
 */
package com.meltenex.sheepmergefight.ui.task

private object NullKeySelector :
    (Any) -> Nothing? {

    override fun invoke(p1: Any): Nothing? {
        return null
    }
}
