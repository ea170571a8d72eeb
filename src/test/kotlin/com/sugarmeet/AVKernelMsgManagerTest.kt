/*
 * Drives an AVKernelMsgManager through a test lifecycle: once it observes room 42, kernel messages
 * published on that room's socket topic and seat requests posted on the flow event bus each
 * replace its state with a typed event, and after the owner is destroyed further messages leave
 * the state untouched.
 */
package com.sugarmeet

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import com.lorvedor.sdk.im.VoiceRoomPrtMsgEvent
import com.obtavo.lib_flow_event_bus.EventBusCore
import com.obtavo.lib_flow_event_bus.FlowEventBusApplicationScopeViewModelProvider
import com.obtavo.liteav.msg.AVKernelMsgEvent
import com.obtavo.liteav.msg.AVKernelMsgManager
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import qjly.msgservice.MsgSocketClient

/** A screen's lifecycle as far as the manager sees it. */
class Owner : LifecycleOwner {
    override val lifecycle = LifecycleRegistry(this)
}

@RunWith(RobolectricTestRunner::class)
class AVKernelMsgManagerTest {
    /**
     * Wraps a model the way the manager reads it: data is a JSON string, not an object, carrying
     * the type code, and msgId differs per type; the looper is idled so the state is set before
     * the caller asserts.
     */
    private fun push(type: Int, model: String) {
        val data = JSONObject().put("type", type).put("eventMsTs", 1).put("model", JSONObject(model))
        val bean = JSONObject().put("channel", "kernel").put("msgId", "m$type").put("data", data.toString())
        MsgSocketClient.instance.publish("APP-ROOM-42", bean.toString().toByteArray())
        idle()
    }

    @Test
    fun roomTopicMessagesAndSeatRequestsBecomeKernelEvents() {
        val owner = Owner()
        val manager = AVKernelMsgManager()
        owner.lifecycle.addObserver(manager)
        owner.lifecycle.currentState = Lifecycle.State.RESUMED
        // The room id given here is the 42 in the APP-ROOM-42 topic that push() publishes to and
        // in each model's roomId.
        manager.observe(owner, "42")

        // Type codes pick the event class: 1000 gives the dissolve event, 1005 JinYanState with
        // its userIds, 1007 RoomOn with the user info, 1009 ChangeSeat; getState() keeps only the
        // newest event.
        push(1000, """{"roomId":"42"}""")
        assertEquals("42", (manager.getState().value as AVKernelMsgEvent.AVKernelVoiceSdkRoomDissolve).data.roomId)
        push(1005, """{"roomId":"42","userIds":["u1"],"hasAudio":true,"operateUserId":"u0"}""")
        assertEquals(listOf("u1"), (manager.getState().value as AVKernelMsgEvent.AVKernelVoiceSdkRoomJinYanState).data.userIds)
        push(1007, """{"roomId":"42","seatIndex":3,"userInfo":{"nickName":"Nan"}}""")
        assertEquals("Nan", (manager.getState().value as AVKernelMsgEvent.AVKernelVoiceSdkRoomOn).data.userInfo!!.nickName)
        push(1009, """{"roomId":"42","userId":"u2","seatIndex":5}""")
        assertEquals(5, (manager.getState().value as AVKernelMsgEvent.AVKernelVoiceSdkChangeSeat).data!!.seatIndex)

        FlowEventBusApplicationScopeViewModelProvider.getViewModel(EventBusCore::class.java).postEvent(
            VoiceRoomPrtMsgEvent::class.java.name,
            VoiceRoomPrtMsgEvent(VoiceRoomPrtMsgEvent.Data(JSONObject("""{"roomId":"42","userId":"u3"}"""), null)), 0
        )
        idle()
        assertEquals("u3", (manager.getState().value as AVKernelMsgEvent.AVKernelVoiceSdkOnSeat).data!!.userId)

        // After DESTROYED the manager no longer updates its state, so the same event object is
        // still there after another 1000 message.
        owner.lifecycle.currentState = Lifecycle.State.DESTROYED
        val last = manager.getState().value
        push(1000, """{"roomId":"42"}""")
        assertSame(last, manager.getState().value)
    }
}
