/*
 * Abstract base for a live-studio manager that ties PK requests and message-monitor registration
 * to lifecycle callbacks. Subclasses supply studioKey and clientRole, and the three view models
 * are fetched lazily from storeOwner. Each PK request forwards to pkModel, and most failure paths
 * call endCurrentPK so the PK for studioKey is ended. PK heartbeats start with argument 5 when a
 * random apply or assign join succeeds. They stop on those calls' failures and right after a
 * cancel or quit is sent. On ON_DESTROY, heartbeats stop, the monitor is unregistered and release
 * clears the session fields and the event listener.
 */
package com.lorvedor.evlivemodule.manager

import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.lorvedor.evlivemodule.HeartbeatsManager
import com.lorvedor.evlivemodule.g.LiveStudioCallback2
import com.lorvedor.evlivemodule.i.w.PkEventListener
import com.lorvedor.evlivemodule.message.callback.EVLiveStudioMessageMonitor
import com.lorvedor.evlivemodule.net.model.LiveModel
import com.lorvedor.evlivemodule.net.model.MicModel
import com.lorvedor.evlivemodule.net.model.PKModel
import com.brivatix.common.util.LogUtils2

abstract class BaseStudioManager(
    private val applicationContext: Context,
    protected val storeOwner: ViewModelStoreOwner,
    private val lifecycleOwner: LifecycleOwner
) : LifecycleObserver {
    enum class ClientRole { ANCHOR, WATCHER }

    /**
     * May be null: registration, unregistration and endCurrentPK then do nothing, while
     * applyRandomPK and assignJoin pass the null on to pkModel.
     */
    abstract val studioKey: String?
    abstract val clientRole: ClientRole

    /**
     * ViewModelProvider returns the same instance per class for one store, so these models are
     * shared with any other user of storeOwner; lazy defers the lookup to first use.
     */
    protected val liveModel by lazy {
        ViewModelProvider(storeOwner)[LiveModel::class.java]
    }
    protected val micModel by lazy {
        ViewModelProvider(storeOwner)[MicModel::class.java]
    }
    protected val pkModel by lazy {
        ViewModelProvider(storeOwner)[PKModel::class.java]
    }

    /**
     * Only release writes these two fields, resetting them to null and false.
     */
    private var sessionKey: String? = null
    private var active: Boolean = false

    /**
     * Unlike eventListener, this is not cleared by release.
     */
    private var stateListener: LiveStudioCallback2? = null
    /**
     * Cleared by release, so getEventListener returns null after ON_DESTROY until setEventListener
     * is called again.
     */
    private var eventListener: PkEventListener? = null

    fun getEventListener(): PkEventListener? {
        return this.eventListener
    }

    fun setEventListener(listener: PkEventListener) {
        this.eventListener = listener
    }

    fun setStateListener(listener: LiveStudioCallback2) {
        this.stateListener = listener
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    internal open fun onCreate() {
        LogUtils2.log(LogTagProvider.getTag(), "BaseStudioManager onCreate()")
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    internal open fun onResume() {
        LogUtils2.log(LogTagProvider.getTag(), "BaseStudioManager onResume()")
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    internal open fun onPause() {
        LogUtils2.log(LogTagProvider.getTag(), "BaseLiveManager onPause()")
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    internal open fun onDestroy() {
        LogUtils2.log(LogTagProvider.getTag(), "BaseLiveManager onDestroy()")
        // Heartbeats stop first, then the monitor is unregistered, then release clears state.
        HeartbeatsManager.stopAllHeartbeats()
        unregisterMessageMonitor()
        // release ignores its argument.
        release(storeOwner)
    }

    @Deprecated("临时")
    fun registerMessageMonitor() {
        // Registers this manager under studioKey; nothing happens while studioKey is null.
        studioKey?.let { studioKey ->
            LogUtils2.log(
                LogTagProvider.getTag(),
                "BaseStudioManager registerMessageMonitor register($this, $studioKey)"
            )
            LogUtils2.log(
                LogTagProvider.getTag(),
                "BaseStudioManager registerMessageMonitor register($storeOwner, $studioKey)"
            )
            EVLiveStudioMessageMonitor
                .getInstance()
                .register(this, studioKey)
        }
    }

    @Deprecated("临时")
    private fun unregisterMessageMonitor() {
        studioKey?.let { studioKey ->
            LogUtils2.log(
                LogTagProvider.getTag(),
                "BaseStudioManager unregisterMessageMonitor unregister($this, $studioKey)"
            )
            LogUtils2.log(
                LogTagProvider.getTag(),
                "BaseStudioManager unregisterMessageMonitor unregister($storeOwner, $studioKey)"
            )
            EVLiveStudioMessageMonitor
                .getInstance()
                .unregister(this, studioKey)
        }
    }

    /**
     * On success the PK heartbeat starts before the caller's callback. On failure the PK is ended
     * and heartbeats stop before the message is reported.
     */
    fun applyRandomPK(type: String, success: (() -> Unit)?, fail: ((String) -> Unit)?) {
        pkModel.applyRandomPK(this.studioKey, type, {
            HeartbeatsManager.startPKHeartBeat(5)
            success?.invoke()
        }, {
            endCurrentPK()
            HeartbeatsManager.stopPKHeartbeats()
            fail?.invoke(it)
        })
    }

    fun cancelRandomPKApply(success: (() -> Unit)?, fail: ((String) -> Unit)?) {
        // On failure the caller's callback runs before endCurrentPK.
        pkModel.cancelRandomPKApply(success, {
            fail?.invoke(it)
            endCurrentPK()
        })
        // This runs as soon as the request is issued, without waiting for its outcome.
        HeartbeatsManager.stopPKHeartbeats()
    }

    fun rejectRandomPKInvite(success: (() -> Unit)?, fail: ((String) -> Unit)?) {
        pkModel.rejectRandomPKInvite({
            success?.invoke()
            //拒绝后,将状态置为NONE
            pkModel.setPKStatus(PKModel.PKStatus.NONE)
        }, {
            fail?.invoke(it)
            endCurrentPK()
        })
    }

    fun acceptRandomPKInvite(success: (() -> Unit)?, fail: ((String) -> Unit)?) {
        // Same failure order as the other invite calls: caller first, then endCurrentPK.
        pkModel.acceptRandomPKInvite(success, {
            fail?.invoke(it)
            endCurrentPK()
        })
    }

    fun assignInvite(anchorId: String?, success: (() -> Unit)?, fail: ((String) -> Unit)?) {
        // anchorId is passed through even when null.
        pkModel.assignInvite(anchorId, success, {
            fail?.invoke(it)
            endCurrentPK()
        })
    }

    fun rejectDesignatePKInvite(success: (() -> Unit)?, fail: ((String) -> Unit)?) {
        pkModel.rejectDesignatePKInvite(success, {
            fail?.invoke(it)
            endCurrentPK()
        })
    }

    fun acceptDesignatePKInvite(success: (() -> Unit)?, fail: ((String) -> Unit)?) {
        pkModel.acceptDesignatePKInvite(success, {
            fail?.invoke(it)
            endCurrentPK()
        })
    }

    fun assignJoin(success: (() -> Unit)?, fail: ((String) -> Unit)?) {
        // Unlike applyRandomPK, the failure path stops heartbeats and calls the caller's fail
        // before ending the PK.
        pkModel.assignJoin(this.studioKey, {
            HeartbeatsManager.startPKHeartBeat(5)
            success?.invoke()
        }, {
            HeartbeatsManager.stopPKHeartbeats()
            fail?.invoke(it)
            endCurrentPK()
        })
    }

    fun assignQuit(success: (() -> Unit)?, fail: ((String) -> Unit)?) {
        pkModel.assignQuit(success, {
            fail?.invoke(it)
            endCurrentPK()
        })
        // Stops heartbeats immediately after the quit request is sent, whatever its result.
        HeartbeatsManager.stopPKHeartbeats()
    }

    fun startPKMatch(
        liveChannelUuid: String?,
        onSuccess: ((isFollow: Boolean) -> Unit)?,
        onError: ((String?) -> Unit)?,
        onOtherError: ((isTimeOutNeedQuit: Boolean, isMatching: Boolean, isBrother: Boolean) -> Unit)?
    ) {
        // With a null liveChannelUuid no request is made and none of the callbacks is ever
        // invoked.
        liveChannelUuid?.let {
            pkModel.startPKMatch(it, onSuccess, onError, onOtherError)
        }
    }

    protected fun endCurrentPK() {
        // Ends the PK on pkModel for this studio; does nothing when studioKey is null.
        studioKey?.let { pkModel.endPK(it) }
    }

    fun release(any: Any) {
        LogUtils2.log(LogTagProvider.getTag(), "BaseStudioManager release()")
        this.sessionKey = null
        this.active = false
        this.eventListener = null
    }
}
