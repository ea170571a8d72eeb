/*
 * Tests MessageManager and WatcherManager against the message endpoints of BackendStandIn, loaded
 * from its data file. A Room object whose methods carry EVLiveStudio annotations is registered on
 * EVLiveStudioMessageMonitor for vid v1. Each method appends a line to heard, so one list shows
 * both which kinds arrived and their order. After polling, the test checks send, flush and
 * subscribe results and a refused subscribe's toast. The watcher test listens for String events on
 * the application-scoped event bus.
 */
package com.sugarmeet

import androidx.appcompat.app.AppCompatActivity
import backend.BackendStandIn
import com.lorvedor.evlivemodule.manager.MessageManager
import com.lorvedor.evlivemodule.message.bean.message.LiveStudioCommentInfo
import com.lorvedor.evlivemodule.message.bean.message.LiveStudioGiftInfo
import com.lorvedor.evlivemodule.message.bean.message.LiveStudioUserInfo
import com.lorvedor.evlivemodule.message.callback.EVLiveStudioMessageMonitor
import com.lorvedor.evlivemodule.message.callback.ISendMessageListener
import com.lorvedor.evlivemodule.message.callback.annotation.*
import androidx.lifecycle.Lifecycle
import com.obtavo.lib_flow_event_bus.EventBusCore
import com.obtavo.lib_flow_event_bus.FlowEventBusApplicationScopeViewModelProvider
import com.qz.rtcliveboardmodule.activity.watch.ShutUpNoPermissionHandler
import com.qz.rtcliveboardmodule.livemodule.manager.WatcherManager
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.nio.file.Paths

/** A live's messages: polled from the message server the start answered, delivered by annotation, sent back. */
@RunWith(RobolectricTestRunner::class)
class LiveMessageTest {
    /**
     * The data file is loaded before requests are cleared, so backend.last only sees this test's
     * calls.
     */
    val backend = BackendStandIn.start().also { it.load(Paths.get(BackendStandIn.DATA_FILE)); it.clearRequests() }
    val heard = ArrayList<String>()

    /**
     * Inner, so its annotated methods can append to the test's heard list.
     */
    inner class Room {
        @EVLiveStudioReceiveComment fun comments(list: ArrayList<LiveStudioCommentInfo>) { heard.add("comment " + list.map { it.content }) }
        @EVLiveStudioReceiveGift fun gifts(list: ArrayList<LiveStudioGiftInfo>) { heard.add("gift " + list.map { it.gid }) }
        @EVLiveStudioGiftAnimation fun animations(list: ArrayList<LiveStudioGiftInfo>) { heard.add("animation " + list.map { it.gid }) }
        @EVLiveStudioUserJoinListInfo fun joins(list: ArrayList<LiveStudioUserInfo>) { heard.add("join " + list.map { it.name }) }
        @EVLiveStudioReceiveCustomMessage fun custom(json: String) { heard.add("custom $json") }
    }

    @Test
    fun pollsTheMessageServerDeliversEachKindAndSendsBack() {
        // One comment, one join, two gifts with g2 carrying a gcid, a custom list [1], and an ml
        // entry under ri with commentGoods g3.
        backend.answer("message/poll", """{"data":{"commentList":[{"content":"hi"}],"joinUserList":[{"name":"u3"}],
            "giftList":[{"gid":"g1"},{"gid":"g2","gcid":"c1"}],"customMessage":[1]},
            "ri":{"ut":"5","tivl":"60","ml":[{"commentGoods":{"gid":"g3"}}]}}""")
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val manager = MessageManager(activity, activity).also { activity.lifecycle.addObserver(it) }
        EVLiveStudioMessageMonitor.instance.register(Room(), "v1")
        // The port is read from the backend.url system property, so the messages go to the same
        // backend.
        manager.initMessageService("v1", activity, "127.0.0.1", java.net.URI(System.getProperty("backend.url")).port.toString())
        waitFor { heard.size >= 7 }
        // g2 only animates while g1 is both given and animated, g3 from ri's ml counts as a gift,
        // and the custom line carries the ml entry rather than the [1] from data.
        assertEquals(listOf("join [u3]", "comment [hi]", "gift [g1]", "animation [g1]", "animation [g2]", "gift [g3]",
            """custom [{"commentGoods":{"gid":"g3"}}]"""), heard)
        assertEquals("v1", backend.last("message/poll")!!.fields["vid"])

        manager.sendMessage("chat", "{}", null, null, 0, object : ISendMessageListener {
            override fun onSendSuccess(type: String) { heard.add("sent $type") }
            override fun onSendFailed(type: String, t: Throwable) { heard.add("not sent $type") }
        })
        // The flush is refused with 500 so its failure callback runs with vid v1.
        backend.refuse("message/flush", 500, "busy")
        manager.flushMessages({ heard.add("flushed") }, { vid, _ -> heard.add("not flushed $vid") })
        manager.subscribeRoom("r2", true, { room, _, on -> heard.add("subscribed $room $on") }, null)
        waitFor { heard.size == 10 }
        // The three results are compared as a set, so the test does not depend on which answer
        // comes first.
        assertEquals(setOf("sent chat", "not flushed v1", "subscribed r2 true"), heard.drop(7).toSet())
        assertEquals("chat", backend.last("message/send")!!.fields["type"])

        backend.refuse("message/room/subscribe", 403, "not allowed")
        // With a 403 refusal, ShutUpNoPermissionHandler is expected to show the toast checked
        // below.
        manager.subscribeRoom("r2", false, null, ShutUpNoPermissionHandler)
        waitFor { org.robolectric.shadows.ShadowToast.getTextOfLatestToast() != null }
        assertEquals("没有权限", org.robolectric.shadows.ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun aWatcherPollsItsLiveSendsAndLeavesAndTellsTheVoiceRoomFlag() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val watcher = WatcherManager(activity, activity).also { activity.lifecycle.addObserver(it) }
        val bus = FlowEventBusApplicationScopeViewModelProvider.getViewModel(EventBusCore::class.java)
        // Records every String event posted on the bus while the activity is at least CREATED.
        bus.observeEvent<String>(activity, String::class.java.name, Lifecycle.State.CREATED, Dispatchers.Main.immediate, false) { heard.add(it) }
        watcher.setVoiceRoomEnabled(true)
        watcher.startWatcher("v7", true, "127.0.0.1", java.net.URI(System.getProperty("backend.url")).port.toString())
        watcher.sendMessage("v7", "gift", "send", "rose", 1, null)
        watcher.leaveStudio({ heard.add("left") })
        waitFor { heard.size == 2 && backend.last("message/poll") != null }
        // setVoiceRoomEnabled(true) must post VOICE_ROOM_true on the bus before leaveStudio's
        // callback adds left.
        assertEquals(listOf("VOICE_ROOM_true", "left"), heard)
        assertEquals("v7", backend.last("message/poll")!!.fields["vid"])
        assertEquals("rose", backend.last("message/send")!!.fields["content"])
    }
}
