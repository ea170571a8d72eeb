package com.qz.voiceroomsdk.voiceroom.model

/** The voice room's publishing settings and the users on the mic. */
class VoiceRoomManager {
    companion object {
        private val shared by lazy { VoiceRoomManager() }

        @JvmStatic
        fun getInstance() = shared
    }

    val upWheatUsers = mutableListOf<String>()

    fun updateUpWheatUsers(users: MutableList<String>) {
        upWheatUsers.clear()
        upWheatUsers.addAll(users)
    }
}
