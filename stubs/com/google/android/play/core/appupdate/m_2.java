// Stand-in for Play Core's AppUpdateOptions (minified m_2): update type (1 = immediate) and
// whether asset packs may be deleted, taken and unused (the stand-in's one flow is the store page).
package com.google.android.play.core.appupdate;

public final class m_2 {
    public m_2(int appUpdateType, boolean allowAssetPackDeletion) {
    }
}
