/*
 * Holds the suspend request bodies and the success and error callbacks for the gift, recharge,
 * noble and personal-list requests; each body calls one GiftRelatedService endpoint with a form
 * map from buildParams. The five place-specific gift sends share giftParams for their common
 * fields. The free-gift success callback writes the granted counts into UserPropertyCache, and the
 * limit and free error callbacks only log.
 */
package com.obtavo.domainlayer_public_related.model

import com.brivatix.common.util.LogUtils2
import com.obtavo.datalayer_public_related.net.jetpack.AppException
import common.network.http.base.repository.BaseRepository
import common.network.http.base.repository.buildParams
import data.user.property.cache.UserPropertyCache

/** The requests the view models of this package run, each a call of GiftRelatedService. */
object GiftRelatedRepository : BaseRepository<GiftRelatedService>() {
    override fun getServiceClass() = GiftRelatedService::class.java

    /**
     * Fails with NullPointerException if the base repository gives no service; each access fetches
     * it again through getService.
     */
    val service get() = getService()!!

    /** Where a gift is sent from; giftPositionType is the position a room send names (4 for a voice room). */
    enum class GiftPlace(val giftPositionType: Int) { LIVING(1), IM(2), CYCLE(3), VOICE_ROOM(4), USER_CENTER(5), CLOUD_ROOM(6) }
}

/** The form of a gift sent: the receiver (roomId), the gift and its count, and whether it is a double hit. */
private fun giftParams(useDoubleHit: Boolean, roomId: String, giftData: GiftCountInfo, vararg more: Pair<String, String?>) =
    buildParams().apply {
        // These four fields are always sent; for example, roomId r, GiftCountInfo("7", 2) and a
        // double hit give roomId=r, goodsId=7, number=2, doubleHit=true.
        put("roomId", roomId)
        put("goodsId", giftData.goodsId)
        put("number", giftData.number)
        put("doubleHit", useDoubleHit)
        // Extra pairs with a null value are dropped rather than sent, so a caller can pass
        // optional ids as they are; livingBlock adds bizId and pkId this way.
        more.forEach { (key, value) -> value?.let { put(key, it) } }
    }

suspend fun userCenterBlock(useDoubleHit: Boolean, roomId: String, giftData: GiftCountInfo) =
    GiftRelatedRepository.service.sendInUserCenter(giftParams(useDoubleHit, roomId, giftData))

suspend fun imBlock(useDoubleHit: Boolean, roomId: String, giftData: GiftCountInfo) =
    GiftRelatedRepository.service.sendInIm(giftParams(useDoubleHit, roomId, giftData))

suspend fun livingBlock(useDoubleHit: Boolean, roomId: String, giftData: GiftCountInfo, bizId: String, pkId: String) =
    GiftRelatedRepository.service.sendInLiving(giftParams(useDoubleHit, roomId, giftData, "bizId" to bizId, "pkId" to pkId))

suspend fun cycleBlock(useDoubleHit: Boolean, roomId: String, giftData: GiftCountInfo, bizId: String) =
    GiftRelatedRepository.service.sendInCycle(giftParams(useDoubleHit, roomId, giftData, "bizId" to bizId))

suspend fun cloudAndVoiceBlock(useDoubleHit: Boolean, roomId: String, giftData: GiftCountInfo, pkId: String, vid: String) =
    GiftRelatedRepository.service.sendInCloudAndVoice(giftParams(useDoubleHit, roomId, giftData, "pkId" to pkId, "vid" to vid))

/**
 * Unlike the place-specific sends, this one sends the count as goodsNum in text form, and sends
 * each optional id only when it is non-null.
 */
suspend fun sendGiftBlock(dgsId: String?, goodsId: String, goodsNum: String, cpId: String?, roomId: String?) =
    GiftRelatedRepository.service.sendGift(buildParams().apply {
        put("goodsId", goodsId)
        put("goodsNum", goodsNum)
        dgsId?.let { put("dgsId", it) }
        cpId?.let { put("cpId", it) }
        roomId?.let { put("roomId", it) }
    })

suspend fun lianSongEndBlock(roomId: String, bizId: String, pkId: String) =
    GiftRelatedRepository.service.endLianSong(buildParams().apply {
        put("roomId", roomId)
        put("bizId", bizId)
        put("pkId", pkId)
    })

suspend fun limitGiftBlock() = GiftRelatedRepository.service.limitGifts(buildParams())

/**
 * A failure only logs under the view model's tag; no state is posted.
 */
fun limitGiftError(): (AppException) -> Unit = { LogUtils2.log("SendGiftRelatedViewModel", "limit gifts: ${it.errorMsg}") }

/** The free gifts the backend grants the user: goods id and count of each. */
suspend fun freeGiftBlock() = GiftRelatedRepository.service.sendFreeGift(buildParams())

/**
 * Writes each granted count into the user cache by goods id; for example, LimitGift(12, 3) sets 3
 * for goods 12.
 */
fun freeGiftSuccess(): (List<LimitGift>) -> Unit = { gifts -> gifts.forEach { UserPropertyCache.setFreeNum(it.goodsid, it.num) } }

fun freeGiftError(): (AppException) -> Unit = { LogUtils2.log("SendGiftRelatedViewModel", "free gift: ${it.errorMsg}") }

suspend fun rechargeFirstBlock() = GiftRelatedRepository.service.rechargeFirst(buildParams())

suspend fun nobleTrackBlock(userId: String) = GiftRelatedRepository.service.nobleTrack(buildParams().apply { put("userId", userId) })

suspend fun fetchPersonalList() = GiftRelatedRepository.service.personalList(buildParams())
