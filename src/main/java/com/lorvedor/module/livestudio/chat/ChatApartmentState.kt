/*
 * Declares the chat/apartment form POST and its repository, and a suspend call that sends the
 * default params and returns the raw JSON, which ChatApartmentState can wrap as an ApiState.
 */
package com.lorvedor.module.livestudio.chat

import com.google.gson.JsonElement
import com.obtavo.datalayer_public_related.net.jetpack.ApiState
import common.network.http.base.repository.BaseRepository
import common.network.http.base.repository.buildParams
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/** The chat apartment the backend answered. */
data class ChatApartmentState(val chatApartment: JsonElement) : ApiState()

interface ChatApartmentService {
    /**
     * Form-encoded, so each entry of the map goes as a field of the body.
     */
    @FormUrlEncoded @POST("chat/apartment")
    suspend fun chatApartment(@FieldMap params: @JvmSuppressWildcards Map<String, Any>): JsonElement
}

object ChatApartmentRepository : BaseRepository<ChatApartmentService>() {
    override fun getServiceClass() = ChatApartmentService::class.java
}

/**
 * The !! throws NullPointerException if the repository gives no service; network errors also reach
 * the caller.
 */
suspend fun chatApartmentRequest(): JsonElement = ChatApartmentRepository.getService()!!.chatApartment(buildParams())
