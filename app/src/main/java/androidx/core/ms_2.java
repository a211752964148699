package androidx.core;

import java.io.File;

public interface ms_2 {
    interface a {
        ms_2 build();
    }

    interface b {
        boolean a(File file);
    }

    void b(qe0 key, b writer);

    File a(qe0 key);
}
