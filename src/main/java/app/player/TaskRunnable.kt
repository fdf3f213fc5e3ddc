/*
 * Runs one action chosen by the integer kind fixed at construction, using the untyped payload,
 * which must match the cast for that kind. Kind 5 ticks a PlayerService's pauseCountdown down and,
 * once it drops below 1, releases the player, Wi-Fi and wake locks, media session and audio focus.
 * While the service stays paused, it instead posts the service's pauseRunnable again. Kinds 8 and
 * 12 throw, 17 destroys a WebView, and other kinds do nothing.
 */
package app.player

import android.util.Log
import android.webkit.WebView

import androidx.media3.common.util.Util

import com.priveria.radioukraine.player.PlayerService

public class TaskRunnable : Runnable {
    /**
     * Selects the branch in run(); only 5, 8, 12 and 17 do anything.
     */
    @JvmField
    public val kind : Int
    /**
     * Cast in run() to PlayerService, Exception or WebView according to kind, so a wrong or null
     * value fails there.
     */
    @JvmField
    public var payload : Any? = null

    public constructor(kind : Int) {
        this.kind = kind
    }

    public constructor(payload : Any?, kind : Int) : this(kind) {
        this.payload = payload
    }

    override fun run() {
        when (kind) {
            5 -> {
                val service = this.payload as PlayerService
                Log.d("PlayerService", "stopMediaPlayer10min:" + service.pauseCountdown)
                // One tick per run, a second apart. Starting from 600, the player shuts down
                // about ten minutes after the first run.
                service.pauseCountdown = service.pauseCountdown - 1
                val remaining = service.pauseCountdown
                val handler = service.handler
                if (remaining < 1) {
                    // Drop any queued tick first so no further countdown runs after teardown.
                    handler.removeCallbacks(service.pauseRunnable)
                    if (service.player != null) {
                        service.notificationManager.cancelNotification()
                        service.player.removeListener(service.playerListener)
                        service.player.release()
                        service.player = null
                        try {
                            // Throws if the receiver is not registered; that is only logged.
                            service.unregisterReceiver(service.noisyReceiver)
                        } catch (e1: IllegalArgumentException) {
                            Log.e("PlayerService", "IllegalArgumentException unregistering receiver.")
                        }
                    }
                    val wifiLock = service.wifiLock
                    if (wifiLock != null) {
                        if (wifiLock.isHeld()) {
                            service.wifiLock.release()
                        }
                        service.wifiLock = null
                    }
                    val wakeLock = service.wakeLock
                    if (wakeLock != null) {
                        if (wakeLock.isHeld()) {
                            service.wakeLock.release()
                        }
                        service.wakeLock = null
                    }
                    service.needsPrepare = true
                    service.mediaSessionCompat.setActive(false)
                    // API 26 and up use the V26 variant.
                    if (Util.SDK_INT >= 26) {
                        service.giveUpAudioFocusV26()
                    } else {
                        service.giveUpAudioFocus()
                    }
                    service.resumeOnFocus = false
                } else if (service.isPaused()) {
                    // Still paused, so queue the next tick one second later.
                    handler.postDelayed(service.pauseRunnable, 1000L)
                } else {
                    // Playback resumed, so ticking stops, leaving the countdown where it is.
                    handler.removeCallbacks(service.pauseRunnable)
                }
                return
            }
            8 -> {
                // Rethrows the payload, wrapped, on whatever thread runs this.
                throw RuntimeException(this.payload as Exception)
            }
            12 -> {
                throw java.lang.NullPointerException()
            }
            17 -> {
                (this.payload as WebView).destroy()
                return
            }
        }
    }
}
