package com.talteren.network.model

import android.os.Handler
import android.os.Looper
import com.brivatix.common.util.JsonUtils
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.lorvedor.sdk.network.response.BaseResponse
import common.network.http.base.repository.buildParams
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/** The anchor's management calls: kicking a user out of the room. */
class AnchorManagerModel {
    interface Service {
        @FormUrlEncoded
        @POST("anchor/manager/kickout")
        fun kickOut(@FieldMap params: @JvmSuppressWildcards Map<String, Any>): Call<BaseResponse<Any>>
    }

    /**
     * kickType "1" for kickTime minutes, "2" for this live, "3" forever. The backend's answer, or its refusal's
     * code and message, reaches callback on the main thread; a call that gets no answer reaches it not.
     */
    fun kickOut(anchorName: String, targetName: String, vid: String, kickType: String, kickTime: String, callback: (BaseResponse<Any>) -> Unit) {
        val params = buildParams()
        params["anchorName"] = anchorName
        params["name"] = targetName
        params["vid"] = vid
        params["kickType"] = kickType
        params["kickTime"] = kickTime
        EVBaseNetworkClient.createService(Service::class.java).kickOut(params).enqueue(object : Callback<BaseResponse<Any>> {
            override fun onResponse(call: Call<BaseResponse<Any>>, response: Response<BaseResponse<Any>>) {
                val answer = response.body()
                    ?: JsonUtils.fromJson(response.errorBody()?.string(), BaseResponse::class.java) as BaseResponse<Any>?
                answer?.let { Handler(Looper.getMainLooper()).post { callback(it) } }
            }

            override fun onFailure(call: Call<BaseResponse<Any>>, t: Throwable) {
                t.printStackTrace()
            }
        })
    }
}
