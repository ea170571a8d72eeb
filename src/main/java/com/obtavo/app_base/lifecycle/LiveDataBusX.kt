package com.obtavo.app_base.lifecycle

import androidx.lifecycle.MutableLiveData

/** An in-process bus of LiveData channels, one per key. */
class LiveDataBusX private constructor() {
    private val channels = HashMap<String, MutableLiveData<Any?>>()

    fun with(key: String): MutableLiveData<Any?> = synchronized(channels) {
        channels.getOrPut(key) { MutableLiveData() }
    }

    /** The key's channel, typed as its callers read and write it. */
    @Suppress("UNCHECKED_CAST")
    fun <T> with(key: String, type: Class<T>): MutableLiveData<T> = with(key) as MutableLiveData<T>

    companion object {
        private val bus = LiveDataBusX()

        @JvmStatic
        fun get(): LiveDataBusX = bus
    }
}
