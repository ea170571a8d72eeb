package com.obtavo.domainlayer_public_related.model

import com.obtavo.datalayer_public_related.net.jetpack.ApiState
import com.obtavo.datalayer_user_related.bean.BuyGiftBean

/** What SendGiftRelatedViewModel posts. */
sealed class GiftSendState : ApiState() {
    class GiftSent(val bean: BuyGiftBean, val giftData: GiftCountInfo, val type: Int = 0) : GiftSendState()
    class GiftError(val code: Int, val message: String) : GiftSendState()
    object InsufficientBalance : GiftSendState()
    object LianSongEnded : GiftSendState()
    class LimitGiftLoaded(val list: List<LimitGift>) : GiftSendState()
}

/** How many of a limited gift the user may still send. */
class LimitGift(val goodsid: Int, val num: Int)
