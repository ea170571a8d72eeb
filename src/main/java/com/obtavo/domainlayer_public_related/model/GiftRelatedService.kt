/*
 * Declares the Retrofit endpoints behind the gift, recharge, noble and personal-list requests.
 * Each is a suspend, form-encoded POST whose fields come from a map the caller builds, and whose
 * body is parsed into the return type. The request blocks of this package reach them through
 * GiftRelatedRepository.service.
 */
package com.obtavo.domainlayer_public_related.model

import com.google.gson.JsonObject
import com.obtavo.datalayer_public_related.bean.PersonalListBean
import com.obtavo.datalayer_user_related.bean.BuyGiftBean
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/** The backend calls of the gift, recharge, noble and personal-list view models (form POSTs). */
interface GiftRelatedService {
    @FormUrlEncoded
    @POST("gift/send/usercenter")
    suspend fun sendInUserCenter(@FieldMap params: @JvmSuppressWildcards Map<String, Any>): BuyGiftBean

    @FormUrlEncoded
    @POST("gift/send/im")
    suspend fun sendInIm(@FieldMap params: @JvmSuppressWildcards Map<String, Any>): BuyGiftBean

    @FormUrlEncoded
    @POST("gift/send/living")
    suspend fun sendInLiving(@FieldMap params: @JvmSuppressWildcards Map<String, Any>): BuyGiftBean

    @FormUrlEncoded
    @POST("gift/send/cycle")
    suspend fun sendInCycle(@FieldMap params: @JvmSuppressWildcards Map<String, Any>): BuyGiftBean

    @FormUrlEncoded
    @POST("gift/send/room")
    suspend fun sendInCloudAndVoice(@FieldMap params: @JvmSuppressWildcards Map<String, Any>): BuyGiftBean

    @FormUrlEncoded
    @POST("gift/send")
    suspend fun sendGift(@FieldMap params: @JvmSuppressWildcards Map<String, Any>): BuyGiftBean

    /**
     * This answer, like the recharge and noble ones, stays raw JSON, to be read by key where it is
     * used.
     */
    @FormUrlEncoded
    @POST("gift/liansong/end")
    suspend fun endLianSong(@FieldMap params: @JvmSuppressWildcards Map<String, Any>): JsonObject

    @FormUrlEncoded
    @POST("gift/limit/list")
    suspend fun limitGifts(@FieldMap params: @JvmSuppressWildcards Map<String, Any>): List<LimitGift>

    /**
     * Answers with the same goods-id and count pairs as limitGifts; freeGiftSuccess stores each
     * one into the user cache.
     */
    @FormUrlEncoded
    @POST("gift/free/send")
    suspend fun sendFreeGift(@FieldMap params: @JvmSuppressWildcards Map<String, Any>): List<LimitGift>

    @FormUrlEncoded
    @POST("user/recharge/first")
    suspend fun rechargeFirst(@FieldMap params: @JvmSuppressWildcards Map<String, Any>): JsonObject

    @FormUrlEncoded
    @POST("user/noble/track")
    suspend fun nobleTrack(@FieldMap params: @JvmSuppressWildcards Map<String, Any>): JsonObject

    @FormUrlEncoded
    @POST("app/personal/list")
    suspend fun personalList(@FieldMap params: @JvmSuppressWildcards Map<String, Any>): PersonalListBean
}
