/*
 * Gives every room message kind an empty open callback, so a subclass overrides only the kinds its
 * screen reacts to, and the parser can call any of them without checks. Each callback runs once
 * for each matching key in a parsed entry, in the order the parser meets the keys. The callbacks
 * with a nullable parameter are the ones the parser calls even when the payload fails to convert,
 * so their overrides must handle null. The others are only called with a converted object.
 */
package com.lorvedor.module.livestudio.parser

import com.lorvedor.module.livestudio.bean.activity.HourHotEntity
import com.lorvedor.module.livestudio.bean.activity.ManagerControllerEntity
import com.lorvedor.module.livestudio.bean.message.ChatMessageEntity
import com.lorvedor.module.livestudio.bean.message.GuardianUpgradeEntity
import com.lorvedor.module.livestudio.bean.message.KickUserMessage
import com.lorvedor.module.livestudio.bean.message.NobleOpenMessageEntity
import com.lorvedor.module.livestudio.bean.message.ShutupMsgEntity
import com.lorvedor.module.livestudio.bean.message.VideoModifyPrice
import com.lorvedor.module.livestudio.bean.message.VideoSwitchEntity
import com.talteren.network.bean.OneToOneEntity
import com.talteren.network.bean.SeatInfoEntity
import com.talteren.network.bean.studio.ExclusiveCarEntity
import com.talteren.network.bean.studio.RedEnvelop
import com.talteren.network.bean.studio.WishInfo

/** What the room's message parser hands each parsed room message to; a room overrides the kinds it shows. */
open class LiveStudioMessageHandler {
    /**
     * Receives null when the barrage payload could not be converted, because the parser passes the
     * conversion result straight through.
     */
    open fun onBarrage(entity: ChatMessageEntity.BarrageEntity?) {
    }

    /**
     * Shares the RedEnvelop type with onSendRedEnvelope; only the message key tells an update from
     * a newly sent envelope.
     */
    open fun onRedEnvelopeUpdate(redEnvelop: RedEnvelop) {
    }

    open fun onVideoSwitch(entity: VideoSwitchEntity?) {
    }

    open fun onChangeGuardian(changeGuardian: ChatMessageEntity.ChangeGuardian) {
    }

    open fun onSendRedEnvelope(redEnvelop: RedEnvelop) {
    }

    open fun onWorldLoudspeaker(entity: ChatMessageEntity.WorldLoudspeakerEntity?) {
    }

    open fun onShutUp(shutUp: ShutupMsgEntity) {
    }

    open fun onLevelUp(mLevelMessageEntity: ChatMessageEntity.LevelMessageEntity) {
    }

    open fun onRecorderSeatChange(recorderSeatChange: ChatMessageEntity.RecorderSeatChange) {
    }

    open fun onHourRankCancel(mHourRankCancel: ChatMessageEntity.HourRankCancel) {
    }

    open fun onAnchorTask(anchorTaskEntity: ChatMessageEntity.AnchorTaskEntity) {
    }

    open fun onPraiseMmd(praiseMmdEntity: ChatMessageEntity.PraiseMmdEntity) {
    }

    open fun onFansGroupJoin(fansGroupJoin: ChatMessageEntity.FansGroupJoin) {
    }

    open fun onBecomeGuardian(mHourRankCancel: ChatMessageEntity.BecomeGuardian) {
    }

    open fun onGuardianUpgrade(mHourRankCancel: GuardianUpgradeEntity) {
    }

    open fun onNobleOpen(mBuyNobleMsg: NobleOpenMessageEntity) {
    }

    open fun onManagerControl(managerData: ManagerControllerEntity) {
    }

    open fun onGrabSeatChanged(grabSeatChanged: ChatMessageEntity.GrabSeatChanged) {
    }

    open fun onWishInfo(wishInfo: WishInfo) {
    }

    /**
     * Gets the whole list converted from the value's JSON array in one call, not one call per
     * wish.
     */
    open fun onWishListChange(list: List<WishInfo>) {
    }

    /**
     * May receive null, as the parser passes the conversion result on without checking it.
     */
    open fun onVideoModifyPrice(price: VideoModifyPrice?) {
    }

    open fun onGiftAward(giftAwardEntity: ChatMessageEntity.GiftAwardEntity) {
    }

    open fun onGrabBenchStart(benchStart: ChatMessageEntity.GrabBenchStart) {
    }

    /**
     * Takes the same GrabBenchResult type as onGrabBenchResult; the parser calls this one for the
     * grab_bench_info key.
     */
    open fun onGrabBenchInfo(grabBenchInfo: ChatMessageEntity.GrabBenchResult) {
    }

    open fun onHourRankTop(top: ChatMessageEntity.HourRankTop?) {
    }

    open fun onGrabBenchResult(grabBenchResult: ChatMessageEntity.GrabBenchResult) {
    }

    open fun onGrabSeat(mGrabSeat: SeatInfoEntity) {
    }

    open fun onExclusiveCar(carEntity: ExclusiveCarEntity) {
    }

    open fun onSoloInfo(soloInfo: OneToOneEntity) {
    }

    open fun onHourHotChange(hourHotEntityChange: HourHotEntity) {
    }

    open fun onTaskButtonStatusChange(taskButtonChange: ChatMessageEntity.TaskButtonStatusChange) {
    }

    open fun onWishReward(wishReward: ChatMessageEntity.WishReward) {
    }

    open fun onFansGroupTask(mFansGroupTaskEntity: ChatMessageEntity.FansGroupTaskEntity) {
    }

    open fun onGuardInfo(mGuardInfo: ChatMessageEntity.GuardInfo) {
    }

    /**
     * May receive null, because the parser calls it whether or not the kick_user payload
     * converted.
     */
    open fun onKickUser(message: KickUserMessage?) {
    }
}
