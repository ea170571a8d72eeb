/*
 * Runs the host side of a live room: it builds the stream preview, the room's views and a set of
 * feature managers, then reacts to room messages, PK events and lifecycle changes until the host
 * ends the live. onCreate inflates the bindings, creates the managers and starts the camera
 * preview; it streams at once if the intent carries StreamerParams, and otherwise shows the
 * prepare fragment first. Once the live starts, onLiveStart wires the live UI through
 * iniUIManager, and onStudioInfoReceived sets everything up from the room's data. Incoming
 * messages reach the annotated onEVLiveStudio* methods, and raw custom messages are handed to
 * MessageHandler and to several managers. seatInfo, studioEntity, fansJoinMsg, riceBallCount and
 * realTimeInfo are shared state that these handlers fill in and read; stopLive ends the push and
 * either finishes or shows the end view.
 */
package com.lorvedor.module.livestudio.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.lorvedor.evlivemodule.StreamerParams
import com.lorvedor.evlivemodule.bean.AnchorLiveStopEntity
import com.lorvedor.evlivemodule.i.w.PkEventListener
import com.lorvedor.evlivemodule.listener.PusherStatusListener
import com.lorvedor.evlivemodule.manager.LivingStatusEvent
import com.lorvedor.evlivemodule.manager.LivingStatusManager
import com.lorvedor.evlivemodule.manager.PkLogicManager
import com.lorvedor.evlivemodule.manager.PusherStat
import com.lorvedor.evlivemodule.manager.UserEvent
import com.lorvedor.evlivemodule.message.bean.message.LiveStudioCommentInfo
import com.lorvedor.evlivemodule.message.bean.message.LiveStudioGiftInfo
import com.lorvedor.evlivemodule.message.bean.message.LiveStudioRealTimeInfo
import com.lorvedor.evlivemodule.message.bean.message.LiveStudioRedEnvelopeInfo
import com.lorvedor.evlivemodule.message.bean.message.LiveStudioUserInfo
import com.lorvedor.evlivemodule.message.callback.EVLiveStudioMessageMonitor
import com.lorvedor.evlivemodule.message.callback.annotation.EVLiveStudioGiftAnimation
import com.lorvedor.evlivemodule.message.callback.annotation.EVLiveStudioRealTimeInfo
import com.lorvedor.evlivemodule.message.callback.annotation.EVLiveStudioReceiveComment
import com.lorvedor.evlivemodule.message.callback.annotation.EVLiveStudioReceiveCustomMessage
import com.lorvedor.evlivemodule.message.callback.annotation.EVLiveStudioReceiveGift
import com.lorvedor.evlivemodule.message.callback.annotation.EVLiveStudioRedEnvelopeInfo
import com.lorvedor.evlivemodule.message.callback.annotation.EVLiveStudioShutUpListInfo
import com.lorvedor.evlivemodule.message.callback.annotation.EVLiveStudioUserJoinListInfo
import com.lorvedor.evlivemodule.message.callback.annotation.EVLiveStudioUserLeaveListInfo
import com.lorvedor.evlivemodule.message.callback.annotation.EVLiveStudioWatcherListInfo
import com.lorvedor.evlivemodule.parser.pk.PkEndEntity
import com.lorvedor.evlivemodule.parser.pk.PkExceptionEntity
import com.lorvedor.evlivemodule.parser.pk.PkMatchEntity
import com.lorvedor.evlivemodule.parser.pk.PkRefuseEntity
import com.lorvedor.evlivemodule.parser.pk.PkRevengeAcceptEntity
import com.lorvedor.evlivemodule.parser.pk.PkRevengeApplyEntity
import com.lorvedor.evlivemodule.util.StreamerParamsCache
import com.lorvedor.module.livestudio.bean.activity.HourHotEntity
import com.lorvedor.module.livestudio.bean.activity.ManagerControllerEntity
import com.lorvedor.module.livestudio.bean.message.ChatMessageEntity
import com.lorvedor.module.livestudio.bean.message.GuardianUpgradeEntity
import com.lorvedor.module.livestudio.bean.message.KickUserMessage
import com.lorvedor.module.livestudio.bean.message.NobleOpenMessageEntity
import com.lorvedor.module.livestudio.bean.message.ShutupMsgEntity
import com.lorvedor.module.livestudio.bean.message.VideoModifyPrice
import com.lorvedor.module.livestudio.bean.message.VideoSwitchEntity
import com.lorvedor.module.livestudio.callback.PusherCallback
import com.lorvedor.module.livestudio.converter.LiveStudioInfoConverter
import com.lorvedor.module.livestudio.databinding.ActivityStreamerBinding
import com.lorvedor.module.livestudio.databinding.IncludeLiveStudioStreamerViewsBinding
import com.lorvedor.module.livestudio.dialog.ContributionListDialog
import com.lorvedor.module.livestudio.dialog.OpenGuardSuccessDialog
import com.lorvedor.module.livestudio.dialog.reward.CommonRewardDialog
import com.lorvedor.module.livestudio.flow_event.FlowEventBlockUser
import com.lorvedor.module.livestudio.fragment.studio.LivePrepareFragment
import com.lorvedor.module.livestudio.listener.LiveStudioUserInfoClickListener
import com.lorvedor.module.livestudio.manager.LiveRoomLiveActivityManager
import com.lorvedor.module.livestudio.manager.LiveRoomMiddleRightAnchorComponentManager
import com.lorvedor.module.livestudio.manager.LiveStatusManager
import com.lorvedor.module.livestudio.manager.LiveStudioAnchorLayoutManager
import com.lorvedor.module.livestudio.manager.LiveStudioAnchorTaskAndWishManager
import com.lorvedor.module.livestudio.manager.LiveStudioExtraCommentManager
import com.lorvedor.module.livestudio.manager.LiveStudioGrabSeatManager
import com.lorvedor.module.livestudio.manager.LiveStudioLoudspeakerManager
import com.lorvedor.module.livestudio.manager.LiveStudioPKManager
import com.lorvedor.module.livestudio.manager.LiveStudioRedEnvelopeManager
import com.lorvedor.module.livestudio.manager.LiveStudioStreamerBottomBarManager
import com.lorvedor.module.livestudio.model.user.BlockUserViewModel
import com.lorvedor.module.livestudio.new_module.LiveStudioAnchorHeadFragment
import com.talteren.bridge.liveprogrambill.LiveStudioProgramFragment
import com.lorvedor.module.livestudio.new_module.LiveStudioThemeAnimFragment
import com.lorvedor.module.livestudio.new_module.LiveStudioWatcherListViewFragment
import com.lorvedor.module.livestudio.parser.LiveStudioMessageHandler
import com.lorvedor.module.livestudio.parser.LiveStudioMessageParser
import com.lorvedor.module.livestudio.util.LiveStatusUtil
import com.lorvedor.module.livestudio.util.ShutUpManager
import com.lorvedor.module.livestudio.view.CommendInputDialogFragment
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.lorvedor.sdk.network.user.LoginUserHolder
import com.lorvedor.sdk.viewlibrary.dialog.pk.LeaveLivingWhenPKConfirmDialog
import com.lorvedor.sdk.viewlibrary.dialog.pk.PKDecideRevengeDialog
import com.lorvedor.sdk.viewlibrary.dialog.pk.PKReceivedApplyDialog
import com.lorvedor.sdk.viewlibrary.dialog.pk.PKReceivedRevengeApplyDialog
import com.lorvedor.sdk.viewlibrary.dialog.pk.PKRevengeAcceptedDialog
import com.lorvedor.sdk.viewlibrary.interfaces.ILiveStudioComment
import com.lorvedor.sdk.viewlibrary.interfaces.LiveStudioViewCallback
import com.lorvedor.sdk.viewlibrary.interfaces.LiveStudioViewListener
import com.lorvedor.sdk.viewlibrary.view.studio.Action
import com.brivatix.common.util.IntParser
import com.brivatix.common.util.JsonUtils
import com.brivatix.common.util.ToastUtil
import com.brivatix.common.util.LogUtils2
import com.brivatix.ui.dialog.CustomCenterDialog
import com.talteren.bridge.auto_service.AutoService
import com.talteren.bridge.model.ServiceCurrentTimeVModel
import com.talteren.bridge.utils.AppLocalConfig
import com.talteren.bridge.utils.LevelLimitUtils
import com.talteren.network.AppConfig
import com.talteren.network.AppResources
import com.talteren.network.bean.OneToOneEntity
import com.talteren.network.bean.SeatInfoEntity
import com.talteren.network.bean.studio.ExclusiveCarEntity
import com.talteren.network.bean.studio.FansJoinMsg
import com.talteren.network.bean.studio.RedEnvelop
import com.talteren.network.bean.studio.StudioEntity
import com.talteren.network.bean.studio.WishInfo
import com.talteren.network.livedatabus.ShutUpParameter
import com.qjly.scattered.living_theme.LivingThemPosition
import com.qjly.scattered.living_theme.LivingThemeService
import com.qz.voiceroomsdk.event.MicLoginOutEvent
import com.qz.voiceroomsdk.fragment.MultiPeopleConnectAnchorFragment
import com.qz.voiceroomsdk.msg.AnchorMultiRoomMsgManager
import com.qz.voiceroomsdk.msg.event.MultiRoomMsgEvent
import com.obtavo.app_base.lifecycle.LiveDataBusX
import com.obtavo.datalayer_public_related.net.jetpack.ApiState
import com.obtavo.lib_flow_event_bus.EventBusCore
import com.obtavo.lib_flow_event_bus.FlowEventBusApplicationScopeViewModelProvider
import com.obtavo.liteav.rtc.engine.RTCVideoResolution
import com.obtavo.liteav.rtc.engine.RtcEvent
import com.obtavo.liteav.rtc.engine.RtcMessageListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import live.sdk.client.EVLiveClient

/**
 * The activity passes itself as listener or callback to several managers, the pusher and the
 * comment list, which is why it implements these interfaces; the overrides further down are what
 * those collaborators call back.
 */
class StreamerActivity : BasePusherActivity(),
    LiveStudioUserInfoClickListener, PusherStatusListener, LiveStudioViewListener,
    LiveStudioViewCallback, PusherCallback {
    /**
     * Activity-scoped ViewModel. It is bound to the room and added as a lifecycle observer in
     * onLiveStart, and the MultiRoomMsgEvent states it emits switch between the multi-people
     * layout and the middle-right components.
     */
    private val anchorMsgManager: AnchorMultiRoomMsgManager by viewModels()

    /**
     * Each lateinit manager below is assigned in onCreate before anything reads it. The one
     * exception is mLiveStatusManager, which is assigned in iniUIManager.
     */
    private lateinit var mLiveStudioBottomBarManager: LiveStudioStreamerBottomBarManager

    private lateinit var mLiveStudioPKManager: LiveStudioPKManager
    private lateinit var mLiveStudioLoudspeakerManager: LiveStudioLoudspeakerManager
    private lateinit var mLiveStudioExtraCommentManager: LiveStudioExtraCommentManager

    private lateinit var mLiveStudioAnchorLayoutManager: LiveStudioAnchorLayoutManager
    private lateinit var mLiveRoomLiveActivityManager: LiveRoomLiveActivityManager
    private lateinit var mLiveRoomMiddleRightAnchorComponentManager: LiveRoomMiddleRightAnchorComponentManager
    private lateinit var mLiveStudioGrabSeatManager: LiveStudioGrabSeatManager

    private lateinit var mLiveStudioAnchorTaskAndWishManager: LiveStudioAnchorTaskAndWishManager
    /**
     * Seat info of the current seat holder. onGrabSeat and the roomInfo observer replace it.
     * onLevelUp, onNobleOpen and onGuardInfo change its level1 fields in place, so a replacement
     * drops those local edits.
     */
    private var seatInfo: SeatInfoEntity? = null
    /**
     * Created on the first click of the contribution view after room info exists, then reused for
     * every later click.
     */
    private var contributionDialog: ContributionListDialog? = null
    /**
     * Latest rice ball count from the real-time info; the contribution dialog receives it as text.
     */
    private var riceBallCount: Long = 0
    /**
     * Last real-time snapshot received. goEndView hands it to the end view, and it is null if no
     * snapshot ever arrived.
     */
    private var realTimeInfo: LiveStudioRealTimeInfo? = null
    /**
     * Stays null until onLiveStart. Red envelope messages that arrive earlier are dropped, because
     * every use goes through ?.
     */
    private var redEnvelopeManager: LiveStudioRedEnvelopeManager? = null
    /**
     * 0 while the public comment list is shown, 1 while the fans list is shown; the channel tab
     * clicks set up in onStudioInfoReceived switch it.
     */
    private var currentChannel = 0

    internal fun currentChannel() = currentChannel

    /**
     * Theme from streamerExtra. getJoinBgUrl uses a theme background only when this is above 0.
     */
    private var themeId = 0

    /**
     * Internal so other classes in the module can reach the views; it is assigned first thing in
     * onCreate.
     */
    internal lateinit var mViewBinding: ActivityStreamerBinding
    /**
     * Bound to the same root as mViewBinding, so it looks up views inside the already inflated
     * layout rather than inflating new ones.
     */
    private lateinit var mIncludeLiveStudioViewsBinding: IncludeLiveStudioStreamerViewsBinding
    /**
     * Null until onStudioInfoReceived (initMultiPeopleFragment may set it first). While it is
     * null, vid and name fall back to empty strings and the contribution dialog is not created.
     */
    private var studioEntity: StudioEntity? = null
    /**
     * Fans group data from room info. Its groupName and level are attached to every converted
     * comment.
     */
    private var fansJoinMsg: FansJoinMsg? = null

    /**
     * Only added to the screen when the intent has no EXTRA_STREAMER_PARAMS; otherwise this lazy
     * instance is never created.
     */
    private val mLivePrepareFragment by lazy {
        LivePrepareFragment()
    }

    /**
     * Order matters: the live state is marked and the listener is set, the message service is
     * connected with the vid, ip and port, and only then is the pusher told the stream started.
     * onCreate (with intent params) and restartPush both come here.
     */
    override fun startStreaming(streamerParams: StreamerParams) {

        updateLiveState(true, streamerParams.vid)
        pusherManager.setListener(this)

        messageManager.initMessageService(streamerParams.vid, this, streamerParams.ip, streamerParams.port)

        pusherManager.onStreamStarted(streamerParams)
    }

    /**
     * Created in iniUIManager, so it exists only after onLiveStart. goEndView relies on it.
     */
    private lateinit var mLiveStatusManager: LiveStatusManager

    /**
     * Takes the raw custom message text in onEVLiveStudioReceiveCustomMessage. It is built around
     * MessageHandler, whose overrides react to the parsed entities.
     */
    private val messageParser = LiveStudioMessageParser(MessageHandler())

    /**
     * The extra key used by the second start must match the key onCreate reads. With params,
     * onCreate skips the prepare fragment and streams immediately.
     */
    companion object {
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, StreamerActivity::class.java))
        }

        @JvmStatic
        fun start(context: Context, streamerParams: StreamerParams) {
            context.startActivity(
                Intent(context, StreamerActivity::class.java)
                    .putExtra("EXTRA_STREAMER_PARAMS", streamerParams)
            )
        }
    }


    /**
     * An inner class, so the handlers can read and change the activity's fields and views.
     * Overrides with empty bodies leave those message types without any effect on this screen.
     */
    inner class MessageHandler : LiveStudioMessageHandler() {

        /**
         * Null entities are dropped. The barrage is added only when LevelLimitUtils accepts the
         * entity's online and offline level limits.
         */
        override fun onBarrage(entity: ChatMessageEntity.BarrageEntity?) {
            LogUtils2.i(TAG, "接收到弹幕消息:($entity)")
            if (entity == null) return
            if (LevelLimitUtils.checkUserLevel(entity.online_level_limit, entity.offline_level_limit)) {
                mIncludeLiveStudioViewsBinding.danmakuView.addBarrage(
                    entity.isLiveStealth, entity.name,
                    entity.nickname, entity.logo, entity.content
                )
            }
        }

        /**
         * Updates a known envelope, while onSendRedEnvelope adds a new one. Both do nothing before
         * onLiveStart creates redEnvelopeManager.
         */
        override fun onRedEnvelopeUpdate(redEnvelop: RedEnvelop) {
            redEnvelopeManager?.updateRedEnvelope(LiveStudioInfoConverter.convertRedEnvelope(redEnvelop))
        }

        override fun onVideoSwitch(entity: VideoSwitchEntity?) {
        }

        override fun onChangeGuardian(changeGuardian: ChatMessageEntity.ChangeGuardian) {

        }


        override fun onSendRedEnvelope(redEnvelop: RedEnvelop) {
            redEnvelopeManager?.addRedEnvelope(LiveStudioInfoConverter.convertRedEnvelope(redEnvelop))
        }

        /**
         * The entity is not null-checked, so a null message still reaches the danmaku view, with
         * null nickname, logo and content.
         */
        override fun onWorldLoudspeaker(entity: ChatMessageEntity.WorldLoudspeakerEntity?) {
            LogUtils2.i(TAG, "接收到世界喇叭消息:($entity)")

            mIncludeLiveStudioViewsBinding.danmakuView.addWorldLoudspeaker(
                "", entity?.nickname, entity?.logo, entity?.content
            )
        }

        /**
         * stp == 1 marks the named user as shut up, and any other value clears it. A null name
         * skips the update, but the multi-people fragment still gets the full current list; the
         * lazy fragment is created here if it does not exist yet.
         */
        override fun onShutUp(shutUp: ShutupMsgEntity) {
            val name = shutUp.nm
            if (name != null) {
                ShutUpManager.updateShutUp(shutUp.stp == 1, name)
            }
            mMultiPeopleConnectAnchorFragment.updateShutUpList(ShutUpManager.getShutUpList())
        }

        /**
         * A message is shown and animated for the whole room when isWholeRoom is set, or always
         * when it concerns the logged-in user. For that user the new level is also saved locally.
         * For example, levelType 2 with level 5 stores vipLevel "5" and sets seatInfo's vip_level
         * to 5.
         */
        override fun onLevelUp(mLevelMessageEntity: ChatMessageEntity.LevelMessageEntity) {
            LogUtils2.i(TAG, "用户等级升级=${JsonUtils.toJson(mLevelMessageEntity)}")
            var isRefresh = mLevelMessageEntity.isWholeRoom
            if (!TextUtils.isEmpty(LoginUserHolder.userId()) && LoginUserHolder.userId() == mLevelMessageEntity.name) {
                val userInfo = AppLocalConfig.getUserInfo()
                //1：普通等级，2：VIP等级
                if (mLevelMessageEntity.levelType == 1) {
                    userInfo?.userLevel = mLevelMessageEntity.level.toString()

                } else if (mLevelMessageEntity.levelType == 2) {
                    userInfo?.vipLevel = mLevelMessageEntity.level.toString()
                    seatInfo?.level1?.vip_level = mLevelMessageEntity.level
                }
                AppLocalConfig.updateUserInfo(userInfo)
                isRefresh = true
            }

            if (isRefresh) {
                if (mLevelMessageEntity.isAnimation) {
                    mViewBinding.levelAnimView.play(mLevelMessageEntity)
                }
                // A null or empty msgHtml list adds no system message. Otherwise every fragment's
                // string is joined after the prefix into one comment line.
                val msgHtmlList = mLevelMessageEntity.msgHtml
                if (msgHtmlList != null) {
                    val sb = StringBuilder()
                    if (msgHtmlList.isNotEmpty()) {
                        sb.append("系统消息 ")
                        for (msgHtml in msgHtmlList) {
                            sb.append(msgHtml.string)
                        }
                        val msg = sb.toString()
                        mIncludeLiveStudioViewsBinding.liveStudioCommentListView.addSystemMessage(msg)
                    }
                }
            }

        }

        override fun onRecorderSeatChange(recorderSeatChange: ChatMessageEntity.RecorderSeatChange) {
            mLiveStudioGrabSeatManager.setShowSeat(recorderSeatChange.showSeat)
        }

        override fun onHourRankCancel(mHourRankCancel: ChatMessageEntity.HourRankCancel) {
        }

        /**
         * Only tasks addressed to this user trigger a reload. The anchorTask observer set up in
         * iniUIManager then passes the result to the task and wish manager.
         */
        override fun onAnchorTask(anchorTaskEntity: ChatMessageEntity.AnchorTaskEntity) {
            if (anchorTaskEntity.name == LoginUserHolder.userId()) {
                anchorTaskModel.requestAnchorTask(true)
            }
        }

        override fun onPraiseMmd(praiseMmdEntity: ChatMessageEntity.PraiseMmdEntity) {

            val msg = praiseMmdEntity.content
            mIncludeLiveStudioViewsBinding.liveStudioCommentListView.addPraiseMessage(msg)
        }

        override fun onFansGroupJoin(fansGroupJoin: ChatMessageEntity.FansGroupJoin) {
        }


        /**
         * Both strings fall back to empty, so the dialog is shown even when the title or nickname
         * is missing.
         */
        override fun onBecomeGuardian(mHourRankCancel: ChatMessageEntity.BecomeGuardian) {
            OpenGuardSuccessDialog(
                this@StreamerActivity,
                true,
                mHourRankCancel.guardianTitle ?: "", mHourRankCancel.nickname ?: ""
            ).show()
            LogUtils2.i(
                "OpenGuardSuccessDialog==onBecomeGuardian + 主播端", mHourRankCancel.detail
            );
            LogUtils2.i(
                "OpenGuardSuccessDialog==onBecomeGuardian+ 主播端", mHourRankCancel.guardianTitle
            );
        }

        override fun onGuardianUpgrade(mHourRankCancel: GuardianUpgradeEntity) {

            LogUtils2.i(
                "OpenGuardSuccessDialog==onGuardianUpgradeEntity+ 主播端",
                mHourRankCancel.title + mHourRankCancel.message
            );

        }


        /**
         * When the buyer matches the current seat holder, seatInfo's stealth flag and noble level
         * take the message's values. The noble dialog is shown only when the message's vid equals
         * the current room's vid; a null vid, or room info not received yet, shows nothing.
         */
        override fun onNobleOpen(mBuyNobleMsg: NobleOpenMessageEntity) {
            val userInfoResult = seatInfo
            if (userInfoResult != null) {
                val level1 = userInfoResult.level1
                val name = level1?.name
                val isUserMessage = level1 != null && name != null && name == mBuyNobleMsg.name
                if (isUserMessage) {
                    val isLiveStealth = level1 != null && level1.isLive_stealth
                    level1?.noble_level
                    level1?.live_stealth = mBuyNobleMsg.isLive_stealth
                    level1?.noble_level = mBuyNobleMsg.noble_level
                    if (isLiveStealth == mBuyNobleMsg.isLive_stealth) {
                        mBuyNobleMsg.noble_level
                    }
                }
            }
            val vid = mBuyNobleMsg.vid
            var isShowNobleAnimation = vid != null && vid == getStudioEntityValue()?.vid
            if (isShowNobleAnimation) {
                AutoService.loadAppModuleService()?.showOpenNobleDialogInLiving(
                    this@StreamerActivity,
                    mBuyNobleMsg.noble_level,
                    mBuyNobleMsg.noble_name ?: "",
                    mBuyNobleMsg.nickname ?: "",
                    mBuyNobleMsg.riceroll ?: "",
                    true
                )

            }
        }

        override fun onManagerControl(managerData: ManagerControllerEntity) {
        }

        /**
         * A null rank list leaves the current ranks unchanged.
         */
        override fun onGrabSeatChanged(grabSeatChanged: ChatMessageEntity.GrabSeatChanged) {
            val list = grabSeatChanged.userRanks
            if (list != null) {
                mLiveStudioGrabSeatManager.setRanks(list)
            }
        }

        override fun onWishInfo(wishInfo: WishInfo) {

        }

        override fun onWishListChange(list: List<WishInfo>) {

            mLiveStudioAnchorTaskAndWishManager.setWishList(list)
        }

        override fun onVideoModifyPrice(price: VideoModifyPrice?) {
        }

        /**
         * The fields go to the manager in the order isExplosion, percentage, offline limit, online
         * limit; onStudioInfoReceived passes its fixed limits in the same order.
         */
        override fun onGiftAward(giftAwardEntity: ChatMessageEntity.GiftAwardEntity) {
            mLiveRoomLiveActivityManager.refreshAwardBurstData(
                giftAwardEntity.isExplosion,
                giftAwardEntity.percentage,
                giftAwardEntity.offlineLevelLimit,
                giftAwardEntity.onlineLevelLimit
            )

        }



        override fun onGrabBenchStart(benchStart: ChatMessageEntity.GrabBenchStart) {

        }

        override fun onGrabBenchInfo(grabBenchInfo: ChatMessageEntity.GrabBenchResult) {

        }

        override fun onHourRankTop(top: ChatMessageEntity.HourRankTop?) {
        }

        override fun onGrabBenchResult(grabBenchResult: ChatMessageEntity.GrabBenchResult) {

        }

        /**
         * Replaces the seat holder entirely. Later level, noble and guard messages are matched
         * against this new holder's level1.name.
         */
        override fun onGrabSeat(mGrabSeat: SeatInfoEntity) {
            seatInfo = mGrabSeat
        }

        override fun onExclusiveCar(carEntity: ExclusiveCarEntity) {
            mLiveRoomMiddleRightAnchorComponentManager.showExclusiveCar(carEntity)

        }

        override fun onSoloInfo(soloInfo: OneToOneEntity) {

        }

        override fun onHourHotChange(hourHotEntityChange: HourHotEntity) {
            LogUtils2.i(
                TAG, "接收到小时榜更新数据消息:(${hourHotEntityChange.timeStamp})"
            );
            mLiveRoomLiveActivityManager.refreshHotHourRankViewData(hourHotEntityChange);

        }

        override fun onTaskButtonStatusChange(taskButtonChange: ChatMessageEntity.TaskButtonStatusChange) {
        }

        /**
         * The reward dialog opens only if the logged-in user's id is among the rewarded users; a
         * null or empty list shows nothing.
         */
        override fun onWishReward(wishReward: ChatMessageEntity.WishReward) {
            if (!wishReward.users.isNullOrEmpty()) {
                if (wishReward.users!!.contains(LoginUserHolder.userId())) {
                    CommonRewardDialog.show(supportFragmentManager, wishReward.reward?.thumb, wishReward.reward?.name)
                }
            }
        }

        /**
         * Restarts the fans task countdown with the message's expiry. onStudioInfoReceived seeds
         * the first value from room info.
         */
        override fun onFansGroupTask(mFansGroupTaskEntity: ChatMessageEntity.FansGroupTaskEntity) {
            mLiveRoomLiveActivityManager.startFansTaskCountdown(mFansGroupTaskEntity.expireAt);
        }

        /**
         * Raises the seat holder's guard type and never lowers it, with a missing gt counted as 0.
         * For example, gt 1 and guardianType 3 gives 3, while guardianType 0 leaves 1. Only a
         * message naming the current holder changes anything.
         */
        override fun onGuardInfo(mGuardInfo: ChatMessageEntity.GuardInfo) {
            if (seatInfo != null) {
                val userSeatInfo = seatInfo!!
                val isUserMessage =
                    userSeatInfo.level1?.name != null && userSeatInfo.level1!!.name == mGuardInfo.userName
                val currentUserName = seatInfo?.level1?.name
                if (isUserMessage && mGuardInfo.userName == currentUserName && (userSeatInfo.level1?.gt ?: 0) < mGuardInfo.guardianType) {
                    userSeatInfo.level1?.gt = mGuardInfo.guardianType
                }
            }
        }

        /**
         * A null message or null sys_msg returns without adding anything.
         */
        override fun onKickUser(message: KickUserMessage?) {
            val msg =message?.sys_msg?:return
            mIncludeLiveStudioViewsBinding.liveStudioCommentListView.addSystemMessage(msg)
        }


    }


    /**
     * Created lazily and added to flMultiPeopleLayout only once, by initMultiPeopleFragment;
     * onShutUp and the gift animation handler may still create it earlier without adding it.
     */
    private val mMultiPeopleConnectAnchorFragment: MultiPeopleConnectAnchorFragment by lazy {
        MultiPeopleConnectAnchorFragment()
    }
    /**
     * Internal read-only access to the multi-people fragment for other classes in the module.
     */
    internal val multiPeopleFragment get() = mMultiPeopleConnectAnchorFragment

    /**
     * Join lists append to it and the watcher list replaces it; leave lists do not remove anyone.
     */
    private val watcherList = ArrayList<LiveStudioUserInfo>()

    /**
     * Switched to anchor mode in iniUIManager before any block request is sent.
     */
    private val mViewModelBlockUser: BlockUserViewModel by lazy {
        ViewModelProvider(this)[BlockUserViewModel::class.java]
    }
    /**
     * Attached to the activity lifecycle on first access, which happens in iniUIManager's
     * collectors. remoteId holds a PK user who entered before the status became PK.
     */
    private val mPkLogicManager: PkLogicManager by lazy {
        PkLogicManager.attach(this.lifecycle, this)
    }

    /**
     * Builds views and managers, starts the preview, and then either streams at once from intent
     * params or waits for the prepare fragment. The observer on streamerExtra applies theme and
     * menu settings whenever they change.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mViewBinding = ActivityStreamerBinding.inflate(layoutInflater)
        // layoutTransition is null when the root has no animateLayoutChanges; when present, this
        // keeps child changes from animating the root's ancestors.
        mViewBinding.root.layoutTransition?.setAnimateParentHierarchy(false)
        mIncludeLiveStudioViewsBinding =
            IncludeLiveStudioStreamerViewsBinding.bind(mViewBinding.root).apply {
                liveStudioBottomBar.setAction(Action.ANCHOR)
            }
        setContentView(mViewBinding.root)
        // The seat visibility callback reads mLiveStudioGrabSeatManager, which is assigned later
        // in this method, so the callback must not fire before then.
        mLiveStudioAnchorLayoutManager =
            LiveStudioAnchorLayoutManager(
                mViewBinding,
                mIncludeLiveStudioViewsBinding
            ).apply {
                setOnSeatVisibleChanged { show ->
                    mLiveStudioGrabSeatManager.setVisible(show)
                }
            }

        // The prepare screen is shown first, unless the room opens with a live already begun. onLiveStart hides its container and shows clLiving.
        if (!intent.hasExtra("EXTRA_STREAMER_PARAMS")) supportFragmentManager.beginTransaction()
            .add(
                mViewBinding.frameLayoutLivePrepare.id, mLivePrepareFragment
            ).commit()

        // The pusher follows the activity lifecycle from here on, before any manager that uses it
        // is built.
        lifecycle.addObserver(
            pusherManager
        )

        // The PK manager gets the activity in several roles, plus the PK view and pkDialogManager;
        // as a lifecycle observer it follows the activity's start, stop and destroy.
        mLiveStudioPKManager =
            LiveStudioPKManager(
                this,
                this,
                this,
                mViewBinding.liveStudioPkView,
                pkDialogManager,
                true
            )
        lifecycle.addObserver(mLiveStudioPKManager)

        mLiveStudioLoudspeakerManager =
            LiveStudioLoudspeakerManager(
                this@StreamerActivity,
                mIncludeLiveStudioViewsBinding.liveStudioLoudspeakerView,
                mViewBinding.topRankLoudspeaker,
                true,
                mViewBinding.viewGiftFloating
            )

        lifecycle.addObserver(mLiveStudioLoudspeakerManager)

        mLiveStudioExtraCommentManager =
            LiveStudioExtraCommentManager(
                this@StreamerActivity,
                mIncludeLiveStudioViewsBinding.liveStudioCommentListView,
                true
            )

        lifecycle.addObserver(mLiveStudioExtraCommentManager)

        mLiveStudioAnchorTaskAndWishManager = LiveStudioAnchorTaskAndWishManager(
            supportFragmentManager,
            mIncludeLiveStudioViewsBinding.layoutWishAndTaskViewContainer,
            true
        ).apply {
            setUserId(LoginUserHolder.userId())
        }
        // The bottom bar opens the comment input through this lambda; OnCreateCommentSendLambda
        // receives the activity so a sent comment can be delivered.
        mLiveStudioBottomBarManager = LiveStudioStreamerBottomBarManager(
            this@StreamerActivity,
            this,
            supportFragmentManager,
            pusherManager,
            mViewBinding,
            {
                CommendInputDialogFragment.show(supportFragmentManager, OnCreateCommentSendLambda(this@StreamerActivity))
            },
            mIncludeLiveStudioViewsBinding,
            mLiveStudioAnchorTaskAndWishManager,


        )

        lifecycle.addObserver(
            mLiveStudioBottomBarManager
        )

        // The preview starts before the possible startStreaming call near the end of onCreate, so
        // the pusher already has its view when the stream begins.
        pusherManager.startPreview(mViewBinding.pusherPreviewView)
        mViewBinding.pusherPreviewView.setRTCBackground(AppConfig.getPkBg())
        // pkType 2 opens the received-apply dialog as ONE_WAY and any other value as RANDOM; a
        // match update always opens it as DESIGNATE.
        pusherManager.setEventListener(object : PkEventListener {
            override fun onMatchFound(entity: PkMatchEntity) {
                val type = if (entity?.pkType == 2) {
                    PKReceivedApplyDialog.Type.ONE_WAY
                } else {
                    PKReceivedApplyDialog.Type.RANDOM
                }
                pkDialogManager.showReceivedApply(type, entity?.otherSideLogoUrl, entity?.otherSideNickname)
            }

            override fun onMatchUpdate(entity: PkMatchEntity) {
                pkDialogManager.showReceivedApply(
                    PKReceivedApplyDialog.Type.DESIGNATE,
                    entity?.otherSideLogoUrl,
                    entity?.otherSideNickname
                )
            }

            override fun onEnd(pkEndEntity: PkEndEntity) {
            }

            override fun onRefuse(pkRefuseEntity: PkRefuseEntity) {
                pkDialogManager.showRefuse(pkRefuseEntity)
            }

            override fun onException(pkExceptionEntity: PkExceptionEntity) {
                pkDialogManager.showException(pkExceptionEntity.reason)
            }

            // A null pkId is passed as an empty string to the revenge callback.
            override fun onDecideRevenge(pkId: String?) {
                PKDecideRevengeDialog.Builder(supportFragmentManager)
                    .setOnRevenge(OnDecideRevengeLambda(this@StreamerActivity, pkId ?: "")).build().showDialog()
            }

            override fun onRevengeApply(pkRevengeApplyEntity: PkRevengeApplyEntity) {
                LogUtils2.i("AbstractPKCommandParser", "弹窗  收到PK复仇申请");
                PKReceivedRevengeApplyDialog.Builder(supportFragmentManager)
                    .setOnAccept(RevengeApplyAcceptLambda(this@StreamerActivity))
                    .setOnReject(RevengeApplyRejectLambda(this@StreamerActivity))
                    .build().showDialog()
            }

            override fun onError(s: String) {
                ToastUtil.show(applicationContext, s)
            }

            override fun onRevengeAccept(pkRevengeAcceptEntity: PkRevengeAcceptEntity) {
                LogUtils2.i("AbstractPKCommandParser", "弹窗  对方接受了PK复仇");
                PKRevengeAcceptedDialog.Builder(supportFragmentManager).build().showDialog()
            }
        })

        mLiveRoomMiddleRightAnchorComponentManager = LiveRoomMiddleRightAnchorComponentManager(
            mIncludeLiveStudioViewsBinding.liveRoomMiddleRightRecycler,
            this,
            this.pusherManager,
        )

        lifecycle.addObserver(mLiveRoomMiddleRightAnchorComponentManager)

        mLiveRoomLiveActivityManager = LiveRoomLiveActivityManager(
            supportFragmentManager,
            this,
            this,
            mIncludeLiveStudioViewsBinding.liveStudioLiveCornerView,
            true,
            null,
            mIncludeLiveStudioViewsBinding.liveStudioMoreActivity
        )

        lifecycle.addObserver(mLiveRoomLiveActivityManager)

        // Built last among the managers, after the seat visibility callback above was registered
        // against it.
        mLiveStudioGrabSeatManager = LiveStudioGrabSeatManager(
            mIncludeLiveStudioViewsBinding.grabASeatListView,
            this,
            null,
            true
        )
        // Reported back as false in onDestroy.
        AutoService.loadLiveSoloService()?.isStreamActivityLive(true)
        // Started with the params of a live already begun (a resume, or another host's prepare screen): stream at once.
        (intent.getSerializableExtra("EXTRA_STREAMER_PARAMS") as? StreamerParams)?.let { startStreaming(it) }

        // Each emission pushes themeId to the gift, loudspeaker, comment, head and theme-animation
        // views, shows or hides the programme panel, and refreshes the wish list and red envelope
        // menu. The head fragment gets an empty vid if room info has not arrived yet.
        studioViewModel.streamerExtra().observe(this) { extra ->
            themeId = extra.themeId
            mViewBinding.viewGiftFloating.setThemeId(extra.themeId)
            mIncludeLiveStudioViewsBinding.liveStudioLoudspeakerView.setThemeId(extra.themeId)
            mIncludeLiveStudioViewsBinding.liveStudioCommentListView.mThemeId = extra.themeId
            LiveStudioAnchorHeadFragment.setVid(supportFragmentManager, studioEntity?.vid ?: "")
            LiveStudioAnchorHeadFragment.setThemeId(supportFragmentManager, extra.themeId)
            LiveStudioThemeAnimFragment.show(supportFragmentManager, extra.themeId)
            if (extra.showProgrammes) {
                mIncludeLiveStudioViewsBinding.flProgram.visibility = View.VISIBLE
                LiveStudioProgramFragment.show(
                    supportFragmentManager, true, AppLocalConfig.isProgramEditable(), extra.videoProgrammesList
                )
            } else {
                mIncludeLiveStudioViewsBinding.flProgram.visibility = View.GONE
            }
            mLiveStudioAnchorTaskAndWishManager.setWishList(extra.wishList)
            mLiveStudioBottomBarManager.setRedEnvelopeVisible(extra.showRedPackMenu)
        }
    }

    /**
     * Clears process-wide state — the solo service flag, LiveStatusUtil, ShutUpManager and
     * EVLiveClient.liveStatus — so the next room does not inherit this live's values.
     */
    override fun onDestroy() {
        super.onDestroy()
        AutoService.loadLiveSoloService()?.isStreamActivityLive(false)
        LiveStatusUtil.setLiving(false)
        ShutUpManager.clear()
        EVLiveClient.liveStatus = false
    }

    /**
     * A gift addressed to a name other than the room's is animated at that user's seat; a seat
     * location of (0, 0) skips the gift. A gift addressed to the logged-in user's id plays as a
     * combo. Any other gift is not animated here.
     */
    @EVLiveStudioGiftAnimation
    fun onEVLiveStudioGiftAnimation(giftList: ArrayList<LiveStudioGiftInfo>) {
        LogUtils2.i(
            "GiftAnimation",
            "┏━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━"
        )
        LogUtils2.i("GiftAnimation", "┃ 收到礼物【${giftList.size}】个")
        LogUtils2.i(
            "GiftAnimation",
            "┣━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━"
        )

        for (it in giftList) {
            LogUtils2.i("GiftAnimation", "GiftAnimation == it.gcid = ${it.gcid}")
            val gcid = it.gcid
            val ls = it.ls
            val avatar = it.avatar

            val name = it.name
            val nickname = it.nickname
            val giftId = IntParser.toInt(it.gid)
            if (!it.toName.isNullOrEmpty() && it.toName != studioEntity?.name) {
                val loc: IntArray
                loc = mMultiPeopleConnectAnchorFragment.getSeatLocation(it.toName!!)
                if (loc[0] == 0 && loc[1] == 0) {
                    continue
                }
                mViewBinding.giftPlayerView?.addGiftToLocation(it.count, giftId, loc)
            } else if (it.toName == LoginUserHolder.userId()) {
                mViewBinding.giftPlayerView?.addComboGift(
                    gcid,
                    ls,
                    avatar,
                    name,
                    nickname,
                    giftId,
                    it.count,
                    it.gne
                )
            }
        }
    }

    /**
     * Example: three comments with styles 1, 0 and 1 give two for the fans list and one for the
     * public list. A channel's new-message hint is shown only while its list is hidden.
     */
    @EVLiveStudioReceiveComment
    fun onEVLiveStudioReceiveComment(commentList: ArrayList<LiveStudioCommentInfo>) {
        val result = ArrayList<LiveStudioCommentInfo>()
        LogUtils2.i(
            "ReceiveComment",
            "┏━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━"
        )
        LogUtils2.i("ReceiveComment", "┃ 收到消息【${commentList.size}】条")
        LogUtils2.i(
            "ReceiveComment",
            "┗━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━"
        )
        with(mIncludeLiveStudioViewsBinding) {
            // Each comment goes to the list of the channel it was sent on.
            val (fans, public) = commentList.partition { it.style == 1 }
            if (fans.isNotEmpty()) {
                liveStudioFansCommentListView.addComments(
                    LiveStudioInfoConverter.convertToCommentInfo(fans, fansJoinMsg?.groupName, fansJoinMsg?.level)
                )
                if (!liveStudioFansCommentListView.isVisible) ivFansChannelNewMsgHint.isVisible = true
            }
            // This return leaves the whole method, because `with` is inline, so nothing below runs
            // when there are no public comments.
            if (public.isEmpty()) return
            liveStudioCommentListView.addComments(
                LiveStudioInfoConverter.convertToCommentInfo(public, fansJoinMsg?.groupName, fansJoinMsg?.level)
            )
            val ivNewMsg = ivPublicChannelNewMsgHint
            if (!liveStudioCommentListView.isVisible && !ivNewMsg.isVisible) {
                ivNewMsg.isVisible = true
            }
        }
    }

    /**
     * The same raw text goes to the parser and then to four managers, each of which acts on the
     * message types it handles; the order sets which reaction runs first.
     */
    @EVLiveStudioReceiveCustomMessage
    fun onEVLiveStudioReceiveCustomMessage(msg: String) {
        LogUtils2.i(
            "ReceiveCustomMessage",
            "┏━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━"
        )
        LogUtils2.i("ReceiveCustomMessage", "┃ 主播端 收到透传消息")
        LogUtils2.i(
            "ReceiveCustomMessage",
            "┣━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━"
        )
        LogUtils2.i("ReceiveCustomMessage", "┃ $msg")
        LogUtils2.i(
            "ReceiveCustomMessage",
            "┗━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━"
        )
        messageParser.parse(msg)
        mLiveStudioPKManager.handleMessage(msg)
        mLiveStudioLoudspeakerManager.handleMessage(msg)
        mLiveStudioAnchorLayoutManager.handleMessage(msg)
        mLiveStudioExtraCommentManager.handleMessage(msg)
    }

    /**
     * Every gift is first added to the comment list. Animations are queued only when
     * isGiftAnimationSwitchOpen() returns false, and comments are added either way.
     */
    @EVLiveStudioReceiveGift
    fun onEVLiveStudioReceiveGift(giftList: ArrayList<LiveStudioGiftInfo>) {
        LogUtils2.i(
            "ReceiveGift",
            "┏━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━"
        )
        LogUtils2.i("ReceiveGift", "┃ 收到礼物【${giftList.size}】个")
        LogUtils2.i(
            "ReceiveGift",
            "┣━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━"
        )
        val commentList = LiveStudioInfoConverter.convertGiftToComment(giftList)
        for (it in commentList) {
            mIncludeLiveStudioViewsBinding.liveStudioCommentListView.addGift(it)
        }
        LogUtils2.i(
            "ReceiveGift",
            "┗━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━"
        )


        if (AppLocalConfig.isGiftAnimationSwitchOpen()) return
        // Gifts with a custom resource (gm or gcm) use addCustomGift with interval and length
        // parsed as Long (0 when unparsable); others use addGift with their count.
        giftList.forEach { item ->
            if (!item.gm.isNullOrEmpty() || !item.gcm.isNullOrEmpty()) {
                mViewBinding.giftPlayerView.addCustomGift(
                    item.gcm,
                    item.gm,
                    IntParser.toInt(item.gid),
                    IntParser.parseLong(item.gintvl, 0),
                    IntParser.parseLong(item.gcple, 0)
                )
            } else {
                mViewBinding.giftPlayerView.addGift(IntParser.toInt(item.gid), item.count)
            }
            // The gl ids are repeated once per gift count and queued one by one. For example, gl
            // [7, 8] with count 3 queues 7, 8, 7, 8, 7, 8, each with count 1.
            val regular = arrayListOf<Int>()
            item.gl?.let {
                val giftRepeatCount = item.count
                for (i in 0 until giftRepeatCount) {
                    regular.addAll(it)
                }
            }
            for (gift in regular) {
                mViewBinding.giftPlayerView.addGift(gift, 1)
            }
        }

        // Raised above its siblings so queued animations draw over the other room views.
        mViewBinding.giftPlayerView.bringToFront()
    }

    /**
     * The whole list is dropped while redEnvelopeManager is null, that is before onLiveStart.
     */
    @EVLiveStudioRedEnvelopeInfo
    fun onEVLiveStudioRedEnvelopeInfo(redEnvelopeList: ArrayList<LiveStudioRedEnvelopeInfo>) {
        LogUtils2.i(
            "ReceiveRedEnvelope",
            "┏━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━"
        )
        LogUtils2.i("ReceiveRedEnvelope", "┃ 🧧收到红包【${redEnvelopeList.size}】个")
        LogUtils2.i(
            "ReceiveRedEnvelope",
            "┗━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━"
        )
        redEnvelopeManager?.addRedEnvelopeList(LiveStudioInfoConverter.convertRedEnvelopeList(redEnvelopeList))
    }

    /**
     * Replaces ShutUpManager's list with the received one; onShutUp then adjusts single entries.
     */
    @EVLiveStudioShutUpListInfo
    fun onEVLiveStudioShutUpListInfo(shutUpUserList: ArrayList<LiveStudioUserInfo>) {
        LogUtils2.i(
            "ReceiveShutUpList",
            "┏━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━"
        )
        LogUtils2.i("ReceiveShutUpList", "┃ 收到被禁言的用户【${shutUpUserList.size}】个")
        LogUtils2.i(
            "ReceiveShutUpList",
            "┣━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━"
        )
        shutUpUserList.forEach {
            LogUtils2.i("ReceiveShutUpList", "┃ ${it.name}")
        }
        LogUtils2.i(
            "ReceiveShutUpList",
            "┗━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━"
        )
        ShutUpManager.setShutUpList(shutUpUserList)
    }

    /**
     * Each batch is converted for the join view, appended to watcherList, and played as an entry
     * animation, with the theme background when there is a theme and the default background from
     * AppResources otherwise.
     */
    @EVLiveStudioUserJoinListInfo
    fun onEVLiveStudioUserJoinListInfo(userJoinList: ArrayList<LiveStudioUserInfo>) {
        val userJoinItemList = LiveStudioInfoConverter.convertUserJoinItems(userJoinList)
        LogUtils2.i(TAG, "onEVLiveStudioUserJoinListInfo  ${JsonUtils.toJson(userJoinList)}")
        mViewBinding.apply {
            mIncludeLiveStudioViewsBinding.liveStudioUserJoinView.addUserJoinItems(userJoinItemList)
            watcherList.addAll(userJoinList)
            userJoinAnimationView.playJoinAnimation(lifecycleScope, getJoinBgUrl(themeId), LiveStudioInfoConverter.convertUserJoinAnimList(userJoinList), AppResources.getDefaultJoinBg(), {

            })
        }
    }
    /**
     * Returns null for any themeId of 0 or below, which means no theme background.
     */
    private fun getJoinBgUrl(themeId: Int): String? {
        return if (themeId > 0) {
            LivingThemeService.getThemeUrl(themeId, LivingThemPosition.living_theme_join_bg)
        } else {
            null
        }

    }
    /**
     * Leave lists are only logged; watcherList and the views are not changed.
     */
    @EVLiveStudioUserLeaveListInfo
    fun onEVLiveStudioUserLeaveListInfo(userLeaveList: ArrayList<LiveStudioUserInfo>) {
        LogUtils2.i(
            "UserLeaveListInfo",
            "┏━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━"
        )
        LogUtils2.i("UserLeaveListInfo", "┃ 用户离开直播间列表 : ${userLeaveList.size}")
        LogUtils2.i(
            "UserLeaveListInfo",
            "┗━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━"
        )
    }

    /**
     * Replaces watcherList with the server's full list, discarding the join entries added since
     * the last full list.
     */
    @EVLiveStudioWatcherListInfo
    fun onEVLiveStudioWatcherListInfo(watchingUserList: ArrayList<LiveStudioUserInfo>) {
        watcherList.clear()
        watcherList.addAll(watchingUserList)
    }

    /**
     * Keeps the count for the contribution dialog and the whole snapshot for the end view, and
     * shows the count on the contribution view.
     */
    @EVLiveStudioRealTimeInfo
    fun onLiveStudioRealTimeInfo(liveStudioRealTimeInfo: LiveStudioRealTimeInfo) {
        riceBallCount = liveStudioRealTimeInfo.riceBallCount
        mIncludeLiveStudioViewsBinding.liveStudioContributionView.text =
            liveStudioRealTimeInfo.riceBallCount.toString()
        realTimeInfo = liveStudioRealTimeInfo
    }


    /**
     * Asks for the server time on every start, so it is refreshed each time the screen comes back.
     */
    override fun onStart() {
        super.onStart()
        ServiceCurrentTimeVModel.getInstance().requestCurrentTime()
    }


    /**
     * The end view gets the last real-time snapshot (possibly null), the live duration and the
     * room vid, and finishes the activity when closed.
     */
    private fun goEndView(entity: AnchorLiveStopEntity) {
        mLiveStatusManager.showEndView(
            supportFragmentManager,
            realTimeInfo, entity, studioViewModel.liveDuration(), studioEntity?.vid
        ) {
            finish()
        }
    }

    /**
     * Runs from onLiveStart and wires the live UI: click handlers, LiveData and flow observers,
     * the PK and multi-room collectors and the status manager. Each run registers its observers
     * again.
     */
    private fun iniUIManager() {
        mIncludeLiveStudioViewsBinding.apply {
            ivExitStudio.setOnClickListener {
                onBackPressed()
            }
            // Mode 0 unmutes the remote PK audio and mode 1 mutes it; other values are ignored,
            // and the result callbacks are empty.
            mViewBinding.liveStudioPkView.setSwitchPKModeListener {
                when (it) {
                    0 -> {
                        pusherManager.muteRemote(false) {
                        }
                    }

                    1 -> {
                        pusherManager.muteRemote(true) {
                        }
                    }
                }
            }
            // A room info with no seat_info keeps the previous seatInfo instead of clearing it.
            studioViewModel.roomInfo().observe(this@StreamerActivity) {
                if (it.seat_info != null) {
                    this@StreamerActivity.seatInfo = it.seat_info
                }
            }

            liveStudioContributionView.setOnClickListener {
                // The dialog is created once the room is known and reused. The isAdded check stops a
                // second show while it is already on screen.
                contributionDialog = contributionDialog ?: ContributionListDialog.newInstance(
                    studioEntity?.vid ?: "", studioEntity?.name ?: "", true
                ).takeIf { studioEntity != null }
                if (!(contributionDialog != null && contributionDialog!!.isAdded)) {
                    contributionDialog?.showWithCount(supportFragmentManager, "dialog", "" + riceBallCount)
                }
            }
            // Caps how many praise bubbles the view shows at once at 40.
            praiseBubbleView?.setMaxCount(40)
        }
        mIncludeLiveStudioViewsBinding.liveStudioCommentListView.setLiveStudioUserInfoClickListener(this)
        mIncludeLiveStudioViewsBinding.liveStudioCommentListView.setILiveStudioCommentReplyListener(this)
        // The shut-up toggle from a user dialog inverts isShutUp. ShutUpManager changes only in
        // the success callback, and a failure changes nothing.
        LiveDataBusX.get()
            .with("USER_INFO_DIALOG_SHUT_UP", ShutUpParameter::class.java)
            .observe(this@StreamerActivity) { parameter ->
                messageManager.shutUp(parameter.targetUserName, !parameter.isShutUp, {
                    ShutUpManager.updateShutUp(!parameter.isShutUp, parameter.targetUserName)
                }, {})
            }

        // Delivers the tasks that onAnchorTask's request loads to the task and wish manager.
        anchorTaskModel.anchorTask().observe(this) {
            mLiveStudioAnchorTaskAndWishManager.updateAnchorTask(it)
        }
        mLiveStatusManager = LiveStatusManager(applicationContext, mViewBinding.liveStatusView)
        mViewModelBlockUser.setAnchorMode(true)

        // Block events with an empty or null name are ignored. The current room's vid goes with
        // each request, and the observer lasts until the activity is destroyed.
        FlowEventBusApplicationScopeViewModelProvider
            .getApplicationScopeViewModel(EventBusCore::class.java)
            .observeEvent(
                this,
                FlowEventBlockUser::class.java.name,
                Lifecycle.State.DESTROYED,
                Dispatchers.Main.immediate,
                false
            ) { event: FlowEventBlockUser ->
                if (!event.name.isNullOrEmpty()) {
                    mViewModelBlockUser.blockUser(
                        event.name,
                        getStudioEntityValue()?.vid,
                        event.type
                    )
                }
            }

        // Error code 13027 gets a modal dialog and any other code a toast; an empty error message
        // shows neither.
        mViewModelBlockUser.blockError().observe(this) { errBack ->
            if (errBack.errCode == 13027) {
                val errorMsg = errBack.errorMsg
                if (errorMsg.isNotEmpty()) {
                    CustomCenterDialog.Builder(supportFragmentManager)
                        .setMessage(errorMsg)
                        .setPositiveButton("我知道了", onClick = {})
                        .build()
                        .showDialog()
                }
            } else {
                val errorMsg = errBack.errorMsg
                if (errorMsg.isNotEmpty()) {
                    ToastUtil.show(EVBaseNetworkClient.appContext(), errorMsg)
                }
            }
        }
        // Works together with the PK user collector below. A user who entered before PK began is
        // kept in remoteId, and once the status changes to PK, their view starts here and remoteId
        // is cleared so it does not start twice.
        LivingStatusManager.get(this).collectState(lifecycleScope, object : FlowCollector<ApiState> {
            override suspend fun emit(value: ApiState) {
                if (value is LivingStatusEvent.StatusChanged) {
                    if (LivingStatusManager.get(this@StreamerActivity).status == PusherStat.PK) {
                        val remoteId = mPkLogicManager.remoteId
                        if (remoteId != null) {
                            LogUtils2.d(
                                "PkLogicManager",
                                "nowStatus=${LivingStatusManager.get(this@StreamerActivity).status}   nowPkUserId= $remoteId"
                            )
                            mPkLogicManager.startRemoteView(remoteId, mViewBinding.pusherPreviewView.getOtherCloudView())
                            mPkLogicManager.remoteId = null
                        }
                    }
                }
            }
        })
        mPkLogicManager.collectState(lifecycleScope, object :FlowCollector<ApiState>{
            override suspend fun emit(value: ApiState) {
                when(value){
                    is UserEvent.UserEnter->{
                        LogUtils2.d(
                            "PkLogicManager",
                            LivingStatusManager.get(this@StreamerActivity).status.toString()
                        )
                        // The entering user is first stored as pending. If the status is already
                        // PK, the view starts now and the pending id is cleared; otherwise the
                        // status collector above starts it later.
                        mPkLogicManager.remoteId =value.userId
                         if (LivingStatusManager.get(this@StreamerActivity).status == PusherStat.PK){
                             mPkLogicManager.startRemoteView(value.userId, mViewBinding.pusherPreviewView.getOtherCloudView())
                             mPkLogicManager.remoteId = null
                         }
                    }
                    is UserEvent.UserLeave->{
                        LogUtils2.d("PkLogicManager","it.userId="+value.userId)
                        // The host's own leave event is ignored. For others, the remote view
                        // stops, and the pusher is told about the leave only while the status is
                        // still PK.
                        if (value.userId != LoginUserHolder.userId()) {
                            mPkLogicManager.stopRemoteView(value.userId)
                            if (LivingStatusManager.get(this@StreamerActivity).status == PusherStat.PK) {
                                pusherManager.onPkUserLeave()
                            }
                        }
                    }
                    is UserEvent.UserVideoAvailable->{
                    // A remote video that becomes available starts its view only during PK;
                    // outside PK it is left to the enter and status paths.
                    if (LivingStatusManager.get(this@StreamerActivity).status == PusherStat.PK){
                        mPkLogicManager.startRemoteView(value.userId, mViewBinding.pusherPreviewView.getOtherCloudView())
                    }
                    }
                    else -> {

                    }
                }
            }

        })
        // A start model shows the multi-people layout and hides the middle-right components, and
        // any other value reverses that. A null model throws at the !! and is caught below,
        // leaving the layout unchanged.
        anchorMsgManager.collectState(lifecycleScope, object :FlowCollector<ApiState>{
            override suspend fun emit(value: ApiState) {
                try {
                    if (value is MultiRoomMsgEvent){
                        // a missing message model throws here and is caught below
                        if (value.model?.start!!){
                            setMultiPeopleVisibility(true)
                            setMiddleRightVisible(false)
                        }else{
                            setMultiPeopleVisibility(false)
                            setMiddleRightVisible(true)
                        }
                    }

                }catch (e:Exception){
                    e.printStackTrace()
                }

            }

        })
        // Only in push mode 3 does network quality drive the resolution: a local quality above 2
        // switches to 720p, and 2 or below to 1080p.
        if (EVLiveClient.pushMode == 3) {
            RtcMessageListener.getInstance().collectState(lifecycleScope, object : FlowCollector<ApiState> {
                override suspend fun emit(value: ApiState) {
                    if (value is RtcEvent.NetworkQuality) {
                        LogUtils2.d("NetworkQuality", "NetworkQuality : ${value.localQuality?.quality}")
                        if (value.localQuality?.quality!! > 2) {
                            pusherManager.setVideoResolution(RTCVideoResolution.P_720)
                        } else {
                            pusherManager.setVideoResolution(RTCVideoResolution.P_1080)
                        }
                    }
                }
            })
        }
        // A mic logout event opens the logout dialog through onMicLogout until the activity is
        // destroyed.
        FlowEventBusApplicationScopeViewModelProvider
            .getApplicationScopeViewModel(EventBusCore::class.java)
            .observeEvent(
                this,
                MicLoginOutEvent::class.java.name,
                Lifecycle.State.DESTROYED,
                Dispatchers.Main.immediate,
                false
            ) { _: MicLoginOutEvent ->
                onMicLogout()
            }
    }


    /**
     * Public read access to studioEntity, which is null until room info has been received.
     */
    fun getStudioEntityValue(): StudioEntity? {
        return studioEntity
    }

    /**
     * Null or empty ids open nothing.
     */
    override fun showUserInfo(userId: String?, isDialog: Boolean?) {
        if (userId.isNullOrEmpty())return
        AutoService.loadAppModuleService()?.userShow(
            supportFragmentManager,
            userId, true, isDialog, true
        )
    }

    /**
     * launchWhenResumed delays the reply dialog until the activity is resumed, so it is never
     * shown while the screen is stopped; the sent text and reply target go to sendReplyComment.
     */
    override fun onReplyComment(iLiveStudioComment: ILiveStudioComment?) {
        lifecycleScope.launchWhenResumed {
            CommendInputDialogFragment.showReply(
                supportFragmentManager,
                iLiveStudioComment?.name,
                iLiveStudioComment?.nickname,
                iLiveStudioComment?.content,
                iLiveStudioComment?.logo
            ) { content, replyUserInfo -> sendReplyComment(this@StreamerActivity, content, replyUserInfo) }
        }
    }

    /**
     * Registers the activity and two managers for the room's vid so their annotated methods
     * receive that room's messages, and shows the watcher list for the room. unregisterMonitor
     * must remove the same three.
     */
    override fun registerMonitor(vid: String) {
        EVLiveStudioMessageMonitor.getInstance().register(this, vid)
        LiveStudioWatcherListViewFragment.show(
            supportFragmentManager,
            true,
            vid,
            LoginUserHolder.userId() ?: ""

        )
        EVLiveStudioMessageMonitor.getInstance().register(
            mLiveStudioBottomBarManager, vid
        );
        EVLiveStudioMessageMonitor.getInstance().register(
            mLiveRoomMiddleRightAnchorComponentManager, vid
        )
    }

    override fun unregisterMonitor(vid: String) {
        EVLiveStudioMessageMonitor.getInstance().unregister(this, vid);
        EVLiveStudioMessageMonitor.getInstance()
            .unregister(mLiveStudioBottomBarManager , vid)
        EVLiveStudioMessageMonitor.getInstance().unregister(mLiveRoomMiddleRightAnchorComponentManager, vid);
    }


    /**
     * PK status, or PK mode outside it, asks for confirmation before stopLive; NONE falls back to
     * the default back behaviour; any other status asks to end the live. Every confirm path goes
     * through stopLive.
     */
    override fun onBackPressed() {
        when (LivingStatusManager.get(this).status) {
            PusherStat.PK -> {
                LeaveLivingWhenPKConfirmDialog(supportFragmentManager) {
                    it.dismissAllowingStateLoss()
                    stopLive()
                }.showDialog()
            }

            PusherStat.NONE -> super.onBackPressed()
            else -> {
                if (pusherManager.isPkMode) {
                    LeaveLivingWhenPKConfirmDialog(supportFragmentManager) {
                        it.dismissAllowingStateLoss()
                        stopLive()
                    }.showDialog()
                } else {
                    CustomCenterDialog.Builder(supportFragmentManager)
                        .setMessage("结束直播")
                        .setNegativeButton("取消", onClick = {})
                        .setPositiveButton("确定", onClick = {
                            it.dismiss()
                            stopLive()
                        })
                        .build()
                        .showDialog()
                }
            }

        }

    }

    /** A switch of the live's permission gave a new live: the bottom bar takes its vid, and the push starts again. */
    override fun updateVid(vid: String) {
        mLiveStudioBottomBarManager.vid = vid
    }

    /**
     * Runs the same sequence as the first start, with the new params.
     */
    override fun restartPush(params: StreamerParams) = startStreaming(params)

    /**
     * Switches from the prepare container to the live layout, wires the live UI, then creates the
     * red envelope manager for this vid, so envelope messages count only from here on. The
     * multi-room manager is bound to the vid before it starts observing the lifecycle.
     */
    override fun onLiveStart(vid: String) {
        LiveStatusUtil.setLiving(true)
        mViewBinding.frameLayoutLivePrepare.visibility = View.GONE
        mViewBinding.clLiving.visibility = View.VISIBLE

        iniUIManager()

        LiveStudioAnchorHeadFragment.onLiveStarted(supportFragmentManager)
        mLiveStudioBottomBarManager.vid = vid
        redEnvelopeManager = LiveStudioRedEnvelopeManager(
            supportFragmentManager,
            vid,
            mIncludeLiveStudioViewsBinding.anchorRedEnvelopeView,
            mViewBinding.layoutRainyEnvelopContainer,
            this
        )

        mLiveRoomLiveActivityManager.refreshRoomData(vid, LoginUserHolder.userId(), true)
        anchorMsgManager.bindRoom(this,vid)
        lifecycle.addObserver(anchorMsgManager)
    }

    override fun showAnchorHead(showAnchorHead: Boolean) {
        LiveStudioAnchorHeadFragment.setAnchorHeadVisible(supportFragmentManager, showAnchorHead)
    }

    override fun onPusherStarted() {

    }

    override fun onPusherStopped() {
    }

    /** The pusher stopped the live: the room is no longer live (its messages and clock stop). */
    override fun onLiveStopped(vid: String) = updateLiveState(false, vid)

    /**
     * Nothing opens when the id is empty or isShowIcon is null.
     */
    override fun showGodInfo(
        userId: String?,
        isDialog: Boolean?,
        isShowIcon: Boolean?,
        type: String?
    ) {
        if (userId.isNullOrEmpty()) return
        isShowIcon?.let {
            AutoService.loadAppModuleService()?.userGodShow(
                supportFragmentManager,
                userId,
                anchor = false,
                isDialog = isDialog,
                isShowIcon = isShowIcon,
                type = type
            )
        }

    }

    /**
     * The base class handles the change first; the head fragment then shows the same duration and
     * live flag.
     */
    override fun onLivingDurationChanged(isLiving: Boolean, duration: Long) {
        super.onLivingDurationChanged(isLiving, duration)
        LiveStudioAnchorHeadFragment.updateLivingDuration(supportFragmentManager, isLiving, duration)
    }

    /**
     * Forwards the host's online state and online count to the head fragment after the base class
     * handles it.
     */
    override fun onAnchorStateChanged(isOnline: Boolean, onlineCount: Long) {
        super.onAnchorStateChanged(isOnline, onlineCount)
        LiveStudioAnchorHeadFragment.updateAnchorState(supportFragmentManager, isOnline, onlineCount)
    }

    /**
     * Sets up the screen from room info: shut-up owner, mic permission, head badges, multi-people
     * fragment, live activities, comment channels, share data and seat settings. It also stores
     * studioEntity and fansJoinMsg, which other handlers read.
     */
    override fun onStudioInfoReceived(studioEntity: StudioEntity) {

        super.onStudioInfoReceived(studioEntity)
        ShutUpManager.setAnchorName(studioEntity.name)
        ShutUpManager.liveAuthorVidLiving = studioEntity.name
        mLiveStudioBottomBarManager.setAllowMic(studioEntity.allowMic)
        LiveStudioAnchorHeadFragment.setVip(supportFragmentManager, studioEntity.vip)
        LiveStudioAnchorHeadFragment.setCertification(
            supportFragmentManager,
            IntParser.toInt(AppLocalConfig.getUserInfo()?.certification)
        )
        // The multi-people fragment is added but kept hidden until a MultiRoomMsgEvent starts it;
        // a failure here is only printed, so the rest of the setup still runs.
        try {
            initMultiPeopleFragment(studioEntity)
            mViewBinding.flMultiPeopleLayout.visibility = View.GONE
        } catch (e: Exception) {
            e.printStackTrace()
        }

        LogUtils2.i(TAG, "收到房间信息：" + studioEntity.liveActivity?.size)
        this.studioEntity = studioEntity
        fansJoinMsg = studioEntity.fansGroupJoinMsg
        LogUtils2.i(
            TAG,
            "收到直播间消息  liveActivity = ${studioEntity.liveActivity?.size}"
        )
        // An active mic connection is shown as a toast built from the connected user's logo url.
        studioEntity.micConnectUser?.let {
            ToastUtil.show(applicationContext, "当前正在连麦：${it.logoUrl}")
            LogUtils2.i(TAG, "当前正在连麦：$it")
        }
        studioViewModel.setStudioInfo(studioEntity.vid,studioEntity.name)
        mLiveRoomLiveActivityManager.appendH5Activity(studioEntity.liveActivityBottom)
        // The room's luck pool seeds the award state, with explosion false and percentage 0 when
        // missing, and fixed limits 40 and 80 in the offline and online slots.
        mLiveRoomLiveActivityManager.refreshAwardBurstData(
            studioEntity.luckPoolInfo?.isExplosion ?: false,
            studioEntity.luckPoolInfo?.percentage ?: 0,
            40,
            80
        )
        mLiveRoomLiveActivityManager.startFansTaskCountdown(
            studioEntity.fansGroupJoinMsg?.taskExpireAt ?: 0L
        )
        // Channel tabs appear only for rooms with a fans channel. The public tab starts checked
        // and disabled, so only the other tab can be clicked. Each click swaps the visible list,
        // clears that channel's new-message hint and updates currentChannel.
        val commentChannelsContainerView = mIncludeLiveStudioViewsBinding.commentChannelContainer
        if (studioEntity.fansGroupChannel) {
            commentChannelsContainerView.isVisible = true
            mIncludeLiveStudioViewsBinding.apply {
                tvPublicChannel.isEnabled = false
                tvPublicChannel.isChecked = true
                tvFansChannel.isEnabled = true
                tvFansChannel.isChecked = false
                tvPublicChannel.setOnClickListener {
                    tvPublicChannel.isEnabled = false
                    tvPublicChannel.isChecked = true
                    tvFansChannel.isEnabled = true
                    tvFansChannel.isChecked = false
                    ivPublicChannelNewMsgHint.isVisible = false
                    liveStudioCommentListView.isVisible = true
                    liveStudioFansCommentListView.isVisible = false
                    currentChannel = 0
                }
                tvFansChannel.setOnClickListener {
                    tvPublicChannel.isEnabled = true
                    tvPublicChannel.isChecked = false
                    tvFansChannel.isEnabled = false
                    tvFansChannel.isChecked = true
                    ivFansChannelNewMsgHint.isVisible = false
                    liveStudioCommentListView.isVisible = false
                    liveStudioFansCommentListView.isVisible = true
                    currentChannel = 1
                }
            }
        } else {
            commentChannelsContainerView.isVisible = false
        }
        // The room's permission sets the bottom bar's live mode and the middle-right components
        // below.
        mLiveStudioBottomBarManager.setLiveMode(studioEntity.permission)
        mLiveStudioBottomBarManager.setShareQRCodeUrl(studioEntity.shareQRCodeUrl)

        mLiveStudioBottomBarManager.setShareUrl(studioEntity.shareUrl)
        mLiveRoomMiddleRightAnchorComponentManager.getSoloAnchorManager()
            .setVid(studioEntity.vid ?: "")
        // The seat manager gets the room's name and vid, and then its seat visibility.
        mLiveStudioGrabSeatManager.initRoom(studioEntity.name, studioEntity.vid, false)
        mLiveRoomMiddleRightAnchorComponentManager.liveRoomId = studioEntity.vid
        mLiveRoomMiddleRightAnchorComponentManager.onPermissionUpdated(studioEntity.permission)
        mLiveStudioGrabSeatManager.setShowSeat(studioEntity.showSeat)
    }

    /**
     * Shows or hides the middle-right list, its manager's components and the corner view together.
     */
    fun setMiddleRightVisible(isVisible: Boolean) {
        mIncludeLiveStudioViewsBinding.liveRoomMiddleRightRecycler?.isVisible = isVisible;
        mLiveRoomMiddleRightAnchorComponentManager.setVisible(isVisible)
        mIncludeLiveStudioViewsBinding.liveStudioLiveCornerView.isVisible = isVisible;
    }
    /**
     * z true shows flMultiPeopleLayout and false hides it; exceptions are printed, not thrown.
     */
    private  fun setMultiPeopleVisibility(z: Boolean) {
        try {
            if (z) {
                mViewBinding.flMultiPeopleLayout.visibility = View.VISIBLE
            } else {
                mViewBinding.flMultiPeopleLayout.visibility = View.GONE
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Adds the fragment only once; later calls do nothing. The host's name is passed both as
     * userName and as HostUserId.
     */
    private fun initMultiPeopleFragment(studioEntity: StudioEntity) {
        if (!mMultiPeopleConnectAnchorFragment.isAdded) {
            this.studioEntity = studioEntity
            val bundle = Bundle()
            bundle.putString("roomId",  studioEntity.vid)
            bundle.putString("nickName",  studioEntity.nickname)
            bundle.putString("userName",  studioEntity.name)
            bundle.putString("logourl",  studioEntity.logourl)
            bundle.putString("HostUserId",  studioEntity.name)
            mMultiPeopleConnectAnchorFragment.arguments = bundle
            supportFragmentManager.beginTransaction().add(
                mViewBinding.flMultiPeopleLayout.id,
                mMultiPeopleConnectAnchorFragment
            ).commit()
        }
    }

    /**
     * Opens the logout dialog that the middle-right component manager holds.
     */
    fun onMicLogout() {
        mLiveRoomMiddleRightAnchorComponentManager.mLinkMicMulitiPeopleLoginOutDialog.showDialog()
    }
    /**
     * On success the cached params, task and studio state, and the living flag are cleared before
     * leaving the screen, and the callback's stop entity feeds the end view. On failure only a
     * toast is shown and the live continues.
     */
    fun stopLive() {
        pusherManager.stopLive({
            StreamerParamsCache.clear()
            ToastUtil.show(applicationContext, "直播结束")
            anchorTaskModel.onLiveStopped()
            studioViewModel.reset()
            LiveStatusUtil.setLiving(false)
            // If another room screen is the current one, this screen simply finishes. Otherwise
            // the end view is shown, and it finishes the activity when closed.
            if (BaseRoomActivity.getCurrentActivity().let { it != null && it !== this }) {
                finish()
            } else {
                goEndView(it)
            }
        }) { ToastUtil.show(applicationContext, "结束直播失败") }
    }




}
