/*
 * Handles a click in one of two ways, chosen by mode: mode 0 completes a MessageDialogFragment's
 * positive button, and any other value toggles a station's favorite state in a Top20Adapter row.
 * The owner, args and target fields are cast differently in each branch. For mode 0 the caller
 * must pass a fragment, a Bundle and a Dialog; for other modes it must pass an adapter, a
 * StationFav and an ImageView. A favorite toggle updates the stored favorites, the icon and the
 * view tag, then reports the change to the server.
 */
package app.ui;

import android.app.Dialog;
import android.content.Context;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import app.prefs.AppPrefs;
import app.splash2.ColorRes;
import app.splash2.DrawableRes;
import app.splash2.IdRes;
import app.splash2.AdUnitIds;
import app.sync.ApiClient;

import com.priveria.radioukraine.stations.Station;
import com.priveria.radioukraine.stations.StationFav;
import com.priveria.radioukraine.stations.Top20Adapter;

import j$.util.Objects;

public final class ClickHandler implements View.OnClickListener {

    /**
     * Selects the branch in onClick: 0 is the dialog case, and every other value is the favorite
     * case.
     */
    public final int mode;

    public final Object owner;

    public final Parcelable args;

    public final KeyEvent.Callback target;

    public ClickHandler(Object owner, Parcelable args, KeyEvent.Callback target, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.args = args;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {

        switch (mode) {
            case 0: {

                Bundle result = new Bundle();

                // The typed text is copied into the result under feedback_message only when the
                // dialog was built with a feedback argument; otherwise the listener receives an
                // empty Bundle.
                if (((Bundle) args).containsKey("feedback")) {
                    final KeyEvent.Callback dialog = target;
                    EditText feedback = (EditText) ((Dialog) dialog).findViewById(IdRes.feedback);
                    String text = feedback.getText().toString();
                    result.putString("feedback_message", text);
                }

                final MessageDialogFragment fragment = (MessageDialogFragment) owner;
                MessageDialogListener listener = fragment.listener;
                if (listener != null) {
                    listener.onRedirectUpdate(result);
                }
                // The listener is optional, and the dialog is dismissed whether or not one is set.
                fragment.dismiss();
                break;
            }
            default: {

                // The view must carry a tag, or toString throws; the tag records the icon's
                // current state, with "grey" meaning the station is not yet a favorite.
                String tag = v.getTag().toString();

                final Top20Adapter adapter = (Top20Adapter) owner;

                Context context = adapter.getContext();

                // The comparison ignores case, and any tag other than grey, including red, is
                // handled as a removal.
                final boolean favourite = tag.equalsIgnoreCase("grey");

                final AppPrefs prefs = adapter.favoritesPrefs;

                final ImageView favoriteIcon = (ImageView) target;

                final Station station = (StationFav) args;

                if (favourite) {

                    station.setFavorite(true);

                    Context appContext1 = adapter.getContext().getApplicationContext();

                    prefs.addFavourite(appContext1, station);

                    // Switching the tag to red sends the next click on this view into the removal
                    // branch.
                    v.setTag("red");
                    favoriteIcon.setColorFilter(ContextCompat.getColor(context, ColorRes.list_view_favorite_ok), PorterDuff.Mode.SRC_IN);
                    favoriteIcon.setImageResource(DrawableRes.ic_action_favorite_ok);

                    try {
                        // Builds the endpoint as domain/version/pais/country/favorita/id from
                        // string resources; with resources D, V and P and station id 42 it becomes
                        // D/V/pais/P/favorita/42, and true marks an add.
                        ApiClient.sendFavorite(context.getResources().getString(AdUnitIds.api_domain) + "/" + context.getResources().getString(AdUnitIds.api_version) + "/pais/" + context.getResources().getString(AdUnitIds.api_pais) + "/favorita/" + station.getId(), true);
                    } catch (Exception exception) {
                        // A failed send is only logged, so the local favorite and icon change stay
                        // in place; String.valueOf turns a null message into the text "null".
                        String message = String.valueOf(exception.getMessage());
                        Objects.requireNonNull(message);
                        Log.e("Top20StationsAdapter", message);
                    }
                } else {

                    station.setFavorite(false);

                    Context appContext2 = adapter.getContext().getApplicationContext();

                    prefs.removeFavourite(appContext2, station);

                    // Resetting the tag to grey makes the next click add the station again.
                    v.setTag("grey");
                    favoriteIcon.setColorFilter(ContextCompat.getColor(context, ColorRes.colorPrimary_alpha), PorterDuff.Mode.SRC_IN);
                    favoriteIcon.setImageResource(DrawableRes.ic_action_favorite);

                    try {
                        ApiClient.sendFavorite(context.getResources().getString(AdUnitIds.api_domain) + "/" + context.getResources().getString(AdUnitIds.api_version) + "/pais/" + context.getResources().getString(AdUnitIds.api_pais) + "/favorita/" + station.getId(), false);
                    } catch (Exception exception2) {
                        String message = String.valueOf(exception2.getMessage());
                        Objects.requireNonNull(message);
                        Log.e("Top20StationsAdapter", message);
                    }
                }
            }
        }
    }
}
