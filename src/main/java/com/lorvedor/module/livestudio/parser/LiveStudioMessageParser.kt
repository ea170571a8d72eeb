/*
 * Turns one custom-message string into calls on the handler given at construction. parse reads the
 * top-level array, walks each object's keys and passes every key with its JSON value to dispatch.
 * dispatch converts the value to the type that key stands for and calls the matching handler
 * method. The parser keeps no state between calls, so one instance can read message after message.
 * All the work, including the handler's callbacks, runs on the thread that calls parse.
 */
package com.lorvedor.module.livestudio.parser

import com.brivatix.common.util.JsonUtils
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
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

/**
 * Reads the room's custom messages: a JSON array of objects, each naming its kinds by key (as the PK messages
 * are read), and hands each kind to the handler.
 */
class LiveStudioMessageParser(private val handler: LiveStudioMessageHandler) {
    /**
     * For the input [{"barrage":{…},"shut_up":{…}},{"level_up":{…}}] it makes three dispatches in
     * turn: onBarrage, then onShutUp, then onLevelUp. Entries are taken in array order, and the
     * keys within an entry one after another.
     */
    fun parse(json: String) {
        // The anonymous TypeToken subclass keeps the generic element type at run time, so the
        // array is read as JsonObject items. When JsonUtils.fromJson returns null, the whole
        // message is dropped without any callback.
        val entries = JsonUtils.fromJson<ArrayList<JsonObject>>(json, object : TypeToken<ArrayList<JsonObject>>() {}.type) ?: return
        for (entry in entries) {
            // One entry may carry several kinds at once, so every key is dispatched, not just the
            // first; an empty object yields no call.
            for ((key, value) in entry.entrySet()) {
                // dispatch runs once per key, so a single parse call can fire several callbacks,
                // including the same callback more than once.
                dispatch(key, value)
            }
        }
    }

    /**
     * Each value is turned back into JSON text with toString and converted again into the entity
     * class, because the payload arrives as a generic JsonElement.
     */
    private fun dispatch(key: String, value: JsonElement) {
        // Keys with no branch are ignored silently, as the when has no else. Most branches call
        // the handler only when conversion gives a non-null object. The barrage, video_switch,
        // world_loudspeaker, video_modify_price, hour_rank_top and kick_user branches pass the
        // result on even when it is null. Two keys map to GrabBenchResult and two to RedEnvelop.
        // Adding a kind means adding both a key here and a callback on the handler.
        when (key) {
            "barrage" -> handler.onBarrage(JsonUtils.fromJson(value.toString(), ChatMessageEntity.BarrageEntity::class.java))
            "red_envelope_update" -> JsonUtils.fromJson(value.toString(), RedEnvelop::class.java)?.let { handler.onRedEnvelopeUpdate(it) }
            "video_switch" -> handler.onVideoSwitch(JsonUtils.fromJson(value.toString(), VideoSwitchEntity::class.java))
            "change_guardian" -> JsonUtils.fromJson(value.toString(), ChatMessageEntity.ChangeGuardian::class.java)?.let { handler.onChangeGuardian(it) }
            "send_red_envelope" -> JsonUtils.fromJson(value.toString(), RedEnvelop::class.java)?.let { handler.onSendRedEnvelope(it) }
            "world_loudspeaker" -> handler.onWorldLoudspeaker(JsonUtils.fromJson(value.toString(), ChatMessageEntity.WorldLoudspeakerEntity::class.java))
            "shut_up" -> JsonUtils.fromJson(value.toString(), ShutupMsgEntity::class.java)?.let { handler.onShutUp(it) }
            "level_up" -> JsonUtils.fromJson(value.toString(), ChatMessageEntity.LevelMessageEntity::class.java)?.let { handler.onLevelUp(it) }
            "recorder_seat_change" -> JsonUtils.fromJson(value.toString(), ChatMessageEntity.RecorderSeatChange::class.java)?.let { handler.onRecorderSeatChange(it) }
            "hour_rank_cancel" -> JsonUtils.fromJson(value.toString(), ChatMessageEntity.HourRankCancel::class.java)?.let { handler.onHourRankCancel(it) }
            "anchor_task" -> JsonUtils.fromJson(value.toString(), ChatMessageEntity.AnchorTaskEntity::class.java)?.let { handler.onAnchorTask(it) }
            "praise_mmd" -> JsonUtils.fromJson(value.toString(), ChatMessageEntity.PraiseMmdEntity::class.java)?.let { handler.onPraiseMmd(it) }
            "fans_group_join" -> JsonUtils.fromJson(value.toString(), ChatMessageEntity.FansGroupJoin::class.java)?.let { handler.onFansGroupJoin(it) }
            "become_guardian" -> JsonUtils.fromJson(value.toString(), ChatMessageEntity.BecomeGuardian::class.java)?.let { handler.onBecomeGuardian(it) }
            "guardian_upgrade" -> JsonUtils.fromJson(value.toString(), GuardianUpgradeEntity::class.java)?.let { handler.onGuardianUpgrade(it) }
            "noble_open" -> JsonUtils.fromJson(value.toString(), NobleOpenMessageEntity::class.java)?.let { handler.onNobleOpen(it) }
            "manager_control" -> JsonUtils.fromJson(value.toString(), ManagerControllerEntity::class.java)?.let { handler.onManagerControl(it) }
            "grab_seat_changed" -> JsonUtils.fromJson(value.toString(), ChatMessageEntity.GrabSeatChanged::class.java)?.let { handler.onGrabSeatChanged(it) }
            "wish_info" -> JsonUtils.fromJson(value.toString(), WishInfo::class.java)?.let { handler.onWishInfo(it) }
            "wish_list_change" -> JsonUtils.fromJson<List<WishInfo>>(value.toString(), object : TypeToken<List<WishInfo>>() {}.type)?.let { handler.onWishListChange(it) }
            "video_modify_price" -> handler.onVideoModifyPrice(JsonUtils.fromJson(value.toString(), VideoModifyPrice::class.java))
            "gift_award" -> JsonUtils.fromJson(value.toString(), ChatMessageEntity.GiftAwardEntity::class.java)?.let { handler.onGiftAward(it) }
            "grab_bench_start" -> JsonUtils.fromJson(value.toString(), ChatMessageEntity.GrabBenchStart::class.java)?.let { handler.onGrabBenchStart(it) }
            "grab_bench_info" -> JsonUtils.fromJson(value.toString(), ChatMessageEntity.GrabBenchResult::class.java)?.let { handler.onGrabBenchInfo(it) }
            "hour_rank_top" -> handler.onHourRankTop(JsonUtils.fromJson(value.toString(), ChatMessageEntity.HourRankTop::class.java))
            "grab_bench_result" -> JsonUtils.fromJson(value.toString(), ChatMessageEntity.GrabBenchResult::class.java)?.let { handler.onGrabBenchResult(it) }
            "grab_seat" -> JsonUtils.fromJson(value.toString(), SeatInfoEntity::class.java)?.let { handler.onGrabSeat(it) }
            "exclusive_car" -> JsonUtils.fromJson(value.toString(), ExclusiveCarEntity::class.java)?.let { handler.onExclusiveCar(it) }
            "solo_info" -> JsonUtils.fromJson(value.toString(), OneToOneEntity::class.java)?.let { handler.onSoloInfo(it) }
            "hour_hot_change" -> JsonUtils.fromJson(value.toString(), HourHotEntity::class.java)?.let { handler.onHourHotChange(it) }
            "task_button_status_change" -> JsonUtils.fromJson(value.toString(), ChatMessageEntity.TaskButtonStatusChange::class.java)?.let { handler.onTaskButtonStatusChange(it) }
            "wish_reward" -> JsonUtils.fromJson(value.toString(), ChatMessageEntity.WishReward::class.java)?.let { handler.onWishReward(it) }
            "fans_group_task" -> JsonUtils.fromJson(value.toString(), ChatMessageEntity.FansGroupTaskEntity::class.java)?.let { handler.onFansGroupTask(it) }
            "guard_info" -> JsonUtils.fromJson(value.toString(), ChatMessageEntity.GuardInfo::class.java)?.let { handler.onGuardInfo(it) }
            "kick_user" -> handler.onKickUser(JsonUtils.fromJson(value.toString(), KickUserMessage::class.java))
        }
    }
}
