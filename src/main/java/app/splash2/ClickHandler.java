/*
 * Click listener whose mode picks the action. Mode 0 hides the showcase view and attaches the app
 * banner to the ad container. Mode 1 starts playback and hides the clicked view. Any other mode
 * pauses playback, hides the clicked view and shows the play button. Modes other than 0 set
 * PlayerService.resumeAllowed before calling into the player, so the service already holds the new
 * value while it starts or pauses.
 */
package app.splash2;

import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import com.priveria.radioukraine.MainActivity;
import com.priveria.radioukraine.R;
import com.priveria.radioukraine.player.PlayerService;

public final class ClickHandler implements View.OnClickListener {
    public final int mode;
    public final MainActivity activity;

    public ClickHandler(MainActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                Log.d("MainActivity.class", "Clicked");
                MainActivity activity = this.activity;
                MainActivity mainActivity = activity;
                mainActivity.showcaseView.hide();
                // The container is looked up again on each click and stored on the activity before
                // the banner is attached to it.
                mainActivity.adContainer = (FrameLayout) mainActivity.findViewById(R.id.ad_view_container);
                mainActivity.app.attachBanner(mainActivity.adContainer);
                return;
            case 1:
                MainActivity activity2 = this.activity;
                MainActivity mainActivity2 = activity2;
                PlayerService playerService = mainActivity2.playerService;
                // resumeAllowed is cleared before startMediaPlayer runs. The play view then hides
                // itself (8 is GONE).
                playerService.resumeAllowed = Boolean.FALSE;
                playerService.startMediaPlayer();
                view.setVisibility(8);
                return;
            default:
                MainActivity activity3 = this.activity;
                MainActivity mainActivity3 = activity3;
                PlayerService playerService2 = mainActivity3.playerService;
                // Marked as a user stop before pauseMediaPlayer runs. The stop view hides itself and
                // the play button is shown in its place (0 is VISIBLE).
                playerService2.resumeAllowed = Boolean.TRUE;
                playerService2.pauseMediaPlayer();
                view.setVisibility(8);
                mainActivity3.playButton.setVisibility(0);
        }
    }
}
