// Stand-in for media3's ExoPlayer and its Builder (not served): build() gives the stand-in
// StreamPlayer, which opens streams through the media source factory's OkHttp client.
package androidx.media3.exoplayer;

import android.content.Context;

import androidx.media3.common.AudioAttributes;
import androidx.media3.common.Player;
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory;
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;

/**
 * The Builder ignores the context, track selector, load control and renderers factory it is given.
 * build() throws NullPointerException when setMediaSourceFactory was never called, whereas media3
 * falls back to a default media source factory.
 */
public interface ExoPlayer extends Player {
    void setAudioAttributes(AudioAttributes audioAttributes, boolean handleAudioFocus);

    final class Builder {
        private DefaultMediaSourceFactory mediaSourceFactory;

        public Builder(Context context) {
        }

        public Builder setMediaSourceFactory(DefaultMediaSourceFactory mediaSourceFactory) {
            this.mediaSourceFactory = mediaSourceFactory;
            return this;
        }

        public Builder setTrackSelector(DefaultTrackSelector trackSelector) {
            return this;
        }

        public Builder setLoadControl(DefaultLoadControl loadControl) {
            return this;
        }

        public Builder setRenderersFactory(DefaultRenderersFactory renderersFactory) {
            return this;
        }

        public ExoPlayer build() {
            return new StreamPlayer(mediaSourceFactory.dataSourceFactory);
        }
    }
}
