/*
 * Anchor-side manager. startLive stores the stream parameters, which become currentVid, starts the
 * message service, connects the looper as anchor, sets LIVE and starts heartbeats. stopLive asks
 * LiveModel to end the live; on success it resets the state, stops heartbeats, reports the result
 * and tears down through onDestroy. The lifecycle overrides only delegate up the chain.
 */
package com.qz.rtcliveboardmodule.livemodule.manager

import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ViewModelStoreOwner
import com.lorvedor.evlivemodule.HeartbeatsManager
import com.lorvedor.evlivemodule.StreamerParams
import com.lorvedor.evlivemodule.bean.AnchorLiveStopEntity
import com.brivatix.common.util.LogUtils2
import com.brivatix.live.pusher.view.PusherPreviewView

class PusherManager(
    applicationContext: Context,
    private val storeOwner: ViewModelStoreOwner
) : PusherRTCManager(applicationContext, storeOwner), LifecycleObserver {

    fun attachPreview(view: PusherPreviewView?) {
        setPreviewView(view)
    }

    fun startLive(any: Any, streamerParams: StreamerParams) {
        // Must come first: currentVid reads streamerParams, and initMessageService needs it to
        // register and connect.
        this.streamerParams = streamerParams
        val vid = streamerParams.vid
        val chatIp = streamerParams.ip
        val chatPort = streamerParams.port
        sessionListener?.onLiveStarted(vid)
        this.initMessageService(any, chatIp, chatPort)
        // The anchor connect is skipped when ip or port is empty, though initMessageService above
        // runs anyway.
        if (chatIp.isNotEmpty() && chatPort.isNotEmpty()) {
            messageLooper.connectAsAnchor(any, vid, chatIp, chatPort, true)
        }
        pusherStat = PusherStat.LIVE
        HeartbeatsManager.startLiveHeartbeats2(vid)
    }

    /**
     * 结束推流
     */
    fun stopLive(stopLiveSuccessListener: (AnchorLiveStopEntity) -> Unit,stopLiveFailListener: () -> Unit) {
        // Does nothing if startLive never ran; on failure the listener gets no detail and
        // pusherStat stays unchanged.
        streamerParams?.let {
            liveModel.stopLive(it.vid, { anchorLiveStopEntity ->
                pusherStat = PusherStat.NONE
                sessionListener?.onLiveStopped(it.vid)
                stopPush()
                stopLiveSuccessListener.invoke(anchorLiveStopEntity)
                // Runs the full teardown directly: unbinding, unregistering, releasing and
                // disposing.
                onDestroy()
            }, {
                stopLiveFailListener.invoke()
            })
        }
    }

    /**
     * Stops all heartbeats, not only those started for this live.
     */
    fun stopPush() {
        LogUtils2.log("HeartbeatsManager", "stopPush()")

        HeartbeatsManager.stopAllHeartbeats()
    }

    override val currentVid: String?
        get() = streamerParams?.vid

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    override fun onCreate() {
        super.onCreate()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    override fun onDestroy() {
        super.onDestroy()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    override fun onPause() {
        super.onPause()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    override fun onResume() {
        super.onResume()
    }

    companion object {
        private val TAG = PusherManager::class.java.simpleName
    }
}
