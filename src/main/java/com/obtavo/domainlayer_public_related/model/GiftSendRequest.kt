package com.obtavo.domainlayer_public_related.model

import com.obtavo.datalayer_public_related.net.jetpack.MVIIntent

/** What the gift panel asks SendGiftRelatedViewModel for; roomId names the receiver, notify asks for a double hit. */
sealed class GiftSendRequest : MVIIntent {
    class SendGiftInUserCenterIntent(val roomId: String, val giftData: GiftCountInfo, val notify: Boolean) : GiftSendRequest()
    class SendGiftInImIntent(val roomId: String, val giftData: GiftCountInfo, val notify: Boolean) : GiftSendRequest()
    class SendGiftInLivingIntent(
        val roomId: String, val giftData: GiftCountInfo, val bizId: String, val pkId: String, val type: Int, val notify: Boolean
    ) : GiftSendRequest()
    class SendGiftInCycleIntent(val roomId: String, val giftData: GiftCountInfo, val bizId: String, val type: Int, val notify: Boolean) :
        GiftSendRequest()
    class SendGiftInCloudAndVoiceIntent(
        val roomId: String, val giftData: GiftCountInfo, val vid: String, val pkId: String?, val type: Int, val notify: Boolean
    ) : GiftSendRequest()
    class EndLianSongIntent(val roomId: String, val bizId: String, val pkId: String) : GiftSendRequest()
    object LoadLimitGiftIntent : GiftSendRequest()

    /** The gift panel's sends by place: name is the receiver; isReface a repeat (double hit). */
    class LivingIntent(val name: String, val giftData: GiftCountInfo, val pkId: String?, val vid: String?, val isReface: Boolean) : GiftSendRequest()
    class ImIntent(val name: String, val giftData: GiftCountInfo, val isReface: Boolean) : GiftSendRequest()
    class CycleIntent(val name: String, val giftData: GiftCountInfo, val giftBizId: String?, val isReface: Boolean) : GiftSendRequest()
    class RoomIntent(val names: String, val giftData: GiftCountInfo, val bizIds: String, val vid: String?, val positionType: Int, val isReface: Boolean) :
        GiftSendRequest()
    class UserCenterIntent(val name: String, val giftData: GiftCountInfo, val isReface: Boolean) : GiftSendRequest()

    /** The panel opened: the free gifts the user is granted. */
    object InitIntent : GiftSendRequest()
    object SendFreeGiftIntent : GiftSendRequest()
}
