package com.qz.video.home

import com.talteren.network.bean.CaptureAccountInfoEntity
import common.network.http.base.repository.BaseRepository
import common.network.http.base.repository.buildParams
import retrofit2.Response
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface HomeService {
    @FormUrlEncoded
    @POST("capture/account/bind")
    suspend fun bindAccount(@FieldMap params: @JvmSuppressWildcards Map<String, Any>): Any

    @FormUrlEncoded
    @POST("capture/account/info")
    suspend fun captureAccountInfo(@FieldMap params: @JvmSuppressWildcards Map<String, Any>): Response<CaptureAccountInfoEntity>

    @FormUrlEncoded
    @POST("user/show/check")
    suspend fun checkUserShow(@FieldMap params: @JvmSuppressWildcards Map<String, Any>): Map<String, Any?>
}

object HomeRepository : BaseRepository<HomeService>() {
    override fun getServiceClass() = HomeService::class.java
}

/** Binds the capture account of that id and password to this user. */
fun bindAccountBlock(phone: String, password: String): suspend () -> Any = {
    HomeRepository.getService()!!.bindAccount(buildParams().apply { put("id", phone); put("password", password) })
}

/** The bound capture account, or null when none is bound. */
fun captureAccountInfoBlock(): suspend () -> CaptureAccountInfoEntity? = {
    HomeRepository.getService()!!.captureAccountInfo(buildParams()).body()
}

/** Whether the user may start a 1v1 chat right away ({"data": true}). */
fun checkUserShowBlock(): suspend () -> Map<String, Any?> = {
    HomeRepository.getService()!!.checkUserShow(buildParams())
}
