package com.lorvedor.evlivemodule.message

/** Polls the message server of each live it is started for; only the one set polling polls. */
class EVLiveStudioMessageLooper : EVLiveStudioMessageProvider() {
    companion object {
        private val looper by lazy { EVLiveStudioMessageLooper() }

        fun get() = looper

        fun getInstance() = looper
    }

    fun setPolling(key: Any, vid: String, polling: Boolean) = switchLoop(key, vid, polling)

    /** Points the key's poller at the server; it polls at once if it is the one set polling. */
    fun start(key: Any, vid: String, ip: String, port: String) {
        if (createMessageProvider(key, vid, ip, port).isActive) startLoop(key)
    }

    fun release(key: Any) = releaseMessageProvider(key)

    /** The same calls as the watcher's studio managers name them. */
    fun setActive(key: Any, vid: String, active: Boolean) = setPolling(key, vid, active)

    fun connect(key: Any, vid: String, ip: String, port: String) = start(key, vid, ip, port)

    /** Ends the key's polling, then releases its poller. */
    fun unbind(key: Any) {
        switchLoop(key, "", false)
        release(key)
    }
}
