package androidx.core;

/**
 * c is the single shared key passed to the superclass; b is a mutable flag per instance.
 */
public final class mv1 extends u {
    public static final mv1.a c = new mv1.a(null);
    public boolean b;

    public mv1() {
        super(c);
    }

    public static final class a implements zo.c {
        /**
         * The marker argument is ignored.
         */
        public a(hr marker) {
            this();
        }

        public a() {
        }
    }
}
