/*
 * Keeps, per caller key, the vid, ip and port given to start, and sends each request to that
 * server through the shared service. Every send looks up its key under the object's lock. It then
 * posts the vid plus the call's fields on an io thread and reports the outcome on the main thread.
 * A key that was never started, or was already stopped, turns every send into a no-op that runs
 * neither callback. So start must come before any send, and stop or release ends sending for that
 * key.
 */
package com.lorvedor.evlivemodule.message

import com.lorvedor.evlivemodule.http.api.EvLiveBaseApi
import com.lorvedor.evlivemodule.http.api.EvLiveService.Companion.params
import com.lorvedor.evlivemodule.http.api.EvLiveService.Companion.service
import com.lorvedor.evlivemodule.message.bean.LiveStudioMessageProviderInfo
import com.lorvedor.evlivemodule.message.callback.ISendMessageListener
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

/** Sends to the message server of each live it is started for: messages, flushes and room subscriptions. */
class EVLiveStudioMessageSender {
    companion object {
        private val instance by lazy { EVLiveStudioMessageSender() }

        fun get() = instance
    }

    /**
     * Entries are keyed by the caller's key. A second start with the same key replaces the earlier
     * server.
     */
    private val servers = HashMap<Any, LiveStudioMessageProviderInfo>()

    @Synchronized
    fun start(key: Any, vid: String, ip: String, port: String) {
        servers[key] = LiveStudioMessageProviderInfo(vid, ip, port)
    }

    @Synchronized
    fun stop(key: Any) {
        servers.remove(key)
    }

    fun release(key: Any) = stop(key)

    /** Calls the server on io; the result comes back on the main thread. */
    internal fun call(key: Any, path: String, fields: Map<String, Any>, success: () -> Unit, fail: (String, Throwable) -> Unit) {
        // The server info is read under the lock. A stop after this point does not affect a
        // request that is already being sent.
        val info = synchronized(this) { servers[key] } ?: return
        Observable.fromCallable {
            // The vid of the stored live goes with every call, ahead of the caller's fields.
            val response = service.message(EvLiveBaseApi.url(info, path), params("vid" to info.vid) + fields).execute()
            // Any unsuccessful HTTP answer becomes an HttpException. It reaches fail together with
            // the stored vid, and subscribeRoom reads its status code.
            if (!response.isSuccessful) throw retrofit2.HttpException(response)
            // The body is closed without being read, because only the status decides success.
            response.body()?.close()
            true
        }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onError = { fail(info.vid, it) }, onNext = { success() })
    }

    fun flushMessages(key: Any, success: (() -> Unit)?, fail: ((String, Throwable) -> Unit)?) =
        call(key, "message/flush", emptyMap(), { success?.invoke() }, { vid, t -> fail?.invoke(vid, t) })

    /**
     * The message type is echoed to both listener methods, so a listener can tell which send
     * finished.
     */
    fun sendMessage(key: Any, type: String, data: String?, receiver: String?, uname: String?, style: Int, listener: ISendMessageListener?) =
        call(key, "message/send", params("type" to type, "data" to data, "receiver" to receiver, "uname" to uname, "style" to style),
            { listener?.onSendSuccess(type) }, { _, t -> listener?.onSendFailed(type, t) })

    /** Shuts the user (name) up in the room, or lets the user speak again. */
    fun shutUp(key: Any, name: String, shutUp: Boolean, success: () -> Unit, fail: () -> Unit) =
        call(key, "message/shutup", params("name" to name, "shutup" to shutUp), success) { _, _ -> fail() }

    /**
     * liveVid is read first, under the lock, and is empty when the key has no server; in that case
     * call returns without any callback. On failure, the code string is the HTTP status for an
     * HttpException and empty for any other error.
     */
    fun subscribeRoom(
        key: Any, name: String, subscribe: Boolean,
        onSuccess: ((String, String, Boolean) -> Unit)?,
        onFailure: ((String, String, Boolean, String, Throwable) -> Unit)?
    ) = synchronized(this) { servers[key]?.vid ?: "" }.let { liveVid ->
        call(key, "message/room/subscribe", params("name" to name, "subscribe" to subscribe),
            { onSuccess?.invoke(name, liveVid, subscribe) },
            { vid, t -> onFailure?.invoke(name, vid, subscribe, (t as? retrofit2.HttpException)?.code()?.toString() ?: "", t) })
    }
}
