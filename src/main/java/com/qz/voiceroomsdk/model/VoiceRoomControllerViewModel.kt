package com.qz.voiceroomsdk.model

import com.obtavo.datalayer_public_related.net.jetpack.BaseViewModel
import com.obtavo.datalayer_public_related.net.jetpack.MVIIntent
import common.network.http.base.repository.BaseRepository
import common.network.http.base.repository.buildParams
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/** What the voice room's controls ask of VoiceRoomControllerViewModel. */
sealed class VoiceRoomControllerIntent : MVIIntent {
    /** The user's connection ended (isAudience: back to listening). */
    data class ConnectState(val userId: String?, val roomId: String?, val isAudience: Boolean) : VoiceRoomControllerIntent()
}

/** The voice room controls' backend calls (form POSTs). */
interface VoiceRoomControllerService {
    @FormUrlEncoded @POST("voiceroom/connect/state")
    suspend fun connectState(@FieldMap params: @JvmSuppressWildcards Map<String, Any>): Any
}

private object VoiceRoomControllerRepository : BaseRepository<VoiceRoomControllerService>() {
    override fun getServiceClass() = VoiceRoomControllerService::class.java
}

/** Sends the voice room's control intents to the backend. */
class VoiceRoomControllerViewModel : BaseViewModel() {
    override fun handleIntent(intent: MVIIntent) {
        when (intent) {
            is VoiceRoomControllerIntent.ConnectState -> request({
                VoiceRoomControllerRepository.getService()!!.connectState(buildParams().apply {
                    intent.userId?.let { put("userId", it) }
                    intent.roomId?.let { put("vid", it) }
                    put("isAudience", intent.isAudience)
                })
            }, {}, {})
        }
    }
}
