/*
 * Viewer-side seat grid for a multi-person mic connection. Tapping your own seat opens a mute,
 * unmute or leave-mic dialog, tapping another occupied seat opens an avatar dialog, and tapping an
 * empty seat starts an apply-for-mic flow. Raw SEI bytes arrive as a fragment result posted by
 * sendProgrammes and go to seiMessageManager. The room-state events it emits update the talking
 * indicators and the seat mute flags. A room-leave event matching watchUserId sends a seat-control
 * request with false for the logged-in user.
 */
package com.qz.voiceroomsdk.fragment

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import com.lorvedor.sdk.network.user.LoginUserHolder
import com.brivatix.ui.dialog.CustomCenterDialog
import com.talteren.network.RightsManagement
import com.talteren.network.bean.cloud.AskForJoinCloudRoomEntity
import com.qz.voiceroomsdk.dialog.AvatarClickActionType
import com.qz.voiceroomsdk.dialog.MultiPeopleMicClickAvatarMoreActionDialog
import com.qz.voiceroomsdk.event.DissOutLiveRoomEvent
import com.qz.voiceroomsdk.fragment.base.BaseMultiPeopleMicConnectWheatFragement
import com.qz.voiceroomsdk.model.CloudListenEvents
import com.qz.voiceroomsdk.msg.RoomStateEvent
import com.qz.voiceroomsdk.msg.SEIMessageManager
import com.qz.voiceroomsdk.utils.ClickUtils
import com.obtavo.lib_flow_event_bus.EventBusCore
import com.obtavo.lib_flow_event_bus.FlowEventBusApplicationScopeViewModelProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 观众端
 */
class MultiPeopleConnectWatchFragment : BaseMultiPeopleMicConnectWheatFragement() {
    /**
     * Scoped to this fragment through viewModels(), so the parser and its recent messages survive
     * configuration changes.
     */
    private val seiMessageManager: SEIMessageManager by viewModels()

    override fun onSeatClick(imgHead: ImageView, index: Int) {
        try {
            // Repeated taps that ClickUtils judges too fast are dropped.
            if (ClickUtils.isFastClick()) {
                return
            }
            val list = getSeatEntities()
            // An out-of-range index makes get throw, and the outer catch turns the tap into a
            // no-op.
            val formSeat = list?.get(index)
            //点击头像，可能是踢人 禁言操作 可能是抢麦
            if (formSeat != null && !formSeat.userId.isNullOrEmpty()) {
                //自己显示操作弹窗 禁言取消禁言下麦
                if (formSeat.userId == LoginUserHolder.userId()) {
                    // This is your own seat. The dialog closes itself before the chosen action
                    // runs.
                    MultiPeopleMicClickAvatarMoreActionDialog.show(
                        childFragmentManager,
                        "连线互动",
                        formSeat.hasAudio,
                        mViewModel, doAction = { itemData, dialog ->
                            dialog.dismissDialog()
                            when (itemData.type) {
                                AvatarClickActionType.MUTE ->
                                    //禁麦
                                    sendSelfMute(true, formSeat.userId)

                                AvatarClickActionType.UN_MUTE ->
                                    //开麦
                                    sendSelfMute(false, formSeat.userId)

                                // Leaving the mic needs confirmation. Only the positive button
                                // sends SeatControlRequest with false for this seat's user and
                                // roomId.
                                AvatarClickActionType.TERMINATE_MIC_CONNECTION ->
                                    CustomCenterDialog.Builder(childFragmentManager)
                                        .setTitle("确定要下麦？")
                                        .setNegativeButton("取消") {
                                            it.dismiss()
                                        }
                                        .setPositiveButton("确定") {
                                            it.dismiss()
                                            //下麦
                                            mViewModel.sendIntent(
                                                CloudListenEvents.SeatControlRequest(
                                                    formSeat.userId,
                                                    false,
                                                    roomId,
                                                ),
                                            )
                                        }
                                        .build()
                                        .show()

                                else -> {

                                }
                            }
                        },
                    )
                } else {
                    try {
                        // Another user's seat opens the avatar dialog only when isUsed is true.
                        // ORDINARY_USER is passed as this viewer's rights.
                        if (formSeat.isUsed) {
                            showAvatarActionDialog(
                                formSeat,
                                RightsManagement.ORDINARY_USER,
                            )
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            } else {
                //这里是抢麦逻辑
                //判断用户是否已经上麦了
                val userInfo = LoginUserHolder
                // The `!!` throws when no user is logged in, and the outer catch absorbs it.
                // Otherwise the viewer's current seat is looked up, and the apply flow runs only
                // if they do not already hold a used seat.
                val user = findSeatByUserId(userInfo.userId()!!)
                //判断是否存在
                if (user == null || user.seatEntity?.isUsed != true) {
                    //判断是否抢麦
                    if (isAllSeatsEmpty()) {
                        // When every seat is empty, sendApplyStatus(false, ...) is sent instead of
                        // an application for the tapped index.
                        sendApplyStatus(false, userInfo.userId())
                    } else {
                        // Otherwise only a logged-in user equal to watchUserId applies for the
                        // tapped seat. Any other user's tap does nothing.
                        if (userInfo.userId() == watchUserId) {
                            applyUpWheat(index)
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun initViews() {

    }

    override fun onAgree(askForJoinCloudRoomEntity: AskForJoinCloudRoomEntity) {

    }

    override fun onRefuse(askForJoinCloudRoomEntity: AskForJoinCloudRoomEntity) {

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Seat status is requested once the base class has finished setting up the view.
        requestSeatStatus()
    }

    override fun initListeners() {
        try {
            // The key must match the one in sendProgrammes. The listener is tied to this
            // fragment's lifecycle, so results posted while it is stopped are delivered once it
            // starts.
            parentFragmentManager.setFragmentResultListener(
                "MultiPeopleConnectWatchFragment_init",
                this,
            ) { requestKey: String, result: Bundle ->
                val programmes = result.getSerializable("programmes") as ByteArray?
                if (programmes != null) {
                    // A bundle sent with null programmes has no "programmes" entry, so nothing is
                    // parsed.
                    seiMessageManager.onSeiData(programmes)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // This collection runs on the view's lifecycleScope, so it stops when the view is
            // destroyed.
            seiMessageManager.getRecentMessages().collect { value ->
                //发言状态
                if (value is RoomStateEvent.FailedEvent) {
                    // A FailedEvent's users list replaces the set of seats shown as talking.
                    setTalkingUsers(value.users)
                }

                //开启禁音
                if (value is RoomStateEvent.StartedEvent) {
                    // StartedEvent marks the user's seat muted, and StoppedEvent below clears it.
                    updateSeatMute(value.userId, true)
                }
                //解除禁音
                if (value is RoomStateEvent.StoppedEvent) {
                    updateSeatMute(value.userId, false)
                }
            }
        }
        // The event bus is application-scoped, but this observer is bound to the view's lifecycle
        // owner.
        FlowEventBusApplicationScopeViewModelProvider.getApplicationScopeViewModel(EventBusCore::class.java)
            .observeEvent(
                viewLifecycleOwner,
                DissOutLiveRoomEvent::class.java.name,
                Lifecycle.State.DESTROYED,
                Dispatchers.Main.immediate,
                false,
            ) { event: DissOutLiveRoomEvent ->
                if (event.isLeaveRoomUser == watchUserId) {
                    // The leaving user is matched against watchUserId, but the request releases
                    // the seat of LoginUserHolder.userId().
                    mViewModel.sendIntent(
                        CloudListenEvents.SeatControlRequest(
                            LoginUserHolder.userId(),
                            false,
                            roomId,
                        ),
                    )
                }
            }
    }

    override fun onCancel() {
        // Closing the apply prompt withdraws any pending mic application.
        cancelApplyWheat()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {

        /**
         * The fragmentManager passed here must be this fragment's parent manager, or the listener
         * never sees the result. If no listener is registered yet, the FragmentManager keeps the
         * last result for this key until one is.
         */
        fun sendProgrammes(fragmentManager: FragmentManager, programmes: ByteArray?) {
            val bundle = Bundle()
            if (programmes != null) {
                bundle.putSerializable("programmes", programmes)
            }
            fragmentManager.setFragmentResult("MultiPeopleConnectWatchFragment_init", bundle)
        }

        @JvmStatic
        fun newInstance(): MultiPeopleConnectWatchFragment {
            return MultiPeopleConnectWatchFragment()
        }
    }
}
