/*
 * Hands any event to greenrobot's default EventBus for its subscribers.
 */
package lib.common.app.event

import org.greenrobot.eventbus.EventBus

object EventBusHelper {
    @JvmStatic
    fun post(event: Any) = EventBus.getDefault().post(event)
}
