/*
 * Sends gifts from several contexts (user center, IM, living, cycle, cloud-and-voice) and runs the
 * related limited-gift, free-gift and lian-song-end requests. handleIntent maps each
 * GiftSendRequest intent onto a private method that runs its own block through the base request
 * helper. Every successful gift send publishes GiftSent on stateFlow and then stores balance, free
 * count and stock for that goods id in UserPropertyCache. Failures of those sends go through
 * reportError, which for some codes also reloads the limited-gift stock, while sendGift reports
 * only through callbacks and leaves stateFlow alone.
 */
package com.obtavo.domainlayer_public_related.model

import com.obtavo.datalayer_public_related.net.jetpack.AppException
import com.obtavo.datalayer_public_related.net.jetpack.BaseViewModel
import com.obtavo.datalayer_public_related.net.jetpack.MVIIntent
import com.obtavo.datalayer_user_related.bean.BuyGiftBean
import com.obtavo.datalayer_user_related.bean.UserLimitGiftProperty
import com.obtavo.datalayer_user_related.bean.UserProperty
import data.user.property.cache.UserPropertyCache
import java.util.HashMap

class SendGiftRelatedViewModel : BaseViewModel() {

    /**
     * Turns a failed send into a GiftError or InsufficientBalance state; codes 16227 and 16228
     * first start a limited-gift reload so the cached stock gets refreshed, then set the error
     * state with the server message.
     */
    private fun reportError(it: AppException) {
        when (it.errCode) {
            16227 -> {
                loadLimitGift()
                stateFlow.value = GiftSendState.GiftError(it.errCode, it.errorMsg)
            }

            16228 -> {
                loadLimitGift()
                stateFlow.value = GiftSendState.GiftError(it.errCode, it.errorMsg)
            }

            // 16000 keeps the code but replaces the server message with a fixed local text; 16002
            // publishes InsufficientBalance with neither code nor message.
            16000 -> stateFlow.value = GiftSendState.GiftError(it.errCode, "钻石不足")
            16002 -> stateFlow.value = GiftSendState.InsufficientBalance
            else -> stateFlow.value = GiftSendState.GiftError(it.errCode, it.errorMsg)
        }
    }

    /**
     * Success and error handling come from freeGiftSuccess and freeGiftError rather than inline
     * lambdas, so no state or cache change is visible here.
     */
    private fun sendFreeGift() {
        request(
            block = { freeGiftBlock() },
            blockSuccess = freeGiftSuccess(),
            blockError = freeGiftError(),
            isResourceCount = false,
            pageCall = true
        )
    }

    /**
     * Unlike the send methods, this passes isResourceCount = true and no blockError; on success it
     * only publishes LianSongEnded and touches no cache.
     */
    private fun endLianSong(roomId: String, bizId: String, pkId: String) {
        request(
            block = { lianSongEndBlock(roomId, bizId, pkId) },
            blockSuccess = {
                stateFlow.value = GiftSendState.LianSongEnded
            },
            pageCall = true,
            isResourceCount = true
        )
    }

    /**
     * Rebuilds the limited-gift map from the fetched list and replaces the cached property before
     * publishing LimitGiftLoaded. Keys are goodsid and values num; a repeated goodsid keeps its
     * last num, so [(5,2),(5,3)] stores {5=3}, and an empty list stores an empty map.
     */
    private fun loadLimitGift() {
        request(
            block = { limitGiftBlock() },
            blockSuccess = {
                val map = HashMap<Int, Int>()
                it.forEach { bean ->
                    map[bean.goodsid] = bean.num
                }
                UserPropertyCache.setLimitGiftProperty(UserLimitGiftProperty(map))
                stateFlow.value = GiftSendState.LimitGiftLoaded(it)
            },
            blockError = limitGiftError(),
            isResourceCount = false,
            pageCall = true,
        )
    }

    /**
     * The only sender that takes both vid and pkId; type is forwarded into GiftSent so observers
     * can tell the sending context apart.
     */
    private fun sendGiftInCloudAndVoice(
        roomId: String,
        giftData: GiftCountInfo,
        vid: String, pkId: String,
        type: Int,
        useDoubleHit: Boolean,
    ) {
        // goodsId must parse as an Int: toInt throws otherwise, after GiftSent is published and
        // the balance cached but before free count and stock are stored. The same holds for every
        // send method below.
        request(
            block = {
                cloudAndVoiceBlock(useDoubleHit, roomId, giftData, pkId, vid)
            },
            blockSuccess = {
                stateFlow.value = GiftSendState.GiftSent(it, giftData, type)
                UserPropertyCache.setUserProperty(UserProperty(it.barley, it.ecoin))
                UserPropertyCache.setFreeNum(giftData.goodsId.toInt(), it.freeNum)
                UserPropertyCache.setStock(giftData.goodsId.toInt(), it.stock)
            },
            blockError = {
                reportError(it)
            },
            isResourceCount = false,
            pageCall = true
        )
    }

    private fun sendGiftInCycle(
        roomId: String,
        giftData: GiftCountInfo,
        bizId: String,
        type: Int,
        useDoubleHit: Boolean,
    ) {
        request(
            block = { cycleBlock(useDoubleHit, roomId, giftData, bizId) },
            blockSuccess = {
                stateFlow.value = GiftSendState.GiftSent(it, giftData, type)
                UserPropertyCache.setUserProperty(UserProperty(it.barley, it.ecoin))
                UserPropertyCache.setFreeNum(giftData.goodsId.toInt(), it.freeNum)
                UserPropertyCache.setStock(giftData.goodsId.toInt(), it.stock)
            },
            blockError = {
                reportError(it)
            },
            isResourceCount = false,
            pageCall = true
        )
    }

    /**
     * type defaults to 1 and useDoubleHit to false, and ImIntent relies on the type default. The
     * explicit BuyGiftBean type argument fixes the result type seen by the success lambda.
     */
    private fun sendGiftInIm(
        roomId: String,
        giftData: GiftCountInfo,
        type: Int = 1,
        useDoubleHit: Boolean = false,
    ) {
        request<BuyGiftBean>(
            block = { imBlock(useDoubleHit, roomId, giftData) },
            blockSuccess = {
                stateFlow.value = GiftSendState.GiftSent(it, giftData, type)
                UserPropertyCache.setUserProperty(UserProperty(it.barley, it.ecoin))
                UserPropertyCache.setFreeNum(giftData.goodsId.toInt(), it.freeNum)
                UserPropertyCache.setStock(giftData.goodsId.toInt(), it.stock)
            },
            blockError = {
                reportError(it)
            },
            isResourceCount = false,
            pageCall = true
        )
    }

    private fun sendGiftInLiving(
        roomId: String,
        giftData: GiftCountInfo,
        bizId: String,
        pkId: String,
        type: Int,
        useDoubleHit: Boolean
    ) {
        request(
            block = { livingBlock(useDoubleHit, roomId, giftData, bizId, pkId) },
            blockSuccess = {
                stateFlow.value = GiftSendState.GiftSent(it, giftData, type)
                UserPropertyCache.setUserProperty(UserProperty(it.barley, it.ecoin))
                UserPropertyCache.setFreeNum(giftData.goodsId.toInt(), it.freeNum)
                UserPropertyCache.setStock(giftData.goodsId.toInt(), it.stock)
            },
            blockError = {
                reportError(it)
            },
            isResourceCount = false,
            pageCall = true
        )
    }

    /**
     * No type is passed to GiftSent here, so the GiftSent constructor's own default applies.
     */
    private fun sendGiftInUserCenter(
        roomId: String,
        giftData: GiftCountInfo,
        useDoubleHit: Boolean
    ) {
        request(
            block = { userCenterBlock(useDoubleHit, roomId, giftData) },
            blockSuccess = {
                stateFlow.value = GiftSendState.GiftSent(it, giftData)
                UserPropertyCache.setUserProperty(UserProperty(it.barley, it.ecoin))
                UserPropertyCache.setFreeNum(giftData.goodsId.toInt(), it.freeNum)
                UserPropertyCache.setStock(giftData.goodsId.toInt(), it.stock)
            },
            blockError = {
                reportError(it)
            },
            isResourceCount = false,
            pageCall = true
        )
    }

    override fun handleIntent(intent: MVIIntent) {
        // The older intents (LivingIntent, ImIntent, CycleIntent, RoomIntent, UserCenterIntent)
        // reuse the same senders: a null vid, pkId or giftBizId becomes an empty string,
        // LivingIntent and CycleIntent send type 0, and isReface becomes useDoubleHit.
        // SendFreeGiftIntent and InitIntent both trigger sendFreeGift.
        when (intent) {
            is GiftSendRequest.SendGiftInUserCenterIntent -> sendGiftInUserCenter(
                roomId = intent.roomId,
                giftData = intent.giftData,
                useDoubleHit = intent.notify
            )

            is GiftSendRequest.SendGiftInImIntent -> sendGiftInIm(
                roomId = intent.roomId,
                giftData = intent.giftData,
                useDoubleHit = intent.notify
            )

            is GiftSendRequest.SendGiftInLivingIntent -> sendGiftInLiving(
                roomId = intent.roomId,
                giftData = intent.giftData,
                bizId = intent.bizId,
                pkId = intent.pkId,
                type = intent.type,
                useDoubleHit = intent.notify
            )

            is GiftSendRequest.SendGiftInCycleIntent -> sendGiftInCycle(
                roomId = intent.roomId,
                giftData = intent.giftData,
                bizId = intent.bizId,
                type = intent.type,
                useDoubleHit = intent.notify
            )

            is GiftSendRequest.EndLianSongIntent -> endLianSong(
                roomId = intent.roomId,
                bizId = intent.bizId,
                pkId = intent.pkId
            )

            is GiftSendRequest.LoadLimitGiftIntent -> loadLimitGift()

            is GiftSendRequest.SendFreeGiftIntent, GiftSendRequest.InitIntent -> sendFreeGift()
            is GiftSendRequest.LivingIntent ->
                sendGiftInLiving(intent.name, intent.giftData, intent.vid.orEmpty(), intent.pkId.orEmpty(), 0, intent.isReface)
            is GiftSendRequest.ImIntent -> sendGiftInIm(intent.name, intent.giftData, useDoubleHit = intent.isReface)
            is GiftSendRequest.CycleIntent -> sendGiftInCycle(intent.name, intent.giftData, intent.giftBizId.orEmpty(), 0, intent.isReface)
            is GiftSendRequest.RoomIntent ->
                sendGiftInCloudAndVoice(intent.names, intent.giftData, intent.vid.orEmpty(), intent.bizIds, intent.positionType, intent.isReface)
            is GiftSendRequest.UserCenterIntent -> sendGiftInUserCenter(intent.name, intent.giftData, intent.isReface)

            is GiftSendRequest.SendGiftInCloudAndVoiceIntent -> {
                // With a null pkId this intent is dropped: no request is made and no state is
                // emitted.
                val pkId = intent.pkId
                if (pkId != null)
                    sendGiftInCloudAndVoice(
                        roomId = intent.roomId,
                        giftData = intent.giftData,
                        vid = intent.vid,
                        pkId = pkId,
                        type = intent.type,
                        useDoubleHit = intent.notify,
                    )
            }
        }
    }

    /**
     * Reports through the optional callbacks instead of stateFlow and never updates
     * UserPropertyCache; a null callback silently drops that outcome, and onError receives only
     * errorMsg, not the error code. bizId is sent as dgsId and pkId as cpId.
     */
    @Deprecated("临时用于java")
    fun sendGift(
        goodsid: String,
        number: String,
        roomId: String?,
        bizId: String?,
        pkId: String?,
        onSuccess: ((BuyGiftBean) -> Unit)?,
        onError: ((errorMsg: String) -> Unit)?,
    ) {
        request(
            block = {
                sendGiftBlock(
                    dgsId = bizId,
                    goodsId = goodsid,
                    goodsNum = number,
                    cpId = pkId,
                    roomId = roomId
                )
            },
            blockSuccess = { onSuccess?.invoke(it) },
            blockError = { onError?.invoke(it.errorMsg) },
            isResourceCount = false,
            pageCall = true,
        )
    }
}
