package androidx.core

/** A building found for a special merge: its board position and its index in the list. */
data class MatchedSlot(val position: Int, val index: Int)
