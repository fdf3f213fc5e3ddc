// Stand-in for media3's DefaultTrackSelector (not served): the stand-in player has one audio
// stream and no tracks to choose, so the parameters are only taken.
package androidx.media3.exoplayer.trackselection;

import android.content.Context;

public final class DefaultTrackSelector {
    public DefaultTrackSelector(Context context, Parameters parameters) {
    }

    public static final class Parameters {
        public static final class Builder {
            public Builder(Context context) {
            }

            public Builder clearOverridesOfType(int trackType) {
                return this;
            }

            public Builder setTrackTypeDisabled(int trackType, boolean disabled) {
                return this;
            }

            public Builder setRendererDisabled(int rendererIndex, boolean disabled) {
                return this;
            }

            public Parameters build() {
                return new Parameters();
            }
        }
    }
}
