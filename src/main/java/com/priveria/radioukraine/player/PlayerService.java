/*
 * Plays a radio station's stream as a media browser service: it builds an ExoPlayer for a station,
 * holds audio focus plus Wi-Fi and wake locks, and mirrors player state into a MediaSessionCompat
 * and a notification. initializePlayer picks the station URL by urlIndex, builds the player when
 * none exists, prepares it and starts playback; startMediaPlayer resumes an existing player or
 * falls back to initializePlayer, while pauseMediaPlayer and releasePlayer undo it.
 * audioFocusState is shared by requestAudioFocus, both give-up methods and configurePlayerState,
 * which turns it into volume, resumption or a pause. onCreate must run before the other methods,
 * because it creates the media session and the AudioManager they use.
 */
package com.priveria.radioukraine.player;

import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.media.MediaMetadata;
import android.media.session.MediaSession;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Parcel;
import android.os.PowerManager;
import android.os.RemoteException;
import android.os.SystemClock;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.telephony.TelephonyManager;
import android.util.Log;

import androidx.media.MediaBrowserServiceCompat;
import androidx.media.session.MediaButtonReceiver;
import androidx.media3.common.AudioAttributes;
import androidx.media3.common.C;
import androidx.media3.common.MediaItem;
import androidx.media3.common.MimeTypes;
import androidx.media3.common.Player;
import androidx.media3.common.util.Assertions;
import androidx.media3.common.util.UnstableApi;
import androidx.media3.common.util.Util;
import androidx.media3.datasource.DefaultHttpDataSource;
import androidx.media3.datasource.okhttp.OkHttpDataSource;
import androidx.media3.exoplayer.DefaultLoadControl;
import androidx.media3.exoplayer.DefaultRenderersFactory;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.drm.DefaultDrmSessionManagerProvider;
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory;
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;

import com.priveria.radioukraine.MainActivity;
import com.priveria.radioukraine.notification.PlayerNotificationManager;
import com.priveria.radioukraine.stations.Station;

import app.player.AudioFocusListener;
import app.player.MediaSessionCallback;
import app.player.PhoneCallListener;
import app.player.PlayerHandlerCallback;
import app.player.PlayerReceiver;
import app.player.PlayerServiceCallback;
import app.player.PlayerServiceListener;
import app.player.ServiceBinder;
import app.player.TaskRunnable;
import app.util.PlatformCalls;

import app.prefs.AppPrefs;

import app.util.AppUtils;

import j$.util.Objects;

import java.lang.reflect.Field;
import java.security.cert.CertificateException;
import java.util.ArrayList;

import http.HttpClient;

@UnstableApi
public class PlayerService extends MediaBrowserServiceCompat {
    /**
     * Built once, on API 26 and above, by requestAudioFocus and then reused; giveUpAudioFocusV26
     * abandons focus only while it is non-null.
     */
    public AudioFocusRequest audioFocusRequest;
    /**
     * Cast to MainActivity in onPlayerStateChanged and initializePlayer, so any other
     * implementation held here throws ClassCastException there.
     */
    public PlayerServiceCallback activity;
    public AudioAttributes audioAttributes;
    public AudioManager audioManager;
    /**
     * Null until initializePlayer first runs; startMediaPlayer hands it back to initializePlayer
     * when the player was released, and buildMediaSourceFactory reads its name.
     */
    public Station currentStation = null;
    public ExoPlayer player;
    /**
     * The delayed task posted by pauseMediaPlayer; startMediaPlayer and initializePlayer remove it
     * so that a resumed stream is not affected by it.
     */
    public TaskRunnable pauseRunnable;
    public boolean pendingState;
    public MediaSessionCompat mediaSessionCompat;
    /**
     * Created and acquired only while null in initializePlayer; releasePlayer releases it if held
     * and sets it back to null, so the next start acquires a fresh one.
     */
    public PowerManager.WakeLock wakeLock = null;
    public WifiManager.WifiLock wifiLock = null;
    public final AudioFocusListener audioFocusListener = new AudioFocusListener(this);
    public final ServiceBinder binder = new ServiceBinder(this);
    /**
     * When true, the next initializePlayer prepares the player. It is set by a new player build
     * and by releasePlayer, and cleared right after prepare().
     */
    public boolean needsPrepare = true;
    /**
     * Starts at 1 and is set to 2 in initializePlayer when the station has both url2 and url3;
     * nothing in this class sets it back.
     */
    public int streamMode = 1;
    /**
     * Selects the stream URL: 0 is the primary url, 1 is url2 and 2 is url3. An index whose URL is
     * null falls back to the primary one.
     */
    public int urlIndex = 0;
    /**
     * -1 means that no station has played yet; any change of station id resets urlIndex to 0.
     */
    public int lastStationId = -1;
    /**
     * Unboxed in pauseMediaPlayer, so it must not be null. FALSE keeps resumeOnFocus set on pause
     * instead of abandoning focus.
     */
    public Boolean resumeAllowed = Boolean.TRUE;
    public PlayerNotificationManager notificationManager = null;
    public final IntentFilter noisyFilter = new IntentFilter("android.media.AUDIO_BECOMING_NOISY");
    public final PlayerReceiver noisyReceiver = new PlayerReceiver(this, 0);
    /**
     * 0 means no focus, 1 means partial focus with the volume ducked, and 2 means full focus, as
     * set by requestAudioFocus.
     */
    public int audioFocusState = 0;
    public final PlayerServiceListener playerListener = new PlayerServiceListener(this);
    public final AppPrefs playerEvents = new AppPrefs();
    public final PhoneCallListener phoneStateListener = new PhoneCallListener(this);
    /**
     * Created without a Looper argument, so it runs its tasks on the thread that constructs the
     * service.
     */
    public final Handler handler = new Handler();
    public int pauseCountdown;
    /**
     * Both static handlers are replaced on every onStartCommand, so each holds callbacks bound to
     * the latest service instance.
     */
    public static Handler callbackHandler;
    public static Handler secondaryHandler;
    public long playStartTime;
    /**
     * A one-shot request to start playback: configurePlayerState consumes it the next time focus
     * is held.
     */
    public boolean resumeOnFocus;
    public int counter;
    /**
     * The last playWhenReady and playback state passed to onPlayerStateChanged by
     * PlayerServiceListener, which reports only a pair that differs from these. The player starts
     * idle (1) and not playing.
     */
    public boolean lastReportedPlayWhenReady = false;
    public int lastReportedPlaybackState = Player.STATE_IDLE;

    /**
     * Applies audioFocusState to the player. With state 1 the volume is set to 0.1, and with 2 it
     * is set to 1.0, and a pending resumeOnFocus then starts playback. With state 0 playback
     * pauses. When focus is held the player must be non-null, which both callers in this class
     * ensure.
     */
    public final void configurePlayerState() {
        Log.d("PlayerService", "configurePlayerState. mCurrentAudioFocusState=" + this.audioFocusState);
        int i4 = this.audioFocusState;
        if (i4 != 0) {
            // Duck the volume while focus is only partially held
            if (i4 == 1) {
                this.player.setVolume(0.1f);
            } else {
                this.player.setVolume(1.0f);
            }
            if (this.resumeOnFocus) {
                this.player.setPlayWhenReady(true);
                this.resumeOnFocus = false;
                return;
            }
            return;
        }
        Log.d("PlayerService", "pause called because we don't have audio focus");
        // Makes pauseMediaPlayer keep resumeOnFocus set and skip abandoning focus, so a later call
        // here with focus held restarts playback.
        this.resumeAllowed = Boolean.FALSE;
        pauseMediaPlayer();
    }

    /**
     * With no player, isPaused and isPlaying both return false.
     */
    public final boolean isPaused() {
        Player player = this.player;
        return player != null && !player.getPlayWhenReady();
    }

    public final boolean isPlaying() {
        Player player = this.player;
        return player != null && player.getPlayWhenReady();
    }

    /**
     * True while a player is loading its stream (buffering state), whatever playWhenReady is.
     */
    public final boolean isBuffering() {
        Player player = this.player;
        return player != null && player.getPlaybackState() == Player.STATE_BUFFERING;
    }

    /**
     * Maps ExoPlayer states to PlaybackStateCompat: 2 (buffering) becomes 6, 4 (ended) becomes 1
     * (stopped), and anything else becomes 0. State 3 (ready) becomes 3 (playing) or 2 (paused)
     * from playWhenReady, or 1 when the activity had requested a stop.
     */
    public final void onPlayerStateChanged(int state, boolean playWhenReady) {
        ArrayList linkedList = new ArrayList<>();
        StringBuilder sb = new StringBuilder("playWhenReady=");
        sb.append(playWhenReady);
        sb.append(", playbackState=");
        int sstate;
        switch (state) {
            case 2:
                sb.append("buffering");
                sstate = 6;
                break;
            case 3:
                sb.append("ready");
                MainActivity mainActivity = (MainActivity) activity;
                // Reaching ready cancels the activity's pending timeout task for this load.
                mainActivity.timeoutHandler.removeCallbacks(mainActivity.timeoutRunnable);
                // A stop requested while the stream was loading is carried out now that it is
                // ready, by releasing the player, which is then reported as stopped.
                if (!mainActivity.stopRequested) {
                    mainActivity.setPlaybackState(false, false);
                } else {
                    PlayerService playerService = mainActivity.playerService;
                    if (playerService != null) {
                        playerService.releasePlayer();
                    }
                    mainActivity.setPlaybackState(false, true);
                    sstate = 1;
                    break;
                }
                if (!playWhenReady) {
                    ((MainActivity) activity).setPlaybackState(false, true);
                    sstate = 2;
                } else {
                    ((MainActivity) activity).setPlaybackState(false, false);
                    sstate = 3;
                }
                break;
            case 4:
                sb.append("ended");
                sstate = 1;
                break;
            default:
                sb.append("unknown");
                sstate = 0;
                break;
        }
        // The position is -1 because a live stream has none. Actions 519 is 512+4+2+1, that is
        // play/pause, play, pause and stop.
        this.mediaSessionCompat.setPlaybackState(new PlaybackStateCompat.Builder()
                .setState(sstate, -1L, 1.0f, SystemClock.elapsedRealtime())
                .setActions(519L)
                .build());
        Log.d("PlayerService", "@onStateChanged" + sb + ", Ms Time=" + (System.currentTimeMillis() - this.playStartTime));
    }

    /**
     * Pre-API-26 path. The state is cleared only if the platform answers 1 (granted), so a refused
     * abandon leaves audioFocusState unchanged.
     */
    public final void giveUpAudioFocus() {
        Log.d("PlayerService", "giveUpAudioFocus");
        if (this.audioManager.abandonAudioFocus(this.audioFocusListener) == 1) {
            this.audioFocusState = 0;
        }
    }

    /**
     * Stops output but keeps the player, so startMediaPlayer can resume it without rebuilding. The
     * resumeAllowed flag decides whether focus is kept for a later resume or abandoned.
     */
    public final void pauseMediaPlayer() {
        Log.d("PlayerService", "@pauseMediaPlayer() called");
        Player exoPlayer = this.player;
        if (exoPlayer != null) {
            exoPlayer.setPlayWhenReady(false);
        }
        if (!this.resumeAllowed) {
            this.resumeOnFocus = true;
        } else {
            if (Util.SDK_INT >= 26) {
                giveUpAudioFocusV26();
            } else {
                giveUpAudioFocus();
            }
            this.resumeOnFocus = false;
        }
        // Arms the countdown at 600 and posts TaskRunnable mode 5 after one second;
        // startMediaPlayer and initializePlayer cancel it.
        this.pauseCountdown = 600;
        TaskRunnable pauseRunnable = new TaskRunnable(this, 5);
        this.pauseRunnable = pauseRunnable;
        this.handler.postDelayed(pauseRunnable, 1000L);
    }

    /**
     * With a live player, playback resumes through the focus path: if focus is granted,
     * configurePlayerState sees state 2 and consumes resumeOnFocus. If it is denied, the state is
     * 0 and the player pauses again while waiting for focus.
     */
    public final void startMediaPlayer() {
        this.mediaSessionCompat.setActive(true);
        this.handler.removeCallbacks(this.pauseRunnable);
        Log.d("PlayerService", "@startMediaPlayer() called");
        if (this.player != null) {
            this.resumeOnFocus = true;
            requestAudioFocus();
            configurePlayerState();
        } else {
            initializePlayer(this.currentStation);
        }
    }

    /**
     * Tears down everything initializePlayer set up: notification, listener, player, noisy
     * receiver, locks and focus. Locks and focus are released even when no player exists.
     */
    public final void releasePlayer() {
        if (this.player != null) {
            Log.d("PlayerService", "Media player is NOT NULL");
            this.notificationManager.cancelNotification();
            this.player.removeListener(this.playerListener);
            this.player.release();
            this.player = null;
            try {
                // Throws IllegalArgumentException when the receiver is not registered, for example
                // on a second release, so the failure is only logged.
                unregisterReceiver(this.noisyReceiver);
            } catch (IllegalArgumentException e) {
                Log.e("PlayerService", "IllegalArgumentException unregistering receiver.");
            }
        } else {
            Log.d("PlayerService", "Media player is NULL");
        }
        WifiManager.WifiLock wifiLock = this.wifiLock;
        if (wifiLock != null) {
            if (wifiLock.isHeld()) {
                this.wifiLock.release();
            }
            this.wifiLock = null;
        }
        PowerManager.WakeLock wakeLock = this.wakeLock;
        if (wakeLock != null) {
            if (wakeLock.isHeld()) {
                this.wakeLock.release();
            }
            this.wakeLock = null;
        }
        // Makes the next initializePlayer prepare the newly built player.
        this.needsPrepare = true;
        this.mediaSessionCompat.setActive(false);
        if (Util.SDK_INT >= 26) {
            giveUpAudioFocusV26();
        } else {
            giveUpAudioFocus();
        }
        this.resumeOnFocus = false;
    }

    @Override // androidx.media.MediaBrowserServiceCompat
    public final BrowserRoot onGetRoot(String clientPackageName, int clientUid, Bundle rootHints) {
        return null;
    }

    @Override // androidx.media.MediaBrowserServiceCompat
    public final void onLoadChildren(String str, Result result) {
    }

    /**
     * The request object is kept for reuse by requestAudioFocus; only the state is reset.
     */
    public final void giveUpAudioFocusV26() {
        Log.d("PlayerService", "giveUpAudioFocus");
        AudioFocusRequest audioFocusRequest = this.audioFocusRequest;
        if (audioFocusRequest != null) {
            this.audioManager.abandonAudioFocusRequest(audioFocusRequest);
            this.audioFocusState = 0;
        }
    }

    @Override // android.app.Service
    public final IBinder onBind(Intent intent) {
        return this.binder;
    }

    @Override
    public final void onCreate() {
        super.onCreate();

        // Call-state listening (event 32) is registered only below API 31, and onDestroy
        // unregisters it under the same check.
        TelephonyManager telephonyManager = (TelephonyManager) getSystemService("phone");
        if (Build.VERSION.SDK_INT >= 31) {
            Log.d("PlayerService", "onCreate SDK 31 o mayor");
        } else {
            telephonyManager.listen(this.phoneStateListener, 32);
        }
        // The session must exist before setSessionToken and before any player method, since those
        // call setActive and setPlaybackState on it.
        this.mediaSessionCompat = new MediaSessionCompat(this, "PlayerService");
        setSessionToken(this.mediaSessionCompat.getSessionToken());
        MediaSessionCompat mediaSessionCompat = this.mediaSessionCompat;
        mediaSessionCompat.setCallback(new MediaSessionCallback(this), new Handler());
        // Flags 3 is 1 | 2, which asks for media buttons and transport controls.
        this.mediaSessionCompat.setFlags(3);
        this.audioManager = (AudioManager) getSystemService("audio");
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (Build.VERSION.SDK_INT >= 31) {
            String msg = "onDestroy SDK 31 o mayor";
            Log.d("PlayerService", msg);
        } else {
            ((TelephonyManager) getSystemService("phone")).listen(this.phoneStateListener, 0);
        }
        // Runs before the session is released, because releasePlayer calls setActive(false) on the
        // session.
        releasePlayer();
        MediaSession mediaSession2 = (MediaSession) this.mediaSessionCompat.getMediaSession();
        // On API 27 the framework session keeps a handler with pending messages; clear it before release
        if (Build.VERSION.SDK_INT == 27) {
            try {
                Field declaredField = mediaSession2.getClass().getDeclaredField("mCallback");
                declaredField.setAccessible(true);
                Handler mediaCallback = (Handler) declaredField.get(mediaSession2);
                if (mediaCallback != null) {
                    mediaCallback.removeCallbacksAndMessages((Object) null);
                }
            } catch (Exception callback) {
                Log.w("MediaSessionCompat", "Exception happened while accessing MediaSession.mCallback.", callback);
            }
        }

        // Detaches the callback before release so that no MediaSessionCallback runs against a
        // destroyed service.
        mediaSession2.setCallback((MediaSession.Callback) null);
        this.mediaSessionCompat.release();
        this.stopSelf();
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        // Handler(Callback) binds to the calling thread's Looper. Each start command rebuilds both
        // handlers.
        callbackHandler = new Handler(new PlayerHandlerCallback(this, 0));
        secondaryHandler = new Handler(new PlayerHandlerCallback(this, 1));
        try {
            // Created lazily. A RemoteException leaves it null, and initializePlayer tries to
            // create it again.
            if (this.notificationManager == null) {
                this.notificationManager = new PlayerNotificationManager(this);
                Log.d("PlayerService", "@onStartCommand:Notification call");
            } else {
                Log.d("PlayerService", "@onStartCommand:Notification not called");
            }
        } catch (RemoteException callback) {
            String message = String.valueOf(callback.getMessage());
            Objects.requireNonNull(message);
            Log.e("PlayerService", message);
        }

        // Forwards media button intents to the session callback.
        MediaButtonReceiver.handleIntent(this.mediaSessionCompat, intent);
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * Loads a station and starts it: it publishes metadata, requests focus, picks and types the
     * URL, then builds the player if none exists. After that it prepares if needed, takes the
     * locks, starts playback, shows the notification and applies the focus state.
     */
    public final void initializePlayer(Station station) {
        String url;
        int mediaType;
        String artist = "";
        this.currentStation = station;
        // The artist line combines frequency and city. For example, "101.5" and "Kyiv" give "101.5
        // - Kyiv", either value alone is used as is, and when both are null the line is "".
        if (station.getCiudad() != null && this.currentStation.getFrecuencia() != null) {
            artist = this.currentStation.getFrecuencia() + " - " + this.currentStation.getCiudad();
        } else if (this.currentStation.getCiudad() == null && this.currentStation.getFrecuencia() != null) {
            artist = this.currentStation.getFrecuencia();
        } else if (this.currentStation.getCiudad() != null && this.currentStation.getFrecuencia() == null) {
            artist = this.currentStation.getCiudad();
        }
        MediaMetadataCompat.Builder metadataBuilder = new MediaMetadataCompat.Builder();
        metadataBuilder.putString("android.media.metadata.MEDIA_ID", String.valueOf(station.getId()));
        metadataBuilder.putString("android.media.metadata.DISPLAY_TITLE", station.getName());
        metadataBuilder.putString("android.media.metadata.TITLE", station.getName());
        metadataBuilder.putString("android.media.metadata.ALBUM_ARTIST", artist);
        metadataBuilder.putString("android.media.metadata.ARTIST", artist);
        MediaMetadataCompat metadata = metadataBuilder.build();
        this.mediaSessionCompat.setMetadata(metadata);

        this.mediaSessionCompat.setActive(true);
        // Set before the focus request so that configurePlayerState, at the end, consumes it when
        // focus is granted.
        this.resumeOnFocus = true;
        this.requestAudioFocus();
        this.handler.removeCallbacks(this.pauseRunnable);
        String urlAdd = AppUtils.resolveUrl(this.currentStation.getUrl());

        if (this.currentStation.getUrl2() != null && this.currentStation.getUrl3() != null) {
            this.streamMode = 2;
            Log.d("PlayerService", "@initializePlayer.N\u00famero de urls :3");
        }

        // A new station starts again from its primary URL.
        if (this.lastStationId == -1 || this.lastStationId != this.currentStation.getId()) {
            this.lastStationId = this.currentStation.getId();
            this.urlIndex = 0;
        }

        // Only indices 1 and 2 with a non-null URL override the primary URL chosen above.
        if (this.urlIndex == 1 && this.currentStation.getUrl2() != null) {
            urlAdd = AppUtils.resolveUrl(this.currentStation.getUrl2());
            Log.d("PlayerService", "@initializePlayer.N\u00famero de urls :2");
        } else if (this.urlIndex == 2 && this.currentStation.getUrl3() != null) {
            urlAdd = AppUtils.resolveUrl(this.currentStation.getUrl3());
        }

        Log.d("PlayerService", "@initializePlayer.La url a reproducir es : " + urlAdd);
        this.playStartTime = System.currentTimeMillis();
        // The media type comes from a substring test on the whole URL, including the query: "m3u8"
        // gives 2 (HLS), ".mpd" gives 0 (DASH), and anything else gives 4 with MIME "audio".
        if (urlAdd.contains("m3u8")) {
            mediaType = 2;
        } else if (urlAdd.contains(".mpd")) {
            mediaType = 0;
        } else {
            mediaType = 4;
        }

        Uri url2 = Uri.parse(urlAdd);
        MediaItem.Builder builder = (new MediaItem.Builder()).setUri(url2.buildUpon().build());
        if (mediaType != 0) {
            if (mediaType != 2) {
                builder.setMimeType("audio");
            } else {
                builder.setMimeType("application/x-mpegURL");
            }
        } else {
            builder.setMimeType(MimeTypes.APPLICATION_MPD);
        }

        MediaItem mediaItem = builder.build();
        // The media item, the source factory chosen from mediaType, the track selector and the
        // load control all reach only a newly built player.
        if (this.player == null) {
            // Disables track type 2 (video) and renderer index 2, so only the remaining renderers
            // are selected.
            DefaultTrackSelector.Parameters parameters = (new DefaultTrackSelector.Parameters.Builder(this.getApplicationContext())).clearOverridesOfType(2).setTrackTypeDisabled(2, true).setRendererDisabled(2, true).build();
            DefaultTrackSelector trackSelector = new DefaultTrackSelector(getApplicationContext(), parameters);
            // Buffers at least 25 s and at most 50 s. Playback starts after 1 s of buffered data,
            // or after 2 s following a rebuffer.
            DefaultLoadControl loadControl = (new DefaultLoadControl.Builder()).setBufferDurationsMs(25000, 50000, 1000, 2000).build();

            ExoPlayer.Builder playerBuilder = new ExoPlayer.Builder(this);
            try {
                playerBuilder.setMediaSourceFactory(buildMediaSourceFactory(mediaType)).setTrackSelector(trackSelector).setLoadControl(loadControl);
            } catch (CertificateException e) {
                // buildMediaSourceFactory declares CertificateException; here it becomes an
                // unchecked exception thrown out of initializePlayer.
                throw new RuntimeException(e);
            }
            playerBuilder.setRenderersFactory((new DefaultRenderersFactory(getApplicationContext())).setExtensionRendererMode(0));
            this.player = playerBuilder.build();
            this.player.addListener(this.playerListener);
            this.player.setMediaItem(mediaItem);
            this.audioAttributes = (new androidx.media3.common.AudioAttributes.Builder()).setContentType(C.AUDIO_CONTENT_TYPE_MUSIC).setUsage(C.USAGE_MEDIA).build();
            this.player.setAudioAttributes(this.audioAttributes, false);
            this.player.setPlaybackSpeed(1.0f);
            this.needsPrepare = true;
        }

        if (this.needsPrepare) {
            ((MainActivity) activity).setPlaybackState(true, false);
            this.player.prepare();
            this.needsPrepare = false;
        }

        if (this.wifiLock == null) {
            WifiManager wifiManager = ((WifiManager) this.getApplicationContext().getSystemService("wifi"));
            // Mode 3 is the high-performance Wi-Fi lock. Because it is reference counted, the
            // single acquire here needs exactly one release, which releasePlayer performs.
            this.wifiLock = wifiManager.createWifiLock(3, "PlayerService");
            this.wifiLock.setReferenceCounted(true);
            this.wifiLock.acquire();
        }

        if (this.wakeLock == null) {
            this.wakeLock = ((PowerManager) this.getApplicationContext().getSystemService("power"))
                    .newWakeLock(1, "PlayerService:service-wakelock");
            // A partial wake lock with a 600000 ms (10 minute) timeout, so the CPU is released
            // after that time even if releasePlayer never runs.
            this.wakeLock.acquire(600000L);
        }
        this.player.setPlayWhenReady(true);

        if (this.notificationManager != null) {
            this.notificationManager.showNotification();
        } else {
            try {
                this.notificationManager = new PlayerNotificationManager(this);
                this.notificationManager.showNotification();
            } catch (RemoteException e2) {
                String message2 = String.valueOf(e2.getMessage());
                Objects.requireNonNull(message2);
                Log.e("PlayerService", message2);
            }
        }

        // Listens for audio-becoming-noisy broadcasts; releasePlayer unregisters the receiver.
        this.registerReceiver(this.noisyReceiver, this.noisyFilter);
        this.configurePlayerState();
    }

    /**
     * Builds the data source stack for a new player. The user agent defaults to the system
     * "http.agent" property, and a desktop browser string replaces it for HLS (mode 2) or when the
     * station name contains one of the listed substrings.
     */
    public final DefaultMediaSourceFactory buildMediaSourceFactory(int mode) throws CertificateException {
        String userAgent = System.getProperty("http.agent");

        // Some stations only serve desktop browsers
        if (this.currentStation.getName().contains("Discoteca") || this.currentStation.getName().contains("Music Okey") || this.currentStation.getName().contains("Correio do Vale") || this.currentStation.getName().contains("Clube FM") || mode == 2 || this.currentStation.getName().contains("CCM")) {
            userAgent = "Mozilla/5.0 (Macintosh; Intel Mac OS X 10_15_7) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/97.0.4692.99 Safari/537.36";
        }
        HttpClient client = new HttpClient();

        OkHttpDataSource.Factory factory = (new OkHttpDataSource.Factory(client)).setUserAgent(userAgent);
        DefaultDrmSessionManagerProvider provider = new DefaultDrmSessionManagerProvider();
        // Only DRM license requests use this default HTTP factory; the media itself loads through
        // the OkHttp factory.
        DefaultHttpDataSource.Factory httpsDataSourceFreactory = new DefaultHttpDataSource.Factory();
        provider.setDrmHttpDataSourceFactory(httpsDataSourceFreactory);
        return (new DefaultMediaSourceFactory(this)).setDataSourceFactory(factory).setDrmSessionManagerProvider(provider);
    }

    /**
     * Does nothing while full focus (2) is held. Otherwise a result of 1 (granted) sets the state
     * to 2 and any other result sets it to 0.
     */
    public final void requestAudioFocus() {
        if (this.audioFocusState != 2) {
            int result;
            if (Util.SDK_INT >= 26) {
                Log.d("PlayerService", "requestAudioFocusV26");
                audioAttributes = new AudioAttributes.Builder().setUsage(C.USAGE_MEDIA).setContentType(C.AUDIO_CONTENT_TYPE_MUSIC).build();
                if (audioFocusRequest == null) {
                    Log.d("PlayerService", "audioFocusRequest==null requesting focus");
                    audioFocusRequest = PlatformCalls.newFocusRequestBuilder().setAudioAttributes(Assertions.checkNotNull(audioAttributes).getAudioAttributesV21().audioAttributes).setOnAudioFocusChangeListener(audioFocusListener).build();
                }

                result = audioManager.requestAudioFocus(this.audioFocusRequest);
            } else {
                Log.d("PlayerService", "requestAudioFocusDefault");
                // Stream 3 is music and gain type 1 is full focus, used below API 26.
                result = this.audioManager.requestAudioFocus(this.audioFocusListener, 3, 1);
            }

            if (result == 1) {
                this.audioFocusState = 2;
            } else {
                this.audioFocusState = 0;
            }
        }
    }
}
