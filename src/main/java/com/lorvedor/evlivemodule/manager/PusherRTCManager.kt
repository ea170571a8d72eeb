/*
 * Drives the anchor-side streaming state on top of StudioManager: each PK callback writes a
 * PusherStat into LivingStatusManager, switches the preview mode and starts or stops heartbeats
 * through HeartbeatsManager. As a lifecycle observer it starts a one-second monitor on create and
 * disposes it on destroy. On each tick the monitor turns the shared status into a notification
 * title and message, and passes RTCEngine's pushing flag to the registered listener. The monitor
 * reads the status the PK callbacks write, so a change shows up in the notification within about a
 * second.
 */
package com.lorvedor.evlivemodule.manager

import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ViewModelStoreOwner
import com.lorvedor.evlivemodule.HeartbeatsManager
import com.lorvedor.evlivemodule.StreamerParams
import com.lorvedor.evlivemodule.listener.PusherStatusListener
import com.lorvedor.evlivemodule.parser.pk.PkChannelEntity
import com.brivatix.common.util.LogUtils2
import com.brivatix.live.notification.AnchorNotification
import com.brivatix.live.pusher.view.PusherPreviewView
import com.obtavo.app_base.BaseApplication
import com.obtavo.liteav.rtc.engine.RTCEngine
import io.reactivex.Flowable
import io.reactivex.disposables.Disposable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

/**
 * description ： 主播端 腾讯RTC引擎实现类
 */
abstract class PusherRTCManager(
    applicationContext: Context,
    storeOwner: ViewModelStoreOwner,
    lifecycleOwner: LifecycleOwner
) : StudioManager(applicationContext, storeOwner, lifecycleOwner), LifecycleObserver {

    var streamerParams: StreamerParams? = null

    /**
     * True only after onSingleDirectionPk and false again after resetPkState; onDoubleDirectionPk
     * leaves it unchanged.
     */
    var isPkMode: Boolean = false
        private set

    /**
     * Receives the engine's pushing flag once per monitor tick, always on the main thread.
     */
    private var statusListener: PusherStatusListener? = null

    private var monitorDisposable: Disposable? = null

    protected fun getListener(): PusherStatusListener? = statusListener

    fun setListener(listener: PusherStatusListener?) {
        statusListener = listener
    }

    // Polls the pusher state every second and refreshes the anchor notification on the main thread
    private fun startPusherMonitor() {
        // Both are captured vars: doOnNext writes them on an io thread and onNext reads them on
        // the main thread, so the notification shows whatever the io side last wrote. The initial
        // values last only until the first tick, which fires at once because the delay is zero.
        var title = "状态：未知"
        var message: String? = null
        // The first emission comes at time zero and then one follows every second;
        // take(Long.MAX_VALUE) never completes in practice, so only dispose stops the stream, and
        // errors are dropped by the empty onError.
        monitorDisposable =
            Flowable.interval(0, 1, TimeUnit.SECONDS).take(Long.MAX_VALUE)
                .subscribeOn(Schedulers.io()).doOnNext {
                    when (LivingStatusManager.get(storeOwner).status) {
                        PusherStat.NONE -> {
                            title = "未开播"
                            message = ""
                        }
                        PusherStat.LIVE -> {
                            title = "直播中，推流引擎：腾讯"
                            message = RTCEngine.getOrCreateInstance(BaseApplication.getContext()).sdkVersion
                        }
                        PusherStat.PK -> {
                            title = "PK中，引擎：腾讯"
                            message = RTCEngine.getOrCreateInstance(BaseApplication.getContext()).sdkVersion
                        }
                        else -> {}
                    }
                }.observeOn(AndroidSchedulers.mainThread()).subscribeBy(onError = {}, onComplete = {
                }, onNext = {
                    val isPushing = RTCEngine.getOrCreateInstance(BaseApplication.getContext()).isPushing()
                    LogUtils2.log("PusherRTCManager", "mILiveEngine?.isPushing() = $isPushing" + "  mIRTCEngine?.isPushing() = $isPushing")
                    getListener()?.onPushingStatus(isPushing)
                    AnchorNotification.instance.showStatus(title, message)
                })

    }


    private fun stopPusherMonitor() {
        // Disposes only a live subscription; the reference is kept, so a second call does nothing.
        if (monitorDisposable == null || monitorDisposable!!.isDisposed) {
        } else {
            monitorDisposable?.dispose()
        }
    }


    /**
     * Returns to plain LIVE after either PK kind, stopping both mic and PK heartbeats.
     */
    override fun resetPkState() {
        LivingStatusManager.get(storeOwner).status = PusherStat.LIVE
        isPkMode = false
        previewView?.setPreviewMode(PusherPreviewView.PreviewMode.LIVE)
        HeartbeatsManager.stopMicHeartbeats()
        LogUtils2.log("HeartbeatsManager", "switchToNormal")
        HeartbeatsManager.stopPKHeartbeats()
    }


    /**
     * One-way PK keeps LIVE status and preview but sets isPkMode, and disconnects from the other
     * room before PK heartbeats start.
     */
    override fun onSingleDirectionPk(pkChannelEntity: PkChannelEntity) {
        LivingStatusManager.get(storeOwner).status = PusherStat.LIVE
        isPkMode = true
        previewView?.setPreviewMode(PusherPreviewView.PreviewMode.LIVE)
        RTCEngine.getOrCreateInstance(BaseApplication.getContext()).disconnectOtherRoom()
        HeartbeatsManager.stopMicHeartbeats()
        LogUtils2.log("HeartbeatsManager", "switchToOneWayPK----------单向PK。。。。。。")
        HeartbeatsManager.startPKHeartBeat(5)
    }

    override fun onDoubleDirectionPk(entity: PkChannelEntity?) {
        // Unlike one-way PK, this sets status PK, so the monitor switches the notification title
        // to the PK text.
        LivingStatusManager.get(storeOwner).status = PusherStat.PK
        previewView?.setPreviewMode(PusherPreviewView.PreviewMode.PK)
        HeartbeatsManager.startPKHeartBeat(5)
    }

    /**
     * Runs after StudioManager's own setup, so the monitor starts only once the base is created.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    override fun onCreate() {
        super.onCreate()
        startPusherMonitor()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    override fun onDestroy() {
        super.onDestroy()
        stopPusherMonitor()
    }


}
