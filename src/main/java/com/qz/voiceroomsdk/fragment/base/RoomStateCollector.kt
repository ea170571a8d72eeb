/*
 * Collects ApiState values from a flow and turns each recognised room state event into a call on
 * the fragment. emit simply forwards to handleEvent, which dispatches on the event's runtime type;
 * values matching no branch do nothing.
 */
package com.qz.voiceroomsdk.fragment.base

import com.qz.voiceroomsdk.msg.RoomStateEvent
import com.obtavo.datalayer_public_related.net.jetpack.ApiState
import kotlinx.coroutines.flow.FlowCollector

/**
 * VoiceRoom state flow collector.
 */
internal class RoomStateCollector(
    private val fragment: BaseCloudListenRoomFragement,
) : FlowCollector<ApiState> {

    override suspend fun emit(value: ApiState) {
        handleEvent(value)
    }

    suspend fun handleEvent(event: ApiState) {
        when (event) {
            is RoomStateEvent.ReadyEvent -> {
                // Passes true only when the value is 0: 0 gives true, 5 gives false.
                fragment.updateManagerWheatButton(event.value == 0)
            }

            is RoomStateEvent.StartedEvent -> {
                // Started and stopped events pass the same value with opposite mute flags.
                fragment.setUserMute(event.value, true)
            }

            is RoomStateEvent.StoppedEvent -> {
                fragment.setUserMute(event.value, false)
            }

            is RoomStateEvent.FailedEvent -> {
                fragment.updateSpeakingUsers(event.value)
            }

        }
    }
}
