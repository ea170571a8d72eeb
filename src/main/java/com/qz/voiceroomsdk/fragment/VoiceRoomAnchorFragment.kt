/*
 * Runs the host side of a voice chat room screen. Its controls open confirm or action dialogs, and
 * those dialogs send intents to the view model. It also reacts to config, room-creation and
 * ViewModelState updates by changing local lists and labels. Startup goes in this order:
 * onViewCreated initialises the audience model and registers this fragment as a TRTC listener,
 * onConfigReceived stores the app id and resolution, and onRoomCreated starts the room and
 * requests the publish CDN. A 200 result from that request leads to startPublish. The up-wheat
 * user set and the manager list come from the base class and are shared by the flow handlers, the
 * TRTC callbacks and the dialogs.
 */
package com.qz.voiceroomsdk.fragment

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.ToastUtils
import com.lorvedor.sdk.network.user.LoginUserHolder
import com.brivatix.common.util.LogUtils2
import com.brivatix.ui.dialog.ConfirmDialog
import com.talteren.bridge.auto_service.AutoService
import com.talteren.bridge.utils.AppLocalConfig
import com.talteren.network.bean.voice.AskForJoinVoiceRoomEntity
import com.talteren.network.bean.voice.VoiceRoomManagerEntity
import com.qz.voiceroomsdk.R
import com.obtavo.liteav.kernel.bean.ConfigInfoBean as ConfiginfoBean
import com.obtavo.liteav.kernel.bean.CreateRoomBean
import com.obtavo.liteav.kernel.bean.PublishCdnList
import com.qz.voiceroomsdk.dialog.AvatarClickActionType
import com.qz.voiceroomsdk.dialog.VoiceRoomApplyConnectListDialog
import com.qz.voiceroomsdk.dialog.VoiceRoomClickAvatarMoreActionDialog
import com.qz.voiceroomsdk.dialog.VoiceRoomInviteFriendDialog
import com.qz.voiceroomsdk.dialog.VoiceRoomManagerListDialog
import com.qz.voiceroomsdk.fragment.base.BaseVoiceRoomFragement
import com.qz.voiceroomsdk.model.VoiceRoomAudienceModel
import com.qz.voiceroomsdk.model.ViewModelState
import com.qz.voiceroomsdk.model.VoiceRoomControllerAction
import com.qz.voiceroomsdk.msg.SEIMessageManager
import com.qz.voiceroomsdk.utils.ClickUtils
import com.qz.voiceroomsdk.voiceroom.model.VoiceRoomManager
import com.qz.voiceroomsdk.voiceroom.model.impl.trtc.TRTCRoomListener
import com.qz.voiceroomsdk.voiceroom.model.impl.trtc.VoiceRoomTRTCService
import com.obtavo.datalayer_public_related.net.jetpack.ApiState
import java.util.ArrayList
import java.util.HashMap
import kotlinx.coroutines.flow.FlowCollector

/**
 *    desc   : 语聊房主播fragment
 */
class VoiceRoomAnchorFragment : BaseVoiceRoomFragement<VoiceRoomAudienceModel>(),
    VoiceRoomApplyConnectListDialog.ApplyConnectListener, BaseVoiceRoomFragement.AnchorOpeCallback,
    TRTCRoomListener {

    /**
     * Set to true in startPublish; nothing in this class sets it back to false.
     */
    private var isUpWheat = false
    /**
     * Allocated as an empty HashMap in onCreate; nothing in this class reads it.
     */
    private var userInfoCache: MutableMap<String, String>? = null
    /**
     * Holds the resolution from the config bean. It stays null until onConfigReceived runs, and
     * onRoomCreated and startPublish pass it on as it is at that moment.
     */
    private var resolution: String? = null
    companion object{
        @JvmStatic
        fun newInstance():VoiceRoomAnchorFragment {
            return VoiceRoomAnchorFragment()
        }
    }
    /**
     * Holds the list from the room-creation bean. If that list is null, onRoomCreated shows a
     * toast and stops before publishing.
     */
    private var publishCdnList: ArrayList<PublishCdnList>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        userInfoCache = HashMap()
    }

    override fun onMicStateChanged() {

    }

    /**
     * Each listener is attached through a null-safe binding lookup, so a missing binding or view
     * leaves that control without a handler.
     */
    override fun bindClickListeners() {
        binding()?.ivManagerMute?.setOnClickListener {
           onManagerMuteClick(it)
        }
        binding()?.ivAutoWheat?.setOnClickListener {
            onAutoWheatClick(it)
        }
        binding()?.ivConnectionApply?.setOnClickListener {
            onConnectionApplyClick(it)
        }
        binding()?.tvControlWheat?.setOnClickListener {
            onControlWheatClick(it)
        }
        binding()?.imgHead?.setOnClickListener {
            onAvatarHeadClick(it)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Both LiveData observers are tied to viewLifecycleOwner, so they stop delivering once the
     * view is destroyed. The state flow is collected in the view's lifecycleScope.
     */
    override fun observeViewModel() {
        super.observeViewModel()

        getAudienceModel().configLiveData().observe(   viewLifecycleOwner,  ::onConfigReceived)
        getAudienceModel().roomLiveData().observe( viewLifecycleOwner, ::onRoomCreated)


        val viewModel = getViewModel()
        viewModel.collectState(viewLifecycleOwner.lifecycleScope, object : FlowCollector<ApiState> {
            override suspend fun emit(value: ApiState) {
                // Handles each ViewModelState subtype listed here; any other ApiState falls
                // through to the empty else branch.
                when (value) {
                    is ViewModelState.ApplyList -> {
                       // Replaces the pending apply list, then re-adds every current seat's user
                       // to the up-wheat set. The add step is skipped if the seat list is null.
                       setAskForJoinList(value.list as ArrayList<AskForJoinVoiceRoomEntity>)
                       getSeatList()?.forEach {
                           addUpWheatUser(it.userId)
                       }
                        // The apply dialog opens only when the state asks for it, and it shows the
                        // list stored just above.
                        if (value.showDialog){
                            VoiceRoomApplyConnectListDialog.show(childFragmentManager,
                                this@VoiceRoomAnchorFragment.getApplyConnectList(),
                                this@VoiceRoomAnchorFragment)
                        }
                    }
                    is ViewModelState.AutoWheatToggled -> {
                        // Flips the local flag instead of reading a value from the state, so each
                        // AutoWheatToggled event switches the mode once. The label uses the same
                        // mapping as onViewCreated.
                        AppLocalConfig.autoWheatEnabled = !AppLocalConfig.autoWheatEnabled
                        if (AppLocalConfig.autoWheatEnabled) {
                            binding()?.ivAutoWheat?.text = "审核上麦"
                        } else {
                            binding()?.ivAutoWheat?.text = "自动上麦"
                        }
                    }
                    is ViewModelState.ManagerList -> {
                       // Clears and rebuilds the manager list, leaving out any entry whose name
                       // equals the current user id. For example, [A, me, B] becomes [A, B].
                       this@VoiceRoomAnchorFragment.getManagerList().clear()
                        val list = value.list?.filter { it.name != getCurrentUserId() }
                       this@VoiceRoomAnchorFragment.getManagerList()
                           .addAll(list as ArrayList<VoiceRoomManagerEntity>)
                        updateManagerState(isManagerUser(getCurrentUserId()))
                    }
                    is ViewModelState.RefreshState -> {
                        // A generic refresh state just asks for the seats to be reloaded.
                        getViewModel().sendIntent(VoiceRoomControllerAction.RefreshSeats)
                    }
                    is ViewModelState.ManagerRemoved -> {
                        // The loop keeps the last entry whose name matches. A null or empty name
                        // matches nothing. Removal happens after the loop so the list is not
                        // changed while it is being iterated.
                        var removed: VoiceRoomManagerEntity? = null
                        for (manager in this@VoiceRoomAnchorFragment.getManagerList()) {
                            if (!value.name.isNullOrEmpty() && manager.name == value.name) {
                                removed = manager
                            }
                        }
                        if (removed != null) {
                            this@VoiceRoomAnchorFragment.getManagerList().remove(removed)
                        }
                    }
                    is ViewModelState.UserEntered -> {
                        // Both entering the room and joining a seat add the user to the up-wheat
                        // set.
                        addUpWheatUser(value.userId)
                    }
                    is ViewModelState.SeatUserJoined -> {
                        addUpWheatUser(value.userId)
                    }
                    is ViewModelState.ToastMessage -> {
                        showToast(value.message)
                    }
                    else -> {}
                }
            }
        })

    }

    /**
     * Reading the login user id with !! throws if no user id is available. The host-only controls
     * are then made visible, the auto-wheat label is set, a seat refresh is requested, and the
     * fragment registers for TRTC callbacks.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        //加载背景
        binding()?.voiceRoomBg?.setBackgroundResource(R.drawable.voice_bg_room)
        val userId = LoginUserHolder.getUserId()
        getAudienceModel().init(userId!!)
        binding()?.ivAutoWheat?.visibility = View.VISIBLE
        binding()?.ivConnectionApply?.visibility = View.VISIBLE
        binding()?.tvControlWheat?.visibility = View.VISIBLE
        if (AppLocalConfig.autoWheatEnabled) {
            binding()?.ivAutoWheat?.text = "审核上麦"
        } else {
            binding()?.ivAutoWheat?.text = "自动上麦"
        }
        getViewModel().sendIntent(VoiceRoomControllerAction.RefreshSeats)
        setTrtcListener(this)
        VoiceRoomTRTCService.getService().addListener(this)
    }

    /**
     * 获取/房间初始化配置
     */
    private fun onConfigReceived(bean: ConfiginfoBean) {
        // The app id is saved here because onRoomCreated reads it back through getSdkAppId.
        saveSdkAppId(bean.sdkAppId)
        // The room id is passed to the audience model only when the base class already has one.
        getRoomId()?.let { getAudienceModel().setRoomId(it) }
        resolution = bean.resolution
    }

    /**
     * 创建房间
     */
    private fun onRoomCreated(bean: CreateRoomBean) {
        // The room is initialised before the publish list is checked, so a null list still leaves
        // the room initialised.
        saveSign(bean.sign)
        getVoiceRoomController()?.initRoom(getSdkAppId(), bean.userId, bean.sign, bean.roomId)
        publishCdnList = bean.publishCdnList
        if (publishCdnList == null) {
            ToastUtils.showShort("推流地址有问题")
            return
        }
        // The publish config is set on VoiceRoomManager first; then the CDN address is requested
        // through startPublishStream.
        publishCdnList?.let {
            VoiceRoomManager.getInstance()
                .setPublishConfig(it, resolution, getCurrentUserId())
        }
        startPublishStream(bean.publishCdnList!!)
    }

    /**
     * 控麦
     */
    private fun onControlWheatClick(view: View) {
        // Repeated fast taps are ignored without any feedback.
        if (ClickUtils.isFastClick()) return
        // The prompt word depends on the current control state. Confirming sends the negated
        // state, but only if the up-wheat set is not empty; otherwise a toast is shown.
        val fix = if (isControlWheatEnabled()) {
            "控麦?"
        } else {
            "解除控麦?"
        }
        ConfirmDialog(
            "是否切换到$fix", onclickSure = {
                if (getUpWheatUsers().isNotEmpty()) {
                    getViewModel().handleIntent(
                        VoiceRoomControllerAction.SetControlWheat(
                            getRoomId(), !isControlWheatEnabled()
                        )
                    )
                } else {
                    ToastUtils.showShort("麦上没人，不能控麦")
                }
            }).show()
    }


    /**
     * 点击头像
     */
    private fun onAvatarHeadClick(view: View) {
        // Unlike the other controls, a fast tap here shows a toast.
        if (ClickUtils.isFastClick()) {
            ToastUtils.showShort("点击太快啦")
            return
        }
        VoiceRoomClickAvatarMoreActionDialog.showRoomManage(
            childFragmentManager,
            title = "房间管理",
            ownerId = getOwnerId(),
            isCurrentUser = isCurrentOwner(),
            viewModel = getViewModel(),
            onItemClick = { item, dialog ->
                dialog.dismissDialog()
                when (item.type) {
                    // Mute and unmute here both pass the current user's id to muteSeatUser.
                    AvatarClickActionType.MUTE -> {
                        muteSeatUser(true, true, getCurrentUserId())
                    }
                    AvatarClickActionType.UN_MUTE -> {
                        muteSeatUser(false, true, getCurrentUserId())
                    }
                    AvatarClickActionType.INVITE_FRIEND -> {
                        VoiceRoomInviteFriendDialog.show(
                            childFragmentManager,
                            getRoomId(),
                            getCurrentUserId(),
                            true,
                            1,
                            getSeatList()
                        )
                    }
                    AvatarClickActionType.MANAGE_ROOM_MANAGER -> {
                        showVoiceRoomManagerList()
                    }
                    AvatarClickActionType.ALL_MUTE -> {
                        // isNoOneOnSeat shows its own toast. The labelled return leaves only the
                        // click lambda, so muteAll is skipped.
                        if (isNoOneOnSeat()) {
                            return@showRoomManage
                        }
                        muteAll(true)
                    }
                    AvatarClickActionType.UN_ALL_MUTE -> {
                        if (isNoOneOnSeat()) {
                            return@showRoomManage
                        }
                        muteAll(false)
                    }
                    else -> {}
                }
            },
        )
    }

    /**
     * 麦上是否没人
     */
    fun isNoOneOnSeat(): Boolean {
        // Only seats with isUsed true count. A null seat list or no used seats returns true after
        // showing the toast.
        val usedSeats =
            getSeatList()?.filter { seat -> seat.isUsed == true }
        if (usedSeats.isNullOrEmpty()) {
            ToastUtils.showShort("麦上没人，不能禁言")
            return true
        }
        return false
    }

    private fun onManagerMuteClick(view: View) {
    }

    /**
     * 自动上麦
     */
    private fun onAutoWheatClick(view: View) {
        // The prompt names the mode to switch to, based on the current flag.
        if (ClickUtils.isFastClick()) return

        val fix = if (AppLocalConfig.autoWheatEnabled) {
            "自动上麦?"
        } else {
            "审核上麦?"
        }
        ConfirmDialog(
            "是否切换到$fix", onclickSure = {
                val inValue = if (AppLocalConfig.autoWheatEnabled == false) {
                    1
                } else {
                    0
                }
                getViewModel().sendIntent(
                    VoiceRoomControllerAction.SetAutoWheat(
                        inValue, getRoomId()
                    )
                )
            }).show()
    }

    /**
     * 连麦申请
     */
    private fun onConnectionApplyClick(view: View) {
        if (ClickUtils.isFastClick()) return
        // Passes true to requestUpWheat in the base class.
        requestUpWheat(true)
    }


    /**
     * item点击事件
     */
    override fun onItemClick(headView: ImageView, position: Int) {
        if (ClickUtils.isFastClick()) {
            return
        }

        // Any exception, such as a null seat list or an out-of-range position, is caught and
        // printed, so the tap does nothing else.
        try {

            // Moves the buffered screen position from the view's corner by half the view's width.
            // For example, a left edge of 100 and a width of 80 gives 140.
            headView.getLocationOnScreen(getLocationBuffer())
            getLocationBuffer()[0] = getLocationBuffer()[0] + headView.width / 2
            getLocationBuffer()[1] = getLocationBuffer()[1] + headView.width / 2
            val seatInfo = getSeatList()!![position]
            // An occupied seat opens the per-user action dialog; an empty seat opens the invite
            // dialog.
            if (seatInfo.isUsed) {

                val isMute = seatInfo.isUserMute

                VoiceRoomClickAvatarMoreActionDialog.show(
                    childFragmentManager,
                    userId = seatInfo.userId,
                    roomId = getRoomId(),
                    title = "对${seatInfo.nickname}",
                    isMute = isMute,
                    isCurrentUser = isManagerUser(seatInfo.userId),
                    viewModel = getViewModel(),
                    onItemClick = { item, dialog ->
                        dialog.dismissDialog()
                        when (item.type) {
                            // 禁言上麦用户
                            AvatarClickActionType.MUTE -> {
                                // Mute and unmute go through the audience model, with the current
                                // user as the operator and the seat's user as the target.
                                getAudienceModel().mute(
                                    getCurrentUserId(), true, seatInfo.userId, getRoomId()
                                )

                            }
                            // 解禁上麦用户
                            AvatarClickActionType.UN_MUTE -> {
                                getAudienceModel().mute(
                                    getCurrentUserId(), false, seatInfo.userId, getRoomId()
                                )
                            }
                            // 踢出房间
                            AvatarClickActionType.KICK_OUT_ROOM -> {
                                // Kicking out uses the same operator, target and room arguments as
                                // mute.
                                getAudienceModel().kick(getCurrentUserId(), seatInfo.userId, getRoomId())
                            }
                            // 查看用户资料
                            AvatarClickActionType.USER_INFORMATION -> {
                                val userId = seatInfo.userId
                                // Nothing happens if the seat has no user id or the app module
                                // service cannot be loaded.
                                if (userId != null) {
                                    val service = AutoService.loadAppModuleService()

                                    service?.userShow(
                                        childFragmentManager, userId, false, seatInfo.liveStealth
                                    )
                                }
                            }
                            AvatarClickActionType.SEND_GIFT -> {
                                showGiftPanel()
                            }
                            AvatarClickActionType.MANAGE_ROOM_MANAGER -> {
                                showVoiceRoomManagerList()
                            }
                            else -> {

                            }
                        }
                    }, onDialogClosed = {
                        getViewModel().sendIntent(VoiceRoomControllerAction.RefreshSeats)
                    }
                )

            } else {
                // Seat positions start at 0, but the invite dialog gets a 1-based number, so
                // position 0 is sent as 1.
                VoiceRoomInviteFriendDialog.show(
                    childFragmentManager,
                    getRoomId()!!,
                    getCurrentUserId(),
                    true,
                    position = position + 1,
                    getSeatList()
                )

            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * The leaving user is removed from the up-wheat set and the remaining entries are logged. The
     * updated set is pushed to VoiceRoomManager before the SEI message for that user is sent. Base
     * handling runs last through onUserLeft.
     */
    override fun onRemoteUserLeave(userId: String?, reason: Int) {
        LogUtils2.log(getLogTag(), "NoticeRemoteUserLeaveRoom userId = $userId")
        if (getUpWheatUsers().contains(userId)) {
            getUpWheatUsers().remove(userId)
        }
        getUpWheatUsers().forEach {
            LogUtils2.log(
                getLogTag(),
                "NoticeRemoteUserLeaveRoom mUpWheatUsers userId = $it"
            )
        }
        var message: ByteArray? = null
        if (userId != null) {
            // An SEI message is built only for a non-null user id.
            message = SEIMessageManager.buildSeiMessage(userId)
        }
        VoiceRoomManager.getInstance().updateUpWheatUsers(getUpWheatUsers())
        if (message != null) {
            sendSeiData(message)
        }
        onUserLeft(userId)
    }

    /**
     * Adds the user only if the id is non-null and not already in the set, so the set holds no
     * duplicates from this path.
     */
    override fun onRemoteUserEnter(userId: String?) {
        LogUtils2.log(getLogTag(), "NoticeRemoteUserenterRoom userId = $userId")
        if (!getUpWheatUsers().contains(userId) && userId != null) {
            getUpWheatUsers().add(userId)
        }
    }

    /**
     * If the request carries no index, 6 is sent instead. The rejected case below does the same.
     */
    override fun onAskForJoinReceived(askForJoinVoiceRoomEntity: AskForJoinVoiceRoomEntity) {
        getViewModel().sendIntent(
            VoiceRoomControllerAction.AskForJoinReceived(
                askForJoinVoiceRoomEntity.name,
                getCurrentUserId(),
                getRoomId(),
                askForJoinVoiceRoomEntity.index ?: 6
            )
        )
    }

    override fun onAskForJoinRejected(askForJoinVoiceRoomEntity: AskForJoinVoiceRoomEntity) {
        getViewModel().sendIntent(
            VoiceRoomControllerAction.AskForJoinRejected(
                askForJoinVoiceRoomEntity.name,
                getCurrentUserId(),
                getRoomId(),
                askForJoinVoiceRoomEntity.index ?: 6
            )
        )
    }

    /**
     * 开始推流
     */
    fun startPublishStream(publishCdnList: ArrayList<PublishCdnList>) {
        // Without a room id, nothing is requested.
        val roomId = getRoomId() ?: return

        // The callback passes along the list given to this method; the cdn string it receives is
        // not used afterwards.
        getVoiceRoomController()?.getPublishCdn(roomId) { code, cdn ->
            onPublishCdnResult(publishCdnList, code, cdn)
        }
    }

    private fun onPublishCdnResult(publishCdnList: ArrayList<PublishCdnList>, code: Int, cdn: String?) {
        // Only code 200 starts publishing; any other code is dropped silently.
        if (code == 200) {
            startPublish(publishCdnList)
        }
    }

    /**
     * Prepares the controller and the audience model for the current session and adds the host to
     * the up-wheat set. Audio is enabled before the stream is published with the stored
     * resolution.
     */
    private fun startPublish(publishCdnList: ArrayList<PublishCdnList>) {
        isUpWheat = true
        getVoiceRoomController()?.prepareJoin(getSessionUserId())
        getAudienceModel().prepareRoom(getRoomId(), getCurrentUserId())
        // The contains check keeps the host from being added twice when publishing starts again.
        if (!getUpWheatUsers().contains(getCurrentUserId())) {
            getCurrentUserId()?.let { getUpWheatUsers().add(it) }
        }
        VoiceRoomTRTCService.getService().enableAudio(true)
        getVoiceRoomController()?.publishStream(
            publishCdnList,
            true,
            resolution,
            getCurrentUserId()
        )
    }

    private fun showVoiceRoomManagerList() {
        // With no managers, only a toast is shown and the dialog does not open.
        if (getManagerList().isEmpty()) {
            ToastUtils.showShort("还没有房管哦～")
            return
        }

        // Choosing an entry sends SetManager with that entry's name and the current room id.
        VoiceRoomManagerListDialog.show(
            childFragmentManager,
            getManagerList()
        ) { voiceRoomManagerEntity ->
            getViewModel().sendIntent(
                VoiceRoomControllerAction.SetManager(
                    voiceRoomManagerEntity.name,
                    getRoomId()
                )
            )
        }
    }
}
