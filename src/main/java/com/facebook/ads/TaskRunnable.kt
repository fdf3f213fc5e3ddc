package com.facebook.ads

import a7.m_2

import android.os.RemoteException
import android.util.Log
import android.webkit.WebView

import androidx.media3.common.util.Util

import com.facebook.ads.internal.dynamicloading.DynamicLoaderFactory
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.internal.a0_2
import com.google.android.gms.internal.ads.zzbmb
import com.google.android.gms.internal.ads.zzbxm
import com.priveria.radioukraine.player.PlayerService

import d2.b1_2
import d2.d4_2
import d2.i3_2
import d2.m1_2
import d2.o4_2
import d2.p1_2
import d2.p3_2
import d2.q3_2
import d2.t3_2
import d2.t_2
import d2.u0
import d2.x3_2
import d2.z2_2

import g2.p_2

import g4.n_2

import java.util.ArrayDeque
import java.util.Collections
import java.util.Date
import java.util.concurrent.ThreadPoolExecutor
import java.util.logging.Level

import n1.e0_2
import n1.x_2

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

    /**
     * flag is not stored.
     */
    public constructor(payload : u0?, flag : Boolean) : this(1) {
        this.payload = payload
    }

    /**
     * appUpdate is not stored.
     */
    public constructor(payload : d4_2?, appUpdate : com.google.android.play.core.appupdate.g?) : this(3) {
        this.payload = payload
    }

    override fun run() {
        when (kind) {
            0 -> {
                val mediaView = this.payload as MediaView
                mediaView.removeAllViews()
                mediaView.mAdComponentViewApi = null
                mediaView.mMediaViewApi = DynamicLoaderFactory.makeLoader(mediaView.mConstructorParams.getContext()).createMediaViewApi()
                mediaView.attachAdComponentViewApi(mediaView.mMediaViewApi)
                mediaView.mMediaViewApi.initialize(mediaView.mConstructorParams, mediaView)
            }
            1 -> {
                (this.payload as u0).a.A()
            }
            2 -> {
                val backgroundTask = this.payload as t3_2
                val holder = backgroundTask.c
                (holder.c_3 as q3_2).e()
                val state = holder.c_3 as q3_2
                state.zzj().m.b("Application going to the background")
                state.c().t.a(true)
                state.e()
                state.d = true
                val app = state.a
                if (!app.g.r()) {
                    val flagEnabled = app.g.p(null, t_2.P0)
                    val timestamp = backgroundTask.b
                    val session = state.f
                    // The flag only swaps the order of the two session calls; both always run.
                    if (flagEnabled) {
                        session.a(timestamp, false, false)
                        session.c.a()
                    } else {
                        session.c.a()
                        session.a(timestamp, false, false)
                    }
                }
                val log = state.zzj()
                val backgroundedAt = backgroundTask.a
                log.l.c("Application backgrounded at: timestamp_millis", backgroundedAt)
                val config = app.g
                val flag = t_2.d1
                if (config.p(null, flag)) {
                    val service = state.f()
                    service.e()
                    service.i()
                    val serviceApp = service.a
                    if (serviceApp.g.p(null, flag)) {
                        val client = serviceApp.m()
                        client.e()
                        client.i()
                        // Sends only when client.u() is false or k0() reports at least 242600.
                        if (!client.u() || client.d().k0() >= 242600) {
                            val sender = serviceApp.m()
                            sender.e()
                            sender.i()
                            val zzo = sender.x(true)
                            sender.n(i3_2(sender, zzo, 2))
                        }
                    }
                }
                return
            }
            3 -> {
                val service = this.payload as d4_2
                service.zzl().e()
                service.k = b1_2(service)
                // Each component runs j() before it is assigned to service, and they are set up in
                // this fixed order.
                val store = d2.g(service)
                store.j()
                service.c_3 = store
                val settings = service.L()
                val source = service.a
                a0_2.i(source)
                settings.d = source
                val p3 = p3_2(service)
                p3.j()
                service.i = p3
                val o4 = o4_2(service)
                o4.j()
                service.f = o4
                val z2 = z2_2(service)
                z2.j()
                service.h = z2
                val x3 = x3_2(service)
                x3.j()
                service.e = x3
                service.d = u0(service)
                // A mismatch between r and s is only logged; startup still continues and m is set.
                if (service.r != service.s) {
                    val log = service.zzj()
                    log.f.d("Not all upload components initialized", service.r, service.s)
                }
                service.m = true
                service.zzl().e()
                val initStore = service.c_3
                d4_2.p(initStore)
                initStore.r0()
                val cleanupStore = service.c_3
                d4_2.p(cleanupStore)
                cleanupStore.e()
                cleanupStore.i()
                if (cleanupStore.R()) {
                    val maxAge = t_2.i0
                    // A max age of 0 turns the cleanup off.
                    if ((maxAge.a(null) as Long) != 0L) {
                        val database = cleanupStore.m()
                        cleanupStore.a.n.javaClass
                        // abs() removes rows that are too far in the past or the future: with now
                        // = 10000 and max age 3000, rows at 6000 and 14000 are deleted and a row
                        // at 12000 stays.
                        val deleted = database.delete("trigger_uris", "abs(timestamp_millis - ?) > cast(? as integer)", arrayOf(System.currentTimeMillis().toString(), maxAge.a(null).toString()))
                        if (deleted > 0) {
                            val log = cleanupStore.zzj()
                            log.n.c("Deleted stale trigger uris. rowsDeleted", deleted)
                        }
                    }
                }
                // Set only when the stored value is 0, so a timestamp that was already recorded is
                // never overwritten.
                if (service.i.h.a() == 0L) {
                    val h1 = service.i.h
                    (service.zzb() as x1.b_2).javaClass
                    h1.b(System.currentTimeMillis())
                }
                service.A()
                return
            }
            4 -> {
                val app = this.payload as m1_2
                val settings = app.l
                m1_2.c(settings)
                settings.e()
                // Only a p0() value of exactly 1 counts as eligible; the registration then runs on
                // a new thread, not this one.
                if (settings.p0() == 1L) {
                    val p1 = app.p
                    m1_2.b(p1)
                    val registerTask = p1_2(3)
                    registerTask.b = p1
                    Thread(registerTask).start()
                } else {
                    val log = app.i
                    m1_2.d(log)
                    log.i.b("registerTrigger called but app not eligible")
                }
                return
            }
            5 -> {
                val service = this.payload as PlayerService
                Log.d("PlayerService", "stopMediaPlayer10min:" + service.stopCountdown)
                // One tick per run. Starting from 3, the first two runs re-post and the third
                // reaches 0 and shuts down, about two seconds after the first run.
                service.stopCountdown = service.stopCountdown - 1
                val remaining = service.stopCountdown
                val handler = service.handler
                if (remaining < 1) {
                    handler.removeCallbacks(service.stopRunnable)
                    if (service.player != null) {
                        service.playerHelper.c()
                        service.player.removeListener(service.playerListener)
                        service.player.release()
                        service.player = null
                        // unregisterReceiver throws IllegalArgumentException for a receiver that
                        // isn't registered; that case is logged and teardown carries on.
                        try {
                            service.unregisterReceiver(service.broadcastReceiver)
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
                    service.stopped = true
                    service.sessionHelper.b(false)
                    // Which shutdown path runs depends on the SDK level, with API 26 as the
                    // cutoff.
                    if (Util.SDK_INT >= 26) {
                        service.shutDownApi26()
                    } else {
                        service.shutDownLegacy()
                    }
                    service.running = false
                } else if (service.isCountingDown()) {
                    handler.postDelayed(service.stopRunnable, 1000L)
                } else {
                    handler.removeCallbacks(service.stopRunnable)
                }
                return
            }
            6 -> {
                // The listener is read and called under the lock on c; a null listener is skipped.
                synchronized ((this.payload as p_2).c) {
                    val listener = (this.payload as p_2).d as g2.d_2?
                    listener?.b()
                }
                return
            }
            7 -> {
                val fetcher = this.payload as n_2
                if (fetcher.a()) {
                    val backoff = fetcher.o.b()
                    fetcher.n.javaClass
                    val currentTimeMillis = System.currentTimeMillis()
                    // While the current time is still before backoff.b, h() runs instead of a
                    // fetch.
                    if (Date(currentTimeMillis).before(backoff.b)) {
                        fetcher.h()
                    } else {
                        val installations = fetcher.i as y3.c
                        val firstTask = installations.e(false)
                        val secondTask = installations.d()
                        // The continuation runs only after both installation tasks have completed,
                        // on the fetcher's executor.
                        val bothTask = m_2.p(firstTask, secondTask)
                        val continuation = androidx.transition.a_2(fetcher, firstTask, secondTask, 7)
                        val executor = fetcher.f
                        val resultTask = bothTask.e(executor, continuation)
                        m_2.p(resultTask).d(executor, androidx.media3.exoplayer.analytics.b_2(20, fetcher, resultTask))
                    }
                }
                return
            }
            8 -> {
                // Rethrows the stored exception on whichever thread runs this.
                throw RuntimeException(this.payload as Exception)
            }
            9 -> {
                (this.payload as x_2).e()
                return
            }
            10 -> {
                val client = ((this.payload as e4.c).b as x_2).b
                client.disconnect(client.javaClass.name + " disconnecting because it was signed out.")
                return
            }
            11 -> {
                (this.payload as e0_2).g.d(ConnectionResult(4))
                return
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
            19 -> {
                (this.payload as v0.j).zzc()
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
            else -> {
                val store = (this.payload as w4.a_2).e_3
                store.javaClass
                val request : x4.a_2 = x4.b_2(store)
                val queue = store.b as a5.a_2
                queue.javaClass
                request.a = queue
                (queue.c as ArrayDeque<Any?>).add(request)
                // The queue is started only when nothing is in d; otherwise the new request just
                // waits in the deque.
                if ((queue.d as x4.a_2?) == null) {
                    queue.a()
                }
                return
            }
        }
    }
}
