/*
 * Adds a voice-room flag on top of StudioManager and broadcasts each change as a string event on
 * the application-scoped event bus.
 */
package com.qz.rtcliveboardmodule.livemodule.manager

import android.content.Context
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.ViewModelStoreOwner
import com.obtavo.lib_flow_event_bus.EventBusCore
import com.obtavo.lib_flow_event_bus.FlowEventBusApplicationScopeViewModelProvider

abstract class WatcherRTCManager(applicationContext: Context,
                                 storeOwner: ViewModelStoreOwner,
) : StudioManager(applicationContext,storeOwner), LifecycleObserver {

    private var voiceRoomEnabled = false

    fun setVoiceRoomEnabled(enable: Boolean?) {
        // Only an explicit true enables it; null and false both give false.
        voiceRoomEnabled = enable == true
        // The token carries the raw argument: true gives "VOICE_ROOM_true", null gives
        // "VOICE_ROOM_null".
        val token = "VOICE_ROOM_$enable"
        FlowEventBusApplicationScopeViewModelProvider.getViewModel(EventBusCore::class.java).postEvent(String::class.java.name, token, 0)
    }

    fun isVoiceRoomEnabled() = voiceRoomEnabled
}
