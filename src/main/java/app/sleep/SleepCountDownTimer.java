package app.sleep;

import android.os.CountDownTimer;
import android.widget.TextView;

import java.util.Locale;

/**
 * Shows the time left of the sleep timer in the dialog's text, as minutes and seconds, once per
 * second.
 */
public final class SleepCountDownTimer extends CountDownTimer {
    public final TextView textView;

    public SleepCountDownTimer(long millisInFuture, TextView textView) {
        super(millisInFuture, 1000L);
        this.textView = textView;
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        // Whole seconds rounded up, so 840 seconds left read 14:00 and the last second 00:01.
        long seconds = (millisUntilFinished + 999L) / 1000L;
        this.textView.setText(String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60));
    }

    @Override
    public final void onFinish() {
        this.textView.setText(String.format(Locale.US, "%02d:%02d", 0, 0));
    }
}
