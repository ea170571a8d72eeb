/*
 * Wraps the live module's sender in one lazily made instance. Every method passes the caller's key
 * on unchanged and turns the module's callbacks into the caller's optional ones, so a null
 * callback just drops the outcome.
 */
package com.qz.rtcliveboardmodule.livemodule.message

import com.lorvedor.evlivemodule.http.api.EvLiveService.Companion.params
import com.lorvedor.evlivemodule.message.callback.ISendMessageListener
import com.lorvedor.evlivemodule.message.EVLiveStudioMessageSender as StudioSender

/**
 * The studio managers' sender: their sessions with a live's message server (connect, leave, unbind),
 * their messages, shut-ups and message-status queries, through the live module's sender.
 */
class EVLiveStudioMessageSender private constructor() {
    companion object {
        private val messageSender by lazy { EVLiveStudioMessageSender() }

        fun getInstance() = messageSender
    }

    private val sender = StudioSender.get()

    fun connect(key: Any, vid: String, ip: String, port: String) = sender.start(key, vid, ip, port)

    fun unbind(key: Any) = sender.stop(key)

    fun release(key: Any) = sender.release(key)

    /**
     * Success gets no arguments; the error gets the two values the module reports.
     */
    fun leaveStudio(key: Any, success: (() -> Unit)?, error: ((String, Throwable) -> Unit)?) =
        sender.call(key, "message/leave", emptyMap(), { success?.invoke() }, { vid, t -> error?.invoke(vid, t) })

    /**
     * Both callbacks get the type, or an empty string when it is null.
     */
    fun sendMessage(key: Any, vid: String, type: String?, cmd: String?, content: String?, arg1: Int, callback: ISendMessageListener?) =
        sender.call(key, "message/send", params("vid" to vid, "type" to type, "cmd" to cmd, "content" to content, "arg1" to arg1),
            { callback?.onSendSuccess(type ?: "") }, { _, t -> callback?.onSendFailed(type ?: "", t) })

    fun shutUp(key: Any, name: String, shutUp: Boolean, success: () -> Unit, fail: () -> Unit) = sender.shutUp(key, name, shutUp, success, fail)

    /**
     * The callbacks get the queried name as cmdId, the fixed type "status" and the same expired
     * flag; errors also get the cmd "query".
     */
    fun queryMessageStatus(
        key: Any, name: String, expired: Boolean,
        success: ((cmdId: String, type: String, expired: Boolean) -> Unit)?,
        error: ((cmdId: String, type: String, expired: Boolean, cmd: String, error: Throwable) -> Unit)?
    ) = sender.call(key, "message/status", params("name" to name, "expired" to expired),
        { success?.invoke(name, "status", expired) }, { _, t -> error?.invoke(name, "status", expired, "query", t) })
}
