/*
 * Acts as a holder of two untyped slots, target and state, whose meaning depends on the method
 * that uses them. In a cross-process file lock, target holds the FileLock and state the
 * FileChannel. For a persisted installation record, target holds an r2.g and state the cached
 * file. For the splash redirect dialog callbacks, target holds a SplashListener and state a
 * DataHolder, and for the station-load step target holds a SplashActivity and state a
 * DatabaseHelper. Each method casts the fields to the types it expects, so an instance must be
 * built with the objects for the one role it serves. The installation record is written through a
 * temporary file and read back as JSON from the path that getInstallationFile resolves and caches.
 */
package app.splash;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import com.priveria.radioukraine.SplashActivity;
import com.priveria.radioukraine.stations.Station;

import j$.util.Objects;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.net.URL;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.nio.channels.OverlappingFileLockException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import app.db.DataHolder;
import app.db.DatabaseHelper;
import app.prefs.AppPrefs;
import app.splash2.SplashListener;
import app.ui.MessageDialogListener;

public final class SplashCallbackHelper implements MessageDialogListener {
    /**
     * Untyped slots cast anew in every method, so a helper built for one role fails with
     * ClassCastException at the first cast if used for another.
     */
    public Object target;
    public Object state;

    public SplashCallbackHelper() {
    }

    public SplashCallbackHelper(Object target) {
        this.target = target;
    }

    /**
     * Stores its arguments crosswise: the first goes to state and the second to target. createLock
     * passes (channel, lock) here, which is why releaseLock finds the FileLock in target and the
     * FileChannel in state.
     */
    public SplashCallbackHelper(Object target, Object state) {
        this.state = target;
        this.target = state;
    }

    /**
     * Stores the arguments in the order given; the boolean only selects this overload.
     */
    public SplashCallbackHelper(Object target, Object state, boolean unused) {
        this.target = target;
        this.state = state;
    }

    // Acquires the cross-process lock file; returns null if it cannot be acquired.
    public static SplashCallbackHelper createLock(Context context) {
        Throwable th;
        FileChannel fileChannel = null;
        FileLock fileLock = null;
        try {
            // The lock file sits in the app's private files directory, so every process of the app
            // that opens it contends on the same file.
            File lockFile = new File(context.getFilesDir(), "generatefid.lock");
            fileChannel = new RandomAccessFile(lockFile, "rw").getChannel();
            // lock() blocks until an exclusive lock on the whole file is granted, so a lock held
            // by another process makes this call wait rather than fail.
            fileLock = fileChannel.lock();
            SplashCallbackHelper lock = new SplashCallbackHelper(fileChannel, fileLock);
            return lock;
        } catch (IOException | Error | OverlappingFileLockException e) {
            th = e;
            Log.e("CrossProcessLock", "encountered error while creating and acquiring the lock, ignoring", th);
            // Undoes whatever was acquired before the failure, first the lock and then the
            // channel. Cleanup errors are ignored because null is returned either way.
            if (fileLock != null) {
                try {
                    fileLock.release();
                } catch (IOException e2) {
                }
            }
            if (fileChannel == null) {
                return null;
            }
            try {
                fileChannel.close();
                return null;
            } catch (IOException e3) {
                return null;
            }
        }
    }

    @Override
    public void onRedirectUpdate(Bundle bundle) {
        Log.d("SplashActivity", "Redirect.Update");
        // Here target must be a SplashListener and state a DataHolder whose tertiary field holds a
        // URL.
        SplashActivity activity = ((SplashListener) this.target).activity;
        // The flag is set before the link is opened, so it stays set even when no app can open the
        // link. SplashTask mode 0 calls startTimer2 only when this flag, dataLoaded and
        // gdprAccepted are all set.
        activity.redirectLoaded = true;
        try {
            URL url = (URL) ((DataHolder) this.state).tertiary;
            // String.valueOf turns a null URL into the text "null" rather than throwing.
            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(String.valueOf(url)));
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Log.e("SplashActivity", "Redirect.Update.Error");
        }
    }

    @Override
    public void onRedirectContinue() {
        Log.d("SplashActivity", "Redirect.Continuar");
        SplashActivity activity = ((SplashListener) this.target).activity;
        activity.redirectLoaded = true;
        // Unlike onRedirectUpdate, this path opens nothing and hands control straight back to the
        // splash screen.
        activity.showInterstitialIfPossible();
    }

    @Override
    public void onEmpty() {
    }

    public File getInstallationFile() {
        // Double-checked: the outer test skips locking once the file is cached in state, and the
        // inner test under the lock stops two threads from both building it.
        if (((File) this.state) == null) {
            synchronized (this) {
                if (((File) this.state) == null) {
                    // a() is called on the r2.g before its a field is read for the files
                    // directory. The file name embeds the value of d(), so each distinct d() gets
                    // its own file.
                    r2.g app = (r2.g) this.target;
                    app.a();
                    File configDir = app.a.getFilesDir();
                    String filename = "PersistedInstallation." + ((r2.g) this.target).d() + ".json";
                    this.state = new File(configDir, filename);
                }
            }
        }
        return (File) this.state;
    }

    public void writeInstallation(z3.a_2 installation) {
        JSONObject installationObj;
        try {
            installationObj = new JSONObject();
            installationObj.put("Fid", installation.a);
            installationObj.put("Status", a0.c.b(installation.b));
            installationObj.put("AuthToken", installation.c_3);
            installationObj.put("RefreshToken", installation.d);
            installationObj.put("TokenCreationEpochInSecs", installation.f);
            installationObj.put("ExpiresInSecs", installation.e_3);
            installationObj.put("FisError", installation.g);
            r2.g app = (r2.g) this.target;
            app.a();
            // The JSON goes to a fresh temporary file in the same directory, which is then renamed
            // over the persisted file. The old record is therefore replaced in one rename rather
            // than rewritten in place.
            File tmpFile = File.createTempFile("PersistedInstallation", "tmp", app.a.getFilesDir());
            FileOutputStream outputStream = new FileOutputStream(tmpFile);
            // The JSON is encoded explicitly as UTF-8. readInstallation decodes it with
            // ByteArrayOutputStream.toString, which uses the platform default charset.
            outputStream.write(installationObj.toString().getBytes("UTF-8"));
            outputStream.close();
            if (!tmpFile.renameTo(getInstallationFile())) {
                throw new IOException("unable to rename the tmpfile to PersistedInstallation");
            }
        } catch (JSONException | IOException e) {
        }
    }

    public void onStationsLoaded() {
        DatabaseHelper databaseHelper = (DatabaseHelper) this.state;
        // Proceeds only when isUpdating and isSyncing are both true. Otherwise the call does
        // nothing and dataLoaded stays unset.
        if (databaseHelper.isUpdating && databaseHelper.isSyncing) {
            long curTime = System.currentTimeMillis();
            SplashActivity activity = (SplashActivity) this.target;
            // Elapsed time since the splash started. For example, a start at 1000 and a current
            // time of 3500 logs 2500 ms.
            long elapsed = curTime - activity.startTimeMillis;
            Log.i("SplashActivity", "Stations Loaded, Ms Time=" + elapsed);
            ArrayList<Station> stations = databaseHelper.getAllStations();
            activity.pendingList = stations;
            activity.pendingNames = databaseHelper.getTopFavorites();
            // dataLoaded is one of the flags that SplashTask mode 0 checks before calling
            // startTimer2.
            activity.dataLoaded = true;
            List<Station> cachedStations = activity.pendingList;
            ArrayList<Station> favorites = AppPrefs.getFavourites(activity.getApplicationContext());
            if (favorites != null) {
                // Drop favourites that no longer exist and refresh the ones whose data changed
                for (Station fav : favorites) {
                    // contains and indexOf use Station.equals, so a favourite counts as present
                    // when it equals a loaded station, even if its other fields differ. A
                    // favourite with no match is only logged here.
                    if (!cachedStations.contains(fav)) {
                        Log.i("SplashActivity", "Se ha eliminado de favorito la emisora " + fav.getId() + " - " + fav.getName());
                    } else {
                        Station updated = cachedStations.get(cachedStations.indexOf(fav));
                        // Any difference in image, the three URLs, name, geoblock flag, frequency,
                        // city or web field replaces the stored favourite: it is removed and the
                        // loaded copy is added. For example, a favourite whose url changed is
                        // swapped for the loaded station carrying the new url.
                        if (!Objects.equals(fav.getImagen(), updated.getImagen()) ||
                            !Objects.equals(fav.getUrl(), updated.getUrl()) ||
                            !Objects.equals(fav.getUrl3(), updated.getUrl3()) ||
                            !Objects.equals(fav.getUrl2(), updated.getUrl2()) ||
                            !Objects.equals(fav.getName(), updated.getName()) ||
                            fav.isGeoblocked() != updated.isGeoblocked() ||
                            !Objects.equals(fav.getFrecuencia(), updated.getFrecuencia()) ||
                            !Objects.equals(fav.getCiudad(), updated.getCiudad()) ||
                            !Objects.equals(fav.getWww(), updated.getWww())) {
                            Log.i("SplashActivity", "Se ha modificado la emisora" + fav.getName());
                            AppPrefs.removeFavourite(activity.getApplicationContext(), fav);
                            AppPrefs.addFavourite(activity.getApplicationContext(), updated);
                        }
                    }
                }
            }
            // Runs after the lists and favourites are updated, so the activity already sees
            // dataLoaded set.
            activity.showInterstitialIfPossible();
        }
    }

    public z3.a_2 readInstallation() {
        JSONObject installationObj;
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        byte[] buffer = new byte[16384];
        // Reads the whole file into memory in 16384-byte chunks. A missing, unreadable or
        // malformed file falls back to an empty JSON object, so every field takes its default.
        try (FileInputStream inputStream = new FileInputStream(getInstallationFile())) {
            while (true) {
                int bytesRead = inputStream.read(buffer, 0, 16384);
                if (bytesRead < 0) {
                    String resultJson = bos.toString();
                    installationObj = new JSONObject(resultJson);
                    break;
                }
                bos.write(buffer, 0, bytesRead);
            }
        } catch (IOException | JSONException e) {
            installationObj = new JSONObject();
        }
        // Each opt call returns its given default for an absent key: null for the strings and 0
        // for Status and both longs.
        String fid = installationObj.optString("Fid", null);
        int status = installationObj.optInt("Status", 0);
        String authToken = installationObj.optString("AuthToken", null);
        String refreshToken = installationObj.optString("RefreshToken", null);
        long expiresIn = installationObj.optLong("TokenCreationEpochInSecs", 0L);
        long tokenExpiry = installationObj.optLong("ExpiresInSecs", 0L);
        String fisError = installationObj.optString("FisError", null);
        // Status is used as an index into the array from a0.c.c(5). With an empty object it is 0,
        // so the first element is used, and a value outside the array throws
        // ArrayIndexOutOfBoundsException. A zero entry is rejected just below.
        int registrationStatus = a0.c.c(5)[status];
        if (registrationStatus == 0) {
            throw new NullPointerException("Null registrationStatus");
        }
        String missing;
        if (registrationStatus == 0) {
            missing = " registrationStatus";
        } else {
            missing = "";
        }
        if (!missing.isEmpty()) {
            throw new IllegalStateException("Missing required properties:" + missing);
        }
        // The TokenCreationEpochInSecs value is held in expiresIn and the ExpiresInSecs value in
        // tokenExpiry. The constructor receives tokenExpiry first.
        return new z3.a_2(fid, registrationStatus, authToken, refreshToken, Long.valueOf(tokenExpiry), Long.valueOf(expiresIn), fisError);
    }

    public void releaseLock() {
        try {
            // Only valid on a helper returned by createLock. The lock is released before the
            // channel is closed, and an IOException from either step is logged.
            FileLock fileLock = (FileLock) this.target;
            fileLock.release();
            ((FileChannel) this.state).close();
        } catch (IOException e) {
            Log.e("CrossProcessLock", "encountered error while releasing, ignoring", e);
        }
    }
}
