/*
 * Shows a settings screen holding a single top-centred button, built in code rather than inflated
 * from a layout. Android calls onCreate before onCreateView, so firebaseAnalytics is already set
 * when the button can first be clicked. The public field is how the click chain reaches analytics:
 * the holder keeps this fragment and exposes it as SettingsFragmentHolder.fragment.
 */
package app.consent;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.priveria.radioukraine.R;

/**
 * The settings screen: one button that opens the consent form's privacy options. The answer is
 * reported through firebaseAnalytics by ConsentFormListener kind 0.
 */
public class SettingsFragment extends Fragment {
    public FirebaseAnalytics firebaseAnalytics;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requireContext throws when the fragment is not attached, and by onCreate it always is.
        firebaseAnalytics = FirebaseAnalytics.getInstance(requireContext());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout layout = new FrameLayout(requireContext());
        Button privacyButton = new Button(requireContext());
        privacyButton.setText(R.string.settings_privacy_options);
        // Each new view gets its own holder bound to this fragment, so the form opens on whatever
        // activity the fragment is attached to at click time.
        privacyButton.setOnClickListener(new SettingsFragmentHolder(this));
        layout.addView(privacyButton, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL | Gravity.TOP));
        return layout;
    }
}
