/*
 * Routes broadcasts to state held by the target, with one behaviour for each kind. Kind 0 pauses
 * the player service when audio becomes noisy. Kind 3 relays the intent to every receiver in a
 * ReceiverRegistry whose filter lists the intent's action. Kind 4 tracks user presence from unlock
 * and screen-off. Every other kind sends the activity's task behind the home screen when the
 * device is in idle mode on screen-off or on an idle-mode change.
 */
package app.player;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.os.PowerManager;
import android.util.Log;

import com.priveria.radioukraine.MainActivity;
import com.priveria.radioukraine.player.PlayerService;

import java.util.ArrayList;
import java.util.Map;
import java.util.Set;

import app.notify.ReceiverRegistry;
import app.notify.UserPresenceState;

/**
 * One receiver class serves several broadcasts. kind picks the branch and fixes the type target
 * must have: 0 PlayerService, 3 ReceiverRegistry, 4 UserPresenceState and anything else
 * MainActivity. A target of the wrong type fails with ClassCastException.
 */
public final class PlayerReceiver extends BroadcastReceiver {

    /**
     * kind is final, so a given instance always takes the same branch, and target is cast again on
     * every broadcast.
     */
    public final Object target;
    public final int kind;


    public PlayerReceiver(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @SuppressLint({"UnsafeProtectedBroadcastReceiver", "SwitchIntDef"})
    @Override
    public void onReceive(Context context, Intent intent) {

        switch (kind) {
            case 0: {
                // Other actions reaching this branch are ignored.
                if(AudioManager.ACTION_AUDIO_BECOMING_NOISY.equals(intent.getAction())) {
                    Log.i("PlayerService","BecomingNoisyReceiver");

                    Boolean p = Boolean.TRUE;
                    PlayerService service = (PlayerService) target;
                    // TRUE marks this as a non-call pause, so the call listener's idle branch will
                    // not resume playback.
                    service.resumeAllowed = p;
                    service.pauseMediaPlayer();
                    ((MainActivity) service.activity).setPlaybackState(false,true);
                }
            }
            break;
            case 3:  {
                ReceiverRegistry localBroadcastManager = (ReceiverRegistry) target;
                // The registry's monitor is held across collection and dispatch, so other code
                // that locks the same registry waits until every matching receiver has returned.
                synchronized(localBroadcastManager) {
                    Set<Map.Entry<BroadcastReceiver, IntentFilter>> entries = localBroadcastManager.receivers.entrySet();
                    // Matches are copied into a list before any onReceive runs, so a receiver that
                    // changes the map on this thread does not do so while the entry set is being
                    // iterated.
                    ArrayList<BroadcastReceiver> receivers = new ArrayList<>();
                    for (Map.Entry<BroadcastReceiver, IntentFilter> entry: entries) {
                        BroadcastReceiver receiver = entry.getKey();
                        IntentFilter filter = entry.getValue();
                        // Example: if A is registered for action x and B for action y, an intent
                        // with action x reaches only A.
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
                if (Intent.ACTION_USER_PRESENT.equals(intent.getAction())) {
                    UserPresenceState presence = (UserPresenceState) target;
                    // Unlock sets presence to true and screen-off sets it to false; any other
                    // action leaves it unchanged.
                    presence.userPresent = true;
                } else if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction())) {
                    ((UserPresenceState) target).userPresent = false;
                }
            }
            break;
            default: {
                MainActivity activity = (MainActivity) target;
                PowerManager pm = (PowerManager) activity.getSystemService(Context.POWER_SERVICE);
                // A null action is filtered out here, before either equals call.
                if (intent.getAction() != null) {
                    if (intent.getAction().equals(Intent.ACTION_SCREEN_OFF)) {
                        Log.i("MainActivity.class", "ACTION_SCREEN_OFF");
                        if (pm.isDeviceIdleMode()) {
                            Log.i("MainActivity.class", "ACTION_SCREEN_OFF device in Idle mode. Move to back");
                            Intent startMain = new Intent(Intent.ACTION_MAIN);
                            startMain.addCategory(Intent.CATEGORY_HOME);
                            // A HOME intent started with FLAG_ACTIVITY_NEW_TASK brings up the home
                            // screen and puts the app behind it.
                            startMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            activity.startActivity(startMain);
                        }
                    }
                    if (intent.getAction().equals(PowerManager.ACTION_DEVICE_IDLE_MODE_CHANGED)) {
                        Log.i("MainActivity.class", "ACTION_DEVICE_IDLE_MODE_CHANGED");
                        // Unlike the screen-off branch, this one also requires the device to be
                        // non-interactive, so an idle-mode change while the screen is on leaves
                        // the app in front.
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
