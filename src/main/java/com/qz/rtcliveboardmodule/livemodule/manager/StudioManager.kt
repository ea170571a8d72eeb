/*
 * Holds the anchor preview view and starts the message service for the bound room: it registers
 * monitors, applies the remembered looper state, then opens a pull session.
 */
package com.qz.rtcliveboardmodule.livemodule.manager

import android.content.Context
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.ViewModelStoreOwner
import com.brivatix.common.util.LogUtils2
import com.brivatix.live.pusher.view.PusherPreviewView

abstract class StudioManager(applicationContext: Context,
                             private val storeOwner: ViewModelStoreOwner
) : BaseStudioManager(applicationContext,storeOwner), LifecycleObserver  {

    private var previewView: PusherPreviewView? = null

    protected fun setPreviewView(view: PusherPreviewView?) {
        this.previewView = view
    }

    /**
     * Needs currentVid set beforehand; with no room bound, registration and session start are both
     * skipped.
     */
    fun initMessageService(any: Any, hcsIp: String, hcsPort: String) {
        LogUtils2.log(TAG, "BaseLiveManager initMessageService()")
        registerMessageMonitor()
        currentVid?.let { vid ->
            messageLooper.setActive(storeOwner,vid, isMessageLooperActive())
            startPullSession(any, vid, hcsIp, hcsPort)
        }
    }

    companion object {
        private val TAG = StudioManager::class.java.simpleName
    }
}
