/*
 * Listens, from the ON_CREATE of the lifecycle it observes, on the application-scope event bus for
 * VoiceRoomPrtMsgEvent. It turns invitation status changes into ReadyEvent values on the inherited
 * mutableState. A non-null onReceiveNewInvitation becomes Invitation; otherwise a non-null
 * onRejectInvitation becomes Rejection, and events carrying neither are ignored. Both fields are
 * parsed into PrivateLetterInviteStatusMessageEntity. ON_START and ON_PAUSE only log. ON_DESTROY
 * passes roomTopic to the socket client's unsubscribe.
 */
package com.qz.voiceroomsdk.msg

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.lorvedor.sdk.im.VoiceRoomPrtMsgEvent
import com.lorvedor.sdk.im.bean.PrivateLetterInviteStatusMessageEntity
import com.brivatix.common.util.JsonUtils
import com.brivatix.common.util.LogUtils2
import com.obtavo.datalayer_public_related.net.jetpack.BaseViewModel
import com.obtavo.lib_flow_event_bus.EventBusCore
import com.obtavo.lib_flow_event_bus.FlowEventBusApplicationScopeViewModelProvider
import kotlinx.coroutines.Dispatchers
import qjly.msgservice.MsgSocketClient

class InviteWheatStatusManager : BaseViewModel(), LifecycleEventObserver {

    private var roomTopic:String? = null
    override fun onStateChanged(
        source: LifecycleOwner,
        event: Lifecycle.Event
    ) {


        when(event){
            Lifecycle.Event.ON_CREATE -> {
                // The callback is bound to source with Lifecycle.State.DESTROYED and runs on
                // Dispatchers.Main.immediate, so mutableState is written on the main thread.
                FlowEventBusApplicationScopeViewModelProvider.getApplicationScopeViewModel(
                    EventBusCore::class.java
                ).observeEvent<VoiceRoomPrtMsgEvent>(source,VoiceRoomPrtMsgEvent::class.java.name,
                    Lifecycle.State.DESTROYED,Dispatchers.Main.immediate,false){
                    // These tags are logged per received bus event, not on the lifecycle ON_START;
                    // "ON_START1" and "ON_START2" mark which branch ran.
                    LogUtils2.log("CloudRoomInviteStatusMsgManager", "ON_START")
                   // Checked in order, so an event carrying both fields publishes only the
                   // invitation.
                   if (it.data.onReceiveNewInvitation != null){
                       LogUtils2.log("CloudRoomInviteStatusMsgManager", "ON_START1")

                       // The field is turned into text by a string template, so fromJson receives
                       // its toString() output.
                       JsonUtils.fromJson(
                                  "${it.data.onReceiveNewInvitation}",PrivateLetterInviteStatusMessageEntity::class.java
                       ).also {
                           mutableState.value = ReadyEvent.Invitation(it)
                       }
                   }else if (it.data.onRejectInvitation != null){
                       LogUtils2.log("CloudRoomInviteStatusMsgManager", "ON_START2")

                       JsonUtils.fromJson(
                           "${it.data.onRejectInvitation}",PrivateLetterInviteStatusMessageEntity::class.java
                       ).also {
                           mutableState.value = ReadyEvent.Rejection(it)
                       }
                   }
                }
            }
            Lifecycle.Event.ON_START -> {
                LogUtils2.log("CloudRoomInviteStatusMsgManager", "ON_START")
            }
            Lifecycle.Event.ON_RESUME -> {

            }
            Lifecycle.Event.ON_PAUSE -> {
                LogUtils2.log("CloudRoomInviteStatusMsgManager", "ON_PAUSE")
            }
            Lifecycle.Event.ON_STOP -> {

            }
            Lifecycle.Event.ON_DESTROY -> {
                MsgSocketClient.instance.unsubscribe(roomTopic)
            }
            Lifecycle.Event.ON_ANY -> {

            }
        }
    }
}
