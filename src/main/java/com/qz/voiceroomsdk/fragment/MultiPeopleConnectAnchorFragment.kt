/*
 * Seat panel for a multi-person mic connection. On view creation it requests seat status and shows
 * both the apply and connect buttons. The apply button sends an apply status for the logged-in
 * user. The connect button posts a mic log-out event on the application-scope event bus. Seat taps
 * open the host action dialog only for an occupied seat when the current user is the host, and
 * agree or refuse forwards the request to cloudListenModel, then drops its entry by user name.
 */
package com.qz.voiceroomsdk.fragment

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import com.lorvedor.sdk.network.user.LoginUserHolder
import com.talteren.network.RightsManagement
import com.talteren.network.bean.cloud.AskForJoinCloudRoomEntity
import com.qz.voiceroomsdk.event.MicLoginOutEvent
import com.qz.voiceroomsdk.fragment.base.BaseMultiPeopleMicConnectWheatFragement
import com.qz.voiceroomsdk.model.CloudListenEvents
import com.qz.voiceroomsdk.utils.ClickUtils
import com.obtavo.lib_flow_event_bus.EventBusCore
import com.obtavo.lib_flow_event_bus.FlowEventBusApplicationScopeViewModelProvider

class MultiPeopleConnectAnchorFragment : BaseMultiPeopleMicConnectWheatFragement() {
    companion object {
        @JvmStatic
        fun newInstance(): MultiPeopleConnectAnchorFragment {
            return MultiPeopleConnectAnchorFragment()
        }
    }

    override fun initViews() {
        binding?.apply {
            csApplyConnectLayout?.setOnClickListener{
                // ClickUtils.isFastClick debounces taps, so a quick second press is ignored and no
                // duplicate apply request is sent.
                if (ClickUtils.isFastClick()) {
                    return@setOnClickListener
                }
                sendApplyStatus(true, LoginUserHolder.getUserId())
            }
            csConnectLayout?.setOnClickListener{
                if (ClickUtils.isFastClick()) {
                    return@setOnClickListener
                }
                // Ask the application-wide event bus to log the user off the mic
                val event = MicLoginOutEvent()
                // The event is posted under MicLoginOutEvent's class name, so only collectors
                // keyed by that name receive it.
                FlowEventBusApplicationScopeViewModelProvider
                    .getApplicationScopeViewModel(EventBusCore::class.java)
                    .postEvent(
                        MicLoginOutEvent::class.java.name,
                        event,
                        0L
                    )
            }
        }
    }

    override fun onCancel() {

    }

    override fun initListeners() {
    }

    override fun onSeatClick(headView: ImageView, position: Int) {
        if (ClickUtils.isFastClick()) {
            return
        }
        try {
            // A missing seat list, an out-of-range position, or a null isUsed or hostUserId throws
            // here. The catch below swallows it, so the tap does nothing beyond printing a stack
            // trace.
            val clickSeatEntity = seatEntities?.get(position)
            val isUsed: Boolean = clickSeatEntity?.isUsed!!
            if (isUsed && hostUserId!! == LoginUserHolder.getUserId()) {
                showAvatarActionDialog(clickSeatEntity, RightsManagement.WHEAT_HOST)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onRefuse(askForJoinCloudRoomEntity: AskForJoinCloudRoomEntity) {
        // Refusing sends JoinApplyEvent while agreeing sends JoinInviteEvent. Both carry the same
        // request entity.
        cloudListenModel.sendEvent(
            CloudListenEvents.JoinApplyEvent(
                askForJoinCloudRoomEntity
            )
        )
        removeApplyEntry(askForJoinCloudRoomEntity.user.name)

    }

    override fun onAgree(askForJoinCloudRoomEntity: AskForJoinCloudRoomEntity) {
        cloudListenModel.sendEvent(
            CloudListenEvents.JoinInviteEvent(
                askForJoinCloudRoomEntity
            )
        )
        removeApplyEntry(askForJoinCloudRoomEntity.user.name)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requestSeatStatus()
        binding?.csApplyConnectLayout?.visibility = View.VISIBLE
        binding?.csConnectLayout?.visibility = View.VISIBLE
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
