/*
 * Turns the prepare screen's Rx requests into LiveData through the private request extension. It
 * subscribes on an IO thread, observes on the main thread and maps every failure to a LotusError.
 * By default a failure is posted to lotusErrorData; requestAutoSolo instead turns it into a toast
 * and onResult(false). No subscription is kept, so an answer that comes late still posts.
 */
package com.lorvedor.module.livestudio.model

import android.app.Activity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.brivatix.common.util.ToastUtil
import com.lorvedor.evlivemodule.http.api.LiveHeartbeatApi
import com.lorvedor.evlivemodule.net.response.PrepareLiveEntity
import com.lorvedor.module.livestudio.bean.message.LotusError
import com.lorvedor.module.livestudio.bean.message.TopicTitle
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.lorvedor.sdk.network.observer.ResponseObserver
import com.lorvedor.sdk.network.response.FailResponse
import common.network.http.base.repository.buildParams
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * The topic titles come back as a bare list; the auto solo answer's body is never read, only its
 * success.
 */
interface PrepareService {
    @FormUrlEncoded
    @POST("live/topic/titles")
    fun topicTitles(@FieldMap params: @JvmSuppressWildcards Map<String, Any>): Observable<ArrayList<TopicTitle>>

    @FormUrlEncoded
    @POST("live/solo/auto")
    fun requestAutoSolo(@FieldMap params: @JvmSuppressWildcards Map<String, Any>): Observable<Any>
}

/** The live prepare screen's data: the prepared live, the topic titles, and the backend's refusals of them. */
class PrepareModel : ViewModel() {
    private val service by lazy { EVBaseNetworkClient.createService(PrepareService::class.java) }
    private val prepareLiveData = MutableLiveData<PrepareLiveEntity>()
    private val topicTitlesData = MutableLiveData<ArrayList<TopicTitle>>()
    private val lotusErrorData = MutableLiveData<LotusError>()

    fun getPrepareLiveData(): LiveData<PrepareLiveEntity> = prepareLiveData
    fun getTopicTitlesData(): LiveData<ArrayList<TopicTitle>> = topicTitlesData
    fun getLotusErrorData(): LiveData<LotusError> = lotusErrorData

    /**
     * A refusal of the prepared live goes to lotusErrorData, through request's default onRefused.
     */
    fun loadPrepareLive() = LiveHeartbeatApi.prepareLive(false).request { prepareLiveData.value = it }

    fun loadTopicTitles() = service.topicTitles(buildParams()).request { topicTitlesData.value = it }

    /** Asks the backend to take solo orders automatically; onResult(true) once it agrees, else a toast and false. */
    fun requestAutoSolo(activity: Activity, onResult: (Boolean) -> Unit) =
        service.requestAutoSolo(buildParams()).request({
            // orEmpty keeps a null backend message from reaching the toast as null.
            ToastUtil.showToast(activity, it.message.orEmpty())
            onResult(false)
        }) { onResult(true) }

    /**
     * onSuccess comes last so callers can pass it as a trailing lambda; onRefused has a default
     * only callers with their own failure path replace.
     */
    private fun <T> Observable<T>.request(
        onRefused: (LotusError) -> Unit = { lotusErrorData.value = it },
        onSuccess: (T) -> Unit
    ) {
        subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(object : ResponseObserver<T, Any>() {
            override fun onSuccess(t: T) = onSuccess(t)
            // A refusal by the backend keeps its own code and message.
            override fun onFail(response: FailResponse<Any>) = onRefused(LotusError(response.code, response.message))
            // Any other error has no backend code, so it gets -1 and the throwable's message,
            // which may be null.
            override fun onOtherError(throwable: Throwable) = onRefused(LotusError(-1, throwable.message))
        })
    }
}
