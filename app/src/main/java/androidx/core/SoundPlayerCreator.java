package androidx.core;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ig1$a extends Lambda implements Function0 {

    public static final ig1$a b = new ig1$a();

    public ig1$a() {
        super(0);
    }

    /**
     * Creates the instance that ig1.h hands out.
     */
    @Override
    public final ig1 invoke() {
        return new ig1(null);
    }
}
