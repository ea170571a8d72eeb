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
    object SendFreeGiftIntent : GiftSendRequest()
}
