/*
 * Viewer-side manager whose currentVid is set only by startWatcher. Each call drops the previous
 * room's looper and sender binding, binds the new room, applies the remembered looper state and
 * opens a session.
 */
package com.qz.rtcliveboardmodule.livemodule.manager

import android.content.Context
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.ViewModelStoreOwner
import com.brivatix.common.util.LogUtils2

class WatcherManager(applicationContext: Context,
                     private val storeOwner: ViewModelStoreOwner
) : WatcherRTCManager(applicationContext,storeOwner), LifecycleObserver {

    final override var currentVid: String? = null
        private set

    fun startWatcher(vid: String, isLiving: Boolean, hcsIp: String, hcsPort: String) {
        LogUtils2.log(WatcherManagerTag.getTag(), "BaseLiveManager startWatcher($vid)")
        // Only the looper and sender are unbound from the old room.
        if (!currentVid.isNullOrEmpty()) {
            onUnbindMessaging(storeOwner, currentVid)
        }
        // Must be set before registerMessageMonitor, which reads currentVid.
        currentVid = vid
        registerMessageMonitor()
        LogUtils2.log(WatcherManagerTag.getTag(), "BaseLiveManager mLiveStudioMessageLooper.setActive($vid, ${isMessageLooperActive()})   isLiving=${isLiving}")
        messageLooper.setActive(storeOwner,vid, isMessageLooperActive())
        // isLiving true picks a pull session, false a push session; both connect looper and sender
        // the same way.
        if (isLiving) {
            startPullSession(storeOwner, vid, hcsIp, hcsPort)
        } else {
            startPushSession(storeOwner, vid, hcsIp, hcsPort)
        }
    }
}
