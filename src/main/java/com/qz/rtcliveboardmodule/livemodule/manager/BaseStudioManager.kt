/*
 * Base lifecycle observer that ties a live room's message looper, message sender and message
 * monitor to one ViewModelStoreOwner and to the room id in currentVid, which subclasses supply.
 * Most message calls here do nothing while currentVid is null. ON_RESUME marks the looper active
 * for the bound room. ON_DESTROY unbinds messaging, unregisters monitors, stops all heartbeats and
 * clears local state, in that order. Sessions open through startPushSession or startPullSession,
 * which connect looper and sender to the same host and port and then notify the callback given to
 * setCallback.
 */
package com.qz.rtcliveboardmodule.livemodule.manager

import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.lorvedor.evlivemodule.HeartbeatsManager
import com.lorvedor.evlivemodule.g.LiveStudioCallback2
import com.lorvedor.evlivemodule.i.w.PkEventListener
import com.lorvedor.evlivemodule.message.EVLiveStudioMessageLooper
import com.lorvedor.evlivemodule.message.callback.EVLiveStudioMessageMonitor
import com.lorvedor.evlivemodule.message.callback.ISendMessageListener
import com.lorvedor.evlivemodule.net.model.LiveModel
import com.brivatix.common.util.LogUtils2
import com.qz.rtcliveboardmodule.livemodule.message.EVLiveStudioMessageSender

abstract class BaseStudioManager constructor(
    applicationContext: Context,
    private val storeOwner: ViewModelStoreOwner
) : LifecycleObserver {

    private var monitorRegistered = false
    private val appContext = applicationContext

    enum class ClientRole {
        ANCHOR,
        WATCHER,
    }

    /**
     * Remembered active state of the looper, so a room bound later (initMessageService,
     * startWatcher) is set to match; true after resume, false after pause or release.
     */
    private var messageLooperActive = false

    private var pendingVid: String? = null

    fun isMessageLooperActive() = messageLooperActive

    /**
     * Id of the bound live room; null means no room is bound and turns most calls here into
     * no-ops.
     */
    abstract val currentVid: String?

    /**
     * 离开直播间。
     */

    fun leaveStudio(success: (() -> Unit)? = null, error: ((String, Throwable) -> Unit)? = null) {
        // The request is only sent when a room is bound, though the sender receives the store
        // owner rather than the id.
        currentVid?.let {
            messageSender.leaveStudio(storeOwner, success, error)
        }
    }

    fun onPauseMessageLooper() {
        LogUtils2.log(BaseStudioManagerTag.getTag(), "BaseStudioManager onPauseMessageLooper()")
        // The flag changes even with no room bound, so the next binding picks it up.
        messageLooperActive = false
        currentVid?.let {
            messageLooper.setActive(storeOwner,it,false)
        }
    }

    fun onResumeMessageLooper() {
        LogUtils2.log(BaseStudioManagerTag.getTag(), "BaseStudioManager onResumeMessageLooper()")
        messageLooperActive = true
        currentVid?.let {
            messageLooper.setActive(storeOwner,it,true)
        }
    }

    fun registerMessageMonitor() {
        currentVid?.let {
            LogUtils2.log(BaseStudioManagerTag.getTag(), "BaseStudioManager registerMessageMonitor register(${this}, ${it})")
            LogUtils2.log(BaseStudioManagerTag.getTag(), "BaseStudioManager registerMessageMonitor register(${storeOwner}, ${it})")
            // Both this manager and the store owner are registered for the room;
            // unregisterMessageMonitor removes the same two pairs, so it needs the same currentVid
            // to undo this.
            EVLiveStudioMessageMonitor.getInstance().register(this, it)
            EVLiveStudioMessageMonitor.getInstance().register(storeOwner, it)
        }
    }

    private fun unregisterMessageMonitor() {
        currentVid?.let {
            LogUtils2.log(BaseStudioManagerTag.getTag(), "BaseStudioManager unregisterMessageMonitor unregister(${this}, ${it})")
            LogUtils2.log(BaseStudioManagerTag.getTag(), "BaseStudioManager unregisterMessageMonitor unregister(${storeOwner}, ${it})")
            EVLiveStudioMessageMonitor.getInstance().unregister(this,it)
            EVLiveStudioMessageMonitor.getInstance().unregister(storeOwner,it)
        }
    }

    /**
     * Unbinds the looper and releases the sender for the given owner, then resets local state;
     * monitors are not touched here, which is why onDestroy unregisters them first.
     */
    fun onRelease(any: Any) {
        LogUtils2.log(BaseStudioManagerTag.getTag(), "BaseStudioManager release()")
        messageLooper.unbind(any)
        messageSender.release(any)
        messageLooperActive = false
        pendingVid = null
        monitorRegistered = false
        pendingCallback = null
    }

    /**
     * Unbinds only when a room id is given; startWatcher uses this to drop the old room before
     * switching.
     */
    fun onUnbindMessaging(any: Any, vid: String?) {
        vid?.let {
            messageLooper.unbind(any)
            messageSender.unbind(any)
        }
    }


    // marker: sendMessage --------------------------------------------------------------------------------------------------------

    fun sendMessage(
        vid: String?,
        type: String?,
        cmd: String?,
        content: String?,
        arg1: Int,
        callback: ISendMessageListener?
    ) {
        // Needs a non-empty vid and a bound room; the message goes to the given vid, which need
        // not equal currentVid.
        if (vid.isNullOrEmpty()) return
        currentVid?.let {
            messageSender.sendMessage(storeOwner, vid, type, cmd, content, arg1, callback)
        }
    }

    /**
     * Shuts the user (name) up in the bound live, or lets the user speak again; either callback gets the user, the
     * live and the request (the failure no error code or cause).
     */
    fun shutUp(
        name: String,
        shutUp: Boolean,
        success: (String, String, Boolean) -> Unit,
        error: (String, String, Boolean, String?, Throwable?) -> Unit
    ) {
        currentVid?.let {
            // The lambdas capture the bound room id at call time, so callers learn which live the
            // result belongs to.
            messageSender.shutUp(storeOwner, name, shutUp, { success(name, it, shutUp) }, { error(name, it, shutUp, null, null) })
        }
    }

    /**
     * Notified through onMessageServiceStarted after each session start; null means nobody is
     * told.
     */
    private var callback: LiveStudioCallback2? = null

    fun setCallback(listener: LiveStudioCallback2) {
        this.callback = listener
    }

    private var pendingCallback: PkEventListener? = null

    /**
     * Shared singleton that subclasses drive directly for setActive and anchor connects.
     */
    val messageLooper: EVLiveStudioMessageLooper = EVLiveStudioMessageLooper.getInstance()

    private val messageSender = EVLiveStudioMessageSender.getInstance()

    fun queryMessageStatus(
        name: String,
        expired: Boolean,
        success: ((cmdId: String, type: String, expired: Boolean) -> Unit)?,
        error: ((cmdId: String, type: String, expired: Boolean, cmd: String, error: Throwable) -> Unit)?
    ) {
        currentVid?.let {
            // The bound room is checked but not passed on; the sender works from the store owner.
            messageSender.queryMessageStatus(
                storeOwner,
                name,
                expired,
                success,
                error
            )
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    internal open fun onCreate() {
        LogUtils2.log(BaseStudioManagerTag.getTag(), "BaseStudioManager onCreate()")
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    internal open fun onResume() {
        LogUtils2.log(BaseStudioManagerTag.getTag(), "BaseStudioManager onResume()")
        // onPause only logs, so the looper stays active until onPauseMessageLooper is called.
        onResumeMessageLooper()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    internal open fun onPause() {
        LogUtils2.log(BaseStudioManagerTag.getTag(), "BaseLiveManager onPause()")
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    internal open fun onDestroy() {
        LogUtils2.log(BaseStudioManagerTag.getTag(), "BaseLiveManager onDestroy()")
        // Unbinding and unregistering read currentVid, so they must run before onRelease clears
        // state.
        onUnbindMessaging(storeOwner, currentVid)
        unregisterMessageMonitor()
        // Stops every heartbeat, not only this room's.
        HeartbeatsManager.stopAllHeartbeats()
        onRelease(storeOwner)
    }

    /**
     * Same body as startPullSession: the looper connects before the sender, then the callback is
     * told.
     */
    fun startPushSession(any: Any, vidOrAnchorName: String, hcsIp: String, hcsPort: String) {
        messageLooper.connect(any, vidOrAnchorName, hcsIp, hcsPort)
        messageSender.connect(any, vidOrAnchorName, hcsIp, hcsPort)
        callback?.onMessageServiceStarted()
    }

    fun startPullSession(any: Any, vid: String, hcsIp: String, hcsPort: String) {
        messageLooper.connect(any, vid, hcsIp, hcsPort)
        messageSender.connect(any, vid, hcsIp, hcsPort)
        callback?.onMessageServiceStarted()
    }

    /**
     * Created on first use and scoped to the store owner's ViewModelStore, so it is shared with
     * other users of that owner.
     */
    protected val liveModel by lazy { ViewModelProvider(storeOwner).get(LiveModel::class.java) }
}
