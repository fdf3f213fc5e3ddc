package app.player;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.PowerManager;
import android.util.Log;

import com.priveria.radioukraine.MainActivity;
import com.priveria.radioukraine.player.PlayerService;

import java.util.ArrayList;
import java.util.Map;
import java.util.Set;

import k5.NetworkStateHandler;

import s4.ScreenStateHandler;

import app.notify.ReceiverRegistry;
import app.notify.UserPresenceState;

/**
 * One receiver class serves several broadcasts. kind picks the branch and fixes the type target
 * must have: 0 PlayerService, 1 NetworkStateHandler, 2 ScreenStateHandler, 3 ReceiverRegistry, 4
 * UserPresenceState and anything else MainActivity. A target of the wrong type fails with
 * ClassCastException.
 */
public final class PlayerReceiver extends BroadcastReceiver {

    public final Object target;
    public final int kind;


    public PlayerReceiver(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    public PlayerReceiver(NetworkStateHandler target) {
        this.kind = 1;
        this.target = target;
    }

    @SuppressLint({"UnsafeProtectedBroadcastReceiver", "SwitchIntDef"})
    @Override
    public void onReceive(Context context, Intent intent) {

        switch (kind) {
            case 0: {
                if(AudioManager.ACTION_AUDIO_BECOMING_NOISY.equals(intent.getAction())) {
                    Log.i("PlayerService","BecomingNoisyReceiver");

                    // Counts as a user pause, so the idle branch in PhoneCallListener will not
                    // restart playback afterwards.
                    Boolean p = Boolean.TRUE;
                    PlayerService service = (PlayerService) target;
                    service.resumeAllowed = p;
                    service.pauseMediaPlayer();
                    ((MainActivity) service.activity).setPlaybackState(false,true);
                }
            }
            break;
            case 1: {
                if (intent != null) {
                    String i = intent.getAction();
                    NetworkStateHandler obj = (NetworkStateHandler) target;

                    if (Intent.ACTION_AIRPLANE_MODE_CHANGED.equals(i)) {
                        Boolean b = intent.hasExtra("state");

                        // Without the "state" extra no message is sent.
                        if (b) {
                            Boolean i4 = intent.getBooleanExtra("state", false);
                            int k = i4 ? 1 : 0;
                            Handler h = obj.handler;
                            // Message 10 carries airplane mode in arg1, as 1 for on and 0 for off.
                            h.sendMessage(h.obtainMessage(10, k, 0));
                        }
                    } else if (ConnectivityManager.CONNECTIVITY_ACTION.equals(i)) {
                        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                        // This is null when there is no active network, and message 9 then carries
                        // a null obj.
                        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
                        Handler h = obj.handler;
                        h.sendMessage(h.obtainMessage(9, activeNetworkInfo));
                    }
                }
            }
            break;
            case 2: {
                ScreenStateHandler theReceiver = (ScreenStateHandler) this.target;
                if (intent.getAction().equals(Intent.ACTION_SCREEN_OFF)) {
                    // screenOff is updated after the call, so notifyScreenState still sees the
                    // previous value.
                    theReceiver.notifyScreenState(true, theReceiver.listener);
                    theReceiver.screenOff = true;
                } else if (intent.getAction().equals(Intent.ACTION_SCREEN_ON)) {
                    theReceiver.notifyScreenState(false, theReceiver.listener);
                    theReceiver.screenOff = false;
                }
            }
            break;
            case 3:  {
                ReceiverRegistry localBroadcastManager = (ReceiverRegistry) target;
                synchronized(localBroadcastManager) {
                    Set<Map.Entry<BroadcastReceiver, IntentFilter>> entries = localBroadcastManager.receivers.entrySet();
                    // Matches are copied before dispatch, so a receiver that changes the map from
                    // onReceive does not break the entry iteration. The lock is reentrant and
                    // stays held during every onReceive.
                    ArrayList<BroadcastReceiver> receivers = new ArrayList<>();
                    for (Map.Entry<BroadcastReceiver, IntentFilter> entry: entries) {
                        BroadcastReceiver receiver = entry.getKey();
                        IntentFilter filter = entry.getValue();
                        if (filter.hasAction(intent.getAction())) {
                            receivers.add(receiver);
                        }
                    }
                    int dc = receivers.size();
                    int i = 0;
                    for (; i < dc; i++) {
                        receivers.get(i).onReceive(context, intent);
                    }
                }
            }
            break;
            case 4: {
                // Only these two actions change userPresent, and any other action is ignored.
                if (Intent.ACTION_USER_PRESENT.equals(intent.getAction())) {
                    UserPresenceState presence = (UserPresenceState) target;
                    presence.userPresent = true;
                } else if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction())) {
                    ((UserPresenceState) target).userPresent = false;
                }
            }
            break;
            default: {
                MainActivity activity = (MainActivity) target;
                PowerManager pm = (PowerManager) activity.getSystemService(Context.POWER_SERVICE);
                if (intent.getAction() != null) {
                    if (intent.getAction().equals(Intent.ACTION_SCREEN_OFF)) {
                        Log.i("MainActivity.class", "ACTION_SCREEN_OFF");
                        // isDeviceIdleMode needs API 23 or later.
                        if (pm.isDeviceIdleMode()) {
                            Log.i("MainActivity.class", "ACTION_SCREEN_OFF device in Idle mode. Move to back");
                            // Starts the home screen so this activity goes to the back.
                            Intent startMain = new Intent(Intent.ACTION_MAIN);
                            startMain.addCategory(Intent.CATEGORY_HOME);
                            startMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            activity.startActivity(startMain);
                        }
                    }
                    if (intent.getAction().equals(PowerManager.ACTION_DEVICE_IDLE_MODE_CHANGED)) {
                        Log.i("MainActivity.class", "ACTION_DEVICE_IDLE_MODE_CHANGED");
                        // On an idle-mode change the activity is moved back only when the device
                        // is also not interactive.
                        if (pm.isDeviceIdleMode() && !pm.isInteractive()) {
                            Log.i("MainActivity.class", "ACTION_IDLE_MODE_CHANGED device in Idle mode. Move to back");
                            Intent startMain = new Intent(Intent.ACTION_MAIN);
                            startMain.addCategory(Intent.CATEGORY_HOME);
                            startMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            activity.startActivity(startMain);
                        }
                    }
                }
            }
        }
    }
}
