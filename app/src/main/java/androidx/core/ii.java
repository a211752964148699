/*
 * Declares a Comparable range contract: membership, emptiness and a two-value method a.
 */
package androidx.core;

import kotlin.ranges.ClosedRange;

public interface ii extends ClosedRange {
    /**
     * Membership test over Comparable values.
     */
    boolean contains(Comparable value);

    boolean a(Comparable first, Comparable second);

    @Override
    boolean isEmpty();
}
