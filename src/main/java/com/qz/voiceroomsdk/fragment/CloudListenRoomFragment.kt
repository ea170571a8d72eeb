/*
 * Fragment that connects the cloud-listen room's buttons to dialogs and view-model intents. It
 * builds on a base fragment that supplies binding, hostInfo, roomId, listenViewModel and the seat
 * and mic state. Each click is first debounced through ClickUtils.isFastClick, then either opens a
 * confirm or avatar dialog whose callback sends a CloudListenEvents intent, or checks microphone
 * permission before asking to speak. Results come back through the state collected in
 * initOptionalFeatures, which updates the seat mode and may cancel a seat application. Room
 * callbacks from the base class log, show dialogs, play media or forward join entities to the view
 * model.
 */
package com.qz.voiceroomsdk.fragment

import android.Manifest
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.ToastUtils
import com.lorvedor.sdk.network.user.LoginUserHolder
import com.brivatix.common.util.ToastUtil
import com.brivatix.ui.dialog.ConfirmDialog
import com.talteren.bridge.auto_service.AutoService
import com.talteren.network.AppConfig
import com.talteren.network.RightsManagement
import com.talteren.network.bean.cloud.AskForJoinCloudRoomEntity
import com.talteren.network.livedatabus.ShutUpParameter
import com.kongqw.permissionslibrary.listener.OnRequestPermissionsListener
import com.qz.voiceroomsdk.bean.UserInfo
import com.qz.voiceroomsdk.dialog.AvatarClickActionType
import com.qz.voiceroomsdk.dialog.CloudRoomClickAvatarMoreActionDialog
import com.qz.voiceroomsdk.dialog.CloudRoomInviteFriendDialog
import com.qz.voiceroomsdk.dialog.VoiceKickOutUserDialog
import com.qz.voiceroomsdk.dialog.VoiceRoomDisconnectVoiceDialog
import com.qz.voiceroomsdk.fragment.base.BaseCloudListenRoomFragement
import com.qz.voiceroomsdk.model.CloudListenEvents
import com.qz.voiceroomsdk.model.CloudListenUiEvent
import com.qz.voiceroomsdk.utils.ClickUtils
import com.qz.voiceroomsdk.voiceroom.model.impl.base.RoomLogger
import com.obtavo.app_base.lifecycle.LiveDataBusX

class CloudListenRoomFragment : BaseCloudListenRoomFragement() {


    /**
     * Binds each clickable view to its handler; every binding uses safe calls, so a null binding
     * leaves the views unwired.
     */
    override fun setupLayout() {
        binding?.atvCloudListen?.setOnClickListener {
            onListenClick(it)
        }

        binding?.ivCloudAutoWheat?.setOnClickListener {
            onAutoWheatClick(it)
        }

        binding?.tvCloudControlWheat?.setOnClickListener {
            onControlWheatClick(it)
        }

        binding?.imgCloudHead?.setOnClickListener {
            onHeadClick(it)
        }

        binding?.ivCloudConnectionApply?.setOnClickListener {
            onConnectionApplyClick(it)
        }
    }


    /**
     * 头像点击弹框
     */
    private fun onHeadClick(view: View?) {
        // Returns silently when there is no host or its name is empty, so neither dialog opens for
        // a blank host.
        if (hostInfo == null || TextUtils.isEmpty(hostInfo?.name)) {
            return
        }

        // Unlike the other handlers, which drop a rapid repeat click silently, this one also shows
        // a toast.
        if (ClickUtils.isFastClick()) {
            ToastUtils.showShort("点击太快啦")
            return
        }

        // Compares hostInfo.name with the logged-in user id. For example, name "42" and user id
        // "42" give true and the room-management dialog, while a null name gives false and falls
        // to the else branch.
        val isHost = hostInfo?.let { it.name != null && it.name == LoginUserHolder.getUserId() } == true
        if (isHost) {
            // 房间管理操作
            CloudRoomClickAvatarMoreActionDialog.showAvatarMore(
                childFragmentManager,
                "房间管理",
                isSelfMuted(),
                listenViewModel,
                performing = { item, dialog ->
                    dialog.dismiss()

                    when (item.type) {
                        // MUTE and UN_MUTE both act on hostInfo.name, which the check above has
                        // matched to the current user, so the host mutes or unmutes their own
                        // seat.
                        AvatarClickActionType.MUTE -> {
                            setUserMuted(true, hostInfo?.name)
                        }

                        AvatarClickActionType.UN_MUTE -> {
                            setUserMuted(false, hostInfo?.name)
                        }

                        // This dialog only ever passes true to setAllMuted; no branch here passes
                        // false.
                        AvatarClickActionType.ALL_MUTE -> {
                            setAllMuted(true)
                        }

                        AvatarClickActionType.INVITE_FRIEND -> {
                            // The invite dialog receives the room id, the host name and the room
                            // info, with the literal true and 1 passed as they stand.
                            CloudRoomInviteFriendDialog.show(
                                childFragmentManager,
                                roomId,
                                hostInfo?.name,
                                true,
                                1,
                                roomInfo
                            )
                        }

                        AvatarClickActionType.DECORATE_MICPHONE -> {
                            // Sends the host's logo URL and name as an intent; the result arrives
                            // through the view-model state, not in this callback.
                            listenViewModel.sendIntent(
                                CloudListenEvents.DecorateMicRequest(hostInfo?.logoUrl, hostInfo?.name)
                            )
                        }

                        else -> {}
                    }
                }
            )
        } else {
            // A viewer who is not the host gets the manager dialog, with rights resolved for both
            // sides.
            showHostHeadDialog(hostInfo)
        }
    }


    /**
     * 连麦申请
     */
    private fun onConnectionApplyClick(view: View?) {
        // Delegates to the base class's sendManagerAction with true and no user.
        if (ClickUtils.isFastClick()) return

        sendManagerAction(true, null)
    }


    /**
     * 自动上麦或审核上麦点击
     */
    private fun onAutoWheatClick(view: View?) {
        if (ClickUtils.isFastClick()) return

        // The dialog offers the opposite of the current mode: when canTakeSeat is false, showAuto
        // is true and the prompt ends in "自动上麦?". The mode is not changed here; it changes only
        // when MicModeChanged comes back in initOptionalFeatures.
        val showAuto = !canTakeSeat
        var content = "是否切换到"
        if (showAuto) {
            content += "自动上麦?"
        } else {
            content += "审核上麦?"
        }
        ConfirmDialog(content, childFragmentManager, onConfirm = {
            listenViewModel.sendIntent(CloudListenEvents.ChangeMicModeIntent(showAuto, roomId))
        }).show()
    }


    /**
     * 控制、解除控麦点击
     */
    private fun onControlWheatClick(view: View?) {
        if (ClickUtils.isFastClick()) return

        var content = "是否切换到"
        // Both the prompt and the value sent depend on micEnabled. When it is true, the prompt
        // offers "控麦?" and the intent carries false. This handler calls handleIntent rather than
        // sendIntent.
        if (micEnabled) {
            content += "控麦?"
        } else {
            content += "解除控麦?"
        }
        ConfirmDialog(content, childFragmentManager, onConfirm = {
            listenViewModel.handleIntent(CloudListenEvents.HostControlWheatIntent(roomId, !micEnabled))
        }).show()
    }


    /**
     * 聆听直播点击。检测麦克风权限
     */
    private fun onListenClick(view: View?) {
        if (ClickUtils.isFastClick()) return

        // Permission is checked first, so StartSpeakRequest is sent only after RECORD_AUDIO is
        // granted.
        requestMicPermission()
    }


    /**
     * 权限申请
     */
    fun requestMicPermission() {
        // Passes request code 0, though neither callback reads requestCode.
        com.kongqw.permissionslibrary.XPermissionsManager.checkPermissions(0, arrayListOf(Manifest.permission.RECORD_AUDIO), object : OnRequestPermissionsListener {
            override fun onPermissionsAuthorized(requestCode: Int, permissions: ArrayList<String>) {
                // A null roomId means a grant sends nothing; "0" is passed as the second argument
                // as written.
                roomId?.let { id ->
                    listenViewModel.sendIntent(
                        CloudListenEvents.StartSpeakRequest(
                            id,
                            "0"
                        )
                    )
                }
            }

            override fun onPermissionsNoAuthorization(requestCode: Int, lacksPermissions: ArrayList<String>) {
                logTag

                // On denial, the user only sees a toast; requireContext throws if the fragment is
                // no longer attached when this callback runs.
                ToastUtil.showToast(requireContext(), "请授权后在申请连麦")
            }
        })
    }


    override fun initOptionalFeatures() {
        // Collects in the view lifecycle scope, so collection stops when the view is destroyed;
        // WheatLeft and any unlisted events are ignored.
        listenViewModel.collectState(viewLifecycleOwner.lifecycleScope) { apiState ->
            when (apiState) {
                is CloudListenUiEvent.WheatLeft -> { }
                is CloudListenUiEvent.MicModeChanged -> {
                    // Updates canTakeSeat before the label, so the label and the value
                    // onAutoWheatClick reads stay in step.
                    setCanTakeSeat(apiState.isAutoMode)
                    if (apiState.isAutoMode) {
                        binding?.ivCloudAutoWheat?.text = "自动上麦"
                    } else {
                        binding?.ivCloudAutoWheat?.text = "审核上麦"
                    }
                }

                is CloudListenUiEvent.CloudStarred -> {
                    apiState.bean?.let {
                        // If the user was not already on a seat before applying, the pending seat
                        // application is cancelled with false.
                        if (!it.alreadyOnSeatBeforeApply) {
                            listenViewModel.sendIntent(CloudListenEvents.SeatApplyCancelRequest(roomId, false))
                        }
                    }
                }

                else -> {}
            }
        }
    }


    /**
     * 房管弹框
     */
    fun showHostHeadDialog(info: UserInfo?) {
        // Resolves rights for the current user with false and for the target with true. A missing
        // id or name leaves the result null, which falls back to ORDINARY_USER in the call below.
        val selfRightResolution = LoginUserHolder.getUserId()?.let {
            AppConfig.resolveRightsManagement(
                it,
                false
            )
        } ?: null
        val targetRightResolution =
            info?.name?.let {
                AppConfig.resolveRightsManagement(
                    it,
                    true
                )
            } ?: null

        CloudRoomClickAvatarMoreActionDialog.showHostHeadMore(
            childFragmentManager, info?.name, roomId, "对" + info?.nickname, isSelfMuted(),
            selfRight = selfRightResolution ?: RightsManagement.ORDINARY_USER,
            targetRight = targetRightResolution ?: RightsManagement.ORDINARY_USER,
            listenViewModel, isShutUp = isShutUp(info?.name),
            performing = { item, dialog ->
                dialog.dismiss()

                when (item.type) {
                    AvatarClickActionType.USER_INFORMATION -> {
                        info?.let { host ->
                            host.name?.let {
                                // Opens the user card only when info and its name are non-null; if
                                // loadAppModuleService returns null, nothing happens.
                                AutoService.loadAppModuleService()?.voiceuserShow(
                                    childFragmentManager,
                                    "",
                                    it,
                                    false,
                                    host.liveStealth,
                                    true,
                                    callback = null
                                )
                            }
                        }
                    }

                    // KICK_OUT_ROOM sends a seat control request with false for the target,
                    // whereas KIKE_OUT_ROOM below opens a kick-out dialog; the two enum values are
                    // handled differently.
                    AvatarClickActionType.KICK_OUT_ROOM -> {
                        listenViewModel.sendIntent(CloudListenEvents.SeatControlRequest(info?.name, false, roomId))
                    }

                    AvatarClickActionType.SEND_GIFT -> {
                        showGiftDialog()
                    }

                    AvatarClickActionType.PROHIBITION -> {
                        // Posts on the shared bus key "USER_INFO_DIALOG_SHUT_UP". The flag is
                        // false for PROHIBITION and true for CANCELPROHIBITION, and a null name is
                        // sent as an empty string.
                        LiveDataBusX.get()
                            .with("USER_INFO_DIALOG_SHUT_UP", ShutUpParameter::class.java)
                            .value = ShutUpParameter(false, info?.name ?: "")
                    }

                    AvatarClickActionType.CANCELPROHIBITION -> {
                        LiveDataBusX.get()
                            .with("USER_INFO_DIALOG_SHUT_UP", ShutUpParameter::class.java)
                            .value = ShutUpParameter(
                            true,
                            info?.name ?: ""
                        )

                    }

                    AvatarClickActionType.KIKE_OUT_ROOM -> {
                        roomId?.let {
                            // Needs a room id; with a null roomId this action does nothing.
                            VoiceKickOutUserDialog(
                                requireContext(),
                                LoginUserHolder.getUserId() ?: "",
                                info?.name ?: "",
                                it
                            ).show()
                        }
                    }
                    else -> {}
                }
            })
    }


    /**
     * 观众退出房间
     */
    override fun exitRoom() {
        try {
            RoomLogger.log("dsfdsfdsfsdfds", "on exit room.")
            // Shows the disconnect dialog only while the activity is not finishing, and also
            // starts media playback if audio was never joined. Exceptions are printed and
            // swallowed, so exiting never throws out of this method.
            activity?.run {
                if (!this.isFinishing) {
                    VoiceRoomDisconnectVoiceDialog.show(childFragmentManager, enterTime)
                    if (!isJoinedAudio) {
                        playMedia()
                    }
                }
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }


    override fun onUserOffline(userId: String?, reason: Int) {
        try {
            // Only the current user's own offline event triggers media playback; reason is not
            // used.
            if (userId == LoginUserHolder.getUserId()) {
                playMedia()
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 远端用户进房
     *
     * @param userId
     */
    override fun onRemoteUserEnterRoom(userId: String?) {
        try {
            RoomLogger.log("dsfdsfdsfsdfds", "remoteUserEnterRoomUserId ===$userId")
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 申请语音直播
     *
     * @param askForJoinCloudRoomEntity
     */
    override fun onJoinRequest(askForJoinCloudRoomEntity: AskForJoinCloudRoomEntity) {
        // Forwards join requests unchanged; the cancel callback below maps to JoinInviteEvent as
        // written.
        listenViewModel.sendIntent(
            CloudListenEvents.JoinApplyEvent(
                askForJoinCloudRoomEntity
            )
        )
    }

    /**
     * 取消申请语音直播
     *
     * @param askForJoinCloudRoomEntity
     */
    override fun onJoinRequestCancel(askForJoinCloudRoomEntity: AskForJoinCloudRoomEntity) {
        listenViewModel.sendIntent(
            CloudListenEvents.JoinInviteEvent(
                askForJoinCloudRoomEntity
            )
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Requests the seats after super, so the base class has set up the view first.
        requestRoomSeats()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        /**
         * JvmStatic lets Java callers use newInstance directly; no arguments are set on the
         * fragment it creates.
         */
        @JvmStatic
        fun newInstance(): CloudListenRoomFragment {
            return CloudListenRoomFragment()
        }
    }
}
