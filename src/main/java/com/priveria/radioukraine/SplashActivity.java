/*
 * Runs the launch screen. It opens MainActivity only once consent has been answered, the station
 * data and redirect are ready, no in-app update flow is running, and the interstitial has loaded
 * or failed. onCreate seeds remote-config defaults, sets up analytics, ads and the update check,
 * and, if a network is connected, queues the country, last-update and favourites HTTP requests.
 * onPostResume chains a remote-config fetch and activate. The dataLoaded, redirectLoaded and ad
 * flags are never set true in this class, so they depend on the callback objects it passes this
 * activity to. Every path ends in showInterstitialIfPossible, which launches at once or arms a
 * single 10 s Timer.
 */
package com.priveria.radioukraine;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.IntentSenderRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.internal.consent_sdk.zza;
import com.google.android.gms.internal.consent_sdk.zzj;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.play.core.appupdate.b_2;
import com.google.android.play.core.appupdate.f_2;
import com.google.firebase.analytics.FirebaseAnalytics;

import executors.Executor;

import tasks.ConfigTask;
import tasks.OnCompleteListener;
import tasks.Task;
import tasks.TaskExecutors;
import tasks.TaskOnStopCallback;

import config.ConfigContainer;
import config.ConfigContainerBuilder;
import config.ConfigFetchHandler;
import config.ConfigMetadataStore;

import j$.util.Objects;

import java.io.IOException;
import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.WeakHashMap;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import consent.ConsentRequestBuilder;
import consent.ConsentRequestParameters;

import lifecycle.LifecycleFragment;

import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import http.HttpClient;
import http.HttpClientBuilder;
import http.HttpRequest;

import request.RequestBuilder;

import ads.AdManager;

import app.util.AppUtils;

import components.ConfigComponent;
import components.ConfigComponentKey;

import app.splash2.AdUnitIds;
import app.splash2.ConfigFetchContinuation;
import app.splash2.ConfigResultContinuation;
import app.splash2.ConfigSettingsTask;
import app.splash2.ConsentCallback;
import app.splash2.IdRes;
import app.splash2.LayoutRes;
import app.splash2.RetryClickListener;
import app.splash2.SplashListener;
import app.splash2.SplashTask;
import app.splash2.SplashTimerTask;

import core.AppRegistry;
import collection.AnalyticsStorage;
import remote.ActivateCallback;
import remote.ConfigSettings;
import remote.RemoteConfig;
import remote.RemoteConfigProvider;
import taskutil.TaskUtils;
import direct.DirectExecutor;
import listeners.ResultHolder;
import adconfig.RequestConfiguration;

import app.db.DataHolder;
import app.db.DatabaseHelper;
import app.db.DbController;
import app.prefs.AppPrefs;
import app.splash.SplashCallbackHelper;
import app.sync.ApiClient;
import app.sync.HttpCallback;
import app.country.CountryStore;

/**
 * Launch activity that holds the readiness flags as public fields, so the helper callback objects
 * built with this activity can read and write them.
 */
@SuppressLint("CustomSplashScreen")
public class SplashActivity extends AppCompatActivity {
	public static final int ZERO = 0;
	public AdManager interstitialAd;
	public zzj consentInformation;
	public FirebaseAnalytics firebaseAnalytics;
	public RemoteConfig remoteConfig;
	public Button splashButton;
	public TextView splashTextView;
	public ProgressBar splashProgress;
	/**
	 * Launch gates. showInterstitialIfPossible needs gdprAccepted, dataLoaded and redirectLoaded
	 * all true, and startUpdateFlow false, before it launches or arms the timer.
	 */
	public Boolean adLoaded = false;
	public Boolean dataLoaded = false;
	public Boolean redirectLoaded = false;
	public Boolean gdprAccepted = false;
	public Boolean adFailedToLoad = false;
	public Long pendingTime;
	public ArrayList pendingList = new ArrayList();
	public ArrayList pendingNames = new ArrayList();
	public Timer timer;
	public App app;
	/**
	 * Set in startMainActivity2 before the intent is sent. The failed-ad branch of
	 * showInterstitialIfPossible checks it so it will not start MainActivity a second time.
	 */
	public Boolean mainActivityStarted=false;
	/**
	 * Shared monitor for the GDPR preference write in the dialog button handler.
	 */
	public final AppPrefs prefsLock = new AppPrefs();
	/**
	 * Set by the first initializeMobileAdsSdk call through getAndSet, so the ads SDK init thread
	 * starts at most once for each activity instance.
	 */
	public final AtomicBoolean mobileAdsInitStarted = new AtomicBoolean(false);
	/**
	 * Taken at the top of onCreate. The logs use it as the base for elapsed milliseconds.
	 */
	public Long startTimeMillis;
	public Boolean remoteConfigReady = false;
	/**
	 * When true, onPostResume skips building a new remote-config fetch. Nothing in this class sets
	 * it.
	 */
	public Boolean remoteFetchDone = false;
	public b_2 appUpdateManager;
	/**
	 * While true, every branch of showInterstitialIfPossible and both GDPR timer paths hold back,
	 * so no launch happens during an update flow.
	 */
	public Boolean startUpdateFlow = false;
	/**
	 * Registered in onCreate and cleared in onDestroy. startUpdateFlow checks it for null, so no
	 * update intent is launched after destroy.
	 */
	public ActivityResultLauncher<IntentSenderRequest> updateLauncher ;
	/**
	 * Safe to call repeatedly. Nulling the field lets startTimer2 build a fresh Timer later, for
	 * example after onPause cancels it and onPostResume re-arms it.
	 */
	public final void cancelTimer2() {
		Log.d("SplashActivity", "cancelTimer() called");
		if (timer != null) {
			timer.cancel();
			timer.purge();
			timer = null;
		}
	}

	/**
	 * Asks the update manager for update info and delivers it on the main thread to
	 * ConsentCallback mode 3. onResume repeats the same query with mode 0.
	 */
	public final void checkForAppUpdate(){
		Task appUpdateInfoTask = ((f_2) appUpdateManager).a();
		appUpdateInfoTask.addOnSuccessListener(TaskExecutors.MAIN_THREAD, new ConsentCallback(this, 3));
	}
	/**
	 * Checks the launch branches in order. Example: gdpr, redirect and data are ready, no update
	 * is running, the ad is neither loaded nor failed, and interstitialAd is not null; the first
	 * three branches fail, so only the 10 s timer is armed. With interstitialAd null, the third
	 * branch also posts SplashTask mode 1.
	 */
	public final void showInterstitialIfPossible(){
		//need to check ad is loaded, remote configs fetched  and gdpr sdk is set and update flow start
		Log.d("SplashActivity", "showInterstitialIfPosible values: Adloaded-" + adLoaded
		+ ";adFailedToLoad-" + adFailedToLoad
		+ ";dataloaded-" + dataLoaded
		+ ";gdprAccepted-" + gdprAccepted
		+ ";startUpdateflow-" + startUpdateFlow
		+ ";redirectLoaded-" + redirectLoaded);
		// Best case: the ad is ready and every gate is open. The pending timer is cancelled first
		// so its task cannot fire after the launch.
		if (adLoaded && interstitialAd != null && dataLoaded && gdprAccepted && !startUpdateFlow && redirectLoaded) {
			this.cancelTimer2();
			this.startMainActivity2();
		// if ad is not loaded due to error and data is loaded go to Main activity
		}else if(gdprAccepted && redirectLoaded && dataLoaded && adFailedToLoad &
				!mainActivityStarted && !startUpdateFlow){
			this.cancelTimer2();
			this.startMainActivity2();
		}else if(gdprAccepted && redirectLoaded && dataLoaded && !startUpdateFlow && interstitialAd == null){
				runOnUiThread(new SplashTask(this,1));
				this.startTimer2();
		}else if(gdprAccepted && redirectLoaded && dataLoaded && !startUpdateFlow){
			this.startTimer2();
		}
	}

	/**
	 * Runs on the UI thread (SplashTask mode 1) when every flag is set but no interstitial has
	 * arrived yet. The launch goes on waiting: the interstitial's load or failure moves on at once,
	 * and the 10 s timer started beside this call is the fallback.
	 */
	public final void continueLaunch() {
		Log.d("SplashActivity", "continueLaunch: waiting for the interstitial, Ms Time=" + (System.currentTimeMillis() - startTimeMillis));
	}

	/**
	 * Both requestConsent and showGdprDialogIfNeeded call this. The atomic guard makes the second
	 * caller return without starting another thread.
	 */
	public final void initializeMobileAdsSdk() {
		Log.i("SplashActivity","initializeMobileAdsSdk called, Ms Time="+String.valueOf((System.currentTimeMillis() - startTimeMillis)));
		// Initialize the Google Mobile Ads SDK on a background thread.
		if (mobileAdsInitStarted.getAndSet(true)) {
			return;
		}
		(new Thread(new SplashTask(this,2))).start();
	}

	/**
	 * Builds consent request parameters with the under-age tag off, then asks for a consent info
	 * update with ConsentCallback modes 1 and 2.
	 */
	public final void requestConsent() {
		// Set tag for under age of consent.
		ConsentRequestBuilder paramsBuilder = new ConsentRequestBuilder();
		paramsBuilder.tagForUnderAgeOfConsent=false;
		ConsentRequestParameters params = new ConsentRequestParameters(paramsBuilder);

		// Create a ConsentInformation object.
		this.consentInformation = zza.zza(this).zzb();

		this.consentInformation.requestConsentInfoUpdate(this, params, new ConsentCallback(this,1), new ConsentCallback(this,2));

		// canRequestAds is read right after the asynchronous update is issued, so it reflects
		// consent already stored, letting a returning user's ads SDK start without waiting for the
		// update.
		if (this.consentInformation.canRequestAds()) {
			Log.d("SplashActivity","Initialize the Google Mobile Ads SDK in parallel");
			this.initializeMobileAdsSdk();
		}
	}

	/**
	 * A stored GdprAnswer of true skips the dialog. A missing key or false shows it, and only its
	 * button marks consent. In both paths the launch is left to the 10 s timer or a later
	 * showInterstitialIfPossible call rather than started here.
	 */
	public final void showGdprDialogIfNeeded(){
		this.initializeMobileAdsSdk();
		Boolean mGdprAnswer=false;
		Context mContext = getApplicationContext();
		SharedPreferences sp=mContext.getSharedPreferences("PriveRia", Context.MODE_PRIVATE);
		if ( sp.contains("GdprAnswer") ) {
			mGdprAnswer=sp.getBoolean("GdprAnswer",false);
		}
		if(!mGdprAnswer) //GDPR Dialog
		{
			MaterialAlertDialogBuilder dialogBuilder= new MaterialAlertDialogBuilder(this);
			View mView = getLayoutInflater().inflate(LayoutRes.dialog_gdpr,null);
			Resources res = getResources();
			// The first body string is formatted with the app name. The second takes the link text
			// and the app name and is rendered as HTML with LinkMovementMethod, so its link can be
			// tapped.
			String txt = String.format(res.getString(AdUnitIds.gdpr_dialog_body_1),res.getString(AdUnitIds.app_name));
			TextView mTextMsg1= mView.findViewById(IdRes.gdpr_dialog_txt_body_1);
			mTextMsg1.setText(txt);
			txt = String.format(res.getString(AdUnitIds.gdpr_dialog_body_2),res.getString(AdUnitIds.gdpr_dialog_body_href),res.getString(AdUnitIds.app_name));
			TextView mTextMsg = mView.findViewById(IdRes.gdpr_dialog_txt_body_2);
			mTextMsg.setMovementMethod(LinkMovementMethod.getInstance());
			mTextMsg.setText(Html.fromHtml(txt));
			Button mBtn=mView.findViewById(IdRes.gdpr_dialog_btn);
			dialogBuilder.setView(mView);
			Dialog mDialog = dialogBuilder.create();
			// The dialog cannot be cancelled, so the button below is the only way to set
			// gdprAccepted on this path.
			mDialog.setCancelable(false);
			mBtn.setOnClickListener(v -> {
                mDialog.dismiss();
				// Stores the answer, so later launches take the else branch without showing the
				// dialog.
				synchronized (prefsLock){
					SharedPreferences prefs = mContext.getSharedPreferences("PriveRia", Context.MODE_PRIVATE);
					SharedPreferences.Editor editor=prefs.edit();
					editor.putBoolean("GdprAnswer",true);
					editor.apply();
					Log.d("SplashActivity", "DialogGdpr accepted ");
				}
				gdprAccepted=true;
				if(dataLoaded && redirectLoaded && !startUpdateFlow){
					startTimer2();
				}
            });
			// Skips showing the dialog on an activity that is already finishing, for example after
			// the non-root check in onCreate.
			if(!isFinishing()) {
				mDialog.show();
			}
		}else{
			gdprAccepted=true;
			if(dataLoaded && redirectLoaded && !startUpdateFlow){
				startTimer2();
			}
		}
	}
	/**
	 * Used when onCreate finds no connected network. The retry button was given the launching
	 * intent in onCreate.
	 */
	public final void showRetryButton(){
			//hide progress bar and set visibility of button
		splashProgress.setVisibility(View.GONE);
		splashButton.setVisibility(View.VISIBLE);
		splashTextView.setVisibility(View.VISIBLE);
	}
	/**
	 * finish removes the splash from the back stack, so Back from MainActivity does not return
	 * here.
	 */
	public final void startMainActivity2(){
		Log.d("SplashActivity", "startMainActivity() called");
		mainActivityStarted = true;
		Intent intent = new Intent(this, MainActivity.class);
		startActivity(intent);
		finish(); // Finish the SplashScreen activity
	}

	/**
	 * Only one timer exists at a time. The SplashTimerTask fires 10000 ms, or 10 s, after the
	 * first call that finds timer null.
	 */
	public final void startTimer2() {
		Log.d("SplashActivity","startTimer() called");
		if (timer == null) {
			timer = new Timer();
			timer.schedule(new SplashTimerTask(this), 10000);
		}

	}

	/**
	 * appUpdateInfo.h marks an info object as used. Once launched it is set true, so the same
	 * object never starts a second intent. a(opt) must give a non-null result both for the test
	 * and for the IntentSender.
	 */
	public final void startUpdateFlow(com.google.android.play.core.appupdate.a_2 appUpdateInfo){
		com.google.android.play.core.appupdate.m_2 opt;
		if(updateLauncher!=null){
			// both required update options are set, so this check never fails
			byte setOptions = (byte) ((byte) (0 | 1) | 2);
			if (setOptions != 3) {
				StringBuilder missing = new StringBuilder();
				if ((setOptions & 1) == 0) {
					missing.append(" appUpdateType");
				}
				if ((setOptions & 2) == 0) {
					missing.append(" allowAssetPackDeletion");
				}
				throw new IllegalStateException("Missing required properties:".concat(missing.toString()));
			}
			opt= new com.google.android.play.core.appupdate.m_2(1, false);
			if (appUpdateInfo != null && appUpdateInfo.a(opt) != null && !appUpdateInfo.h) {
				appUpdateInfo.h = true;
				this.updateLauncher.launch(new IntentSenderRequest.Builder(appUpdateInfo.a(opt).getIntentSender()).build());
			}
		}
	}
	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		startTimeMillis = System.currentTimeMillis();
		// Registered here in onCreate because AndroidX requires result launchers to be registered
		// before the activity reaches STARTED.
		updateLauncher= this.registerForActivityResult(new ActivityResultContracts.StartIntentSenderForResult(),new SplashListener(this));
		final Intent intent;
		// When the launcher icon is tapped while the app already has a task, this extra splash
		// instance finishes at once instead of starting a second launch sequence.
		if (!isTaskRoot()
				&& (intent = getIntent()).hasCategory(Intent.CATEGORY_LAUNCHER)
				&& Intent.ACTION_MAIN.equals(intent.getAction())) {
			Log.w(SplashActivity.class.getSimpleName(),	"Main Activity is not the root.  Finishing Main Activity instead of launching.");
			finish();
			return;
		}
		// requestWindowFeature has to come before setContentView, or Android throws.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(LayoutRes.splash_screen);
		// Initialize Firebase and enable data collection by default
		AppRegistry.initialize(this);
		AppRegistry firebaseApp=AppRegistry.getInstance();
		Boolean isDataCollectionDefaultEnabled=true;
		firebaseApp.checkNotDeleted();
		AnalyticsStorage settings = (AnalyticsStorage) firebaseApp.dataCollectionConfig.get();
		// shouldEnable is always true, since the local flag is fixed at true. The preference and
		// the in-memory state are updated together under the settings lock.
		synchronized (settings) {
			boolean shouldEnable = isDataCollectionDefaultEnabled.equals(
					Boolean.valueOf(true));
			settings.prefs.edit()
					.putBoolean("firebase_data_collection_default_enabled",
							shouldEnable)
					.apply();
			settings.updateEnabled(shouldEnable);
		}
		appUpdateManager = AppUtils.createUpdateManager(this);
		this.checkForAppUpdate();
		this.remoteConfig =   ((RemoteConfigProvider)AppRegistry.getInstance().get(RemoteConfigProvider.class)).get();
		// Load remote config defaults from XML
		int defaultsResId = R.xml.remote_config_defaults;
		Context configContext = this.remoteConfig.context;
		HashMap<String, String> defaults = new HashMap<>();
		try {
			Resources configResources = configContext.getResources();
			if (configResources == null) {
				Log.e("FirebaseRemoteConfig", "Could not find the resources of the current context while trying to set defaults from an XML.");
			} else {
				XmlPullParser xml = configResources.getXml(defaultsResId);
				int eventType = xml.getEventType();
				String tagName = null;
				String key = null;
				String value = null;
				while (eventType != XmlPullParser.END_DOCUMENT) {
					if (eventType == XmlPullParser.START_TAG) {
						tagName = xml.getName();
					} else if (eventType == XmlPullParser.END_TAG) {
						if (xml.getName().equals("entry")) {
							if (key != null && value != null) {
								defaults.put(key, value);
							} else {
								Log.w("FirebaseRemoteConfig", "An entry in the defaults XML has an invalid key and/or value tag.");
							}
							key = null;
							value = null;
						}
						tagName = null;
					} else if (eventType == XmlPullParser.TEXT && tagName != null) {
						if (tagName.equals("key")) {
							key = xml.getText();
						} else if (tagName.equals("value")) {
							value = xml.getText();
						} else {
							Log.w("FirebaseRemoteConfig", "Encountered an unexpected tag while parsing the defaults XML.");
						}
					}
					eventType = xml.next();
				}
			}
		} catch (XmlPullParserException | IOException e) {
			Log.e("FirebaseRemoteConfig", "Encountered an error while parsing the defaults XML file.", e);
		}
		// Wraps the parsed map as a JSON config container and stores it in the defaults cache. A
		// JSON failure is logged and replaced by an already-completed null task.
		try {
			ConfigContainerBuilder containerBuilder = ConfigContainer.newBuilder();
			containerBuilder.configs = new JSONObject(defaults);
			ConfigContainer defaultsContainer = containerBuilder.build();
			this.remoteConfig.defaultsCache.put(defaultsContainer).continueWith(DirectExecutor.INSTANCE, new ConfigResultContinuation());
		} catch (JSONException e) {
			Log.e("FirebaseRemoteConfig", "The provided defaults map could not be processed.", e);
			TaskUtils.forResult(null);
		}
		// Set the minimum fetch interval
		ConfigSettings settingsBuilder = new ConfigSettings();
		int[] statusCodes = ConfigFetchHandler.STATUS_CODES;
		// 3600 s means a new fetch is allowed at most once an hour. ConfigSettingsTask applies the
		// settings on the remote config executor.
		settingsBuilder.minimumFetchIntervalInSeconds = 3600L;
		ConfigSettings configSettings = new ConfigSettings();
		configSettings.minimumFetchIntervalInSeconds = settingsBuilder.minimumFetchIntervalInSeconds;
		TaskUtils.call(new ConfigSettingsTask(this.remoteConfig, configSettings), this.remoteConfig.executor);
		this.firebaseAnalytics=FirebaseAnalytics.getInstance(this);
		Object lock = ConfigComponent.LOCK;
		Task syncTask = ((ConfigComponent) AppRegistry.getInstance().get(ConfigComponentKey.class)).getToken(true);
		ResultHolder resultHolder = new ResultHolder();
		Executor mainExecutor = TaskExecutors.MAIN_THREAD;
		// The listener is added straight to the task's queue, and flushListeners is then called so
		// a task that has already completed still dispatches it on the main executor.
		OnCompleteListener syncListener = new OnCompleteListener(mainExecutor, resultHolder);
		syncTask.listenerQueue.add(syncListener);
		syncTask.flushListeners();
		this.app = (App) getApplication();
		//Configure Google AdMob test devices
		List<String> testDeviceIds = Arrays.asList("8D4825E9930AA5DC424CD06C42B5EA2B", "880762DC286BED407987F5BA58543DC6", "20cca14c7d628fd3617031f9d1e75dbd", "A6C87372779972E616AA270D3C973D27", "3284D81F2494B8A41443313A0B4EAAD7", "4949C56AD08F54F9036DB8CB36DF16FC","AE6F1398E02E458B4ECD5EA01F465116","E98A8165B40722C752D273F314A389F3","119452CDB13344C8A29AF35D5815A94A","6EFCD9A7E8F450054F77CD77A7067AA7","3EB7A964A56424EF1A3F7B8F4423E1F1");
		// The ID list is copied into a fresh mutable list for the RequestConfiguration passed to
		// MobileAds.
		ArrayList<String> testDevices = new ArrayList<>();
		testDevices.clear();
		if (testDeviceIds != null)
		{
			testDevices.addAll(testDeviceIds);
		}
		RequestConfiguration newConfig = new RequestConfiguration(testDevices);
		MobileAds.a (newConfig);
		//Initialize UI Elements
		this.splashButton = findViewById(IdRes.SplashButton);
		this.splashTextView=findViewById(IdRes.SplashTextView);
		this.splashProgress=findViewById(IdRes.SplashProgress);
		// Views exist only after setContentView above. The retry listener receives the original
		// intent so it can restart the same launch.
		splashButton.setOnClickListener(new RetryClickListener(this,getIntent()));
		//Create an instance of ApiClient to get API data
		final ApiClient mAC=new ApiClient(this);
		mAC.splashListener = new SplashListener(this);
		try {
			// Any failure is only logged. String.valueOf turns a null message into "null", so
			// requireNonNull cannot throw here.
			mAC.request();
		} catch (Exception e) {
			String mMsg = String.valueOf(e.getMessage());
			Log.e(SplashActivity.class.getSimpleName(), Objects.requireNonNull(mMsg));
		}
		//call async API to get country code
		ConnectivityManager manager= (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
		boolean mHasConnection=false;
		// One CONNECTED network of any type counts as online. If the service is missing or nothing
		// is connected, no request is sent and only the retry button is shown.
		if (manager != null) {
			NetworkInfo[] networkInfo = manager.getAllNetworkInfo();
			for(NetworkInfo mInfo : networkInfo){
				if (mInfo.getState()==NetworkInfo.State.CONNECTED){
					mHasConnection=true;
					break;
				}
			}
		}
		if(mHasConnection) {
			Context context = getApplicationContext();
			final ApiClient currentIP = new ApiClient(context);
			AppPrefs mPrefs = new AppPrefs();

			// Country lookup: 5000 ms connect and 10000 ms read timeouts. The response goes to
			// HttpCallback mode 4 on the currentIP client.
			HttpClientBuilder builder2 = new HttpClientBuilder();
			TimeUnit US = TimeUnit.MILLISECONDS;
			builder2.connectTimeout(5000L, US);
			builder2.readTimeout(10000L, US);
			HttpClient httpClient = new HttpClient(builder2);
			RequestBuilder requestBuilder = new RequestBuilder();
			requestBuilder.url("http://ip-api.com/json");
			requestBuilder.method("GET", null);
			HttpRequest request = requestBuilder.build();
			String msg = "runGetCountryCode.MS connect " + httpClient.connectTimeoutMillis + "runGetCountryCode.Ms Read " + httpClient.readTimeoutMillis;
			Log.d("HttpRequestOK.class", msg);
			httpClient.newCall(request).enqueue(new HttpCallback(currentIP, 4));
			currentIP.countryStore = new CountryStore(19, context, mPrefs);

			// Load data from local DB
			DatabaseHelper mDB1 = DatabaseHelper.getInstance(this);
			SplashCallbackHelper cb = new SplashCallbackHelper(this,  mDB1, false);
			mDB1.listener = cb;
			// get last update from local DB to pass to API
			Date mLastDate = null;

			// Init API Client with DB and update dates
			ApiClient mAC1 = new ApiClient(mDB1.context);
			SQLiteDatabase mSQLite = mDB1.getWritableDatabase();
			//get Max date to compare with API last_update
			String mMAXDate = null;
			// The newest updated_at row is the last sync time passed to the API client. The cursor
			// is closed in finally even if reading it throws.
			Cursor max_date = mSQLite.rawQuery("SELECT MAX(updated_at) FROM last_update", null);
			try {
				if (max_date.moveToFirst()) {
					mMAXDate = new String(max_date.getString(0).getBytes(StandardCharsets.UTF_8));
				}
			} finally {
				if (max_date != null && !max_date.isClosed()) {
					max_date.close();
				}
			}

			// Expects text such as "yyyy-MM-dd HH:mm:ss" parsed with Locale.US. On a parse error
			// mLastDate stays null, and the error is logged both locally and through
			// AppUtils.logRemote.
			if (mMAXDate != null) {
				SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
				try {
					mLastDate = simpleDateFormat.parse(mMAXDate);
				} catch (ParseException e) {
					String mStr = e.getMessage();
					Log.w("DBController.class", "DBController.getLastUpdate.ParseException" + mStr);
					AppUtils.logRemote("DBController.getLastUpdate.ParseException", mStr);
				}
			}
			DataHolder finalMStore = new DataHolder(mDB1, mLastDate, mAC1);
			mAC1.dataHolder = finalMStore;

			Context context1 = mAC1.context;
			// The URL is built from resources as domain/version/pais/<country>/last_update. Its
			// 500000 ms connect and 1000000 ms read timeouts allow 500 s and 1000 s. The result
			// goes to HttpCallback mode 3.
			String URL = context1.getResources().getString(AdUnitIds.api_domain) + "/" + context1.getResources().getString(AdUnitIds.api_version) + "/" + "pais" + "/" + context1.getResources().getString(AdUnitIds.api_pais) + "/" + "last_update";
			HttpClientBuilder builder1 = new HttpClientBuilder();
			TimeUnit US1 = TimeUnit.MILLISECONDS;
			builder1.connectTimeout(500000L, US1);
			builder1.readTimeout(1000000L, US1);
			HttpClient httpClient1 = new HttpClient(builder1);
			RequestBuilder requestBuilder1 = new RequestBuilder();
			requestBuilder1.url(URL);
			HttpRequest request1 = ApiClient.prepareRequest(requestBuilder1.build());
			String msg1 = "MS connect " + httpClient1.connectTimeoutMillis + " Ms Read " + httpClient1.readTimeoutMillis;
			Log.d("HttpRequestOK.class", msg1);
			httpClient1.newCall(request1).enqueue(new HttpCallback(mAC1, 3));

			// Two DbController instances over the same helper, one for stations and one for top
			// stations.
			mAC1.stationDb = new DbController(mDB1);
			mAC1.topStationDb = new DbController(mDB1);

			Context context2 = mAC1.context;
			// Same path pattern ending in favorita, with 5 s connect and 10 s read timeouts,
			// handled by HttpCallback mode 2.
			URL = context2.getString(AdUnitIds.api_domain) + "/" + context2.getString(AdUnitIds.api_version) + "/" + "pais" + "/" + context2.getString(AdUnitIds.api_pais) + "/" + "favorita";
			HttpClientBuilder builder3 = new HttpClientBuilder();
			TimeUnit US2 = TimeUnit.MILLISECONDS;
			builder3.connectTimeout(5000, US2);
			builder3.readTimeout(10000, US2);
			HttpClient httpClient2 = new HttpClient(builder3);
			RequestBuilder requestBuilder2 = new RequestBuilder();
			requestBuilder2.url(URL);
			requestBuilder2.method("GET", null);
			HttpRequest request2 = ApiClient.prepareRequest(requestBuilder2.build());
			String msg2 = "MS connect " + httpClient2.connectTimeoutMillis + " Ms Read " + httpClient2.readTimeoutMillis;
			Log.d("HttpRequestOK.class", msg2);
			httpClient2.newCall(request2).enqueue(new HttpCallback(mAC1, 2));
		}else {
			//there is no Internet
			this.showRetryButton();
		}
	}
	@Override
	public final void onDestroy(){
		super.onDestroy();
		Log.i("SplashActivity", "onDestroy is called");
		// Clearing the launcher makes startUpdateFlow skip launching if update info arrives after
		// destroy.
		updateLauncher= null;
		cancelTimer2();
	}
	@Override
	public final void onPause() {
		super.onPause();
		Log.i("SplashActivity", "onPause");
		// Stops the 10 s fallback while the activity is hidden. onPostResume calls
		// showInterstitialIfPossible, which can arm it again.
		cancelTimer2();
	}
	@Override
	public final void onPostResume() {
		super.onPostResume();
		Log.d("SplashActivity", "onPostResume called");
		// Runs on every resume, before the early return, so a launch that was paused can still
		// complete.
		showInterstitialIfPossible();
		if (this.remoteFetchDone) {
			return;
		}
		RemoteConfig remoteConfig = this.remoteConfig;

		// Fetch and activate remote config
		ConfigFetchHandler fetchHandler = remoteConfig.fetchHandler;
		ConfigMetadataStore metadataStore = fetchHandler.metadataStore;
		long defaultInterval = ConfigFetchHandler.DEFAULT_MINIMUM_FETCH_INTERVAL;
		// Reads the stored minimum fetch interval and falls back to the handler's default when
		// none is saved.
		long minimumFetchInterval = metadataStore.prefs.getLong("minimum_fetch_interval_in_seconds", defaultInterval);
		// A copy, so adding the fetch-type header leaves the handler's own header map untouched.
		HashMap headers = new HashMap<>(fetchHandler.customHeaders);
		headers.put("X-Firebase-RC-Fetch-Type", "BASE/1");
		ConfigTask cachedTask = fetchHandler.fetchedCache.get();
		ConfigFetchContinuation fetchContinuation = new ConfigFetchContinuation(fetchHandler, minimumFetchInterval, headers);
		// Chain: fetched cache, then the fetch continuation on the handler executor, then result
		// unwrapping. Activation follows on the remote config executor, and SplashListener
		// receives the outcome on the main thread.
		Task fetchTask = cachedTask.continueWithTask(fetchHandler.executor, fetchContinuation)
				.continueWith(DirectExecutor.INSTANCE, new ConfigResultContinuation());
		ActivateCallback activateCallback = new ActivateCallback(remoteConfig);
		Task fetchAndActivateTask = fetchTask.continueWith(remoteConfig.executor, activateCallback);
		SplashListener listener = new SplashListener(this);
		OnCompleteListener completeListener = new OnCompleteListener(TaskExecutors.MAIN_THREAD, listener);
		fetchAndActivateTask.listenerQueue.add(completeListener);
		// attach the listener to this activity's lifecycle fragment
		WeakHashMap fragments = LifecycleFragment.FRAGMENTS;
		Reference reference = (WeakReference) fragments.get(this);
		LifecycleFragment fragment;
		// Finds this activity's lifecycle fragment: first the weak cache, then the fragment
		// manager by tag, else a new one. commitAllowingStateLoss lets the add go through even
		// after state has been saved. The weak references let the activity be collected.
		if (reference == null || (fragment = (LifecycleFragment) reference.get()) == null) {
			try {
				fragment = (LifecycleFragment) getSupportFragmentManager().findFragmentByTag("SupportLifecycleFragmentImpl");
			} catch (ClassCastException e) {
				throw new IllegalStateException("Fragment with tag SupportLifecycleFragmentImpl is not a SupportLifecycleFragmentImpl", e);
			}
			if (fragment == null || fragment.isRemoving()) {
				fragment = new LifecycleFragment();
				getSupportFragmentManager().beginTransaction().add(fragment, "SupportLifecycleFragmentImpl")
						.commitAllowingStateLoss();
			}
			fragments.put(this, new WeakReference<>(fragment));
		}
		TaskOnStopCallback stopCallback;
		// Get-or-create is done under the fragment lock, so concurrent callers share one
		// TaskOnStopCallback for each fragment.
		synchronized (fragment) {
			stopCallback = (TaskOnStopCallback) fragment.getCallbackOrNull(TaskOnStopCallback.class, "TaskOnStopCallback");
			if (stopCallback == null) {
				stopCallback = new TaskOnStopCallback(fragment);
			}
		}
		// The same completion listener is registered with the stop callback, tying its delivery to
		// this activity's lifecycle. flushListeners then dispatches it if the task is already
		// done.
		stopCallback.addListener(completeListener);
		fetchAndActivateTask.flushListeners();
	}
	@Override
	public final void onResume() {
		super.onResume();
		Log.i("SplashActivity", "onResume called");
		//when resuming we check if we need to start up date flow
		if(!startUpdateFlow){
			Log.i("SplashActivity", "startupdateFlow:"+ "false-Interstitial can show");
		}
		// Update info is queried again on every resume, and ConsentCallback mode 0 handles it on
		// the main thread.
		Task appUpdateInfoTask = ((f_2) this.appUpdateManager).a();
		appUpdateInfoTask.addOnSuccessListener(TaskExecutors.MAIN_THREAD, new ConsentCallback(this, 0));
	}
	@Override
	public final void onStop() {
		super.onStop();
		Log.i("SplashActivity", "onStop is called");
	}

}
