package com.qz.video.live.solo

import app.video.base.http.api.ApiRequests
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

/** Keeps an open 1v1 session alive: a heartbeat to the backend every interval seconds. */
class SoloCallManager private constructor() {
    private var heartbeat: Disposable? = null

    fun startHeartbeat(intervalSeconds: Int) {
        stopHeartbeat()
        val period = intervalSeconds.coerceAtLeast(1).toLong()
        heartbeat = Observable.interval(period, period, TimeUnit.SECONDS, Schedulers.io())
            .flatMap { ApiRequests.heartbeat().onErrorResumeNext(Observable.empty()) }
            .subscribe({}, {})
    }

    fun stopHeartbeat() {
        heartbeat?.dispose()
        heartbeat = null
    }

    companion object {
        private val instance = SoloCallManager()

        @JvmStatic
        fun getInstance() = instance
    }
}
