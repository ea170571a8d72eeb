/*
 * Keeps one ranking request at a time for the anchor's real-time ranking. Each load disposes the
 * request before it, and clear disposes it and posts an empty list. The call runs on an IO thread
 * and its answer is posted on the main thread.
 */
package com.lorvedor.module.livestudio.model

import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import common.network.http.base.repository.buildParams
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

/** The anchor's real-time ranking while live; cleared when the live ends. */
class LiveStudioRealTimeRankingModel : ViewModel(), LifecycleObserver {
    val ranking = MutableLiveData<List<Map<String, Any?>>>()
    private var request: Disposable? = null

    /**
     * A null userId sends the request without a userId field.
     */
    fun loadRealTimeRanking(userId: String?) {
        request?.dispose()
        // A refused answer or an error leaves the last ranking in place; a success with no data
        // posts an empty list.
        request = LiveStudioAnchorService.service.realTimeRanking(buildParams().apply { userId?.let { put("userId", it) } })
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe({ if (it.isSuccess) ranking.value = it.data ?: emptyList() }, {})
    }

    fun clear() {
        request?.dispose()
        ranking.value = emptyList()
    }

    /**
     * Clearing the model also disposes a request still running.
     */
    override fun onCleared() = clear()
}
