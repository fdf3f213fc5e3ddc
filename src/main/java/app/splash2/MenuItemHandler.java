/*
 * Menu item listener that switches the main activity to the stations section and then sets
 * callTop20 on its stations fragment.
 */
package app.splash2;

import android.view.MenuItem;

import com.priveria.radioukraine.MainActivity;
import com.priveria.radioukraine.R;
import com.priveria.radioukraine.SplashActivity;

public final class MenuItemHandler implements MenuItem.OnMenuItemClickListener {
    public final MainActivity activity;

    public MenuItemHandler(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override // android.view.MenuItem.OnMenuItemClickListener
    public final boolean onMenuItemClick(MenuItem menuItem) {
        int stationsId = R.id.stations_id;
        int i = SplashActivity.ZERO;
        this.activity.showSection(stationsId);
        MainActivity mainActivity = this.activity;
        mainActivity.stationsFragment.setCallTop20(true);
        // Returning false leaves the click unconsumed, so the item's normal handling still runs.
        return false;
    }
}
