package com.talteren.network.bean.cloud

/** A cloud-room manager and the roles it holds. */
class CloudRoomManagerEntity {
    var name: String? = null
    var roleList: List<String>? = null

    override fun toString(): String = "CloudRoomManagerEntity(name=$name, roleList=$roleList)"
}
