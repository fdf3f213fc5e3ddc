/*
 * Handles the sleep dialog's buttons: kind 0, set on the positive button, cancels the sleep timer,
 * and any other kind resyncs the sleep switch, both through the static host cast to MainActivity,
 * and each then dismisses the dialog.
 */
package app.sleep;

import android.view.View;

import com.priveria.radioukraine.MainActivity;

public final class SleepDialogClickListener implements View.OnClickListener {
   public final int kind;
   public final SleepTimerDialog dialog;

   public SleepDialogClickListener(SleepTimerDialog dialog, int kind) {
      this.kind = kind;
      this.dialog = dialog;
   }

   @Override
   public final void onClick(View view) {
      switch (kind) {
         case 0: {
             ((MainActivity) SleepTimerDialog.host).cancelSleepTimer();
             this.dialog.dismiss();
             break;
         }
         default: {
            ((MainActivity) SleepTimerDialog.host).syncSleepSwitch();
            this.dialog.dismiss();
         }
      }
   }
}
