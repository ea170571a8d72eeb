/*
 * One shared instance fetches the server time and stores its difference from the local clock in
 * ServerTimeUtils.offset.
 */
package com.talteren.bridge.model

import com.brivatix.common.util.ServerTimeUtils
import com.google.gson.JsonObject
import com.lorvedor.sdk.network.EVBaseNetworkClient
import common.network.http.base.repository.buildParams
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/** Asks the server its time ({"time": epoch ms}); ServerTimeUtils.now() then follows the server's clock. */
class ServiceCurrentTimeVModel private constructor() {
    interface Service {
        @FormUrlEncoded @POST("server/time")
        fun currentTime(@FieldMap params: @JvmSuppressWildcards Map<String, Any>): Observable<JsonObject>
    }

    fun requestCurrentTime() {
        // The offset is measured against the request's midpoint: sent at 1000, answered at 1200,
        // with server time 5000, gives 5000 - 1100 = 3900.
        val sent = System.currentTimeMillis()
        // Runs on the io scheduler with no observeOn, so the offset is written on a background
        // thread; errors are ignored, and an answer without time leaves the offset unchanged.
        EVBaseNetworkClient.createService(Service::class.java).currentTime(buildParams())
            .subscribeOn(Schedulers.io())
            .subscribe({ answer ->
                answer.get("time")?.asLong?.let { ServerTimeUtils.offset = it - (sent + System.currentTimeMillis()) / 2 }
            }, {})
    }

    companion object {
        private val shared by lazy { ServiceCurrentTimeVModel() }

        @JvmStatic
        fun getInstance() = shared
    }
}
