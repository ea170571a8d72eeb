/*
 * Drives chat messaging for one room id (vid) through a looper that pulls messages and a sender
 * that sends them, with storeOwner passed as the owner key. initMessageService must run first: it
 * stores vid, clears any earlier start, registers monitors, sets polling and starts the looper and
 * sender. Until vid is set, flush, send, shutUp and subscribe do nothing. As a lifecycle observer,
 * the class turns polling back on at ON_RESUME and at ON_DESTROY releases the service, unregisters
 * the monitors, stops heartbeats and releases the looper and sender.
 */
package com.lorvedor.evlivemodule.manager

import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner
import com.lorvedor.evlivemodule.HeartbeatsManager
import com.lorvedor.evlivemodule.callback.LiveStudioCallback
import com.lorvedor.evlivemodule.message.EVLiveStudioMessageLooper
import com.lorvedor.evlivemodule.message.EVLiveStudioMessageSender
import com.lorvedor.evlivemodule.message.callback.EVLiveStudioMessageMonitor
import com.lorvedor.evlivemodule.message.callback.ISendMessageListener
import com.brivatix.common.util.LogUtils2

class MessageManager(
    private val applicationContext: Context,
    private val storeOwner: ViewModelStoreOwner
) : LifecycleEventObserver {
    /**
     * Both are taken once from get() and kept for the lifetime of this manager.
     */
    private val looper: EVLiveStudioMessageLooper = EVLiveStudioMessageLooper.get()
    private val sender: EVLiveStudioMessageSender = EVLiveStudioMessageSender.get()

    /**
     * Null until initMessageService; most calls check only that it is set and pass storeOwner
     * instead.
     */
    private var vid: String? = null
    private var isMessagePolling: Boolean = false

    private var studioListener: LiveStudioCallback? = null


    /**
     * 初始化消息服务
     * @param canPushMessage 是否登录成功，如果是直播主播端，是否可以推送信息
     * */
    fun initMessageService(
        vid: String,
        any: Any,
        hcsIp: String,
        hcsPort: String,
        canPushMessage: Boolean = true
    ) {
        LogUtils2.info(MessageManagerTags.tag, "MessageManager initMessageService()")
        // vid is a non-null parameter here, so the let block below always runs.
        this.vid = vid

        this.vid?.let {
            // looper.release and sender.stop run before the new start, so calling init again does
            // not stack a second start on the first.
            releaseMessageService(storeOwner, it)
            // 注册消息状态监听
            registerMonitors()

            // 初始化消息服务
            isMessagePolling = hcsIp.isNotEmpty() && hcsPort.isNotEmpty()
            // Polling is on only when both hcsIp and hcsPort are non-empty; for example, an empty
            // hcsIp gives false.
            looper.setPolling(storeOwner, vid, isMessagePolling)
            // Both branches make the same looper.start, sender.start and onLoginSuccess calls with
            // the same arguments.
            if (canPushMessage) {
                // 开始拉取消息
                startLooper(storeOwner, vid, hcsIp, hcsPort)
            } else {
                //开始消息轮训
                startLooperWithAnchor(storeOwner, vid, hcsIp, hcsPort)
            }
        }
    }


    /**
     * 主播刷新消息
     * */

    fun flushMessages(
        success: (() -> Unit)? = null,
        fail: ((vid: String, t: Throwable) -> Unit)? = null
    ) {
        vid?.let {
            sender.flushMessages(storeOwner, success, fail)
        }
    }

    /**
     * 暂停消息轮训
     * */
    fun pauseMessageLooper() {
        LogUtils2.info(MessageManagerTags.tag, "MessageManager onPauseMessageLooper()")
        // The flag is cleared even when vid is null; the looper is told only once vid is set.
        isMessagePolling = false;
        vid?.let {
            looper.setPolling(storeOwner, it, false)
        }
    }

    /**
     * 回复消息轮训
     * */
    fun resumeMessageLooper() {
        LogUtils2.info(MessageManagerTags.tag, "MessageManager onResumeMessageLooper()")
        // Sets polling to true whatever initMessageService derived from hcsIp and hcsPort, so
        // ON_RESUME turns polling on.
        isMessagePolling = true
        vid?.let {
            looper.setPolling(storeOwner, it, isMessagePolling)
        }
    }

    /**
     *
     * 登陆消息轮训
     * @param any
     * @param vidOrAnchorName
     * @param hcsIp
     * @param hcsPort
     * */
    open fun startLooperWithAnchor(
        any: Any,
        vidOrAnchorName: String,
        hcsIp: String,
        hcsPort: String
    ) {
        // Starts the looper before the sender, then reports login success to studioListener if one
        // is set.
        looper.start(any, vidOrAnchorName, hcsIp, hcsPort)
        sender.start(any, vidOrAnchorName, hcsIp, hcsPort)
        //登陆成功
        studioListener?.onLoginSuccess()
    }

    /**
     * 开启轮训
     * */
    open fun startLooper(
        any: Any,
        vid: String,
        hcsIp: String,
        hcsPort: String
    ) {
        looper.start(any, vid, hcsIp, hcsPort)
        sender.start(any, vid, hcsIp, hcsPort)
        //登陆成功
        studioListener?.onLoginSuccess()
    }


    /**
     * 取消消息监听
     * */
    private fun unregisterMonitors() {
        // Undoes registerMonitors for both keys, this and storeOwner, under the same vid.
        vid?.let {
            LogUtils2.info(
                MessageManagerTags.tag,
                "BaseStudioManager unregisterMessageMonitor unregister(" + this + ", " + it + ")"
            )
            LogUtils2.info(
                MessageManagerTags.tag,
                "BaseStudioManager unregisterMessageMonitor unregister(" + storeOwner + ", " + it + ")"
            )
            EVLiveStudioMessageMonitor.instance.unregister(this, it)
            EVLiveStudioMessageMonitor.instance.unregister(storeOwner, it)
        }
    }

    /**
     * 注册消息监听
     * */
    open fun registerMonitors() {
        vid?.let {
            LogUtils2.info(
                MessageManagerTags.tag,
                "MessageManager registerMessageMonitor register(" + this + ", " + it + ")"
            )
            LogUtils2.info(
                MessageManagerTags.tag,
                "MessageManager registerMessageMonitor register(" + storeOwner + ", " + it + ")"
            )
            // Registers this manager and storeOwner as two separate monitor keys for the vid.
            EVLiveStudioMessageMonitor.instance.register(this, it)
            EVLiveStudioMessageMonitor.instance.register(storeOwner, it)
        }
    }

    /**
     * 释放资源
     * */
    open fun release(any: Any) {
        // Pauses polling first, then releases the looper and the sender for the given owner.
        LogUtils2.info(MessageManagerTags.tag, "BaseStudioManager release()")
        //暂停轮询
        pauseMessageLooper()
        looper.release(any)
        sender.release(any)
        isMessagePolling = false
    }

    /**
     * 释放消息
     * */
    open fun releaseMessageService(any: Any, vid: String?) {
        // Does nothing when vid is null; unlike release, it stops the sender instead of releasing
        // it.
        vid?.run {
            looper.release(any)
            sender.stop(any)
        }
    }


    /********************   消息发送区      */
    /**
     * 发送消息
     *
     * @param type    消息类型
     * @param data    消息内容(JSON格式字符串)
     * @param uname    消息逻辑所需参数(可选,为空表示不需要此参数，如果需要现在填写直播房间号)
     * @param receiver    消息接收参与者
     * @param style   消息发送模式
     * @param listener 消息发送结果监听器(可以为空，不关心最终发送结果)
     */
    open fun sendMessage(
        type: String?,
        data: String?,
        receiver: String?,
        uname: String?,
        style: Int,
        listener: ISendMessageListener? = null
    ) {
        // A null or empty type is dropped silently and the listener is never called.
        if (type == null || type.isEmpty()) {
            return
        }
        vid?.let {
            sender.sendMessage(
                storeOwner,
                type,
                data,
                receiver,
                uname,
                style,
                listener
            )
        }

    }

    /** Shuts a user (name) up in the room, or lets the user speak again; nothing is sent before init. */
    fun shutUp(name: String, shutUp: Boolean, onSuccess: () -> Unit, onFailure: () -> Unit) {
        vid?.let { sender.shutUp(storeOwner, name, shutUp, onSuccess, onFailure) }
    }

    /**
     * 订阅或退订某个聊天房间的消息
     * <p>
     * 通过此接口注册/注销聊天房间的消息
     *
     * @param name 聊天房间vid
     * @param subscribe  订阅标记 true：订阅，false：退订
     * @param onSuccess  成功订阅或退订时回调（可以为空）
     * @param onFailure  订阅或退订失败时回调（可以为空）
     */
    open fun subscribeRoom(
        name: String,
        subscribe: Boolean,
        onSuccess: ((chatRoomId: String, vid: String, subscribe: Boolean) -> Unit)?,
        onFailure: ((chatRoomId: String, vid: String, subscribe: Boolean, errorcode: String, t: Throwable) -> Unit)?
    ) {
        // name is the room to subscribe to; the callbacks are passed through to the sender
        // unchanged.
        vid?.let { sender.subscribeRoom(storeOwner, name, subscribe, onSuccess, onFailure) }
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        // Only ON_RESUME and ON_DESTROY change any state; the other events only log.
        when (event) {
            Lifecycle.Event.ON_CREATE -> {
                LogUtils2.info(MessageManagerTags.tag, "BaseStudioManager onCreate()")
            }
            Lifecycle.Event.ON_RESUME -> {
                LogUtils2.info(MessageManagerTags.tag, "BaseStudioManager onResume()")
                resumeMessageLooper()
            }
            Lifecycle.Event.ON_START -> {
                LogUtils2.info(MessageManagerTags.tag, "BaseStudioManager onResume()")
            }
            Lifecycle.Event.ON_PAUSE -> {
                LogUtils2.info(MessageManagerTags.tag, "BaseLiveManager onPause()")
            }
            Lifecycle.Event.ON_DESTROY -> {
                // Order on destroy: release the service, unregister the monitors while vid is
                // still set, stop heartbeats, then fully release with storeOwner.
                releaseMessageService(storeOwner, vid)
                unregisterMonitors()
                HeartbeatsManager.stopAllHeartbeats()
                release(storeOwner)
            }
            else -> {
            }
        }
    }
}
