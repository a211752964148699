package androidx.core;

import com.meltenex.sheepmergefight.R;
import com.meltenex.sheepmergefight.app.App;

/** The payload key (o): the setting api_payload_key, which the game's server shares. */
public final class uv {
    public static final uv a = new uv();

    public String b() {
        return App.Companion.getInstance().getString(R.string.api_payload_key);
    }
}
