// Stand-in for Play Core's AppUpdateOptions (minified m_2): update type (1 = immediate) and
// whether asset packs may be deleted.
package com.google.android.play.core.appupdate;

public final class m_2 {
    public final int appUpdateType;
    public final boolean allowAssetPackDeletion;

    public m_2(int appUpdateType, boolean allowAssetPackDeletion) {
        this.appUpdateType = appUpdateType;
        this.allowAssetPackDeletion = allowAssetPackDeletion;
    }
}
