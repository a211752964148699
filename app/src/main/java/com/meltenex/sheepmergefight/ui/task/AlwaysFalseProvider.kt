/*
 * A stateless function object that always returns false when invoked.
 */
package com.meltenex.sheepmergefight.ui.task

private object AlwaysFalseProvider : () -> Boolean {

    override fun invoke(): Boolean {
        return false
    }
}
