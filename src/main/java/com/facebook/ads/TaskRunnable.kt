package com.facebook.ads

import android.os.RemoteException
import android.util.Log
import android.webkit.WebView

import androidx.media3.common.util.Util

import com.google.android.gms.internal.ads.zzbmb
import com.google.android.gms.internal.ads.zzbxm
import com.priveria.radioukraine.player.PlayerService

import java.util.Collections
import java.util.concurrent.ThreadPoolExecutor
import java.util.logging.Level

import t0.v2_2
import t0.x2_2
import t0.y2_2

import app.notify.m0_2
import app.notify.o_2

/**
 * Runnable whose work is chosen by kind; each branch casts payload to its own type, so a payload
 * that doesn't match its kind throws ClassCastException when run.
 */
public class TaskRunnable : Runnable {
    @JvmField
    public val kind : Int
    @JvmField
    public var payload : Any? = null

    private fun drainQueue() {
        // Runs ready tasks until the runner has none left; a failing task hands this loop back to the executor.
        while (true) {
            val runner = payload as u6.c
            // The next task is taken while holding the runner's lock; a null result means nothing
            // is ready and the drain ends.
            val task : u6.a_2? = synchronized(runner) {
                runner.c()
            }
            if (task == null)
                return

            val queue = task.c_3!!
            val owner = payload as u6.c
            // Read once per task, so the start, failure and finish logs for one task are either
            // all written or all skipped.
            val logFine = u6.c.i.isLoggable(Level.FINE)
            val startTimeNanos : Long
            if (logFine) {
                queue.a_4.a.javaClass
                startTimeNanos = System.nanoTime()
                a.a_2.d(task, queue, "starting")
            } else {
                // -1 is only a placeholder; elapsed time is computed only when logFine is true.
                startTimeNanos = -1L
            }
            try {
                u6.c.a(owner, task)
            } catch (error : Throwable) {
                // Before rethrowing, this runnable is resubmitted to the executor so the remaining
                // tasks still get drained on another thread.
                try {
                    val backend = owner.a
                    backend.javaClass
                    (backend.b as ThreadPoolExecutor).execute(this)
                    throw error
                } finally {
                    if (logFine) {
                        queue.a_4.a.javaClass
                        a.a_2.d(task, queue, "failed a run in " + a.a_2.i(System.nanoTime() - startTimeNanos))
                    }
                }
            }

            if (logFine) {
                queue.a_4.a.javaClass
                a.a_2.d(task, queue, "finished run in " + a.a_2.i(System.nanoTime() - startTimeNanos))
            }
        }
    }

    public constructor(kind : Int) {
        this.kind = kind
    }

    public constructor(payload : Any?, kind : Int) : this(kind) {
        this.payload = payload
    }

    /**
     * source is not stored; only payload is kept.
     */
    public constructor(source : n1.t_2?, payload : g3.m_2?) : this(12) {
        this.payload = payload
    }

    /**
     * Stores holder.g, which kind 17 later casts to WebView and destroys.
     */
    public constructor(holder : u4.c) : this(17) {
        this.payload = holder.g
    }

    override fun run() {
        when (kind) {
            5 -> {
                val service = this.payload as PlayerService
                Log.d("PlayerService", "stopMediaPlayer10min:" + service.pauseCountdown)
                // One tick per run. Starting from 3, the first two runs re-post and the third
                // reaches 0 and shuts down, about two seconds after the first run.
                service.pauseCountdown = service.pauseCountdown - 1
                val remaining = service.pauseCountdown
                val handler = service.handler
                if (remaining < 1) {
                    handler.removeCallbacks(service.pauseRunnable)
                    if (service.player != null) {
                        service.notificationManager.cancelNotification()
                        service.player.removeListener(service.playerListener)
                        service.player.release()
                        service.player = null
                        // unregisterReceiver throws IllegalArgumentException for a receiver that
                        // isn't registered; that case is logged and teardown carries on.
                        try {
                            service.unregisterReceiver(service.noisyReceiver)
                        } catch (e1: IllegalArgumentException) {
                            Log.e("PlayerService", "IllegalArgumentException unregistering receiver.")
                        }
                    }
                    val wifiLock = service.wifiLock
                    if (wifiLock != null) {
                        // release is called only while the lock is held; the reference is cleared
                        // either way.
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
                    // Which shutdown path runs depends on the SDK level, with API 26 as the
                    // cutoff.
                    if (Util.SDK_INT >= 26) {
                        service.giveUpAudioFocusV26()
                    } else {
                        service.giveUpAudioFocus()
                    }
                    service.resumeOnFocus = false
                } else if (service.isPaused()) {
                    handler.postDelayed(service.pauseRunnable, 1000L)
                } else {
                    handler.removeCallbacks(service.pauseRunnable)
                }
                return
            }
            8 -> {
                // Rethrows the stored exception on whichever thread runs this.
                throw RuntimeException(this.payload as Exception)
            }
            12 -> {
                // This kind always throws.
                throw java.lang.NullPointerException()
            }
            13 -> {
                val listener = (this.payload as v2_2).a.a
                if (listener != null) {
                    // A RemoteException from the listener is logged and not rethrown; the same
                    // holds for kinds 14 to 16.
                    try {
                        listener.zze(1)
                    } catch (e1: RemoteException) {
                        x0.f_2.h("Could not notify onAdFailedToLoad event.", e1)
                    }
                }
                return
            }
            14 -> {
                val listener = (this.payload as x2_2).a
                if (listener != null) {
                    try {
                        listener.zze(1)
                    } catch (e1: RemoteException) {
                        x0.f_2.h("Could not notify onAdFailedToLoad event.", e1)
                    }
                }
                return
            }
            15 -> {
                val callback : zzbmb? = (this.payload as y2_2).a
                if (callback != null) {
                    try {
                        callback.zzb(Collections.emptyList())
                    } catch (e1: RemoteException) {
                        x0.f_2.h("Could not notify onComplete event.", e1)
                    }
                }
                return
            }
            16 -> {
                val listener = this.payload as zzbxm?
                if (listener != null) {
                    try {
                        listener.zze(1)
                    } catch (e1: RemoteException) {
                        x0.f_2.i("#007 Could not call remote method.", e1)
                    }
                }
                return
            }
            17 -> {
                (this.payload as WebView).destroy()
                return
            }
            18 -> {
                this.drainQueue()
                return
            }
            20 -> {
                val thread = Thread.currentThread()
                val worker = this.payload as o_2
                // The current thread is recorded on the worker before zza() runs.
                o_2.zzc(worker, thread)
                worker.zza()
                return
            }
            21 -> {
                (this.payload as m0_2).w()
                return
            }
        }
    }
}
