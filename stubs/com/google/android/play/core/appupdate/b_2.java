// Stand-in for Play Core's AppUpdateManager interface (minified b_2); f_2 implements it.
package com.google.android.play.core.appupdate;

public interface b_2 {
}
