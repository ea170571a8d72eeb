/*
 * A fragment base for a cloud-listen room screen that plays the room's pulled stream and keeps a
 * six-seat list in step with the backend. onViewCreated reads the arguments, binds the host header
 * and the seat adapter, forwards each SEI payload from the player to SEIMessageManager, and
 * collects the view model's UI events, reloading the seats after a seat is taken or muted. It then
 * calls the subclass hooks setupLayout and initOptionalFeatures, in that order, before starting
 * playback. Seat taps and the mute and gift actions read the adapter's first list as the current
 * seats, and seat positions sent out are the list index plus one.
 */
package com.qz.voiceroomsdk.fragment.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.lorvedor.sdk.network.user.LoginUserHolder
import com.obtavo.datalayer_user_related.bean.GiftTarget
import com.obtavo.domainlayer_public_related.model.GiftRelatedRepository
import com.qz.voiceroomsdk.adapter.CloudListenSeatAdapter
import com.qz.voiceroomsdk.adapter.CloudListenSixSeatAdapter
import com.qz.voiceroomsdk.basic.ImageLoader
import com.qz.voiceroomsdk.bean.CloudListenSeatEntity
import com.qz.voiceroomsdk.bean.UserInfo
import com.qz.voiceroomsdk.databinding.VsActivityCloudlistenRoomMainBinding
import com.qz.voiceroomsdk.model.CloudListenControllerViewModel
import com.qz.voiceroomsdk.model.CloudListenEvents
import com.qz.voiceroomsdk.model.CloudListenUiEvent
import com.qz.voiceroomsdk.model.loadSeatStatus
import com.qz.voiceroomsdk.msg.SEIMessageManager
import com.qz.voiceroomsdk.view.V2MediaPlayerView
import com.tencent.live2.V2TXLivePlayer
import com.talteren.bridge.auto_service.AutoService
import com.talteren.network.bean.cloud.AskForJoinCloudRoomEntity

/**
 * The cloud-listen room: the host's head, six seats, the mic mode and control buttons, and the pulled stream
 * whose SEI messages carry who speaks and who is muted. Arguments as the voice rooms take them ("roomId",
 * "nickName", "userName", "logourl", "userId" the host), and "streamUrl".
 */
abstract class BaseCloudListenRoomFragement : Fragment(), CloudListenSeatAdapter.OnSeatClickListener {
    /**
     * Converts the 0-based list index to the backend's 1-based position: tapping index 2 sends
     * position 3.
     */
    companion object {
        /** Applies for a seat (from 0) of the fragment's room. */
        fun applyForSeat(fragment: BaseCloudListenRoomFragement, pos: Int) =
            fragment.listenViewModel.sendIntent(CloudListenEvents.StartUpWheatIntent(fragment.roomId, pos + 1))
    }

    var binding: VsActivityCloudlistenRoomMainBinding? = null
    var hostInfo: UserInfo? = null

    /**
     * The JvmName keeps this property's getter from clashing on the JVM with the explicit
     * getListenViewModel() below.
     */
    @get:JvmName("listenModel")
    protected val listenViewModel: CloudListenControllerViewModel by viewModels()
    /**
     * A view model scoped to this fragment that takes raw SEI bytes from the player; its state is
     * collected through RoomStateCollector.
     */
    private val seiManager: SEIMessageManager by viewModels()

    /**
     * Renamed for the same JVM clash, here with getRoomId().
     */
    @get:JvmName("roomIdValue")
    var roomId: String? = null
    var roomInfo: Any? = null
    /**
     * False by default, so seat taps do nothing until setCanTakeSeat(true) is called.
     */
    private var seatTakeable = false
    val canTakeSeat get() = seatTakeable
    var micEnabled = true
    val logTag = "CloudListenRoom"
    /**
     * Set when the fragment instance is constructed, not when its view is created.
     */
    val enterTime = System.currentTimeMillis()
    var isJoinedAudio = false
    private var selfMuted = false
    private var shutUpUsers = mutableListOf<String>()
    private val seatAdapter by lazy { CloudListenSixSeatAdapter(this) }

    /**
     * setupLayout and initOptionalFeatures are called from onViewCreated after both collectors are
     * registered; the remaining hooks are not called from this class.
     */
    abstract fun setupLayout()
    abstract fun initOptionalFeatures()
    abstract fun exitRoom()
    abstract fun onUserOffline(userId: String?, reason: Int)
    abstract fun onRemoteUserEnterRoom(userId: String?)
    abstract fun onJoinRequest(askForJoinCloudRoomEntity: AskForJoinCloudRoomEntity)
    abstract fun onJoinRequestCancel(askForJoinCloudRoomEntity: AskForJoinCloudRoomEntity)

    fun getListenViewModel() = listenViewModel
    fun getRoomId() = roomId

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = VsActivityCloudlistenRoomMainBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Arguments are read again on every view creation. The host's id from "userId" becomes
        // hostInfo's first field and is read back as hostInfo.name in the comparisons below.
        roomId = arguments?.getString("roomId")
        hostInfo = UserInfo(arguments?.getString("userId"), arguments?.getString("nickName"), arguments?.getString("logourl"))
        binding?.tvCloudHostName?.text = hostInfo?.nickname
        ImageLoader.loadAvatar(context, binding?.imgCloudHead, hostInfo?.logoUrl)
        // The viewer counts as host when their login id equals the host id from the arguments.
        seatAdapter.isHost = hostInfo?.name == LoginUserHolder.userId()
        seatAdapter.userInfo = hostInfo
        binding?.rvCloudSeat?.layoutManager = LinearLayoutManager(context)
        binding?.rvCloudSeat?.adapter = seatAdapter
        binding?.cloudMediaPlayer?.setV2MediaPlayerViewListener(object : V2MediaPlayerView.OnSeiListener {
            override fun onVideoSei(player: V2TXLivePlayer?, i: Int, data: ByteArray?) {
                // A null SEI payload is dropped.
                data?.let { seiManager.onSeiData(it) }
            }
        })
        // Both collectors run in viewLifecycleOwner's scope, so they stop with the view and are
        // registered again when the view is recreated.
        seiManager.collectState(viewLifecycleOwner.lifecycleScope, RoomStateCollector(this))
        listenViewModel.collectState(viewLifecycleOwner.lifecycleScope) {
            // Taking a seat or a mute change reloads the whole seat list rather than patching it;
            // HostWheatControlled sets the control-mic button from its action.
            when (it) {
                is CloudListenUiEvent.WheatStartedUp, is CloudListenUiEvent.SoundMuted -> requestRoomSeats()
                is CloudListenUiEvent.HostWheatControlled -> updateManagerWheatButton(it.action)
                else -> {}
            }
        }
        setupLayout()
        initOptionalFeatures()
        playMedia()
    }

    /** The six seats from the backend. */
    fun requestRoomSeats() {
        // The seats arrive as one list and are stored as the single element of the adapter's data,
        // which seats() reads back. The empty error lambda means a failed load leaves the old
        // seats shown.
        listenViewModel.request({ loadSeatStatus(roomId) }, { seats ->
            seatAdapter.setList(listOf<MutableList<CloudListenSeatEntity>>(seats))
        }, {})
    }

    /**
     * Empty until the first seat load succeeds.
     */
    private fun seats(): List<CloudListenSeatEntity> = seatAdapter.data.firstOrNull() ?: emptyList()

    /** Listens to the room through its pulled stream. */
    fun playMedia() {
        // Without a "streamUrl" argument nothing is played.
        arguments?.getString("streamUrl")?.let { binding?.cloudMediaPlayer?.play(it) }
    }

    override fun onItemClick(view: ImageView, position: Int) {
        val seat = seats().getOrNull(position)
        // A tap applies only when the seat's isUsed is not true and canTakeSeat is set.
        if (seat?.isUsed != true && canTakeSeat) applyForSeat(this, position)
    }

    fun isSelfMuted() = selfMuted

    /** Mutes or unmutes a user's seat (the host's is seat 0 of the room). */
    fun setUserMuted(mute: Boolean, userId: String?) {
        // selfMuted follows only the logged-in user; muting anyone else leaves it unchanged.
        if (userId == LoginUserHolder.userId()) selfMuted = mute
        val index = seats().indexOfFirst { it.userId == userId }
        // The seat's list index plus one is sent as the position, so a user at index 1 gives
        // position 2.
        listenViewModel.sendIntent(CloudListenEvents.MuteSoundIntent(roomId, index + 1, mute))
    }

    fun setAllMuted(mute: Boolean) = listenViewModel.sendIntent(CloudListenEvents.UpdateAllUserMuteStateIntent(roomId, mute))

    fun setCanTakeSeat(canTakeSeat: Boolean) {
        seatTakeable = canTakeSeat
    }

    /** The connect-apply list: the host invites one of the applicants to the first free seat. */
    fun sendManagerAction(isHost: Boolean, target: Any?) {
        val free = seats().indexOfFirst { !it.isUsed }
        // The first seat with isUsed false is offered as index plus one, so a free seat at index 0
        // becomes seat 1.
        com.qz.voiceroomsdk.dialog.CloudRoomInviteFriendDialog.show(childFragmentManager, roomId, hostInfo?.name, isHost, free + 1, roomInfo)
    }

    fun isShutUp(userId: String?) = shutUpUsers.contains(userId)

    /** The live-studio module's gift panel for the room: the host first, then the seated users (not this user). */
    fun showGiftDialog() {
        val me = LoginUserHolder.userId()
        val targets = ArrayList<GiftTarget>()
        // The host goes first unless the viewer is the host. A null host id becomes "", and the
        // host's slot number is 0.
        if (hostInfo?.name != me) targets.add(GiftTarget(hostInfo?.name ?: "", false, roomId, null, hostInfo?.nickname, hostInfo?.logoUrl, null, 0))
        seats().forEachIndexed { index, seat ->
            if (!seat.userId.isNullOrEmpty() && seat.userId != me) {
                // Seated users carry their index plus one; empty seats and the viewer are skipped.
                // A viewer at index 0 with others at indexes 1 and 4 gives the targets host (0), 2
                // and 5.
                targets.add(GiftTarget(seat.userId, false, roomId, null, seat.nickname, seat.userAvatar, null, index + 1))
            }
        }
        // If the live-studio service can't be loaded, the safe call skips it and no panel appears.
        AutoService.loadLiveStudioService()?.showMultipleGiftDialogInCloudRoom(GiftRelatedRepository.GiftPlace.CLOUD_ROOM,
            requireContext(), childFragmentManager, false, targets) {}
    }

    /** The host's control-mic button: the host's mic is controlled while not enabled. */
    fun updateManagerWheatButton(enabled: Boolean) {
        // enabled true hides the control view and labels the button "控麦"; false shows the view and
        // labels it "解除控麦".
        micEnabled = enabled
        binding?.hostManagerControlWheat?.visibility = if (enabled) View.GONE else View.VISIBLE
        binding?.tvCloudControlWheat?.text = if (enabled) "控麦" else "解除控麦"
    }

    fun setUserMute(userId: String?, mute: Boolean) {
        // Changes the seat entities in place and then asks the adapter to redraw the mute views;
        // the host's mute badge follows the host id, not a seat.
        seats().filter { it.userId == userId }.forEach { it.isUserMute = mute }
        if (userId == hostInfo?.name) binding?.hostManagerMute?.visibility = if (mute) View.VISIBLE else View.GONE
        seatAdapter.updateMuteViews()
    }

    fun updateSpeakingUsers(users: List<String>?) {
        // Every talk view is cleared first and then only the current speakers are marked, so a
        // null or empty list leaves nobody talking.
        seatAdapter.hideTalkViews()
        seats().forEachIndexed { index, seat ->
            seat.isTalk = users?.contains(seat.userId) == true
            if (seat.isTalk) seatAdapter.updateTalkState(index)
        }
    }

    override fun onDestroyView() {
        // The player is released before super runs and before the binding is dropped, while the
        // binding still reaches it.
        binding?.cloudMediaPlayer?.release()
        super.onDestroyView()
        binding = null
    }
}
