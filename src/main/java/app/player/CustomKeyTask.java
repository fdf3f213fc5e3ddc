package app.player;

import e3.r_2;

/**
 * The Crashlytics task that sets one custom key on the core it was made for.
 */
public final class CustomKeyTask implements Runnable {
    public final r_2 core;
    public final String key;
    public final String value;

    public CustomKeyTask(r_2 core, String key, String value) {
        this.core = core;
        this.key = key;
        this.value = value;
    }

    @Override
    public void run() {
        this.core.setCustomKey(this.key, this.value);
    }
}
