/*
 * An RxJava observer for the settings update request. It ignores the subscription, each result and
 * completion, and shows a network-error toast through the application context only when the
 * request fails.
 */
package com.qz.video.activity_new

import com.qz.video.app.YZBApplication
import com.qz.video.utils.MessageToast
import com.sugarmeet.R

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

/**
 * 功能描述: 设置监听
 */
class SettingsObserver : Observer<Any> {
    override fun onSubscribe(d: Disposable) {}
    override fun onNext(objectBaseResponse: Any) {}
    override fun onError(e: Throwable) {
        MessageToast.showToast(YZBApplication.getAppContext(), R.string.msg_network_bad_check_retry)
    }

    override fun onComplete() {}
}
