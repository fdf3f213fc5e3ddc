/*
 * Drives the player service end to end against the local ApiServer. setUp seeds three stations:
 * one whose only url works, one whose first url fails and whose url2 works, and one whose three
 * urls all fail and which is geoblocked. It also builds the service host and opens the main
 * screen. Each test taps a station, which delivers the start command to the host, then works the
 * bar, notification actions, media session, focus and call listeners, broadcasts or simulated
 * time. It checks the player, the bar's views, the recorded requests and the error reports,
 * reading the service's fields directly.
 */
package com.priveria.radioukraine.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Notification;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.session.MediaController;
import android.media.session.MediaSession;
import android.media.session.PlaybackState;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.priveria.radioukraine.AppHost;
import com.priveria.radioukraine.MainActivity;
import com.priveria.radioukraine.R;
import com.priveria.radioukraine.stations.Station;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAudioManager;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Collections;
import java.util.Map;

import app.db.DatabaseHelper;
import app.prefs.AppPrefs;
import app.server.ApiServer;

/** Playback: the service, its player, notification, focus, calls, failover, idle release, rotation and exit. */
public class PlaybackTest extends AppHost {
    /**
     * Prefixed to every station path so streams, failures and reports reach the local ApiServer;
     * requests() records bare paths such as "GET /stream/1".
     */
    private static final String HOST = "http://127.0.0.1:8089";
    private ServiceController<PlayerService> host;
    /**
     * The same instance the activity binds to, as the first test asserts, so service fields
     * reflect what the UI drives.
     */
    private PlayerService service;
    /**
     * Kept as the controller because night mode and recreate replace the activity it holds.
     */
    private ActivityController<MainActivity> screen;

    @Before
    public void setUp() throws Exception {
        // The server and the station rows come first, and the stored screen 0 is set before
        // startMain, so tap finds emisorasListView populated on the screen that opens.
        ApiServer.start();
        DatabaseHelper db = DatabaseHelper.getInstance(app);
        // Frequency plus city give the bar description "101.1, Kyiv".
        db.insertStation(station(1, "/stream/1", null, null, "101.1", "Kyiv", 0));
        // The first url fails and url2 works; this drives the failover test.
        db.insertStation(station(2, "/fail/2", "/stream/2", "/stream/2b", "98.5", null, 0));
        // All three urls fail and the station is geoblocked; whether the geoblock or the error
        // path runs depends on the stored CountryCode.
        db.insertStation(station(3, "/fail/3", "/fail/3b", "/fail/3c", null, "Odesa", 1));
        host = playerServiceHost();
        service = host.get();
        AppPrefs.setCurrentScreen(app, 0);
        screen = startMain();
    }

    /**
     * The ternaries keep a missing alternate url null instead of turning it into HOST + "null";
     * station(2, "/fail/2", "/stream/2", …) gives url …/fail/2 and url2 …/stream/2.
     */
    private static Station station(int id, String url, String url2, String url3, String frequency, String city, int geoblocked) {
        Station station = new Station(id, "Radio " + id, HOST + url, null, id + ".png");
        station.setUrl2(url2 == null ? null : HOST + url2);
        station.setUrl3(url3 == null ? null : HOST + url3);
        station.setFrecuencia(frequency);
        station.setCiudad(city);
        station.setGeoblocked(geoblocked);
        return station;
    }

    /**
     * Read through the controller each time so tests see the current instance after recreation,
     * not a destroyed one.
     */
    private MainActivity activity() {
        return screen.get();
    }

    /**
     * INVISIBLE and GONE both count as not shown.
     */
    private boolean shows(int id) {
        return activity().findViewById(id).getVisibility() == View.VISIBLE;
    }

    /** Taps the station's row in the Stations list; the host then delivers the service start. Answers whether the bar showed loading. */
    private boolean tap(int stationId) {
        ListView list = activity().findViewById(R.id.emisorasListView);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // The ids are unique, so exactly one row is clicked even though the loop does not stop
            // after a match.
            if (((Station) list.getAdapter().getItem(i)).getId() == stationId) {
                list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
            }
        }
        // Sampled before the service receives its start, so it reports the loading state the tap
        // itself produced.
        boolean loading = shows(R.id.ac_progressBar);
        host.startCommand(0, 1);
        idle();
        return loading;
    }

    private void playFirstStation() throws InterruptedException {
        tap(1);
        // The pause button appearing is the sign that the stream started playing.
        waitFor(() -> shows(R.id.ac_botonpause));
    }

    private boolean playing() {
        // False both when the player has been released (null) and when it is only paused.
        return service.player != null && service.player.getPlayWhenReady();
    }

    private Notification notification() {
        // Only notifications passed to startForeground; a plain repost through NotificationManager
        // is not seen here, which is why the paused repost is read elsewhere.
        return shadowOf(service).getLastForegroundNotification();
    }

    @Test
    public void tapStationStartsServicePlaysStreamAndShowsBarAndNotification() throws Exception {
        // The playback bar stays hidden until a station is tapped.
        assertFalse(shows(R.id.layout_playback_controls));
        assertTrue(tap(1));
        waitFor(() -> shows(R.id.ac_botonpause));

        assertEquals(PlayerService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        assertEquals(service, activity().playerService);
        assertTrue(playing());
        assertTrue(ApiServer.requests().contains("GET /stream/1"));
        assertEquals("Radio 1", ((TextView) activity().findViewById(R.id.station_name)).getText().toString());
        assertEquals("101.1, Kyiv", ((TextView) activity().findViewById(R.id.station_description)).getText().toString());
        assertNotNull(((ImageView) activity().findViewById(R.id.station_image)).getDrawable());
        waitFor(() -> ApiServer.listens().contains(1));
        // The foreground notification is posted under id 6969, the id the reposted notification is
        // later read by.
        assertEquals(6969, shadowOf(service).getLastForegroundNotificationId());
        assertEquals(app.getString(R.string.pause), notification().actions[0].title.toString());
        // Action 0 toggles play and pause; action 1 is the exit used by the last test.
        assertEquals(2, notification().actions.length);
    }

    @Test
    public void pauseAndPlayFromBarNotificationAndMediaSession() throws Exception {
        playFirstStation();
        activity().findViewById(R.id.ac_botonpause).performClick();
        assertFalse(playing());
        assertTrue(shows(R.id.ac_botonplay));
        activity().findViewById(R.id.ac_botonplay).performClick();
        assertTrue(playing());

        // The toggle action pauses, just as the bar button does.
        notification().actions[0].actionIntent.send();
        idle();
        assertFalse(playing());
        assertTrue(shows(R.id.ac_botonplay));
        // The framework tells the notification's controller that the session is paused.
        MediaController controller = (MediaController) service.notificationManager.controller.getMediaController();
        shadowOf(controller).executeOnPlaybackStateChanged(new PlaybackState.Builder().setState(PlaybackState.STATE_PAUSED, 0, 1f).build());
        idle();
        // The repost is read from NotificationManager under the same id; after the paused state
        // its first action becomes Play.
        Notification reposted = shadowOf((android.app.NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(6969);
        assertEquals(app.getString(R.string.play), reposted.actions[0].title.toString());
        reposted.actions[0].actionIntent.send();
        idle();
        assertTrue(playing());

        headsetButton(KeyEvent.KEYCODE_MEDIA_PAUSE);
        assertFalse(playing());
        headsetButton(KeyEvent.KEYCODE_MEDIA_PLAY);
        assertTrue(playing());
    }

    /** A headset button as the framework hands it to the callback the service set on its media session. */
    private void headsetButton(int keyCode) throws Exception {
        // Two hops: the framework session keeps a handler in mCallback, and that handler keeps the
        // service's callback in its own mCallback.
        Field handlerField = MediaSession.class.getDeclaredField("mCallback");
        handlerField.setAccessible(true);
        Object handler = handlerField.get(service.mediaSessionCompat.getMediaSession());
        Field callbackField = handler.getClass().getDeclaredField("mCallback");
        callbackField.setAccessible(true);
        // A single ACTION_DOWN with no ACTION_UP is enough to pause or play.
        Intent button = new Intent(Intent.ACTION_MEDIA_BUTTON)
                .putExtra(Intent.EXTRA_KEY_EVENT, new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
        ((MediaSession.Callback) callbackField.get(handler)).onMediaButtonEvent(button);
        idle();
    }

    @Test
    public void focusForMusicItsLossPausesItsReturnResumesAndDuckLowersVolume() throws Exception {
        playFirstStation();
        // The request recorded when playback took focus; its listener is then called directly to
        // simulate focus changes.
        ShadowAudioManager.AudioFocusRequest request = shadowOf((AudioManager) app.getSystemService(Context.AUDIO_SERVICE))
                .getLastAudioFocusRequest();
        assertEquals(AudioAttributes.USAGE_MEDIA, request.audioFocusRequest.getAudioAttributes().getUsage());
        assertEquals(AudioAttributes.CONTENT_TYPE_MUSIC, request.audioFocusRequest.getAudioAttributes().getContentType());
        AudioManager.OnAudioFocusChangeListener focus = request.listener;
        // Ducking lowers the volume to exactly 0.1 (delta 0) and keeps playing.
        focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK);
        assertEquals(0.1f, service.player.getVolume(), 0f);
        assertTrue(playing());
        focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS_TRANSIENT);
        assertFalse(playing());
        // Regaining focus resumes a transient loss and also restores full volume after a duck.
        focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_GAIN);
        assertTrue(playing());
        assertEquals(1.0f, service.player.getVolume(), 0f);
    }

    @Test
    public void ringingPausesIdleResumesButNotAfterAUserPause() throws Exception {
        playFirstStation();
        // The listener is invoked directly; ringing pauses and shows the play button.
        service.phoneStateListener.onCallStateChanged(TelephonyManager.CALL_STATE_RINGING, "");
        assertFalse(playing());
        assertTrue(shows(R.id.ac_botonplay));
        service.phoneStateListener.onCallStateChanged(TelephonyManager.CALL_STATE_IDLE, "");
        assertTrue(playing());

        // After a user pause, an offhook-then-idle call must not restart playback.
        activity().findViewById(R.id.ac_botonpause).performClick();
        service.phoneStateListener.onCallStateChanged(TelephonyManager.CALL_STATE_OFFHOOK, "");
        service.phoneStateListener.onCallStateChanged(TelephonyManager.CALL_STATE_IDLE, "");
        assertFalse(playing());
    }

    @Test
    public void unpluggingHeadphonesPauses() throws Exception {
        playFirstStation();
        // The noisy broadcast, sent when headphones unplug, pauses playback.
        app.sendBroadcast(new Intent(AudioManager.ACTION_AUDIO_BECOMING_NOISY));
        idle();
        assertFalse(playing());
        assertTrue(shows(R.id.ac_botonplay));
    }

    @Test
    public void failedUrlFallsBackToUrl2() throws Exception {
        tap(2);
        waitFor(() -> shows(R.id.ac_botonpause));
        assertTrue(playing());
        // A difference of 1 means url2 was requested right after url failed, with no request in
        // between.
        assertEquals(1, ApiServer.requests().indexOf("GET /stream/2") - ApiServer.requests().indexOf("GET /fail/2"));
        // A successful failover files no error report.
        assertTrue(ApiServer.errors().isEmpty());
    }

    @Test
    public void allUrlsFailingStopsWithErrorToastAndReport() throws Exception {
        // With this country the geoblock flag does not stop station 3, so all three failing urls
        // are tried.
        prefs().edit().putString("CountryCode", "ua").commit();
        tap(3);
        waitFor(() -> !ApiServer.errors().isEmpty());
        Map<String, String> report = ApiServer.errors().get(0);
        assertEquals("3", report.get("id_emisora"));
        // The report message begins with this fixed prefix.
        assertTrue(report.get("message").startsWith("4.9.426-"));
        assertTrue(ApiServer.requests().containsAll(java.util.List.of("GET /fail/3", "GET /fail/3b", "GET /fail/3c")));
        // After every url fails the player is released, an error toast shows, and the loading bar
        // is hidden.
        assertNull(service.player);
        assertEquals(app.getString(R.string.station_error_desc), toastText());
        assertFalse(shows(R.id.ac_progressBar));
    }

    @Test
    public void geoblockedStationInAnotherCountryShowsGeoblockToastOnly() throws Exception {
        // From another country the geoblock toast is the only outcome: no player and no error
        // report.
        prefs().edit().putString("CountryCode", "pl").commit();
        tap(3);
        waitFor(() -> app.getString(R.string.geoblocked_toast).equals(toastText()));
        assertNull(service.player);
        assertTrue(ApiServer.errors().isEmpty());
    }

    private static String toastText() {
        // Null before any toast, so waitFor can call equals on the string resource and never on a
        // null text.
        return ShadowToast.getLatestToast() == null ? null
                : ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.warningToast)).getText().toString();
    }

    @Test
    public void tenMinutesPausedReleasesPlayerLocksAndFocus() throws Exception {
        playFirstStation();
        AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        activity().findViewById(R.id.ac_botonpause).performClick();
        // Five minutes paused followed by play, then ten minutes playing, must not release
        // anything: resuming clears the idle countdown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(5));
        activity().findViewById(R.id.ac_botonplay).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(10));
        assertTrue(playing());

        activity().findViewById(R.id.ac_botonpause).performClick();
        // 599 s paused keeps the player; 2 s more (601 s) releases it, so the limit lies between
        // those.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(599));
        assertNotNull(service.player);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertNull(service.player);
        assertNull(service.wakeLock);
        assertNull(service.wifiLock);
        // Release clears both locks, zeroes the focus state and abandons focus.
        assertEquals(0, service.audioFocusState);
        assertNotNull(shadowOf(audio).getLastAbandonedAudioFocusRequest());
    }

    @Test
    public void nightModeAndRotationRebindAndRestoreBar() throws Exception {
        playFirstStation();
        // Lists PlayerService as running in ActivityManager so a recreated activity that checks
        // running services finds it.
        ActivityManager.RunningServiceInfo running = new ActivityManager.RunningServiceInfo();
        running.service = new ComponentName(app, PlayerService.class);
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setServices(Collections.singletonList(running));

        MainActivity before = activity();
        nightModeChange(screen);
        assertNotSame(before, activity());
        assertTrue(shows(R.id.layout_playback_controls));
        assertEquals("Radio 1", ((TextView) activity().findViewById(R.id.station_name)).getText().toString());
        assertTrue(shows(R.id.ac_botonpause));
        assertTrue(playing());

        // Pausing before recreate checks that the bar is restored in the paused state, with Play
        // shown.
        activity().findViewById(R.id.ac_botonpause).performClick();
        screen.recreate();
        idle();
        assertEquals(service, activity().playerService);
        // The service now points at the new activity, and the player survives the recreate.
        assertEquals(activity(), service.activity);
        assertTrue(shows(R.id.layout_playback_controls));
        assertEquals("Radio 1", ((TextView) activity().findViewById(R.id.station_name)).getText().toString());
        assertTrue(shows(R.id.ac_botonplay));
        assertNotNull(service.player);
    }

    @Test
    public void exitFromNotificationReleasesPlayerAndStopsService() throws Exception {
        playFirstStation();
        // The exit action releases the player, unbinds, stops the service and finishes the
        // activity.
        notification().actions[1].actionIntent.send();
        idle();
        assertNull(service.player);
        assertNull(activity().playerService);
        assertEquals(PlayerService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        assertTrue(activity().isFinishing());
        // -1 is stored as the current station, so no station is marked current afterwards.
        assertEquals(-1, prefs().getInt("Current_Station_Id", 0));
        assertFalse(service.notificationManager.started);
    }
}
