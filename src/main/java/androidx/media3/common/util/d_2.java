package androidx.media3.common.util;

import e3.r_2;

/**
 * R8 lambda (kind 9): the Crashlytics task that sets one custom key on the core it was made for.
 */
public final class d_2 implements Runnable {
    public final r_2 core;
    public final String key;
    public final String value;

    public d_2(r_2 core, String key, String value, int kind) {
        this.core = core;
        this.key = key;
        this.value = value;
    }

    @Override
    public void run() {
        this.core.setCustomKey(this.key, this.value);
    }
}
