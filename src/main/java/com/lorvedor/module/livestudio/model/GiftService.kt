package com.lorvedor.module.livestudio.model

import com.google.gson.JsonObject
import com.talteren.network.bean.PackageGift
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/** The gift panel's backend calls: text and drawing gifts, the backpack and its uses, the fans and guardian levels. */
interface GiftService {
    @FormUrlEncoded @POST("gift/text/send")
    suspend fun sendTextGift(@FieldMap params: @JvmSuppressWildcards Map<String, Any>): JsonObject

    @FormUrlEncoded @POST("gift/graffiti/send")
    suspend fun sendGraffitiGift(@FieldMap params: @JvmSuppressWildcards Map<String, Any>): JsonObject

    @FormUrlEncoded @POST("package/list")
    suspend fun packageList(@FieldMap params: @JvmSuppressWildcards Map<String, Any>): List<PackageGift>

    /** Answers the chest's rewards ("chest": [{icon, name, number}]) where the item was a treasure chest. */
    @FormUrlEncoded @POST("package/use")
    suspend fun usePackage(@FieldMap params: @JvmSuppressWildcards Map<String, Any>): JsonObject

    @FormUrlEncoded @POST("package/consume")
    suspend fun consumePackage(@FieldMap params: @JvmSuppressWildcards Map<String, Any>): JsonObject

    @FormUrlEncoded @POST("package/nickname")
    suspend fun changeNickName(@FieldMap params: @JvmSuppressWildcards Map<String, Any>): JsonObject

    @FormUrlEncoded @POST("package/message")
    suspend fun sendPackageMessage(@FieldMap params: @JvmSuppressWildcards Map<String, Any>): JsonObject

    @FormUrlEncoded @POST("package/give")
    suspend fun givePackage(@FieldMap params: @JvmSuppressWildcards Map<String, Any>): JsonObject

    @FormUrlEncoded @POST("package/record")
    suspend fun packageRecord(@FieldMap params: @JvmSuppressWildcards Map<String, Any>): List<JsonObject>
}
