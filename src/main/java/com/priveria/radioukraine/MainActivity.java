/*
 * Hosts the radio app's main screen: a navigation drawer that swaps station-list, favourites,
 * top-20 and settings fragments, a playback bar, a sleep timer and a rating prompt. The list
 * fragments report a chosen station through playStation, which saves its id, starts or binds
 * PlayerService, restarts the player when a service reference is already held, and shows the
 * loading state. setPlaybackState switches the bar between spinner, play and pause. The sleep
 * timer is kept in sleepSeconds and sleepActive, mirrored by the drawer switch and an action-bar
 * item, and carried across recreation as minutes through the saved-state bundle. onDestroy either
 * keeps the service for a configuration change or tears everything down through exitApp.
 */
package com.priveria.radioukraine;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.media3.common.util.UnstableApi;

import adconfig.AdConfig;
import adrequest.AdLoadRequest;
import ads.AdManager;
import app.connection.BoundServiceConnection;
import app.consent.SettingsFragment;
import app.splash2.ActivityTask;
import app.splash2.AdBannerListener;
import app.splash2.BackPressHandler;
import app.splash2.ClickHandler;
import app.splash2.DrawerToggle;
import app.splash2.MenuItemHandler;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import app.notify.NotificationHelper;
import app.player.PlayerReceiver;
import app.player.PlayerServiceCallback;
import app.prefs.AppPrefs;
import app.sleep.FrequencyListener;
import app.sleep.SleepTimerDialog;
import app.ui.MessageDialogFragment;
import app.ui.RateAppHelper;
import app.ui.RateAppListener;

import com.github.amlcurran.showcaseview.ShowcaseView;
import com.github.amlcurran.showcaseview.targets.ViewTarget;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.priveria.radioukraine.player.PlayerService;
import com.priveria.radioukraine.stations.StationsClient;
import com.priveria.radioukraine.stations.Station;
import com.priveria.radioukraine.stations.StationsFavFragment;
import com.priveria.radioukraine.stations.StationsFragment;
import com.priveria.radioukraine.stations.Top20StationsFragment;

import java.util.Objects;
import java.util.UUID;

/**
 * Most fields are public, and several helpers (ActivityTask, ClickHandler, BoundServiceConnection,
 * PlayerReceiver, BackPressHandler) are built with a reference to this activity and an integer
 * selector, so renaming or narrowing a field needs checking against those classes.
 */
@UnstableApi
public class MainActivity extends AppCompatActivity implements PlayerServiceCallback, StationsClient, FrequencyListener,
        NavigationView.OnNavigationItemSelectedListener, CompoundButton.OnCheckedChangeListener {
    /**
     * The four fragments are created once per activity instance and reused, so each call to
     * showSection replaces the container with the same fragment object rather than a new one.
     */
    public final StationsFragment stationsFragment = new StationsFragment();
    public final StationsFavFragment favoritesFragment = new StationsFavFragment();
    public final Top20StationsFragment top20Fragment = new Top20StationsFragment();
    public final SettingsFragment settingsFragment = new SettingsFragment();
    public Boolean inForeground = false;
    public DrawerLayout drawerLayout;
    /**
     * Stays null until the service connection hands over a reference; exitApp sets it back to null
     * after releasing the player.
     */
    public PlayerService playerService = null;
    /**
     * exitApp and onDestroy unbind only while this is true and reset it to false, so a second
     * teardown does not unbind twice.
     */
    public boolean serviceBound = false;
    public AppPrefs preferences;
    public boolean sleepActive = false;
    public Station currentStation;
    public App app;
    /**
     * Seconds left on the sleep timer, or 0 when it is off; startSleepTimer sets it from minutes,
     * so 15 minutes gives 900. It is also passed to the sleep dialog as its starting value.
     */
    public int sleepSeconds = 0;
    public SwitchMaterial sleepSwitch;
    public MaterialToolbar toolbar;
    public NavigationView navigationView;
    public Button playButton;
    public Button pauseButton;
    /**
     * Built with the no-argument constructor during construction, so it posts to the main thread's
     * looper; sleepTask runs on it.
     */
    public final Handler handler = new Handler();
    public ActivityTask sleepTask;
    public FrameLayout adContainer;
    /**
     * Registered in onCreate and unregistered in onDestroy under the same API-level check; the two
     * checks must stay identical or the unregister call fails.
     */
    public final PlayerReceiver idleReceiver = new PlayerReceiver(this, 5);
    public ShowcaseView showcaseView;
    public final BackPressHandler backCallback = new BackPressHandler(this);
    public static final int DEFAULT_SLEEP_MINUTES = 0;
    /**
     * The same instance must be given to bindService and unbindService, which is why it is a final
     * field and not created per call.
     */
    public final BoundServiceConnection serviceConnection = new BoundServiceConnection(this, 2);
    public final Handler sleepHandler = new Handler();
    /**
     * exitApp removes any pending post of this task from sleepHandler, so it cannot run once the
     * app is closing.
     */
    public final ActivityTask sleepStopTask = new ActivityTask(this, 1);
    /**
     * PlayerService removes timeoutRunnable from this handler once the stream is ready.
     */
    public final Handler timeoutHandler = new Handler();
    /**
     * A loading timeout that nothing in the app posts, so removing it once the stream is ready
     * removes nothing; null until something sets it (removeCallbacks ignores null).
     */
    public Runnable timeoutRunnable = null;
    /**
     * A stop asked for while the stream was loading; PlayerService releases the player when the
     * stream becomes ready. Nothing in the app asks for one, so it stays false.
     */
    public boolean stopRequested = false;

    /**
     * Walks the list from getRunningServices and matches by substring on the class name, so
     * "com.priveria.radioukraine.player.PlayerService" matches when the package is
     * com.priveria.radioukraine. On recent Android versions that list holds only the caller's own
     * services, which is all this check needs.
     */
    public final boolean isServiceRunning() {
        ActivityManager manager = ((ActivityManager) getSystemService(Context.ACTIVITY_SERVICE));
        if (manager != null) {
            for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
                // Returns at the first match; without a manager or a match the method reports
                // false.
                if (service.service.getClassName().contains(getPackageName() + ".player.PlayerService"))
                    return true;
            }
        }
        return false;
    }

    /**
     * Starting the service before binding makes it a started service, so it keeps running after
     * unbinding until stopService is called. Binding is asynchronous, so playerService is not yet
     * set when this method returns.
     */
    public final void bindPlayerService() {
        Intent intent = new Intent(getApplicationContext(), PlayerService.class);
        // An already running service is only bound; starting it again is skipped.
        if (this.isServiceRunning()) {
            bindService(intent, serviceConnection, BIND_AUTO_CREATE | BIND_IMPORTANT);
        } else {
            // From Android O a background start must go through startForegroundService, which
            // NotificationHelper is given the intent for.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                Log.d("MainActivity.class", "startForegroundService will be called");
                NotificationHelper.startForeground(this, intent);
            } else {
                Log.d("MainActivity.class", "startService will be called");
                startService(intent);
            }
            // BIND_AUTO_CREATE creates the service if it is not running yet.
            bindService(intent, serviceConnection, BIND_AUTO_CREATE | BIND_IMPORTANT);
        }
    }

    /**
     * Clears current station preference, releases player, stops service and closes application.
     * Call releasePlayer() method will make activity release the player and stop the service,
     * this what we want for a successful app close.
     */
    public final void exitApp() {
        // Writing -1 to Current_Station_Id marks that no station is current, which playStation
        // overwrites with a real id on the next play.
        Context applicationContext = getApplicationContext();
        SharedPreferences.Editor editor = applicationContext.getSharedPreferences("PriveRia", MODE_PRIVATE).edit();
        editor.putInt("Current_Station_Id", -1);
        editor.apply();
        Intent intent = new Intent(this, PlayerService.class);
        sleepHandler.removeCallbacks(sleepStopTask);
        // Releasing the player and stopping the service happen only when a service reference is
        // held; the unbind below depends on serviceBound alone.
        if (this.playerService != null) {
            //We always release player, stop service and unbind service when exit app.
            this.playerService.releasePlayer();
            this.playerService = null;
            stopService(intent);
        }
        if (this.serviceBound) {
            this.unbindService(this.serviceConnection);
            this.serviceBound = false;
        }
        //Exiting app
        this.finish();
    }

    /**
     * Accepts either a drawer menu item id or a saved screen index (0 stations, 1 favourites, 2
     * top 20, 6 settings). The three list screens store their index with AppPrefs.setCurrentScreen
     * so onCreate can reopen them; settings stores nothing, so a restart returns to the last list
     * screen.
     */
    public final void showSection(int sectionId) {
        Fragment selectedFragment = null;
        if ( sectionId == R.id.stations_id ||  sectionId == 0) {
            AppPrefs.setCurrentScreen(getApplicationContext(), 0);
            this.drawerLayout.closeDrawer(GravityCompat.START);
            setTitle(R.string.nav_stations);
            this.navigationView.setCheckedItem(R.id.stations_id);
            selectedFragment = this.stationsFragment;
        } else if ( sectionId == R.id.favorites_id ||  sectionId == 1) {
            AppPrefs.setCurrentScreen(getApplicationContext(), 1);
            this.drawerLayout.closeDrawer(GravityCompat.START);
            setTitle(R.string.nav_favorites);
            this.navigationView.setCheckedItem(R.id.favorites_id);
            selectedFragment = this.favoritesFragment;
        } else if ( sectionId == R.id.top20_id ||  sectionId == 2) {
            AppPrefs.setCurrentScreen(getApplicationContext(), 2);
            this.drawerLayout.closeDrawer(GravityCompat.START);
            setTitle(R.string.nav_top20);
            this.navigationView.setCheckedItem(R.id.top20_id);
            selectedFragment = this.top20Fragment;
        } else if ( sectionId == R.id.rate_id) {
            final String appPackageName = getPackageName();
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
            } catch (android.content.ActivityNotFoundException anfe) {
                Log.e("MainActivity", "Error en método valorarApp");
            }
        } else if ( sectionId == R.id.share_id) {
            final String appPackageName = getPackageName();
            String url = "https://play.google.com/store/apps/details?id=" + appPackageName;

            Intent sendIntent = new Intent(Intent.ACTION_SEND);
            sendIntent.setType("text/plain");
            sendIntent.putExtra(Intent.EXTRA_TEXT, url);
            // The chooser lets the user pick the app to share the store link with.
            startActivity(Intent.createChooser(sendIntent, "Compartir con "));
        }
        else if ( sectionId == R.id.settings_id || sectionId == 6) {
            this.drawerLayout.closeDrawer(GravityCompat.START);
            setTitle(R.string.nav_settings);
            this.navigationView.setCheckedItem( R.id.settings_id);
            selectedFragment = settingsFragment;
        }

        // An unrecognised id leaves selectedFragment null, so nothing changes. commit schedules
        // the replacement rather than running it at once.
        if (selectedFragment != null) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction ft = fragmentManager.beginTransaction();
            ft.replace(R.id.frame_container, selectedFragment);
            ft.commit();
        }
    }

    /**
     * @param station The station that is going to get played
     */
    @Override
    public final void playStation(Station station) {
        //Set STATION as global variable
        this.currentStation = station;
        //Saving last station, and use as current.
        SharedPreferences.Editor editor = getSharedPreferences("PriveRia", MODE_PRIVATE).edit();
        // The station id is saved before the service is bound, so the last played station survives
        // in the PriveRia preferences until exitApp writes -1.
        editor.putInt("Current_Station_Id", station.getId());
        editor.apply();
        // Launching new service
        bindPlayerService();
        // Only a connection made earlier reaches this block; because bindService connects
        // asynchronously, a bind made by the call just above has not yet set playerService. The
        // old player is released before the new station is loaded.
        if (this.playerService != null) {
            this.playerService.releasePlayer();
            this.playerService.initializePlayer(station);
        }

        // Shows the spinner and hides both buttons until the service reports a later state.
        setPlaybackState(true, false);

        //Set station image
        ImageView stationImage = findViewById(R.id.station_image);

        //Sets controller textview with station name and frequecy
        TextView stationName = findViewById(R.id.station_name);
        TextView stationdesc = findViewById(R.id.station_description);

        //Cargamos la imagen de la emisora a partir de su nombre
        String URL = getResources().getString(R.string.api_domain) + "/images/stations/" + getResources().getString(R.string.api_pais) + "/" + station.getImagen();
        // The image URL is the api_domain resource, then "/images/stations/", the api_pais
        // resource, a slash and the station's image name; the drawer icon shows while it loads.
        RequestCreator request = Picasso.get().load(URL);
        request.placeholder(R.drawable.ic_drawer);
        request.noFade();
        request.into(stationImage);

        stationName.setText(station.getName());

        // The description line has four cases: frequency and city give "98.0, Lviv", only a city
        // gives "Lviv", only a frequency gives "98.0", and neither hides the line.
        if (station.getFrecuencia() != null && station.getCiudad() != null ){
            stationdesc.setVisibility(View.VISIBLE);
            stationdesc.setText(station.getFrecuencia()  + ", " + station.getCiudad() );
        }else if(station.getFrecuencia() == null && station.getCiudad() != null ){
            stationdesc.setVisibility(View.VISIBLE);
            stationdesc.setText(station.getCiudad() );
        }else{
            if(station.getFrecuencia() != null && station.getCiudad() == null ){
                stationdesc.setVisibility(View.VISIBLE);
                stationdesc.setText(station.getFrecuencia());
            }else{
                stationdesc.setVisibility(View.GONE);
            }

        }
        ((RelativeLayout) findViewById(R.id.layout_playback_controls)).setVisibility(View.VISIBLE);

        //Valoración de la app
        RateAppHelper rateApp = new RateAppHelper(this);
        // Each call to playStation counts as one launch for the rating prompt, so with these
        // values the prompt can first appear on the 25th play, provided at least 3 days have
        // passed since the first counted one.
        rateApp.launchesBeforePrompt = 25L;
        rateApp.daysBeforePrompt = 3L;
        rateApp.askIfLiked = true;
        rateApp.resetOnNewVersion = true;
        Log.d("RateApp", "Init RateApp");
        SharedPreferences ratePrefs = rateApp.prefs;
        SharedPreferences.Editor rateEditor = ratePrefs.edit();
        Context applicationContext = getApplicationContext();
        // Stays 0 when the version lookup fails, which can never exceed a saved code, so no reset
        // is triggered then.
        int versionCode = 0;
        if (applicationContext != null) {
            try {
                PackageManager packageManager = applicationContext.getPackageManager();
                if (packageManager != null) {
                    PackageInfo packageInfo = packageManager.getPackageInfo(applicationContext.getPackageName(), 0);
                    if (packageInfo != null) {
                        versionCode = packageInfo.versionCode;
                    }
                }
            } catch (PackageManager.NameNotFoundException e) {
                Log.e("Utildata.class", "Unable to get application version code");
            }
        }
        //Reset the rating counters when a new version is installed
        int savedVersionCode = ratePrefs.getInt("pref_app_version_code", -1);
        // A saved code of -1 means no version was ever stored, so the first run never resets; a
        // reset happens only when the installed code is higher, for example saved 41 and now 42.
        if (savedVersionCode != -1 && versionCode > savedVersionCode && rateApp.resetOnNewVersion) {
            getSharedPreferences("prefs_rate_app", MODE_PRIVATE).edit().clear().apply();
            Log.d("RateApp", "Cleared RateApp shared preferences.");
        }
        // The current version is written synchronously with commit, so the next comparison sees
        // it.
        rateEditor.putInt("pref_app_version_code", versionCode);
        rateEditor.commit();
        // Once dont_show_again is set, counting stops and no dialog is shown again.
        if (!ratePrefs.getBoolean("dont_show_again", false)) {
            ratePrefs.getBoolean("app_has_crashed", false);
            // The counter and, on the first counted play, the first-launch time are written to
            // rateEditor here and persisted by the apply at the end of this block.
            long launchCount = ratePrefs.getLong("launch_count", 0L) + 1L;
            rateEditor.putLong("launch_count", launchCount);
            long firstLaunch = ratePrefs.getLong("date_firstlaunch", 0L);
            if (firstLaunch == 0L) {
                firstLaunch = System.currentTimeMillis();
                rateEditor.putLong("date_firstlaunch", firstLaunch);
            }
            // 86400000 ms is one day, so the wait here is 3 × 86400000 = 259200000 ms after the
            // first counted play; both the launch and time conditions must hold.
            if (launchCount >= rateApp.launchesBeforePrompt && System.currentTimeMillis() >= rateApp.daysBeforePrompt * 86400000L + firstLaunch) {
                // With askIfLiked set, the user is first asked whether they like the app unless
                // they declined that question before; otherwise the rating dialog opens directly.
                if (rateApp.askIfLiked && !ratePrefs.getBoolean("dont_show_like_again", false)) {
                    Log.d("RateApp", "Creating do you like app dialog.");
                    SharedPreferences appPreferences = getApplicationContext().getSharedPreferences("PriveRia", MODE_PRIVATE);
                    String uuid;
                    // The UUID is generated once and stored in the PriveRia preferences, so later
                    // prompts reuse the same id.
                    if (appPreferences.contains("UUID")) {
                        uuid = appPreferences.getString("UUID", "unknown");
                    } else {
                        uuid = UUID.randomUUID().toString();
                        SharedPreferences.Editor uuidEditor = appPreferences.edit();
                        uuidEditor.putString("UUID", uuid);
                        uuidEditor.apply();
                    }
                    rateApp.userId = uuid;
                    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                    Bundle bundle = new Bundle();
                    bundle.putString("title", getResources().getString(R.string.like_dialog_title));
                    bundle.putString("message", getResources().getString(R.string.like_dialog_message));
                    bundle.putString("positiveButtonText", getResources().getString(R.string.like_dialog_positive));
                    bundle.putString("negativeButtonText", getResources().getString(R.string.like_dialog_negative));
                    new MessageDialogFragment();
                    MessageDialogFragment likeDialog = new MessageDialogFragment();
                    likeDialog.setArguments(bundle);
                    // The dialog's button answers go to a RateAppListener that holds this rateApp.
                    likeDialog.listener = new RateAppListener(rateApp, 0);
                    likeDialog.show(transaction, "Like");
                } else {
                    rateApp.showRateDialog();
                }
            }
            // Without this apply the incremented launch count and first-launch time would be lost,
            // and the prompt would never become due.
            rateEditor.apply();
        }

    }

    /**
     * @param time the sleep time in minutes
     */
    public final void startSleepTimer(int time) {

       Log.d("MainActivity", "Sleep activado");
        // Converts minutes to seconds, so startSleepTimer(30) sets 1800. The task is posted once
        // here with a one-second delay.
        this.sleepSeconds = time * 60;
        this.sleepActive = true;
        this.sleepTask = new ActivityTask(this, 0);
        this.handler.postDelayed(this.sleepTask, 1 * 1000);
        this.drawerLayout.closeDrawer(GravityCompat.START);

        // The listener is detached while the switch is checked, otherwise onCheckedChanged would
        // open the sleep dialog again.
        this.sleepSwitch.setOnCheckedChangeListener(null);
        this.sleepSwitch.setChecked(true);
        this.sleepSwitch.setOnCheckedChangeListener(this);

        // Rebuilds the options menu, where onCreateOptionsMenu makes the sleep item visible only
        // while sleepActive is true.
        this.invalidateOptionsMenu();
    }

    public final void cancelSleepTimer() {

        Log.d("MainActivity", "Sleep desactivado");
        // Drops any pending sleepTask before the flags are reset, so no tick runs with
        // sleepSeconds already at 0.
        this.handler.removeCallbacks(this.sleepTask);
        this.sleepActive = false;
        this.sleepSeconds = 0;
        this.drawerLayout.closeDrawer(GravityCompat.START);

        // Unchecking with the listener detached stops onCheckedChanged from calling this method
        // again.
        this.sleepSwitch.setOnCheckedChangeListener(null);
        this.sleepSwitch.setChecked(false);
        this.sleepSwitch.setOnCheckedChangeListener(this);

        this.invalidateOptionsMenu();
    }

    /**
     * Brings the switch into line with sleepActive without firing the listener; when both already
     * agree it does nothing.
     */
    public final void syncSleepSwitch() {
        if (this.sleepActive && !this.sleepSwitch.isChecked()) {
            this.sleepSwitch.setOnCheckedChangeListener(null);
            this.sleepSwitch.setChecked(true);
            this.sleepSwitch.setOnCheckedChangeListener(this);
            return;
        }

        if (!this.sleepActive && this.sleepSwitch.isChecked()) {
            this.sleepSwitch.setOnCheckedChangeListener(null);
            this.sleepSwitch.setChecked(false);
            this.sleepSwitch.setOnCheckedChangeListener(this);
        }
    }

    /**
     * Three visual states: loading shows only the spinner, paused shows only the play button, and
     * playing shows only the pause button. isPaused is ignored while loading.
     */
    public final void setPlaybackState(boolean isPlaybackLoading, boolean isPaused) {
        if (!isPlaybackLoading) {
            if (isPaused) {
                findViewById(R.id.ac_progressBar).setVisibility(View.GONE);
                findViewById(R.id.ac_botonpause).setVisibility(View.GONE);
                findViewById(R.id.ac_botonplay).setVisibility(View.VISIBLE);
            } else {
                findViewById(R.id.ac_progressBar).setVisibility(View.GONE);
                findViewById(R.id.ac_botonpause).setVisibility(View.VISIBLE);
                findViewById(R.id.ac_botonplay).setVisibility(View.GONE);
            }
        } else {
            findViewById(R.id.ac_progressBar).setVisibility(View.VISIBLE);
            findViewById(R.id.ac_botonpause).setVisibility(View.GONE);
            findViewById(R.id.ac_botonplay).setVisibility(View.GONE);
        }
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Checking the switch opens the sleep dialog with the current sleepSeconds (0 when the
        // timer is off); unchecking cancels the timer directly.
        if (isChecked) {
            Log.d("MainActivity.class", "Sleep enabled in drawer layout");
            Bundle bundle = new Bundle();
            String title = getResources().getString(R.string.sleep_dialog_tittle);
            bundle.putString("title", title);
            bundle.putInt("sleepTime", this.sleepSeconds);
            SleepTimerDialog frag = SleepTimerDialog.newInstance(this, bundle);
            frag.show(this.getSupportFragmentManager(), "Sleep");
        } else {
            Log.d("MainActivity.class", "Sleep disabled in drawer layout");
            this.cancelSleepTimer();
        }
    }

    /**
     * Applies the current night mode of the application and recreates the activity.
     *
     * @param config The new device configuration.
     */
    @Override
    public final void onConfigurationChanged(@NonNull Configuration config) {
        super.onConfigurationChanged(config);

        Log.d("MainActivity.class", "onConfigurationChanged");

        // Masks uiMode down to its night bits; an undefined value is treated the same as day mode.
        final int nightMode = getApplicationContext().getResources().getConfiguration().uiMode
                & Configuration.UI_MODE_NIGHT_MASK;

        switch (nightMode) {
            case Configuration.UI_MODE_NIGHT_UNDEFINED:
            case Configuration.UI_MODE_NIGHT_NO:
                AppCompatDelegate.setDefaultNightMode(
                        AppCompatDelegate.MODE_NIGHT_NO);
                break;
            case Configuration.UI_MODE_NIGHT_YES:
                AppCompatDelegate.setDefaultNightMode(
                        AppCompatDelegate.MODE_NIGHT_YES);
                break;
        }

        // The activity is rebuilt after every configuration change delivered here, whatever its
        // kind, so the new night mode takes effect.
        recreate();

    }

    /**
     * @param savedInstanceState If the activity is being re-initialized after
     *                           previously being shut down then this Bundle contains the data it most
     *                           recently supplied in {@link #onSaveInstanceState}.  <b><i>Note: Otherwise it is null.</i></b>
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {

        Log.i("MainActivity.class", "onCreate Called");
        // requestFeature must come before any content is set, so it precedes both super.onCreate
        // and setContentView.
        getWindow().requestFeature(Window.FEATURE_ACTION_BAR);
        super.onCreate(savedInstanceState);

        this.app = (App) getApplication();

        // Show the ad if there is one
        if(app.adManager!= null){
            // Any ad prepared by the application object is shown each time the activity is
            // created.
            app.adManager.show(this);
        }

        // Load the exit banner
        App application = this.app;
        AdConfig adConfig = new AdConfig(19);
        AdLoadRequest adRequest = new AdLoadRequest(adConfig);
        // The exit banner is loaded again on every creation, including recreation after a
        // configuration change.
        application.exitBannerAdView.setAdListener(new AdBannerListener(application, 1));
        application.exitBannerAdView.loadAd(adRequest);
        Log.i("App.class", "Loading exit banner ");

        // Follows the system night mode until onConfigurationChanged sets a fixed mode.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);

        // Defines what to do when back button is pressed
        getOnBackPressedDispatcher().addCallback(this, backCallback);

        // The fragments get this activity as their client before showSection attaches one, so a
        // tap on a station can reach playStation.
        stationsFragment.setEmisorasClient(this);
        top20Fragment.client = this;
        favoritesFragment.setEmisorasClient(this);

        setContentView(R.layout.main_fragment);

        this.toolbar = findViewById(R.id.my_awesome_toolbar);
        setSupportActionBar(this.toolbar);
        // drawerLayout and navigationView must be set before showSection runs, since it closes the
        // drawer and checks a menu item.
        this.drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        this.navigationView = (NavigationView) findViewById(R.id.navigation_view);
        this.navigationView.setNavigationItemSelectedListener(this);
        ActionBarDrawerToggle actionBarDrawerToggle = new DrawerToggle(this, this, drawerLayout, this.toolbar, R.string.open_drawer, R.string.close_drawer);
        this.drawerLayout.addDrawerListener(actionBarDrawerToggle);
        // syncState aligns the toolbar's drawer icon with the drawer's current open or closed
        // state.
        actionBarDrawerToggle.syncState();

        this.preferences = new AppPrefs();
        // The saved index is 0, 1 or 2, matching the numeric branches of showSection.
        int seccion = AppPrefs.getCurrentScreen(getApplicationContext());
        showSection(seccion);

        // The sleep switch lives in the action view of the drawer's sleep item; requireNonNull
        // fails at once if that item has no action view. It must be found before the saved timer
        // is restored, because startSleepTimer uses it.
        View actionView = this.navigationView.getMenu().findItem(R.id.sleep_id).getActionView();
        Objects.requireNonNull(actionView);
        this.sleepSwitch = (SwitchMaterial) actionView.findViewById(R.id.drawer_switch);

        //Restores the sleep switch when returning to the activity.
        if (savedInstanceState != null) {
            // The saved minutes restart the timer from a whole-minute value: 125 seconds left is
            // saved as 2 and restarts at 120 seconds.
            int id = savedInstanceState.getInt("sleep-time", 0);
            if (id > 0) {
                this.startSleepTimer(id);
                Log.d("MainActivity.class", "sleep time estaba activo");
            } else {
                Log.d("MainActivity.class", "sleep time estaba desactivado");
            }
        }

        this.sleepSwitch.setOnCheckedChangeListener(this);

        PowerManager powerManager = (PowerManager) getSystemService(POWER_SERVICE);

        if (powerManager != null) {
            // In battery saver mode an overlay explains the restriction; it blocks touches to the
            // screen below and hides on a touch outside it.
            if (powerManager.isPowerSaveMode()) {
                // Warn about battery saver mode
                ShowcaseView view = new ShowcaseView.Builder(this).build();
                String title = getApplicationContext().getResources().getString(R.string.batterysaver_title);
                view.setContentTitle(title);
                view.setContentText(getApplicationContext().getResources().getString(R.string.batterysaver_description));
                view.setTarget(new ViewTarget(this.getWindow().getDecorView().findViewById(android.R.id.content)));
                view.setBlocksTouches(true);
                view.setHideOnTouchOutside(true);
                ClickHandler clickHandler = new ClickHandler(this, 0);
                view.overrideButtonClick(clickHandler);
                this.showcaseView = view;
            }
        }

        // ACTION_DEVICE_IDLE_MODE_CHANGED exists only from Android 6, so the receiver is
        // registered only there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // The BroadcastReceiver that tracks screen off and device idle changes.
            IntentFilter filter = new IntentFilter();
            filter.addAction(Intent.ACTION_SCREEN_OFF);
            filter.addAction(PowerManager.ACTION_DEVICE_IDLE_MODE_CHANGED);
            this.registerReceiver(this.idleReceiver, filter);
            Log.i("MainActivity.class", "Android 6 or greater detected. Registering idleReceiver");
        }

        // The banner is attached only when battery saver is off.
        if (!powerManager.isPowerSaveMode()) {
            this.app = (App) getApplication();
            this.adContainer = findViewById(R.id.ad_view_container);
            this.app.attachBanner(this.adContainer);
        }

        this.playButton = (Button) findViewById(R.id.ac_botonplay);
        this.pauseButton=(Button) findViewById(R.id.ac_botonpause);

        // The play and pause buttons share ClickHandler and are told apart by the selectors 1 and
        // 2.
        this.playButton.setOnClickListener(new ClickHandler(this, 1));
        this.pauseButton.setOnClickListener(new ClickHandler(this, 2));


        // Rebinds only to a service that is already running, such as after a recreation during
        // playback; otherwise the service is started by the first playStation.
        if (this.isServiceRunning()) {
            Log.i("MainActivity.class", "Service is running connecting to service");
            this.bindPlayerService();

        } else {
            Log.i("MainActivity.class", "Service is not running");
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {

        // Inflate the options menu from XML
        getMenuInflater().inflate(R.menu.menu_search, menu);

        // Get the SearchView and set its query hint
        if (top20Fragment.isVisible()) {//solo en caso de que sea top20Fragment
            // The search item is shown only when the top-20 fragment is visible at the moment the
            // menu is built.
            stationsFragment.setCallTop20(false);

            MenuItem searchMenuItem = menu.findItem(R.id.menu_search);
            searchMenuItem.setVisible(true);
            SearchView searchView = (SearchView) (searchMenuItem.getActionView());
            searchView.setQueryHint(getResources().getString(R.string.actionbar_station_search));

            searchView.requestFocusFromTouch();
            searchMenuItem.setOnMenuItemClickListener(new MenuItemHandler(this));
        }

        if (this.sleepActive) {
            menu.findItem(R.id.menu_sleep).setVisible(true);
        }

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The sleep ticks of this instance stop here; after a rotation the new activity restarts
        // the timer from the saved minutes, and a tick left behind would exit the app.
        this.handler.removeCallbacks(this.sleepTask);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Mirrors the API-level check used for registration in onCreate.
            this.unregisterReceiver(this.idleReceiver);
        }
        // Unbinding happens in both branches below, so a configuration change leaves the started
        // service running without a binding.
        if (this.serviceBound) {
            this.unbindService(this.serviceConnection);
            this.serviceBound = false;
        }
        //While rotating device, activity get destroyed and recreated and we do not want to clear station preference and release player.
        if (this.isChangingConfigurations()) {
            Log.i("MainActivity.class", "onDestroy is called: isChangingConfigurations");
        } else {
            Log.i("MainActivity.class", "onDestroy is called");
            // A real destroy releases the player, stops the service and clears the saved station
            // through exitApp.
            exitApp();
        }

    }

    @Override
    public final boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // Returning true marks the tapped item as the selected one.
        this.showSection(item.getItemId());
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {

        // get the selected menu's resource item id
        int id = item.getItemId();
        // Opens the same sleep dialog as checking the drawer switch, starting from the current
        // sleepSeconds.
        if (id == R.id.menu_sleep) {
            Log.d("MainActivity.class", "Sleep selected in action bar");
            Bundle bundle = new Bundle();
            String title = getResources().getString(R.string.sleep_dialog_tittle);
            bundle.putString("title", title);
            bundle.putInt("sleepTime", this.sleepSeconds);
            SleepTimerDialog frag = SleepTimerDialog.newInstance(this, bundle);
            frag.show(this.getSupportFragmentManager(), "Sleep");
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onPause() {
        super.onPause();
        if (!this.inForeground) {
            Log.i("MainActivity.class", "En pausa");
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        Log.i("MainActivity.class", "onResume called");
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        //Cheking if sleepSeconds its more than 0, then save its value for the switch to be active, then we retrieve its value in onCreate method.
        //and if sleepSeconds value is cero we don't do nothing, because sleep timer is off
        if (this.sleepSeconds > 0) {
            //Math calculation explanation: sleepSeconds is total seconds value, we need the minutes value for next line use at onCreate()
            int l = Math.max(1, this.sleepSeconds / 60);
            // Examples: 900 seconds saves 15, 899 saves 14, and 30 saves 1 because of the Math.max
            // floor, so a timer with under a minute left is still restored.
            outState.putInt("sleep-time", l);
        }
        super.onSaveInstanceState(outState);

    }

    @Override
    public final void onStop() {
        super.onStop();

        Log.i("MainActivity.class", "OnStop Called");
    }

    @Override
    public final void setTitle(CharSequence title) {
        // Activity.setTitle(int) resolves the string and calls this method, so every section title
        // set in showSection ends up on the support action bar; without an action bar the title is
        // dropped.
        final ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(title);
        }
    }
}
