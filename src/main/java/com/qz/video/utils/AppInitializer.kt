/*
 * Starts the SDK layer with the application context and fills ContextHolder. It then announces
 * that startup is finished by posting an AppInitEvent on two separate event buses.
 */
package com.qz.video.utils

import com.qz.video.app.YZBApplication
import com.qz.video.mvp.event.AppInitEvent
import com.obtavo.lib_flow_event_bus.EventBusCore
import com.obtavo.lib_flow_event_bus.FlowEventBusApplicationScopeViewModelProvider
import org.greenrobot.eventbus.EventBus
import sdk.video.base.config.SdkInitializer

object AppInitializer {

    fun init() {
        val application = YZBApplication.getInstance().applicationContext
        SdkInitializer.init(application)
        SdkInitializer.start()
        ContextHolder.init(application)
        // This post runs only after the setup calls above have returned, so EventBus subscribers
        // see an initialized SDK and ContextHolder.
        EventBus.getDefault().post(AppInitEvent())
        // The same event also goes to the flow-based bus, keyed by the event class name, for
        // listeners registered there.
        FlowEventBusApplicationScopeViewModelProvider.getViewModel(EventBusCore::class.java).postEvent(AppInitEvent::class.java.name, AppInitEvent(), 0)
    }
}
