/*
 * Declares the three voice-room endpoints as Retrofit suspend calls; each is form-url-encoded, so
 * every entry of the params map becomes one form field, and the reply comes back as Any.
 */
package voiceroom.data.remote.repository

import kotlin.jvm.JvmSuppressWildcards
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/** The backend's voice-room calls (form POSTs). */
interface VoiceRoomService {
    @FormUrlEncoded
    @POST("voiceroom/cloud/list")
    suspend fun getCloudAndVoiceRoomList(@FieldMap params: @JvmSuppressWildcards Map<String, Any>): Any

    @FormUrlEncoded
    @POST("voiceroom/prepare")
    suspend fun getVoiceRoomPrepare(@FieldMap params: @JvmSuppressWildcards Map<String, Any>): Any

    @FormUrlEncoded
    @POST("voiceroom/start")
    suspend fun startVoiceRoom(@FieldMap params: @JvmSuppressWildcards Map<String, Any>): Any
}
