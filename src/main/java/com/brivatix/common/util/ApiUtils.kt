package com.brivatix.common.util

import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

/** Rx helpers: timers and the io-to-main thread switch of requests. */
object ApiUtils {
    /** One tick after the given seconds. */
    @JvmStatic
    fun timer(seconds: Long): Observable<Long> = Observable.timer(seconds, TimeUnit.SECONDS)

    /** One tick after the delay, delivered to observer on the main thread. */
    @JvmStatic
    fun timer(delay: Long, unit: TimeUnit, observer: Observer<Long>) =
        applySchedulers(Observable.timer(delay, unit)).subscribe(observer)

    /** The seconds left, from seconds down to 0, one a second on the main thread; then it completes. */
    @JvmStatic
    fun countdown(seconds: Long): Observable<Long> {
        val from = seconds.coerceAtLeast(0)
        return Observable.interval(0, 1, TimeUnit.SECONDS).take(from + 1).map { from - it }
            .observeOn(AndroidSchedulers.mainThread())
    }

    /** Subscribes on the io threads and delivers on the main thread. */
    @JvmStatic
    fun <T> applySchedulers(observable: Observable<T>): Observable<T> =
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
}
