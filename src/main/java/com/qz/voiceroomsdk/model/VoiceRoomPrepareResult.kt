/*
 * Each answer wraps the backend's body untyped as Any, so whoever collects it must cast data to
 * the shape it expects.
 */
package com.qz.voiceroomsdk.model

import com.obtavo.datalayer_public_related.net.jetpack.ApiState

/** The backend's answers that VoiceRoomPrepareModel posts. */
sealed class VoiceRoomPrepareResult : ApiState() {
    data class CloudAndVoiceRoomList(val data: Any) : VoiceRoomPrepareResult()
    data class StartPrepare(val data: Any) : VoiceRoomPrepareResult()
    data class StartVoiceRoom(val data: Any) : VoiceRoomPrepareResult()
}
