/*
 * Opens a voice room for a watcher: start builds the intent, and onCreate puts the rtc watcher
 * fragment in a bare FrameLayout and finishes when the room is dismissed. As a BaseWatcherActivity
 * it becomes the current watcher screen, so closeCurrentRoom can finish it.
 */
package com.lorvedor.module.livestudio.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.FrameLayout
import androidx.lifecycle.Lifecycle
import com.obtavo.lib_flow_event_bus.EventBusCore
import com.obtavo.lib_flow_event_bus.FlowEventBusApplicationScopeViewModelProvider
import com.qz.rtcliveboardmodule.activity.watch.VoiceRoomRtcWatcherFragment
import com.qz.voiceroomsdk.event.DismissTheRoomEvent
import kotlinx.coroutines.Dispatchers

/** The watcher room: the room vid's watcher fragment over the whole screen. */
class LiveStudioWatcherActivity : BaseWatcherActivity() {
    companion object {
        @JvmStatic
        fun start(context: Context, vid: String) {
            // FLAG_ACTIVITY_NEW_TASK lets a context that is not an Activity start this screen.
            context.startActivity(Intent(context, LiveStudioWatcherActivity::class.java).putExtra("vid", vid)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A fixed id lets the fragment manager find the container again after recreation.
        val container = FrameLayout(this).apply { id = android.R.id.custom }
        setContentView(container)
        // After recreation the fragment is restored by itself; adding it again would stack a
        // second watcher.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(container.id, VoiceRoomRtcWatcherFragment.newInstance(intent.getStringExtra("vid"))).commit()
        }
        // The host dissolved the voice room: its screen closes.
        FlowEventBusApplicationScopeViewModelProvider.getApplicationScopeViewModel(EventBusCore::class.java).observeEvent<DismissTheRoomEvent>(
            this, DismissTheRoomEvent::class.java.name, Lifecycle.State.CREATED, Dispatchers.Main.immediate, false) { finish() }
    }
}
