// Stand-in for Play Core's AppUpdateInfo (minified a_2): a = update availability (1 none,
// 2 available, 3 developer-triggered update in progress), h = the flow was already started for
// this info, a(options) = the PendingIntent that starts the update flow, or null when none applies.
package com.google.android.play.core.appupdate;

import android.app.PendingIntent;

public final class a_2 {
    public final int a;
    public boolean h;
    private final PendingIntent updateIntent;

    public a_2(int availability, PendingIntent updateIntent) {
        this.a = availability;
        this.updateIntent = updateIntent;
    }

    public PendingIntent a(m_2 options) {
        return (a == 2 || a == 3) ? updateIntent : null;
    }
}
