package com.lorvedor.module.livestudio.model.user

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.gson.JsonObject
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.obtavo.datalayer_public_related.net.jetpack.AppException
import com.obtavo.datalayer_public_related.net.jetpack.BaseViewModel
import common.network.http.base.repository.buildParams
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/** Blocks a user in a live room; the backend's refusal (code and message) is handed to the room through blockError. */
class BlockUserViewModel : BaseViewModel() {
    interface Service {
        @FormUrlEncoded @POST("user/block")
        suspend fun blockUser(@FieldMap params: @JvmSuppressWildcards Map<String, Any>): JsonObject
    }

    private var anchorMode = false
    private val blockError = MutableLiveData<AppException>()

    /** Whether the block is made by the room's anchor (sent with each request). */
    fun setAnchorMode(anchorMode: Boolean) {
        this.anchorMode = anchorMode
    }

    fun blockError(): LiveData<AppException> = blockError

    fun blockUser(name: String, vid: String?, type: Int) = request({
        EVBaseNetworkClient.createService(Service::class.java).blockUser(buildParams().apply {
            put("name", name); put("type", type); put("anchor", anchorMode); vid?.let { put("vid", it) }
        })
    }, {}, { blockError.value = it })
}
