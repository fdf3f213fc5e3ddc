// Stand-in for media3's ExoPlayer implementation (not served). prepare() reports buffering and opens
// the media item's URI through the OkHttp client of the data source factory; the first bytes of the
// answer report ready, while a failed connection, an HTTP error or an answer without data reports a
// player error and goes back to idle. It decodes and plays nothing: the answer is closed once its
// first bytes are seen. Listeners are called on the looper the player was built on, as media3 does.
package androidx.media3.exoplayer;

import android.os.Handler;
import android.os.Looper;

import androidx.media3.common.AudioAttributes;
import androidx.media3.common.MediaItem;
import androidx.media3.common.PlaybackException;
import androidx.media3.datasource.okhttp.OkHttpDataSource;

import java.io.IOException;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

/**
 * With no media item set, prepare() leaves the player idle and calls no listener, whereas media3
 * goes to STATE_ENDED on an empty playlist. Only four listener callbacks are ever called:
 * onPlaybackStateChanged, onPlayWhenReadyChanged, onPlayerErrorChanged and onPlayerError. Media3
 * also reports onIsPlayingChanged, onEvents and onVolumeChanged, while here setVolume only stores
 * the value. seekToDefaultPosition, setPlaybackSpeed and setAudioAttributes do nothing, so no
 * audio focus is requested.
 */
final class StreamPlayer implements ExoPlayer {
    private final CopyOnWriteArrayList<Listener> listeners = new CopyOnWriteArrayList<>();
    private final Handler handler;
    private final OkHttpDataSource.Factory dataSourceFactory;
    private MediaItem mediaItem;
    private Call call;
    private int playbackState = STATE_IDLE;
    private boolean playWhenReady;
    private float volume = 1.0f;

    StreamPlayer(OkHttpDataSource.Factory dataSourceFactory) {
        Looper looper = Looper.myLooper();
        this.handler = new Handler(looper != null ? looper : Looper.getMainLooper());
        this.dataSourceFactory = dataSourceFactory;
    }

    @Override
    public void addListener(Listener listener) {
        listeners.addIfAbsent(listener);
    }

    @Override
    public void removeListener(Listener listener) {
        listeners.remove(listener);
    }

    @Override
    public void setMediaItem(MediaItem mediaItem) {
        this.mediaItem = mediaItem;
    }

    @Override
    public void prepare() {
        if (playbackState != STATE_IDLE || mediaItem == null) {
            return;
        }
        changePlaybackState(STATE_BUFFERING);
        Call opened;
        try {
            Request.Builder request = new Request.Builder().url(mediaItem.uri.toString());
            if (dataSourceFactory.userAgent != null) {
                request.header("User-Agent", dataSourceFactory.userAgent);
            }
            opened = dataSourceFactory.callFactory.newCall(request.build());
        } catch (IllegalArgumentException e) {
            PlaybackException error = new PlaybackException("Source error", e,
                    PlaybackException.ERROR_CODE_IO_NETWORK_CONNECTION_FAILED);
            handler.post(() -> fail(null, error));
            return;
        }
        call = opened;
        opened.enqueue(new Callback() {
            @Override
            public void onFailure(Call failed, IOException e) {
                PlaybackException error = new PlaybackException("Source error", e,
                        PlaybackException.ERROR_CODE_IO_NETWORK_CONNECTION_FAILED);
                handler.post(() -> fail(opened, error));
            }

            @Override
            public void onResponse(Call answered, Response response) {
                try (Response answer = response) {
                    if (!answer.isSuccessful()) {
                        PlaybackException error = new PlaybackException("Response code: " + answer.code(), null,
                                PlaybackException.ERROR_CODE_IO_BAD_HTTP_STATUS);
                        handler.post(() -> fail(opened, error));
                    } else if (answer.body() != null && answer.body().source().request(1)) {
                        handler.post(() -> ready(opened));
                    } else {
                        PlaybackException error = new PlaybackException("Source error: the stream has no data", null,
                                PlaybackException.ERROR_CODE_IO_NETWORK_CONNECTION_FAILED);
                        handler.post(() -> fail(opened, error));
                    }
                } catch (IOException e) {
                    onFailure(answered, e);
                }
            }
        });
    }

    private void ready(Call opened) {
        if (opened == call) {
            changePlaybackState(STATE_READY);
        }
    }

    private void fail(Call opened, PlaybackException error) {
        if (opened != call) {
            return;
        }
        call = null;
        for (Listener listener : listeners) {
            if (listeners.contains(listener)) {
                listener.onPlayerErrorChanged(error);
                listener.onPlayerError(error);
            }
        }
        changePlaybackState(STATE_IDLE);
    }

    private void changePlaybackState(int state) {
        if (state == playbackState) {
            return;
        }
        playbackState = state;
        // A listener removed by an earlier callback of this round is not called any more.
        for (Listener listener : listeners) {
            if (listeners.contains(listener)) {
                listener.onPlaybackStateChanged(state);
            }
        }
    }

    @Override
    public void release() {
        if (call != null) {
            call.cancel();
            call = null;
        }
        listeners.clear();
        playbackState = STATE_IDLE;
    }

    @Override
    public void setPlayWhenReady(boolean playWhenReady) {
        if (this.playWhenReady == playWhenReady) {
            return;
        }
        this.playWhenReady = playWhenReady;
        for (Listener listener : listeners) {
            if (listeners.contains(listener)) {
                // 1 is PLAY_WHEN_READY_CHANGE_REASON_USER_REQUEST.
                listener.onPlayWhenReadyChanged(playWhenReady, 1);
            }
        }
    }

    @Override
    public boolean getPlayWhenReady() {
        return playWhenReady;
    }

    @Override
    public int getPlaybackState() {
        return playbackState;
    }

    @Override
    public void seekToDefaultPosition() {
    }

    @Override
    public void setVolume(float volume) {
        this.volume = volume;
    }

    @Override
    public float getVolume() {
        return volume;
    }

    @Override
    public void setPlaybackSpeed(float speed) {
    }

    @Override
    public void setAudioAttributes(AudioAttributes audioAttributes, boolean handleAudioFocus) {
    }
}
