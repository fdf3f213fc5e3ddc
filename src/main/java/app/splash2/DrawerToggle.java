/*
 * Drawer toggle for the main activity that hides the ad container while the navigation drawer is
 * open and shows it again once the drawer closes. The container is looked up by id on each event
 * and stored back on the activity. The superclass handler runs first, so the toggle's own updates
 * still happen.
 */
package app.splash2;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import com.priveria.radioukraine.MainActivity;
import com.priveria.radioukraine.R;

public final class DrawerToggle extends ActionBarDrawerToggle {
    public final MainActivity activity;

    public DrawerToggle(MainActivity mainActivity, Activity activity, DrawerLayout drawerLayout, Toolbar toolbar, int count, int columns) {
        super(activity, drawerLayout, toolbar, count, columns);
        this.activity = mainActivity;
    }

    @Override // androidx.appcompat.app.ActionBarDrawerToggle, androidx.drawerlayout.widget.DrawerLayout.DrawerListener
    public final void onDrawerClosed(View view) {
        super.onDrawerClosed(view);
        this.activity.adContainer = (FrameLayout) this.activity.findViewById(R.id.ad_view_container);
        // 0 is View.VISIBLE.
        this.activity.adContainer.setVisibility(0);
    }

    @Override // androidx.appcompat.app.ActionBarDrawerToggle, androidx.drawerlayout.widget.DrawerLayout.DrawerListener
    public final void onDrawerOpened(View view) {
        super.onDrawerOpened(view);
        this.activity.adContainer = (FrameLayout) this.activity.findViewById(R.id.ad_view_container);
        // 8 is View.GONE, so the container also stops taking layout space while the drawer is
        // open.
        this.activity.adContainer.setVisibility(8);
    }
}
