package androidx.core;

public interface ii extends ji {
    /**
     * Membership test over Comparable values.
     */
    boolean contains(Comparable value);

    boolean a(Comparable first, Comparable second);

    @Override
    boolean isEmpty();
}
