/*
 * The requests the prepare screen sends; only StartVoiceRoom carries the room's details, and the
 * list load says whether it refreshes.
 */
package com.qz.voiceroomsdk.model

import com.obtavo.datalayer_public_related.net.jetpack.MVIIntent

/** What the voice-room prepare screen asks of VoiceRoomPrepareModel. */
sealed class VoiceRoomPrepareIntent : MVIIntent {
    data class LoadCloudAndVoiceRoomList(val refresh: Boolean) : VoiceRoomPrepareIntent()
    object StartPrepare : VoiceRoomPrepareIntent()
    data class StartVoiceRoom(val vid: String, val title: String, val category: String, val teleHouseCheck: Int) :
        VoiceRoomPrepareIntent()
}
