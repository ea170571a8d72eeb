/*
 * Runs live-stream start, stop and vid-switch requests through RxJava, doing the network work on
 * the io scheduler and handing results to caller-supplied listeners on the Android main thread
 * through StartLiveObserver, StopLiveObserver and SwitchLiveObserver. switchLive chains four calls
 * in a fixed order: prepare a new vid, start it, switch from the old vid to it, then stop the old
 * one. The first failing step ends the chain and reaches the fail listener.
 */
package com.lorvedor.evlivemodule.net.model

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.lorvedor.evlivemodule.bean.AnchorLiveStopEntity
import com.lorvedor.evlivemodule.http.api.LiveHeartbeatApi
import com.lorvedor.evlivemodule.http.api.LiveSwitchApi
import com.lorvedor.evlivemodule.net.response.PrepareLiveEntity
import com.lorvedor.evlivemodule.net.response.StartLiveEntity
import com.obtavo.liteav.kernel.LivePermission

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import kotlin.jvm.internal.Ref

class LiveModel : ViewModel() {

    private val liveData = MutableLiveData<Any>()


    /**
     * 开始直播
     * @param title 标题
     * @param livePermission 权限
     */
    fun startLive(
        priVid: String?,
        vid: String,
        title: String,
        feature: String?,
        livePermission: LivePermission,
        filterId: String?,
        language: String?,
        amusementMode: Boolean,
        detailType: Boolean,
        startLiveListener: ((StartLiveEntity) -> Unit),
        startLiveFailListener: ((String?, Throwable?) -> Unit)
    ) {
        // Arguments go to the API in its own order, which puts livePermission before feature,
        // unlike this method's parameter list, so keep that order when adding parameters.
        LiveHeartbeatApi.startLive(
            priVid,
            vid,
            title,
            livePermission,
            feature,
            filterId,
            language,
            amusementMode,
            detailType
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(StartLiveObserver(startLiveListener, startLiveFailListener))
    }


    /**
     * 结束直播
     */
    fun stopLive(
        vid: String,
        stopSuccessListener: ((AnchorLiveStopEntity) -> Unit),
        stopFailListener: (() -> Unit)
    ) {
        // A failure of any kind reaches stopFailListener with no details.
        LiveHeartbeatApi.stopLive(vid)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(StopLiveObserver(stopSuccessListener, stopFailListener))
    }


    /**
     * 切换vid
     */
    fun switchLive(
        oldVid: String,
        title: String,
        livePermission: LivePermission,
        feature: String?,
        filterId: String?,
        language: String?,
        amusementMode: Boolean,
        detailType: Boolean,
        prepareLiveListener: ((PrepareLiveEntity) -> Unit),
        switchLiveSuccessListener: ((StartLiveEntity) -> Unit),
        switchLiveFailListener: ((String?, Throwable?) -> Unit)
    ) {
        // Holds the start result across the chain, since the last value emitted is the stop
        // response; SwitchLiveObserver reads it on success.
        var mStartLiveEntity: Ref.ObjectRef<StartLiveEntity> = Ref.ObjectRef()
        LiveHeartbeatApi.prepareLive(detailType)
            .subscribeOn(Schedulers.io())
            .map {
                prepareLiveListener(it)
                // prepareLiveListener sees the whole prepared entity, but only its vid is passed
                // on as the vid to start.
                return@map it.vid
            }.flatMap { newVid ->
                return@flatMap LiveHeartbeatApi.startLive(
                    null, newVid, title, livePermission, feature, filterId, language, amusementMode, detailType
                )
            }.flatMap { startLiveEntity ->
                mStartLiveEntity.element = startLiveEntity
                // Runs only after the new vid has started, so a start failure leaves the old vid
                // neither switched nor stopped.
                return@flatMap LiveSwitchApi.switchLive(
                    oldVid,
                    startLiveEntity.vid,
                    "2",
                    feature
                )
            }.flatMap {
                // The old vid is stopped last, only after the switch succeeded, and its response
                // only signals success to the observer.
                return@flatMap LiveHeartbeatApi.stopLive(oldVid)
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(SwitchLiveObserver(mStartLiveEntity, switchLiveSuccessListener, switchLiveFailListener))
    }


}
