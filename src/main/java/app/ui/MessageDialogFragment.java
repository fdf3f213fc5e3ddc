/*
 * Builds a custom dialog whose content and buttons are driven entirely by the fragment's argument
 * Bundle. The layout comes from a "view" layout id, from an exit layout carrying a banner when ads
 * are ready and "exit" is set, or from a default layout. The optional title, message, button texts
 * and feedback hint are then applied to views that the chosen layout must contain. The positive
 * button hands the arguments and the dialog to a ClickHandler, which reports back through listener
 * and dismisses the fragment.
 */
package app.ui;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import app.splash2.IdRes;
import app.splash2.LayoutRes;

import com.priveria.radioukraine.App;

import j$.util.Objects;

import ads.AdSize;

public class MessageDialogFragment extends DialogFragment {

    /**
     * Receives the positive button's result; it may stay null, in which case that click only
     * dismisses the dialog.
     */
    public MessageDialogListener listener;

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {

        Dialog dialog = new Dialog(requireActivity());

        Objects.requireNonNull(dialog.getWindow()).requestFeature(1);
        dialog.getWindow().setFlags(1024, 1024);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));

        final App app = (App) requireActivity().getApplication();

        // Arguments must be set before the dialog is created, because they are read here without a
        // null check.
        final Bundle args = getArguments();

        // A "view" layout id takes precedence over the exit layout, even when ads are ready.
        if (args.containsKey("view")) {
            dialog.setContentView(args.getInt("view"));
        } else if (app.adsReady && args.containsKey("exit")) {
            dialog.setContentView(LayoutRes.dialog_custom_ads);

            // The banner is a single view kept on App and reused across dialogs, so it is detached
            // from any earlier parent before being added here; adding a view that still has a
            // parent makes addView throw.
            final FrameLayout layout = (FrameLayout) dialog.findViewById(IdRes.ad_exit_banner);

            // Remove the banner ad view from its parent
            if (app.exitBannerAdView.getParent() != null) {
                ((ViewGroup) app.exitBannerAdView.getParent()).removeView(app.exitBannerAdView);
            }

            // For a non-adaptive banner, the container's height and width are fixed from AdSize.m
            // before the banner is added; an adaptive banner keeps the layout's own size.
            if (!app.adaptiveBanner) {
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) layout.getLayoutParams();

                AdSize bannerSize = AdSize.m;
                int height = bannerSize.a(app.getApplicationContext());
                int width = bannerSize.b(app.getApplicationContext());

                layoutParams.height = height;
                layoutParams.width = width;
                layout.setLayoutParams(layoutParams);
            }

            layout.addView(app.exitBannerAdView);

        } else {
            dialog.setContentView(LayoutRes.dialog_custom);
        }
        if (args.containsKey("title")) {
            ((TextView) dialog.findViewById(IdRes.title)).setText(args.getString("title"));

        }
        if (args.containsKey("message")) {
            ((TextView) dialog.findViewById(IdRes.message)).setText(getArguments().getString("message"));

        }
        if (args.containsKey("positiveButtonText")) {
            final Button button1 = dialog.findViewById(IdRes.positive_button);
            button1.setText(args.getString("positiveButtonText"));
            button1.setVisibility(View.VISIBLE);

            // Passing the dialog lets ClickHandler find the feedback field when it builds the
            // result.
            button1.setOnClickListener(new ClickHandler(this, args, dialog, 0));
        }

        if (args.containsKey("negativeButtonText")) {
            final Button button2 = dialog.findViewById(IdRes.negative_button);
            button2.setText(args.getString("negativeButtonText"));
            button2.setVisibility(View.VISIBLE);

            button2.setOnClickListener(new DialogButtonListener(this, 0));
        }

        if (args.containsKey("neutralButtonText")) {
            final Button button3 = dialog.findViewById(IdRes.neutral_button);
            button3.setText(args.getString("neutralButtonText"));
            button3.setVisibility(View.VISIBLE);
            button3.setOnClickListener(new DialogButtonListener(this, 1));
        }

        if (args.containsKey("feedback")) {
            final EditText feedback = dialog.findViewById(IdRes.feedback);
            feedback.setHint(getArguments().getString("feedback"));
            // The feedback key both sets the hint here and makes the positive button include the
            // typed text in its result.
            feedback.addTextChangedListener(new FeedbackTextWatcher(dialog));
        }
        return dialog;
    }
}
