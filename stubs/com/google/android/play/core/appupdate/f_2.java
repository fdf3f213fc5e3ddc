// Stand-in for Play Core's AppUpdateManager (minified f_2). There is no Play Store: it answers
// "no update" unless a test calls reportUpdate(true); then it reports an update whose flow is an
// intent to the app's store page.
package com.google.android.play.core.appupdate;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import tasks.Task;
import taskutil.TaskUtils;

public final class f_2 implements b_2 {
    private static boolean updateReported;
    private final Context context;

    public f_2(Context context) {
        this.context = context.getApplicationContext();
    }

    /** For tests only: makes the store report an update (true) or none (false). */
    public static void reportUpdate(boolean reported) {
        updateReported = reported;
    }

    /** getAppUpdateInfo. */
    public Task a() {
        if (!updateReported) {
            return TaskUtils.forResult(new a_2(1, null));
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName()));
        PendingIntent flow = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE);
        return TaskUtils.forResult(new a_2(2, flow));
    }
}
