/*
 * Plays the game's short sound effects through a SoundPool and loops background music through a
 * MediaPlayer, each behind its own on/off flag. Effects are loaded lazily into a map from sound
 * name to sound id. The pool is built on first need and is released together with the map when
 * effects are turned off. The music player is created on first play and released on stop, so a
 * later play builds a new one. Callers reach one shared instance through the lazy holder, and e()
 * reloads both flags from stored settings.
 */
package androidx.core;

import kotlin.jvm.internal.DefaultConstructorMarker;

import android.media.MediaPlayer;
import android.media.SoundPool;

import com.meltenex.sheepmergefight.R;
import com.meltenex.sheepmergefight.app.App;

import java.util.LinkedHashMap;
import java.util.Map;

public final class SoundPlayer {

    /**
     * Companion holder whose a() returns the shared instance kept in h.
     */
    public static final b f = new b(null);

    // Lazily created shared instance.
    public static final kotlin.Lazy h;
    // Whether background music is enabled.
    public boolean b;
    // Background music player.
    public MediaPlayer a_4;
    // Whether sound effects are enabled.
    public boolean c;

    /**
     * Effect pool, built by k(); it is null before that and again after d().
     */
    public SoundPool d;

    // Loaded sound ids by sound name.
    public final Map e = new LinkedHashMap();
    public static final int g = 8;

    static {
        h = kotlin.LazyKt.lazy(SoundPlayerCreator.b);
    }

    public SoundPlayer() {
        this.b = true;
        this.c = true;
    }

    public SoundPlayer(DefaultConstructorMarker marker) {
        this();
    }

    public static final kotlin.Lazy a() {
        return h;
    }

    /**
     * Builds a pool with the default builder settings only when none exists, so repeated calls
     * reuse the same pool.
     */
    public final void k() {
        if (this.d == null) {
            this.d = new SoundPool.Builder().build();
        }
    }

    /**
     * Loads each of the three effects at most once, skipping names already in the map, so calling
     * it again does not reload them. The stored value is the id returned by SoundPool.load, or -1
     * when there is no pool.
     */
    public final void j() {
        k();
        if (!this.e.containsKey("click")) {
            Map map = this.e;
            SoundPool soundPool = this.d;
            map.put("click", soundPool != null ? Integer.valueOf(soundPool.load(App.Companion.getInstance().getApplicationContext(), R.raw.click, 1)) : -1);
        }
        if (!this.e.containsKey("merge")) {
            Map map2 = this.e;
            SoundPool soundPool2 = this.d;
            map2.put("merge", soundPool2 != null ? Integer.valueOf(soundPool2.load(App.Companion.getInstance().getApplicationContext(), R.raw.merge, 1)) : -1);
        }
        if (this.e.containsKey("reward")) {
            return;
        }
        Map map3 = this.e;
        SoundPool soundPool3 = this.d;
        map3.put("reward", soundPool3 != null ? Integer.valueOf(soundPool3.load(App.Companion.getInstance().getApplicationContext(), R.raw.reward, 1)) : -1);
    }

    /**
     * After j() the click entry is normally present, so the extra branch only fills in an entry
     * that is still missing.
     */
    public final void h() {
        j();
        if (this.e.containsKey("click")) {
            return;
        }
        Map map = this.e;
        SoundPool soundPool = this.d;
        map.put("click", soundPool != null ? Integer.valueOf(soundPool.load(App.Companion.getInstance().getApplicationContext(), R.raw.click, 1)) : -1);
    }

    public final void g() {
        j();
        if (this.e.containsKey("merge")) {
            return;
        }
        Map map = this.e;
        SoundPool soundPool = this.d;
        map.put("merge", soundPool != null ? Integer.valueOf(soundPool.load(App.Companion.getInstance().getApplicationContext(), R.raw.merge, 1)) : -1);
    }

    public final void i() {
        j();
        if (this.e.containsKey("reward")) {
            return;
        }
        Map map = this.e;
        SoundPool soundPool = this.d;
        map.put("reward", soundPool != null ? Integer.valueOf(soundPool.load(App.Companion.getInstance().getApplicationContext(), R.raw.reward, 1)) : -1);
    }

    /**
     * Reads the effects flag from s() and the music flag from k(). Only the effects are preloaded
     * here; music is not started.
     */
    public final void e() {
        lq prefs = lq.a;
        this.c = prefs.s();
        this.b = prefs.k();
        if (this.c) {
            j();
        }
    }

    /**
     * Pausing keeps the player, so a later p() sees it is not playing and resumes it from the same
     * position.
     */
    public final void l() {
        MediaPlayer mediaPlayer = this.a_4;
        if (mediaPlayer != null) {
            mediaPlayer.pause();
        }
    }

    /**
     * Plays the click effect at full volume on both channels, with priority 0, no loop and normal
     * rate. It does nothing while effects are off or before an id has been stored.
     */
    public final void n() {
        if (this.c) {
            h();
            Integer num = (Integer) this.e.get("click");
            if (num != null) {
                int soundId = num.intValue();
                SoundPool soundPool = this.d;
                if (soundPool != null) {
                    soundPool.play(soundId, 1.0f, 1.0f, 0, 0, 1.0f);
                }
            }
        }
    }

    public final void m() {
        if (this.c) {
            g();
            Integer num = (Integer) this.e.get("merge");
            if (num != null) {
                int soundId = num.intValue();
                SoundPool soundPool = this.d;
                if (soundPool != null) {
                    soundPool.play(soundId, 1.0f, 1.0f, 0, 0, 1.0f);
                }
            }
        }
    }

    public final void o() {
        if (this.c) {
            i();
            Integer num = (Integer) this.e.get("reward");
            if (num != null) {
                int soundId = num.intValue();
                SoundPool soundPool = this.d;
                if (soundPool != null) {
                    soundPool.play(soundId, 1.0f, 1.0f, 0, 0, 1.0f);
                }
            }
        }
    }

    /**
     * Creates a looping player at full volume only when none exists; otherwise the existing player
     * is reused.
     */
    public final void f() {
        if (this.a_4 == null) {
            MediaPlayer mediaPlayerCreate = MediaPlayer.create(App.Companion.getInstance(), R.raw.bgm);
            mediaPlayerCreate.setLooping(true);
            mediaPlayerCreate.setVolume(1.0f, 1.0f);
            this.a_4 = mediaPlayerCreate;
        }
    }

    /**
     * The map must be cleared because its ids belong to the released pool. The next j() then
     * builds a new pool and loads every effect into it.
     */
    public final void d() {
        SoundPool soundPool = this.d;
        if (soundPool != null) {
            soundPool.release();
        }
        this.e.clear();
        this.d = null;
    }

    /**
     * Stores the music flag, then starts the music when it is turned on, or stops and releases it
     * when it is turned off.
     */
    public final void b(boolean enabled) {
        this.b = enabled;
        if (enabled) {
            p();
        } else {
            q();
        }
    }

    /**
     * Stores the effects flag, then loads the effects when it is turned on, or releases the pool
     * and ids when it is turned off.
     */
    public final void c(boolean enabled) {
        this.c = enabled;
        if (enabled) {
            j();
        } else {
            d();
        }
    }

    /**
     * A stopped MediaPlayer cannot start again without preparing. Releasing and dropping it lets
     * f() create a fresh one.
     */
    public final void q() {
        MediaPlayer mediaPlayer = this.a_4;
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
        }
        this.a_4 = null;
    }

    /**
     * Starts playback only while music is enabled and the player is not already playing, so a
     * track that is already running is not restarted.
     */
    public final void p() {
        if (this.b) {
            f();
            MediaPlayer mediaPlayer = this.a_4;
            if (mediaPlayer == null || !mediaPlayer.isPlaying()) {
                MediaPlayer mediaPlayer2 = this.a_4;
                if (mediaPlayer2 != null) {
                    mediaPlayer2.start();
                }
            }
        }
    }

    public static final class b {

        public b(DefaultConstructorMarker marker) {
            this();
        }

        public b() {
        }

        public final SoundPlayer a() {
            return (SoundPlayer) SoundPlayer.a().getValue();
        }
    }
}
