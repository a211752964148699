/*
 * Composable lambda that draws the OK label inside a button row. It uses the ok string resource, a
 * color from sj.a() and a text size of 19 sp, and leaves the remaining text options at their
 * defaults.
 */
package androidx.core;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.material.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.unit.TextUnitKt;

import com.meltenex.sheepmergefight.R;

public final class il$a extends Lambda implements Function3 {

    public static final il$a b = new il$a();

    public il$a() {
        super(3);
    }

    @Override
    public Object invoke(Object obj, Object obj2, Object obj3) {
        invoke((RowScope) obj, (Composer) obj2, ((Number) obj3).intValue());
        return Unit.INSTANCE;
    }

    /**
     * The row receiver must not be null. The int holds the change flags that Compose passes in.
     */
    public final void invoke(RowScope BaseButton, Composer composer, int i) {
        Intrinsics.checkNotNullParameter(BaseButton, "$this$BaseButton");
        // When the change flags show nothing relevant changed and the composer allows skipping,
        // the earlier output is kept and the body is not run.
        if ((i & 81) == 16 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        // Trace events are emitted only while tracing is in progress, and this key matches the one
        // il uses to register the lambda.
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1891742641, i, -1, "com.meltenex.sheepmergefight.ui.common.dialog.ComposableSingletons$AuthErrorDialogKt.lambda-1.<anonymous> (AuthErrorDialog.kt:92)");
        }
        TextKt.Text_fLXpl1I(StringResources_androidKt.stringResource(R.string.ok, composer, 0), null, sj.a(), TextUnitKt.getSp(19), null, null, null, 0L, null, null, 0L, 0, false, 0, null, null, composer, 3456, 0, 65522);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }
}
