package com.talteren.network.bean.studio

/**
 * A live room's info as the server gives it when the room opens, and whether it is living; for a watcher, the
 * stream it plays (the live, or a past live's recording) and the room's message server.
 */
class StudioEntity(
    val vid: String? = null,
    val name: String? = null,
    val nickname: String? = null,
    val logourl: String? = null,
    val allowMic: Boolean = false,
    val vip: Int = 0,
    val permission: String = "",
    val shareUrl: String? = null,
    val shareQRCodeUrl: String? = null,
    val showSeat: Boolean? = null,
    val fansGroupChannel: Boolean = false,
    val fansGroupJoinMsg: FansJoinMsg? = null,
    val micConnectUser: MicConnectUser? = null,
    val luckPoolInfo: LuckPoolInfo? = null,
    val liveActivity: List<LiveActivityEntity>? = null,
    val liveActivityBottom: List<LiveActivityEntity>? = null,
    val living: Boolean = false,
    val playUrl: String? = null,
    val hcsIp: String? = null,
    val hcsPort: String? = null,
) {
    fun isLiving() = living

    /** The user on the mic with the anchor. */
    class MicConnectUser(val logoUrl: String? = null)

    /** The lucky-gift pool: exploded, or how full in percent. */
    class LuckPoolInfo(val isExplosion: Boolean = false, val percentage: Int = 0)
}
