/*
 * Maps Glide Key values to File objects; nested a builds instances, nested b takes a File and
 * returns a boolean.
 */
package androidx.core;

import com.bumptech.glide.load.Key;

import java.io.File;

public interface ms_2 {
    interface a {
        ms_2 build();
    }

    interface b {
        boolean a(File file);
    }

    void b(Key key, b writer);

    File a(Key key);
}
