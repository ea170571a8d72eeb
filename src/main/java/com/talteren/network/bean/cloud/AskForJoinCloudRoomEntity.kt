package com.talteren.network.bean.cloud

import java.io.Serializable

/** A user's request to join a cloud room's seats: who asks, and what they have given the room. */
class AskForJoinCloudRoomEntity(val user: User, val contribute: Long) : Serializable {
    class User(val name: String, val nickname: String?, val logoUrl: String?, val level: Int) : Serializable
}
