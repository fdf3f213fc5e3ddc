/*
 * Checks the Stations search, the Top 20 rows and heart, and the Favourites list with its empty
 * state, drag reordering and one-time hint. setUp seeds three stations and gives each a favourite
 * count of 999, 1234 or 12345; only station 1 has a city and only station 3 is geoblocked. Tests
 * open MainActivity on one section, reach rows through row, and compare the adapter, the row
 * views, the favourites stored in AppPrefs and the calls ApiServer records.
 */
package com.priveria.radioukraine.stations;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.github.amlcurran.showcaseview.ShowcaseView;
import com.priveria.radioukraine.AppHost;
import com.priveria.radioukraine.MainActivity;
import com.priveria.radioukraine.R;
import com.priveria.radioukraine.listview.DynamicListView;

import org.junit.Before;
import org.junit.Test;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.db.DatabaseHelper;
import app.prefs.AppPrefs;
import app.server.ApiServer;

/** Stations search, Top 20 rows and heart, and the Favourites list. */
public class StationsTest extends AppHost {
    @Before
    public void setUp() throws Exception {
        ApiServer.start();
        DatabaseHelper db = DatabaseHelper.getInstance(app);
        // Chosen to cover the count formats: 999 stays "999", 1234 shows "1.2K", 12345 shows
        // "12K".
        int[] counts = {999, 1234, 12345};
        String[] names = {"Radio Kyiv", "Radio Lviv", "Radio Odesa"};
        for (int id = 1; id <= 3; id++) {
            Station station = new Station(id, names[id - 1], "http://127.0.0.1:8089/stream/" + id, null, id + ".png");
            // Frequencies "101.1", "102.1", "103.1"; a station without a city shows its frequency
            // alone.
            station.setFrecuencia("10" + id + ".1");
            station.setCiudad(id == 1 ? "Kyiv" : null);
            station.setGeoblocked(id == 3 ? 1 : 0);
            db.insertStation(station);
            // Each StationFav carries the count that Top 20 shows for the station with the same
            // id.
            db.insertFavorite(new StationFav(id, null, null, null, null, counts[id - 1]));
        }
    }

    private static MainActivity open(int section) {
        MainActivity activity = startMain().get();
        activity.showSection(section);
        // Lets the section switch and list layout finish before rows are read.
        idle();
        return activity;
    }

    private static View row(ListView list, int position) {
        // getChildAt indexes only laid-out children, so the adapter position is shifted by the
        // first visible one; a scrolled-off row gives null.
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }

    private List<Integer> storedFavouriteIds() {
        List<Integer> ids = new ArrayList<>();
        ArrayList<?> favourites = AppPrefs.getFavourites(app);
        // No stored favourites yields an empty list, so tests can compare with List.of().
        if (favourites != null) {
            for (Object station : favourites) {
                ids.add(((Station) station).getId());
            }
        }
        return ids;
    }

    private static int showcaseCount(MainActivity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        int count = 0;
        for (int i = 0; i < content.getChildCount(); i++) {
            // Only hints attached directly to the content view are counted; a second hint would
            // make this 2.
            if (content.getChildAt(i) instanceof ShowcaseView) {
                count++;
            }
        }
        return count;
    }

    @Test
    public void searchNarrowsStationsAndClearingRestoresThem() throws Exception {
        MainActivity activity = open(R.id.stations_id);
        ListView list = activity.findViewById(R.id.emisorasListView);
        assertEquals(3, list.getAdapter().getCount());
        Menu menu = activity.toolbar.getMenu();
        MenuItem search = null;
        // The menu may hold more than one menu_search item; only the visible one belongs to the
        // Stations fragment.
        for (int i = 0; i < menu.size(); i++) {
            if (menu.getItem(i).getItemId() == R.id.menu_search && menu.getItem(i).isVisible()) {
                search = menu.getItem(i); // the Stations fragment's own search item
            }
        }
        SearchView searchView = (SearchView) search.getActionView();

        // Leading spaces and mixed case still match "Radio Lviv", so the filter trims and ignores
        // case.
        searchView.setQuery("  lVIV", false);
        waitFor(() -> list.getAdapter().getCount() == 1);
        assertEquals("Radio Lviv", ((Station) list.getAdapter().getItem(0)).getName());
        // Lets the list lay out the filtered row before row(list, 0) reads it.
        idle();
        assertEquals("Radio Lviv", ((TextView) row(list, 0).findViewById(R.id.station_row_name)).getText().toString());
        assertEquals("102.1", ((TextView) row(list, 0).findViewById(R.id.station_row_description)).getText().toString());

        // An empty query brings back all three stations.
        searchView.setQuery("", false);
        waitFor(() -> list.getAdapter().getCount() == 3);
    }

    @Test
    public void top20HeartAddsThenRemovesTheFavouriteAndReportsBoth() throws Exception {
        MainActivity activity = open(R.id.top20_id);
        ListView list = activity.findViewById(R.id.topemisorasListView);
        int position = 0;
        // Station 2's position is searched for, since these tests do not assert the Top 20 order.
        while (((Station) list.getAdapter().getItem(position)).getId() != 2) {
            position++;
        }
        View heart = row(list, position).findViewById(R.id.ImageEmisorasFavList);
        // The heart's tag records its state: "grey" for not a favourite, "red" for a favourite.
        assertEquals("grey", heart.getTag());

        // The stored list changes at once; the server call is asynchronous, hence waitFor.
        heart.performClick();
        assertEquals(List.of(2), storedFavouriteIds());
        assertEquals("red", heart.getTag());
        waitFor(() -> ApiServer.favoriteCalls().contains("POST 2"));

        heart.performClick();
        assertEquals(List.of(), storedFavouriteIds());
        waitFor(() -> ApiServer.favoriteCalls().contains("DELETE 2"));
    }

    @Test
    public void top20RowsShowCountsTheCurrentStationAndTheLockAbroadOnly() {
        // Station 2 is current and the country is not home, so geoblocked rows should show the
        // lock.
        prefs().edit().putInt("Current_Station_Id", 2).putString("CountryCode", "es").commit();
        MainActivity activity = open(R.id.top20_id);
        ListView list = activity.findViewById(R.id.topemisorasListView);
        // Indexed by station id 1 to 3; slot 0 stays unused.
        String[] counts = new String[4];
        for (int position = 0; position < 3; position++) {
            View row = row(list, position);
            int id = ((Station) list.getAdapter().getItem(position)).getId();
            counts[id] = ((TextView) row.findViewById(R.id.TopemisorasNumFav)).getText().toString();
            TextView description = row.findViewById(R.id.TopTextViewEmisorasListDescription);
            // Only the current station's row has a ColorDrawable background in the activated
            // color.
            boolean highlighted = row.getBackground() instanceof ColorDrawable && ((ColorDrawable) row.getBackground()).getColor()
                    == ContextCompat.getColor(app, R.color.list_view_background_activated);
            assertEquals(id == 2, highlighted);
            // Only the geoblocked station gets a left drawable abroad, and its description becomes
            // the geoblocked text.
            assertEquals(id == 3, description.getCompoundDrawables()[0] != null);
            if (id == 3) {
                assertEquals(app.getString(R.string.geoblocked_desc), description.getText().toString());
            } else if (id == 1) {
                assertEquals("101.1, Kyiv", description.getText().toString());
            }
        }
        assertEquals("999", counts[1]);
        assertEquals("1.2K", counts[2]);
        assertEquals("12K", counts[3]);

        prefs().edit().putString("CountryCode", app.getString(R.string.api_pais)).commit(); // at home: no lock
        // Forces the rows to rebind with the new country before the lock is checked again.
        list.invalidateViews();
        idle();
        for (int position = 0; position < 3; position++) {
            TextView description = row(list, position).findViewById(R.id.TopTextViewEmisorasListDescription);
            assertNull(description.getCompoundDrawables()[0]);
        }
    }

    @Test
    public void emptyFavouritesButtonOpensStations() {
        MainActivity activity = open(R.id.favorites_id);
        // With no favourites the empty layout shows and the list is gone.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_favorites_empty).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.emisorasfavListView).getVisibility());

        // The empty-state button switches to the Stations fragment and its title.
        activity.findViewById(R.id.button_favorite_empty).performClick();
        idle();
        assertTrue(activity.stationsFragment.isVisible());
        assertEquals(activity.getString(R.string.nav_stations), activity.getSupportActionBar().getTitle().toString());
    }

    private MainActivity openFavourites(int... ids) {
        ArrayList<?> all = DatabaseHelper.getInstance(app).getAllStations();
        for (int id : ids) {
            // Indexes by id - 1, so it relies on getAllStations listing stations in id order; the
            // order of the ids here becomes the stored order.
            AppPrefs.addFavourite(app, (Station) all.get(id - 1));
        }
        return open(R.id.favorites_id);
    }

    @Test
    public void dragBelowTheNextFavouriteStoresTheNewOrder() {
        MainActivity activity = openFavourites(1, 2, 3);
        DynamicListView list = activity.findViewById(R.id.emisorasfavListView);
        assertEquals(3, list.getAdapter().getCount());
        assertEquals("Radio Kyiv", ((TextView) row(list, 0).findViewById(R.id.station_row_name)).getText().toString());
        View first = row(list, 0);
        // Presses the middle of the first row.
        float x = first.getWidth() / 2f;
        float y = first.getTop() + first.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000)); // long press lifts the row
        // The long press made the row draggable.
        assertTrue(list.cellIsMobile);

        // 1.3 row heights below the centre passes the second row's middle but not the third's, so
        // only the first two rows swap.
        float target = y + first.getHeight() * 1.3f;
        list.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, x, target, 0));
        idle();
        list.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, target, 0));
        // Time for the drop animation to end, after which hoverCell is cleared.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));

        // Kyiv moved below Lviv: 1, 2, 3 becomes 2, 1, 3 in storage and on screen.
        assertEquals(List.of(2, 1, 3), storedFavouriteIds());
        assertNull(list.hoverCell);
        assertEquals("Radio Lviv", ((TextView) row(list, 0).findViewById(R.id.station_row_name)).getText().toString());
    }

    @Test
    public void firstFavouriteTapShowsTheDragHintOnlyOnce() {
        playerServiceHost(); // tapping also plays
        MainActivity activity = openFavourites(1, 2);
        DynamicListView list = activity.findViewById(R.id.emisorasfavListView);
        list.performItemClick(row(list, 0), 0, list.getAdapter().getItemId(0));
        idle();
        assertEquals(1, showcaseCount(activity));
        // The first tap shows one hint and clears FirstRun.
        assertFalse(prefs().getBoolean("FirstRun", true));

        list.performItemClick(row(list, 1), 1, list.getAdapter().getItemId(1));
        idle();
        // The second tap adds no hint, because FirstRun is now false.
        assertEquals(1, showcaseCount(activity));
    }
}
