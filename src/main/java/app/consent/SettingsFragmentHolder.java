package app.consent;

import android.app.Activity;
import android.view.View;

import com.google.android.gms.internal.consent_sdk.zza;

/**
 * Click on the settings screen's privacy button: opens the consent SDK's privacy-options form.
 * ConsentFormListener kind 0 receives the answer with this holder as its target.
 */
public final class SettingsFragmentHolder implements View.OnClickListener {
    public final SettingsFragment fragment;

    public SettingsFragmentHolder(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        Activity activity = fragment.requireActivity();
        zza.zza(activity).zzc().showPrivacyOptionsForm(activity, new ConsentFormListener(this, 0));
    }
}
