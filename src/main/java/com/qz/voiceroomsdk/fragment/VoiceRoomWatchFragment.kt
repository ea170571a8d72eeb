/*
 * The audience-side screen of a voice room: it plays the room's live stream, reacts to seat and
 * apply changes, and turns seat taps into apply, invite, mute, kick or profile actions. Input
 * arrives from three places: the controllerViewModel state flow, SEI bytes that the media player
 * hands to seiManager and that come back as RoomStateEvent values, and TRTC watch callbacks
 * registered in onViewCreated. Output goes out as VoiceRoomControllerAction intents or as direct
 * calls on viewModel. The seatIndex field is shared state: it is written when a seat is applied
 * for or assigned and read back when the exit is reported in onDestroyView. setMediaUrl must
 * supply a url before playLiveStream can play anything.
 */
package com.qz.voiceroomsdk.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.ToastUtils
import com.lorvedor.sdk.network.user.LoginUserHolder
import com.brivatix.common.util.LogUtils2
import com.brivatix.common.util.ToastUtil
import com.brivatix.ui.dialog.BottomActionCustomDialog
import com.talteren.bridge.auto_service.AutoService
import com.talteren.bridge.utils.AppLocalConfig
import com.talteren.network.bean.voice.AskForJoinVoiceRoomEntity
import com.kongqw.permissionslibrary.listener.OnRequestPermissionsListener
import com.qz.voiceroomsdk.R
import com.qz.voiceroomsdk.dialog.AvatarClickActionType
import com.qz.voiceroomsdk.dialog.VoiceRoomApplyConnectListDialog
import com.qz.voiceroomsdk.dialog.VoiceRoomClickAvatarMoreActionDialog
import com.qz.voiceroomsdk.dialog.VoiceRoomDisconnectVoiceDialog
import com.qz.voiceroomsdk.dialog.VoiceRoomInviteFriendDialog
import com.qz.voiceroomsdk.fragment.base.BaseVoiceRoomFragement
import com.qz.voiceroomsdk.model.VoiceRoomAudienceModel
import com.qz.voiceroomsdk.model.VoiceRoomControllerAction
import com.qz.voiceroomsdk.model.ViewModelState
import com.qz.voiceroomsdk.msg.RoomStateEvent
import com.qz.voiceroomsdk.msg.SEIMessageManager
import com.qz.voiceroomsdk.utils.ClickUtils
import com.qz.voiceroomsdk.view.V2MediaPlayerView
import com.qz.voiceroomsdk.voiceroom.model.VoiceRoomController
import com.qz.voiceroomsdk.voiceroom.model.impl.base.VoiceRoomLogger
import com.qz.voiceroomsdk.voiceroom.model.impl.trtc.TrtcWatchDelegate
import com.qz.voiceroomsdk.voiceroom.model.impl.trtc.VoiceRoomTRTCService
import com.obtavo.datalayer_public_related.net.jetpack.ApiState
import com.tencent.live2.V2TXLivePlayer
import java.util.ArrayList
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

/**
 * Serves as its own apply-list listener, watch callback and TRTC watch delegate; onViewCreated
 * points seatListener, applyListener and the service's watch delegate at this instance.
 */
class VoiceRoomWatchFragment() : BaseVoiceRoomFragement<VoiceRoomAudienceModel>(),VoiceRoomApplyConnectListDialog.ApplyConnectListener,BaseVoiceRoomFragement.WatchOpeCallback , TrtcWatchDelegate {

    companion object{
        fun create():VoiceRoomWatchFragment{
            return VoiceRoomWatchFragment()
        }
    }
    /**
     * Stream address used by playLiveStream; while it is null, every playback request does
     * nothing.
     */
    private var mediaUrl: String? = null

    /**
     * Only reacts when the rejected user is the logged-in user, and then resets both the seat view
     * and the apply state to not-applied.
     */
    override fun onApplyRejected(userId: String?) {
        if (userId == LoginUserHolder.getUserId()){
            ToastUtils.showShort("申请被拒绝")
            updateSeatView(false)
            updateApplyState(false)
        }
    }

    /**
     * One-based seat number: tapping adapter position 2 stores 3. It stays 0 until a seat is
     * applied for or seatIndexLiveData emits, and it is sent with ExitRoom.
     */
    private var seatIndex = 0

    /**
     * Scoped to this fragment through viewModels(), so the SEI state lasts only as long as the
     * fragment.
     */
    private val seiManager: SEIMessageManager by viewModels()

    /**
     * Refuses users who are already anchors, then asks for RECORD_AUDIO; the seat request is sent
     * only after the permission is granted.
     */
    private fun requestMicPermission(itemPos: Int) {
        // role 20: the current user is already an anchor
        if (getUserRole() == 20) {
            ToastUtils.showShort(R.string.trtcvoiceroom_toast_you_are_already_an_anchor)
            return
        }
        com.kongqw.permissionslibrary.XPermissionsManager.checkPermissions(0, arrayListOf("android.permission.RECORD_AUDIO"),
            object : OnRequestPermissionsListener {
                override fun onPermissionsAuthorized(requestCode: Int, permissions: ArrayList<String>) {
                    // The seat number is stored even when roomId or ownerId is null, in which case
                    // no apply request is sent.
                    this@VoiceRoomWatchFragment.seatIndex = itemPos + 1
                    roomId?.let { roomId ->
                        ownerId?.let { ownerId ->
                            viewModel.applyForSeat(roomId, ownerId, itemPos + 1)
                        }
                    }
                }

                // On denial nothing is sent, and the user is only told to grant the permission
                // first.
                override fun onPermissionsNoAuthorization(requestCode: Int, lacksPermissions: ArrayList<String>) {
                    ToastUtil.show(requireContext(),"请授权后再申请连麦")
                }
            }
        )
    }

    @SuppressLint("SuspiciousIndentation")
    override fun createObserver(){
        getBinding()?.v2MediaPlayer?.setV2MediaPlayerViewListener(object :
            V2MediaPlayerView.OnSeiListener {
            override fun onVideoSei(player: V2TXLivePlayer?, i: Int, data: ByteArray?) {
                // Null SEI payloads are dropped; non-null bytes are parsed by seiManager and come
                // back through getRecentMessages.
                data?.let { seiManager.onSeiData(it) }
            }
        })

        // An assigned seat number marks the user as seated and as having applied, both in one
        // step.
        viewModel.seatIndexLiveData().observe(viewLifecycleOwner){
            this.seatIndex = it
            updateSeatView(true)
            updateApplyState(true)
        }

        viewModel.sendSeatLiveData().observe(viewLifecycleOwner){
            // Passes each seat change on to the controller together with the current room and
            // owner ids.
            controllerViewModel.sendIntent(VoiceRoomControllerAction.SeatChanged(roomId,ownerId,it))
        }

        controllerViewModel.collectState(viewLifecycleOwner.lifecycleScope,object : FlowCollector<ApiState>{
            override suspend fun emit(value: ApiState) {
                // The flow is typed as ApiState, so each ViewModelState subtype is matched here
                // and any other value is ignored.
                when (value) {
                    is ViewModelState.Loading -> {
                        setLoadingVisible(true)
                    }
                    is ViewModelState.ApplyList -> {
                        // The stored apply list is replaced first, and then each seat's user is
                        // refreshed so the seats are redrawn against the new list.
                        applyConnectList=value.list as ArrayList<AskForJoinVoiceRoomEntity>
                        seatList?.forEach { seat -> updateSeatUser(seat.userId) }
                        // The list dialog opens only when the state asks for it; otherwise only
                        // the data is updated.
                        if (value.showDialog) {
                            VoiceRoomApplyConnectListDialog.show(
                                childFragmentManager,
                                applyConnectList,
                                this@VoiceRoomWatchFragment
                            )
                        }
                    }
                    is ViewModelState.ManagerList -> {
                        // Clear then add, so a null list leaves managerList empty; managerFlag is
                        // recomputed afterwards because it depends on the new list.
                        managerList.clear()
                        value.list?.let { managerList.addAll(it) }
                        managerFlag = getManagerFlag(AppLocalConfig.getUserId())
                        // Only the host sees the connection-apply entry, and for the host the
                        // mic-apply panel is closed.
                        getBinding()?.ivConnectionApply?.visibility =
                            if (isHostUser()) View.VISIBLE else View.GONE
                        if (isHostUser()) {
                            toggleMicApply(false)
                        }
                    }
                    is ViewModelState.SeatUserJoined -> {
                        updateSeatUser(value.userId)
                    }
                    is ViewModelState.SeatUserLeft -> {
                        updateSeatUser(value.userId)
                    }
                    else -> {

                    }
                }
            }
        })

        // Runs in its own coroutine because collect suspends and would otherwise block the code
        // that follows it.
        viewLifecycleOwner.lifecycleScope.launch {
            seiManager.getRecentMessages()
                .collect(object : FlowCollector<ApiState> {
                    override suspend fun emit(value: ApiState) {
                        when (value) {
                            is RoomStateEvent.FailedEvent -> {onSeiFailed(value.value)}
                            is RoomStateEvent.StartedEvent -> {onSeiRoomState(value.value, true)}
                            is RoomStateEvent.StoppedEvent -> {onSeiRoomState(value.value, false)}
                            is RoomStateEvent.UserOnMic -> {
                                ToastUtils.showShort("用户上麦了")
                            }
                            is RoomStateEvent.UserLeft -> {
                                // A leave reported through SEI goes through the same onUserLeave
                                // path as a TRTC remote-user leave.
                                onUserLeave(value.value)
                            }
                            is RoomStateEvent.Other ->{}
                        }
                    }
                })
        }
    }

    /**
     * Does nothing when no url has been set or the binding is gone.
     */
    fun playLiveStream() {
        mediaUrl?.let {
            getBinding()?.v2MediaPlayer?.play(it)
        }
    }
    /**
     * Tear-down order is: release the player, report the exit with the stored seatIndex if needed,
     * stop TRTC, clear the controller, then disconnect. Everything sits in one try block, so an
     * exception at any step skips the remaining steps and is only printed.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        LogUtils2.log(getLogTag(), "onDestroyView")
        try {
            releasePlayer()
            if (needsLeaveReport()) {
                controllerViewModel.sendIntent(
                    VoiceRoomControllerAction.ExitRoom(
                        roomId, ownerId, seatIndex = seatIndex, userId = LoginUserHolder.getUserId(),
                    )
                )
            }
            VoiceRoomTRTCService.instance.stopTrtc()
            VoiceRoomController.clear()
            VoiceRoomTRTCService.instance.disconnect()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Listeners and the watch delegate are set before playback starts and before Init is sent, so
     * callbacks triggered by Init reach this fragment.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        getBinding()?.voiceRoomBg?.setBackgroundResource(R.drawable.voice_bg_normal_user)
        getBinding()?.ivAutoWheat?.visibility = View.GONE
        seatListener = this
        applyListener = this
        VoiceRoomTRTCService.instance.setWatchDelegate(this)
        // Playback starts here only when the player is not already playing, which avoids
        // restarting a running stream.
        if (!getBinding()?.v2MediaPlayer?.isPlaying!!) {
            playLiveStream()
        }
        refreshSeats()
        controllerViewModel.sendIntent(VoiceRoomControllerAction.Init)
    }

    fun releasePlayer() {
        getBinding()?.v2MediaPlayer?.release()
    }

    /**
     * The url is always stored, but it plays at once only while the fragment is resumed; otherwise
     * it is used by the next playLiveStream call.
     */
    fun setMediaUrl(url: String?) {
        mediaUrl = url
        if (isResumed) {
            playLiveStream()
        }
    }

    override fun stopPlayer() {
        getBinding()?.v2MediaPlayer?.stop()
    }

    /**
     * Each handler ignores fast repeated taps through ClickUtils.isFastClick.
     */
    override fun bindClickListeners() {
        getBinding()?.ivConnectionApply?.setOnClickListener {
            if (ClickUtils.isFastClick()) return@setOnClickListener
            toggleMicApply(true)
        }
        getBinding()?.imgHead?.setOnClickListener {
            if (ClickUtils.isFastClick()) return@setOnClickListener
            // A missing ownerId or roomId is passed as an empty string rather than skipping the
            // call.
            AutoService.loadAppModuleService()?.voiceuserShow(
                childFragmentManager,
                ownerId?:"",
                roomId?:"",
                false,
                false,
                true,
                location = locationBuffer
            )
        }
    }


    /**
     * Forwards the accept request to the controller, and a missing index is sent as 6.
     */
    override fun onJoinRequest(userInfo: AskForJoinVoiceRoomEntity) {
        controllerViewModel.sendIntent(
            VoiceRoomControllerAction.JoinRequest(
                userInfo.name,
                roomId,
                ownerId,
                userInfo.index ?: 6
            )
        )
    }

    /**
     * Same mapping as onJoinRequest but sends AskForJoin, again sending 6 when the index is
     * missing.
     */
    override fun onAskForJoin(userInfo: AskForJoinVoiceRoomEntity) {
        controllerViewModel.sendIntent(
            VoiceRoomControllerAction.AskForJoin(
                userInfo.name,
                roomId,
                ownerId,
                userInfo.index ?: 6
            )
        )
    }

    /**
     * Returns the screen to audience mode: live state off, the normal-user background, the
     * disconnect dialog, the stream resumed and the seats refreshed. It is skipped while the
     * activity is missing or finishing.
     */
    override fun onExitRoom() {
        try {
            VoiceRoomLogger.log("dsfdsfdsfsdfds","on exit room.")
            if (activity == null || activity?.isFinishing == true) {return}
            setLiveState(false)
            getBinding()?.voiceRoomBg?.setBackgroundResource(R.drawable.voice_bg_normal_user)
            VoiceRoomDisconnectVoiceDialog.show(childFragmentManager,liveTitle)
            playLiveStream()
            refreshSeats()
        } catch (ignore: Exception) {
            ignore.printStackTrace()
        }
    }

    override fun onStopPlaying() {
        stopPlayer()
    }

    /**
     * Idle notifications need no action on this screen.
     */
    override fun onIdle() {
    }

    override fun onRemoteUserLeave(userId: String, reason: Int) {
        LogUtils2.log(getLogTag(), "NoticeRemoteUserLeaveRoom userId=$userId reason=$reason")
        onUserLeave(userId)

        // When the user who left is the current user, they drop back to watching the stream.
        if (userId == LoginUserHolder.getUserId()) {
            playLiveStream()
        }
    }

    /**
     * Records the tapped avatar's centre for the profile dialog, then chooses an action by seat
     * state and role. Any exception, such as pos falling outside seatList, is only printed.
     */
    override fun onItemClick(imageView: ImageView, pos: Int) {
        if (ClickUtils.isFastClick()){return}
        try {
            imageView.getLocationOnScreen(locationBuffer)
            // Example: a view at (100, 400) that is 80 wide gives (140, 440); both offsets use
            // half the width.
            locationBuffer[0] = locationBuffer[0] + imageView.width / 2
            locationBuffer[1] = locationBuffer[1] + imageView.width / 2
            seatList?.let { seatList ->
                val pair = seatList[pos]
                // Empty seat branch: a locked seat only shows a toast; inviters get the invite
                // dialog; other users either learn that their request is pending or are offered an
                // apply action.
                if (pair.userId.isNullOrEmpty()) {
                    // An empty seat with isUsed set is treated as locked.
                    if (pair.isUsed) {
                        ToastUtils.showShort(R.string.trtcvoiceroom_toast_position_is_locked_cannot_apply_for_chat)
                        return
                    }
                    if (canInvite()) {
                        // The dialog gets the one-based seat number pos + 1, and the index it
                        // returns is sent as an Invite intent.
                        VoiceRoomInviteFriendDialog.show(
                            childFragmentManager,
                            ownerId, roomId, false, pos + 1, seatList
                        ) { index ->
                            controllerViewModel.sendIntent(
                                VoiceRoomControllerAction.Invite(
                                    roomId, ownerId, index
                                )
                            )
                        }
                    } else {
                        if (hasPendingApply()) {
                            ToastUtil.show(requireContext(),"您已经申请过了，等待审核")
                        }else{
                            // The apply action closes its dialog before requesting the mic
                            // permission for this position.
                            BottomActionCustomDialog.Builder(childFragmentManager)
                                .addAction(
                                    getString(R.string.trtcvoiceroom_tv_apply_for_chat)
                                ) { dialog ->
                                    dialog.dismissDialog()
                                    requestMicPermission(pos)
                                }.build().show()
                        }
                    }
                } else {
                    // Occupied seat: the user's own seat offers mute, unmute or ending the mic
                    // connection.
                    if (pair.userId == LoginUserHolder.getUserId()) {
                        VoiceRoomClickAvatarMoreActionDialog.showForMuteAction(childFragmentManager,
                            "连线互动",pair.isUserMute
                            ,controllerViewModel) { actionItem, dialog ->
                                dialog.dismissDialog()
                                when (actionItem.type) {
                                    AvatarClickActionType.MUTE -> {setUserMute(true, false, pair.userId) }
                                    AvatarClickActionType.UN_MUTE -> { setUserMute(false, false, pair.userId)}
                                    AvatarClickActionType.TERMINATE_MIC_CONNECTION -> { viewModel.terminateMicConnection(ownerId,pair.userId)}
                                    else->{}
                                }
                            }
                    } else if (isHostUser() || AppLocalConfig.getUserInfo()?.platformManager == true) {
                        // Hosts and platform managers get the full user menu; after any action,
                        // including unhandled ones, the dialog is dismissed allowing state loss.
                        VoiceRoomClickAvatarMoreActionDialog.showForUser(childFragmentManager,pair.userId,ownerId
                            ,"对${pair.nickname}",pair.isUserMute,
                            controllerViewModel,{actionItem,dialog ->
                                when (actionItem.type) {
                                    AvatarClickActionType.MUTE -> {setUserMute(true, false, pair.userId) }
                                    AvatarClickActionType.UN_MUTE -> { setUserMute(false, false, pair.userId)}
                                    AvatarClickActionType.KICK_OUT_ROOM -> {viewModel.kickOutOfRoom(roomId,pair.userId,ownerId)}
                                    AvatarClickActionType.USER_INFORMATION ->{
                                        pair.userId?.let {
                                            AutoService.loadAppModuleService()?.voiceuserShow(childFragmentManager,ownerId,it,false,pair.liveStealth,true,location = locationBuffer)
                                        }
                                    }
                                    AvatarClickActionType.SEND_GIFT ->{openGiftPanel()}
                                    else -> {}
                                }
                                dialog.dismissAllowingStateLoss()
                            })
                    } else {
                        // All other viewers can only open the seated user's profile.
                        pair.userId?.let{
                            AutoService.loadAppModuleService()?.voiceuserShow(childFragmentManager,ownerId,it,false, pair.liveStealth,true,location = locationBuffer)
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
