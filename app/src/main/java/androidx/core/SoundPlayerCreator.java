/*
 * Holds the lazy initializer for SoundPlayer's static h, so the shared SoundPlayer is built on the
 * first b.a() call.
 */
package androidx.core;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SoundPlayerCreator extends Lambda implements Function0 {

    public static final SoundPlayerCreator b = new SoundPlayerCreator();

    public SoundPlayerCreator() {
        super(0);
    }

    /**
     * Creates the instance that SoundPlayer.h hands out.
     */
    @Override
    public final SoundPlayer invoke() {
        // The null is only the constructor marker.
        return new SoundPlayer(null);
    }
}
