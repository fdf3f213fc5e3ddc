// Stand-in for media3's DefaultLoadControl (not served): the stand-in player buffers nothing, so
// the durations are only taken.
package androidx.media3.exoplayer;

public final class DefaultLoadControl {
    public static final class Builder {
        public Builder setBufferDurationsMs(int minBufferMs, int maxBufferMs, int bufferForPlaybackMs,
                int bufferForPlaybackAfterRebufferMs) {
            return this;
        }

        public DefaultLoadControl build() {
            return new DefaultLoadControl();
        }
    }
}
