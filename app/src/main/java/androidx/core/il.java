/*
 * Holds the single composable lambda for the OK button label, registered under key 1891742641 with
 * tracking turned off.
 */
package androidx.core;

import kotlin.jvm.functions.Function3;

import androidx.compose.runtime.internal.ComposableLambdaKt;

public final class il {
    public static final il a_4 = new il();
    public static Function3 b = ComposableLambdaKt.composableLambdaInstance(1891742641, false, il$a.b);

    public final Function3 a() {
        return b;
    }
}
