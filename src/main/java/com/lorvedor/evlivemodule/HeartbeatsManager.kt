/*
 * Runs periodic live and PK heartbeat requests as RxJava interval streams, holding one disposable
 * per stream kind in a process-wide singleton. A start call replaces any earlier stream of its
 * kind. It sends the first request at once and then one every interval seconds on the io
 * scheduler, and handles the results on the main thread. Each result or error goes to every
 * registered listener and into a notification. An error ends the stream and posts a restart one
 * second later, which a stop call prevents by clearing the field.
 */
package com.lorvedor.evlivemodule

import android.annotation.SuppressLint
import android.os.Handler
import android.os.Looper
import com.lorvedor.evlivemodule.data.api.LiveHeartbeatApi
import com.lorvedor.evlivemodule.data.api.PkHeartbeatApi
import com.lorvedor.evlivemodule.net.enums.LiveStatus
import com.lorvedor.evlivemodule.notification.HeartbeatsLiveNotification
import com.lorvedor.evlivemodule.notification.HeartbeatsMicNotification
import com.lorvedor.evlivemodule.notification.HeartbeatsPKNotification
import com.lorvedor.evlivemodule.util.Logger
import com.lorvedor.sdk.network.response.BaseResponse
import com.brivatix.common.util.JsonUtils
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.ObservableSource
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

object HeartbeatsManager{
    /**
     * Posts the delayed restarts onto the main looper, the same thread that runs the subscriber
     * callbacks.
     */
    private var mainHandler = Handler(Looper.getMainLooper())
    /**
     * Status sent with each live heartbeat; every live start sets it to LIVING, and LIVING is also
     * used while it is null.
     */
    private var liveStatus: LiveStatus? = null
    /**
     * Current subscription for each heartbeat kind; null means stopped, and a non-null value is
     * what lets a pending retry go ahead.
     */
    private var liveDisposable:Disposable? = null
    private var micDisposable:Disposable? = null
    private var pkDisposable:Disposable? = null

    /**
     * Plain unsynchronized list that the subscriber callbacks iterate on the main thread.
     */
    private val listeners = ArrayList<HeartbeatsListener>()


    /**
     * The tick index is ignored; each tick sends one request for vid with the current status.
     */
    private fun liveHeartbeatTick(vid:String,aLong: Long): ObservableSource<*> {
        return LiveHeartbeatApi.sendLiveHeartbeat(vid,liveStatus?: LiveStatus.LIVING)
    }

    private fun pkHeartbeatTick(aLong: Long): ObservableSource<BaseResponse<Any>> {
        return PkHeartbeatApi.sendPkHeartbeat()
    }

    /**
     * Duplicates are allowed, so a listener added twice is called twice for each result.
     */
    fun addListener(listener: HeartbeatsListener) {
        this.listeners.add(listener)
    }

    /**
     * Removes only one occurrence of the listener.
     */
    fun removeListener(listener: HeartbeatsListener) {
        if (this.listeners.contains(listener)) {
            this.listeners.remove(listener)
        }
    }

    /**
     * Disposes the previous live stream first. With the default interval of 10, requests go out at
     * 0 s, 10 s, 20 s and so on. flatMap does not wait for a response, so a slow request can
     * overlap the next one.
     */
    @SuppressLint("CheckResult")
    fun startLiveHeartbeats(vid:String, interval: Long = 10L) {
        Logger.logError(TAG, "startLiveHeartbeats($vid)")
        liveStatus = LiveStatus.LIVING
        liveDisposable?.dispose()
        liveDisposable = Observable.interval(0L, interval, TimeUnit.SECONDS)
            .take(Long.MAX_VALUE)
            .subscribeOn(Schedulers.io())
            .flatMap{ aLong-> liveHeartbeatTick(vid, aLong) }
            .observeOn(AndroidSchedulers.mainThread())//响应回调在主线程处理
            .subscribeBy(
                onError = {
                    it.printStackTrace()
                    listeners.forEach { it.onLiveHeartbeat(false, interval) }
                    Logger.logError(TAG, "直播心跳异常：$it")
                    HeartbeatsLiveNotification.instance.update("直播心跳", it.message)
                    val failed = liveDisposable

                    mainHandler.postDelayed({
                       // Retries after 1000 ms with the same vid and interval, unless stopped or
                       // restarted meanwhile. Listeners have already been told false.
                       if (liveDisposable != null && liveDisposable === failed) startLiveHeartbeats(vid, interval)
                    },1000)
                },
                onComplete = {
                    Logger.logError(TAG, "直播心跳结束")
                    HeartbeatsLiveNotification.instance.cancel()
                },
                onNext = {
                    Logger.logError(TAG, "直播心跳：$it")
                    HeartbeatsLiveNotification.instance.update("直播心跳", JsonUtils.toJson(it))
                    listeners.forEach { it.onLiveHeartbeat(true, interval) }
                })
    }

    /**
     * Interval has no default here. The retry only checks that pkDisposable is non-null, which
     * stays true after an error until a stop call clears it.
     */
    @SuppressLint("CheckResult")
    fun startPKHeartBeat(interval: Long) {
        // Clears the old stream and cancels its notification before the new stream is created.
        stopPKHeartbeats()
        Logger.logError(TAG, "开始PK心跳：startPKHeartBeat($interval)")
        pkDisposable = Observable.interval(0L, interval, TimeUnit.SECONDS)
            .take(Long.MAX_VALUE)
            .subscribeOn(Schedulers.io())
            .flatMap{ aLong-> pkHeartbeatTick(aLong) }
            .observeOn(AndroidSchedulers.mainThread())//响应回调在主线程处理
            .subscribeBy(
                onError = {
                    it.printStackTrace()
                    Logger.logError(TAG, "PK心跳异常：$it")
                    listeners.forEach { it.onPkHeartbeat(false, interval) }
                    HeartbeatsPKNotification.instance.update("PK心跳", it.message)

                    mainHandler.postDelayed({
                        // Retries after 1000 ms unless stopped meanwhile. Listeners have already
                        // received onPkHeartbeat(false).
                        if (pkDisposable != null) startPKHeartBeat(interval)
                    },1000)
                },
                onComplete = {
                    Logger.logError(TAG, "PK心跳结束")
                    HeartbeatsPKNotification.instance.cancel()
                },
                onNext = {
                    Logger.logError(TAG, "PK心跳：$it")
                    listeners.forEach { it.onPkHeartbeat(true, interval) }
                    HeartbeatsPKNotification.instance.update("PK心跳", JsonUtils.toJson(it))
                })
    }

    /**
     * Each stop call works on its own, so this also works when some heartbeats were never started.
     */
    fun stopAllHeartbeats() {
        Logger.logError(TAG, "停止全部心跳")
        stopLiveHeartbeats()
        stopMicHeartbeats()
        stopPKHeartbeats()
    }

    /**
     * 停止连麦心跳
     */
    fun stopMicHeartbeats() {
        // Disposes only a subscription that is still active. The field is always cleared and the
        // notification always cancelled, so a repeated stop only cancels again.
        if (micDisposable?.isDisposed == false) {
            Logger.logError(TAG, "停止连麦心跳")
            micDisposable?.dispose()
        }
        micDisposable = null
        HeartbeatsMicNotification.instance.cancel()
    }

    /**
     * 停止直播心跳
     */
    fun stopLiveHeartbeats() {
        if (liveDisposable?.isDisposed == false) {
            Logger.logError(TAG, "停止直播心跳")
            liveDisposable?.dispose()
        }
        // Clearing the field here is what keeps a pending one-second retry from restarting the
        // live stream.
        liveDisposable  = null
        HeartbeatsLiveNotification.instance.cancel()
    }

    /**
     * 停止PK心跳
     */
    fun stopPKHeartbeats() {
        if (pkDisposable?.isDisposed == false) {
            Logger.logError(TAG, "停止PK心跳")
            pkDisposable?.dispose()
        }
        // Clearing the field cancels any pending PK retry.
        pkDisposable = null
        HeartbeatsPKNotification.instance.cancel()
    }

    /**
     * Callbacks run on the main thread. success is true for each response and false once when a
     * stream errors, and interval is given in seconds.
     */
    interface HeartbeatsListener {
        fun onLiveHeartbeat(success: Boolean, interval: Long)
        fun onPkHeartbeat(success: Boolean, interval: Long)
    }
}
