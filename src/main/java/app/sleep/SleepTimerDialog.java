/*
 * A dialog fragment for choosing a sleep time from a fixed list of minute values. newInstance
 * stores the caller as the static host and copies the title and remaining sleep time into the
 * arguments; onCreateDialog builds a borderless, transparent dialog and, when time remains, starts
 * a countdown shown in a text view and shows the positive button. Item taps and the two buttons go
 * to separate listener objects that call back into the host. Dismissing or cancelling stops the
 * countdown, and cancelling also resyncs the host's sleep switch.
 */
package app.sleep;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.priveria.radioukraine.MainActivity;
import com.priveria.radioukraine.stations.FragmentItemClickListener;

import j$.util.Objects;

import app.splash2.AdUnitIds;
import app.splash2.IdRes;
import app.splash2.LayoutRes;

public class SleepTimerDialog extends DialogFragment {
    /**
     * Static, set by newInstance and again by onCreateDialog, and shared by every instance.
     * Listeners cast it to MainActivity, so it must be one.
     */
    public static FrequencyListener host;
    /**
     * Created at most once per instance in onCreateDialog and cancelled in onCancel and onDismiss.
     */
    public CountDownTimer timer = null;
    public ListView listView;

    public SleepTimerDialog() {
    }

    /**
     * Only "title" and "sleepTime" are copied; a bundle without sleepTime gives getInt's default
     * 0, which hides the countdown and the positive button.
     */
    public static SleepTimerDialog newInstance(final FrequencyListener fragment,
                                               final Bundle bundle) {
        host = fragment;
        final SleepTimerDialog frag = new SleepTimerDialog();
        final Bundle args = new Bundle();
        args.putString("title", bundle.getString("title"));
        args.putInt("sleepTime", bundle.getInt("sleepTime"));
        frag.setArguments(args);
        return frag;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Cancelling, by back press or a tap outside, resyncs the host's sleep switch before
        // stopping the countdown.
        super.onCancel(dialog);
        Log.d("SleepDialog", "OnCancel called");

        ((MainActivity) this.host).syncSleepSwitch();

        if(timer != null) {
            timer.cancel();
        }
    }

    @Override
    public Dialog onCreateDialog(final Bundle savedInstanceState) {
        // Seven labels, 15 to 150 minutes, each followed by the localized word for minutes.
        String[] minutos = {
                "15 " + requireActivity().getApplicationContext().getString(AdUnitIds.sleep_dialog_minutos),
                "30 " +  requireActivity().getApplicationContext().getString(AdUnitIds.sleep_dialog_minutos),
                "45 " +  requireActivity().getApplicationContext().getString(AdUnitIds.sleep_dialog_minutos),
                "60 " +  getActivity().getApplicationContext().getString(AdUnitIds.sleep_dialog_minutos),
                "90 " +  getActivity().getApplicationContext().getString(AdUnitIds.sleep_dialog_minutos),
                "120 " + getActivity().getApplicationContext().getString(AdUnitIds.sleep_dialog_minutos),
                "150 " + getActivity().getApplicationContext().getString(AdUnitIds.sleep_dialog_minutos)
        };
        // A dialog restored after a rotation answers to the new activity.
        host = (FrequencyListener) requireActivity();
        // initialize the dialog
        final Dialog dialog;
        dialog = new Dialog(getActivity());
        // requestFeature must come before setContentView or Android throws; the window is then
        // made fullscreen and its background transparent, so only the layout's own shape shows.
        Objects.requireNonNull(dialog.getWindow()).requestFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        dialog.setContentView(LayoutRes.dialog_sleep);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // title TextView
        ((TextView) dialog.findViewById(IdRes.title)).setText(getArguments().getString("title"));
        TextView mensaje = dialog.findViewById(IdRes.sleepTime);
        // Countdown timer
        int sleepSecs = getArguments().getInt("sleepTime");
        // sleepTime is in seconds and is multiplied by 1000L as a long so large values cannot
        // overflow int, e.g. 900 gives 900000 ms.
        if(sleepSecs!=0) {
            dialog.findViewById(IdRes.positive_button).setVisibility(View.VISIBLE);
            mensaje.setVisibility(View.VISIBLE);

            // The null check stops a second onCreateDialog on the same instance from starting a
            // second timer.
            if (timer == null) {
                timer = new SleepCountDownTimer(sleepSecs*1000L, mensaje).start();
            }
        }
        else {
            mensaje.setVisibility(View.GONE);
            dialog.findViewById(IdRes.positive_button).setVisibility(View.GONE);

        }
        // listView
        listView = dialog.findViewById(IdRes.list);
        final ArrayAdapter<String> itemsAdapter = new ArrayAdapter<String>(getActivity().getApplicationContext(), LayoutRes.textview_sleep, android.R.id.text1, minutos);
        listView.setAdapter(itemsAdapter);
        listView.setOnItemClickListener(new FragmentItemClickListener(this, 1));
        // Kind 0 on the positive button cancels the sleep timer; kind 1 on the negative button
        // only resyncs the switch.
        dialog.findViewById(IdRes.positive_button).setOnClickListener(new SleepDialogClickListener(this, 0));
        dialog.findViewById(IdRes.negative_button).setOnClickListener(new SleepDialogClickListener(this, 1));
        return dialog;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        Log.d("SleepDialog", "OnDimiss called");
        if(timer != null) {
            timer.cancel();
        }
    }

    @Override
    public void onResume() {
        // Width is six sevenths of the screen in integer math, e.g. 1080 px gives 6480 / 7 = 925;
        // it is applied after super.onResume, centred, with content height.
        int width = getResources().getDisplayMetrics().widthPixels*6/7;
        super.onResume();

        Objects.requireNonNull(getDialog()).getWindow().setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);
        getDialog().getWindow().setGravity(Gravity.CENTER);
    }
}
