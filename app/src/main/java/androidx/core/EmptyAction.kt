package androidx.core

/**
 * Empty no-op lambda function.
 */
object EmptyAction : Function0<Unit> {
    /**
     * Does nothing, so it fits wherever a callback is required.
     */
    override fun invoke() {}
}
