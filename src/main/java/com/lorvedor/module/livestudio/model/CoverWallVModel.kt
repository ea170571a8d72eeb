package com.lorvedor.module.livestudio.model

import androidx.lifecycle.ViewModel
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.lorvedor.sdk.network.observer.ResponseObserver
import com.lorvedor.sdk.network.response.FailResponse
import com.talteren.network.bean.CoverWall
import common.network.http.base.repository.buildParams
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface CoverWallService {
    @FormUrlEncoded
    @POST("cover/bind")
    fun bindLiveCover(@FieldMap params: @JvmSuppressWildcards Map<String, Any>): Observable<Any>

    @FormUrlEncoded
    @POST("cover/list")
    fun coverWall(@FieldMap params: @JvmSuppressWildcards Map<String, Any>): Observable<ArrayList<CoverWall>>
}

/** The cover wall: the user's covers, and binding one of them to a live. */
class CoverWallVModel : ViewModel() {
    private val service by lazy { EVBaseNetworkClient.createService(CoverWallService::class.java) }

    /** onResult(true) once the backend bound the cover to the live, false when it refused or failed. */
    fun bindLiveCover(id: Int, vid: String, onResult: (Boolean) -> Unit) {
        service.bindLiveCover(buildParams().apply { put("id", id); put("vid", vid) })
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ResponseObserver<Any, Any>() {
                override fun onSuccess(t: Any) = onResult(true)
                override fun onFail(response: FailResponse<Any>) = onResult(false)
                override fun onOtherError(throwable: Throwable) = onResult(false)
            })
    }

    /** onResult gets the user's covers from the backend, none when it refused or failed. */
    fun loadCoverWall(onResult: (ArrayList<CoverWall>) -> Unit) {
        service.coverWall(buildParams())
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ResponseObserver<ArrayList<CoverWall>, Any>() {
                override fun onSuccess(t: ArrayList<CoverWall>) = onResult(t)
                override fun onFail(response: FailResponse<Any>) = onResult(ArrayList())
                override fun onOtherError(throwable: Throwable) = onResult(ArrayList())
            })
    }
}
