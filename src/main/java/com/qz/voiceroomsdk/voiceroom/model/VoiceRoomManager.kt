package com.qz.voiceroomsdk.voiceroom.model

import com.obtavo.liteav.kernel.bean.PublishCdnList

/** The voice room's publishing settings and the users on the mic. */
class VoiceRoomManager {
    companion object {
        private val shared by lazy { VoiceRoomManager() }

        @JvmStatic
        fun getInstance() = shared
    }

    val upWheatUsers = mutableListOf<String>()
    /** Where the host's stream is published, at what resolution, by whom. */
    var publishCdnList: List<PublishCdnList>? = null
        private set
    var resolution: String? = null
        private set
    var publishUserId: String? = null
        private set

    fun setPublishConfig(list: List<PublishCdnList>, resolution: String?, userId: String?) {
        publishCdnList = list
        this.resolution = resolution
        publishUserId = userId
    }

    fun updateUpWheatUsers(users: MutableList<String>) {
        upWheatUsers.clear()
        upWheatUsers.addAll(users)
    }
}
