package androidx.core

/**
 * What the WID action dialog shows: the score tips of the bound uid (showIntoTips) or the
 * activation success panel.
 */
data class WidActionInfo(val showIntoTips: Boolean, val uid: Int?) {
    constructor(showIntoTips: Boolean) : this(showIntoTips, null)

    /** The defaults form the Java callers use: bit 2 of mask leaves uid null. */
    constructor(showIntoTips: Boolean, uid: Int?, mask: Int, marker: Any?) : this(showIntoTips, if (mask and 2 != 0) null else uid)
}
