/*
 * A fragment base for the multi-people mic panel of a live room: a four-column grid of seats, the
 * pending apply list and a per-seat action menu. onViewCreated reads "roomId" and "HostUserId",
 * wires the adapter and the apply button, and has seats reloaded whenever the view model reports a
 * seat taken, a mute or a cancelled join, before calling initViews and initListeners. Seat
 * positions sent to the backend are the grid index plus one. The apply list lives here and is
 * handed by reference to the dialogs it opens; the shut-up list picks which ban row a seat menu
 * offers.
 */
package com.qz.voiceroomsdk.fragment.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.lorvedor.sdk.network.user.LoginUserHolder
import com.obtavo.app_base.lifecycle.LiveDataBusX
import com.qz.voiceroomsdk.adapter.MultiPeopleSeatAdapter
import com.qz.voiceroomsdk.bean.CloudListenSeatEntity
import com.qz.voiceroomsdk.databinding.VsActivityMultiPeopleMainBinding
import com.qz.voiceroomsdk.dialog.AvatarClickActionType
import com.qz.voiceroomsdk.dialog.MultiMicRoomApplyConnectListDialog
import com.qz.voiceroomsdk.dialog.MultiPeopleMicClickAvatarMoreActionDialog
import com.qz.voiceroomsdk.dialog.MultiPeopleRoomWatchApplyConnectListDialog
import com.qz.voiceroomsdk.model.CloudListenControllerViewModel
import com.qz.voiceroomsdk.model.CloudListenEvents
import com.qz.voiceroomsdk.model.CloudListenUiEvent
import com.qz.voiceroomsdk.model.loadApplyList
import com.qz.voiceroomsdk.model.loadSeatStatus
import com.talteren.network.RightsManagement
import com.talteren.network.livedatabus.ShutUpParameter
import com.talteren.network.bean.cloud.AskForJoinCloudRoomEntity

/**
 * The multi-people mic panel: the seat grid of a live room, its apply list and the seat menus. The host's
 * panel (in StreamerActivity) and the viewers' panel share it.
 */
abstract class BaseMultiPeopleMicConnectWheatFragement : Fragment(), MultiPeopleSeatAdapter.OnSeatClickListener,
    MultiMicRoomApplyConnectListDialog.ApplyCallback, MultiPeopleRoomWatchApplyConnectListDialog.OnCancelApplyListener {

    /** A seat found by its user, with its place in the grid. */
    class SeatPosition(val seatEntity: CloudListenSeatEntity?, val index: Int)

    var binding: VsActivityMultiPeopleMainBinding? = null
    protected val mViewModel: CloudListenControllerViewModel by viewModels()
    /**
     * Another name for mViewModel, returning the same instance.
     */
    protected val cloudListenModel get() = mViewModel
    var roomId: String? = null
    var hostUserId: String? = null

    /** The user watching this panel. */
    val watchUserId: String? get() = LoginUserHolder.userId()
    /**
     * Created with the fragment rather than the view, so it keeps its data across view recreation
     * and is attached to each new RecyclerView.
     */
    private val seatAdapter = MultiPeopleSeatAdapter()
    /**
     * Cleared and refilled by sendApplyStatus and trimmed by removeApplyEntry; the dialogs receive
     * this same instance.
     */
    private val applyList = ArrayList<AskForJoinCloudRoomEntity>()
    private var shutUpUserList: List<String> = emptyList()

    /**
     * Casts the adapter's data to a mutable list of seat entities, so changes made through it go
     * straight into the adapter's data.
     */
    @Suppress("UNCHECKED_CAST")
    @get:JvmName("seatEntityList")
    protected val seatEntities: MutableList<CloudListenSeatEntity>?
        get() = seatAdapter.data as MutableList<CloudListenSeatEntity>

    fun getSeatEntities() = seatEntities

    abstract fun initViews()
    abstract fun initListeners()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = VsActivityMultiPeopleMainBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        roomId = arguments?.getString("roomId")
        hostUserId = arguments?.getString("HostUserId")
        binding?.rvMultiSeat?.apply {
            layoutManager = GridLayoutManager(context, 4)
            adapter = seatAdapter
            seatAdapter.setRecyclerView(this)
        }
        seatAdapter.setSeatClickListener(this)
        binding?.ivMultiConnectionApply?.setOnClickListener {
            // Only a viewer who is not the host opens the watch apply list from this button; for
            // the host this listener does nothing.
            if (hostUserId != LoginUserHolder.userId()) {
                MultiPeopleRoomWatchApplyConnectListDialog.show(childFragmentManager, applyList, this)
            }
        }
        mViewModel.collectState(viewLifecycleOwner.lifecycleScope) {
            if (it is CloudListenUiEvent.WheatStartedUp || it is CloudListenUiEvent.SoundMuted ||
                it is CloudListenUiEvent.JoinCloudRoomCancelled) requestSeatStatus()
        }
        initViews()
        initListeners()
    }

    /** The seats from the backend. */
    fun requestSeatStatus() {
        // setList replaces the data, then refreshSeats runs on it; the empty error lambda keeps
        // the old seats after a failed load.
        mViewModel.request({ loadSeatStatus(roomId) }, { seats -> seatAdapter.setList(seats); seatAdapter.refreshSeats() }, {})
    }

    /** The host opens the apply list to agree or refuse; a viewer applies for the first seat. */
    fun sendApplyStatus(isHost: Boolean, userId: String?) {
        // A viewer applies straight away for index 0, which is seat position 1; only the host goes
        // on to load the apply list.
        if (!isHost) return applyUpWheat(0)
        mViewModel.request({ loadApplyList(roomId) }, { list ->
            applyList.clear()
            applyList.addAll(list)
            showApplyCount()
            // The list arrives asynchronously, so the dialog opens only if the fragment is still
            // added.
            if (isAdded) MultiMicRoomApplyConnectListDialog.show(childFragmentManager, applyList, this)
        }, {})
    }

    /**
     * Index 0 becomes position 1.
     */
    fun applyUpWheat(index: Int) = mViewModel.sendIntent(CloudListenEvents.StartUpWheatIntent(roomId, index + 1))

    fun cancelApplyWheat() = mViewModel.sendIntent(CloudListenEvents.CancelJoinCloudRoomIntent(roomId))

    fun removeApplyEntry(name: String?) {
        // Removes every entry whose user's name matches, so duplicates go together.
        applyList.removeAll { it.user.name == name }
        showApplyCount()
    }

    private fun showApplyCount() {
        // An empty list shows no number rather than "0".
        binding?.tvMultiConnectionCount?.text = if (applyList.isEmpty()) "" else applyList.size.toString()
    }

    fun sendSelfMute(mute: Boolean, userId: String?) {
        // Returns without sending anything when userId is null or the user holds no seat.
        val seat = findSeatByUserId(userId ?: return) ?: return
        mViewModel.sendIntent(CloudListenEvents.MuteSoundIntent(roomId, seat.index + 1, mute))
    }

    fun findSeatByUserId(userId: String): SeatPosition? {
        val index = seatEntities?.indexOfFirst { it.userId == userId } ?: -1
        // A missing user gives index -1 and therefore null.
        return if (index < 0) null else SeatPosition(seatEntities?.get(index), index)
    }

    /**
     * Also true when there are no seats at all, or when the data is null.
     */
    fun isAllSeatsEmpty() = seatEntities?.none { it.isUsed } ?: true

    /** The menu of another user's seat, by the rights of the one who taps. */
    fun showAvatarActionDialog(seat: CloudListenSeatEntity, rights: RightsManagement) {
        // Only the room's host gets a menu for another user's seat.
        if (rights != RightsManagement.WHEAT_HOST) return
        val types = mutableListOf<AvatarClickActionType>()
        // A seat with audio is offered MUTE, and one without audio is offered UN_MUTE.
        types.add(if (seat.hasAudio) AvatarClickActionType.MUTE else AvatarClickActionType.UN_MUTE)
            types.add(AvatarClickActionType.KICK_OUT_ROOM)
        // The ban row depends on shutUpUserList as last set through setShutUpUserList.
        types.add(if (shutUpUserList.contains(seat.userId)) AvatarClickActionType.CANCELPROHIBITION else AvatarClickActionType.PROHIBITION)
        MultiPeopleMicClickAvatarMoreActionDialog.show(childFragmentManager, seat.nickname ?: "", types) { item, dialog ->
            dialog.dismissDialog()
            when (item.type) {
                AvatarClickActionType.MUTE -> sendSelfMute(true, seat.userId)
                AvatarClickActionType.UN_MUTE -> sendSelfMute(false, seat.userId)
                // Sends the seat's user with enable false.
                AvatarClickActionType.KICK_OUT_ROOM ->
                    mViewModel.sendIntent(CloudListenEvents.SeatControlRequest(seat.userId, false, roomId))
                // The room's screen shuts the user up, or lets them talk again, from the flag it is handed.
                AvatarClickActionType.PROHIBITION, AvatarClickActionType.CANCELPROHIBITION -> LiveDataBusX.get()
                    .with("USER_INFO_DIALOG_SHUT_UP", ShutUpParameter::class.java)
                    .value = ShutUpParameter(item.type == AvatarClickActionType.CANCELPROHIBITION, seat.userId ?: "")
                else -> {}
            }
        }
    }

    fun setTalkingUsers(users: List<String>?) {
        // A null list clears every talk flag; the whole grid is redrawn afterwards.
        seatEntities?.forEach { it.isTalk = users?.contains(it.userId) == true }
        seatAdapter.notifyDataSetChanged()
    }

    fun updateSeatMute(userId: String?, mute: Boolean) {
        seatEntities?.filter { it.userId == userId }?.forEach { it.isUserMute = mute }
        seatAdapter.notifyDataSetChanged()
    }

    /** The screen centre of the user's seat, or (0, 0) when the user has none. */
    fun getSeatLocation(userId: String): IntArray {
        val index = seatEntities?.indexOfFirst { it.userId == userId } ?: -1
        // The positions come from the adapter and are matched to seat data by the same index, so
        // the two must stay in the same order; an index of -1 falls outside positions.indices.
        val positions = seatAdapter.collectSeatPositions()
        return if (index in positions.indices) positions[index] else IntArray(2)
    }

    fun updateShutUpList(list: List<String>) = setShutUpUserList(list)

    fun setShutUpUserList(list: List<String>) {
        // Replaces the reference; only menus opened afterwards see the new list.
        shutUpUserList = list
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Only the binding is dropped; the adapter and the apply list survive for the next view.
        binding = null
    }
}
