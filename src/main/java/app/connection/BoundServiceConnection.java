/*
 * Receives the binding callbacks for the media player service and links the service and
 * MainActivity to each other. On connect it stores the binder's PlayerService on the activity and
 * the activity on the service, restores the sleep switch, and, when playback is running or paused,
 * fills the now-playing views and shows the playback controls. It then reports the paused or
 * playing state to the activity, or, if neither, starts the player on the activity's current
 * station. On disconnect it clears the activity's serviceBound flag and shows a short toast.
 */
package app.connection;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.priveria.radioukraine.MainActivity;
import com.priveria.radioukraine.player.PlayerService;
import com.priveria.radioukraine.stations.Station;

import app.player.ServiceBinder;
import app.splash2.AdUnitIds;
import app.splash2.DrawableRes;
import app.splash2.IdRes;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

/**
 * ServiceConnection for MainActivity's binding to PlayerService; target is the MainActivity.
 */
public final class BoundServiceConnection implements ServiceConnection {
    // selects which bound service this instance handles
    public final int kind;
    /**
     * Both callbacks cast this to MainActivity whatever kind holds, so it must be a MainActivity.
     */
    public final Object target;

    public BoundServiceConnection(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onServiceConnected(ComponentName name, IBinder binder) {
        Object target = this.target;
        switch (kind) {
            default:
                {
                    Log.d("MainActivity", "Media Player service connected");
                    // The binder must be a ServiceBinder, or this cast throws ClassCastException.
                    PlayerService service = ((ServiceBinder) binder).playerService;
                    MainActivity activity = (MainActivity) target;
                    activity.playerService = service;
                    service.activity = activity;
                    // The listener is detached while the saved sleep state is applied, so
                    // setChecked does not call back into the activity's change handler; it is
                    // reattached right after.
                    activity.sleepSwitch.setOnCheckedChangeListener(null);
                    activity.sleepSwitch.setChecked(activity.sleepActive);
                    activity.sleepSwitch.setOnCheckedChangeListener(activity);
                    if (activity.playerService.isPlaying() || activity.playerService.isPaused()) {
                        Station station = activity.playerService.currentStation;
                        ImageView stationImage = (ImageView) activity.findViewById(IdRes.station_image);
                        TextView stationName = (TextView) activity.findViewById(IdRes.station_name);
                        TextView stationDescription = (TextView) activity.findViewById(IdRes.station_description);
                        // The URL joins the api_domain resource, "/images/stations/", the api_pais
                        // resource and the station's image name, e.g. domain D, country C and
                        // image x.png give D/images/stations/C/x.png; ic_drawer shows until it
                        // loads.
                        RequestCreator request = Picasso.get().load(activity.getApplicationContext().getResources().getString(AdUnitIds.api_domain) + "/images/stations/" + activity.getApplicationContext().getResources().getString(AdUnitIds.api_pais) + "/" + station.getImagen());
                        request.placeholder(DrawableRes.ic_drawer);
                        request.noFade();
                        request.into(stationImage);
                        stationName.setText(activity.playerService.currentStation.getName());
                        // Visibility 0 is VISIBLE and 8 is GONE. With frequency and city both set
                        // the text is "frequency, city", e.g. 101.5 and Lviv give "101.5, Lviv";
                        // with one set only that one shows; with neither the description is
                        // hidden.
                        if (station.getFrecuencia() != null && station.getCiudad() != null) {
                            stationDescription.setVisibility(0);
                            stationDescription.setText(station.getFrecuencia() + ", " + station.getCiudad());
                        } else if (station.getFrecuencia() == null && station.getCiudad() != null) {
                            stationDescription.setVisibility(0);
                            stationDescription.setText(station.getCiudad());
                        } else if (station.getFrecuencia() != null && station.getCiudad() == null) {
                            stationDescription.setVisibility(0);
                            stationDescription.setText(station.getFrecuencia());
                        } else {
                            stationDescription.setVisibility(8);
                        }
                        activity.findViewById(IdRes.layout_playback_controls).setVisibility(0);
                    }
                    // Paused is tested before playing and each branch returns, so serviceBound is
                    // left untouched when a session is already active.
                    if (activity.playerService.isPaused()) {
                        activity.setPlaybackState(false, true);
                        return;
                    }
                    if (activity.playerService.isPlaying()) {
                        activity.setPlaybackState(false, false);
                        return;
                    }
                    // Neither playing nor paused: the player is initialized only if the activity
                    // holds a station, and only then is serviceBound set true.
                    Station currentStation = activity.currentStation;
                    if (currentStation != null) {
                        activity.playerService.initializePlayer(currentStation);
                        activity.serviceBound = true;
                    }
                    return;
                }
        }
    }

    @Override
    public final void onServiceDisconnected(ComponentName name) {
        Object target = this.target;
        switch (kind) {
            default:
                {
                    MainActivity activity = (MainActivity) target;
                    // Only the serviceBound flag is cleared here; toast duration 0 is
                    // Toast.LENGTH_SHORT.
                    activity.serviceBound = false;
                    Log.d("MainActivity", "Servicio media player desconectado");
                    Toast.makeText(activity.getApplicationContext(), "Servicio MediaPlayer desconectado", 0).show();
                    return;
                }
        }
    }
}
