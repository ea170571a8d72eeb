/*
 * Runs the anchor room's PK, link-mic and live-status managers under Robolectric and records what
 * they report in one shared states list, which is then checked in order. Each test adds to states
 * through callbacks and through watch, which collects a model's state flow on an unconfined scope.
 * Before every test the backend is loaded from its data file and its request log is cleared, and
 * tests read the last request sent to a path to see which calls went out. After every test leave
 * cancels the collectors and exits the RTC room, so no room carries over into the next test.
 */
package com.sugarmeet

import android.app.NotificationManager
import com.brivatix.live.notification.AnchorNotification
import com.brivatix.live.notification.BaseNotification
import androidx.appcompat.app.AppCompatActivity
import backend.BackendStandIn
import com.lorvedor.evlivemodule.listener.PusherStatusListener
import com.lorvedor.evlivemodule.manager.LianMaiLogicManager
import com.lorvedor.evlivemodule.manager.LianMaiLogicManager.LianMaiState
import com.lorvedor.evlivemodule.manager.LivingStatusEvent
import com.lorvedor.evlivemodule.manager.LivingStatusManager
import com.lorvedor.evlivemodule.manager.PkLogicManager
import com.lorvedor.evlivemodule.manager.PusherManager
import com.lorvedor.evlivemodule.manager.PusherStat
import com.lorvedor.evlivemodule.manager.UserEvent
import com.lorvedor.sdk.im.VoiceRoomPrtMsgEvent
import com.obtavo.datalayer_public_related.net.jetpack.ApiState
import com.obtavo.datalayer_public_related.net.jetpack.BaseViewModel
import com.obtavo.lib_flow_event_bus.EventBusCore
import com.obtavo.lib_flow_event_bus.FlowEventBusApplicationScopeViewModelProvider
import com.obtavo.liteav.kernel.KernelScene
import com.obtavo.liteav.kernel.LivePermission
import com.obtavo.liteav.kernel.RoomKernelManager
import com.obtavo.liteav.rtc.engine.RTCEngine
import com.tencent.rtmp.ui.TXCloudVideoView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import live.sdk.client.EVLiveClient
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.nio.file.Paths

/** The anchor room's PK and link-mic logic over the RTC engine, and its live status. */
@RunWith(RobolectricTestRunner::class)
class LiveRoomLogicTest {
    /**
     * A new backend is set up for each test instance, so every test starts from the data file with
     * no recorded requests. backend.last(path) returns null when no request was made to that path.
     */
    val backend = BackendStandIn.start().also { it.load(Paths.get(BackendStandIn.DATA_FILE)); it.clearRequests() }
    val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    /**
     * Assertions compare this list whole or by a prefix, so an extra or reordered entry fails the
     * test.
     */
    val states = ArrayList<String>()
    /**
     * Unconfined runs each collector in the emitting thread until it first suspends, so entries
     * are added without waiting for a looper.
     */
    val scope = CoroutineScope(Dispatchers.Unconfined)

    /**
     * name turns each state into a log entry. A null result drops that state, which is how each
     * test keeps only the kinds it checks.
     */
    fun watch(model: BaseViewModel, name: (ApiState) -> String?) {
        scope.launch { model.getState().collect { state -> name(state)?.let { states.add(it) } } }
    }

    @After
    fun leave() {
        // The collectors are cancelled first, so leaving the room below adds nothing to states
        // after the test is over.
        scope.cancel()
        // getOrCreateInstance still returns an engine if the test destroyed it, so the exit works
        // in every test.
        RTCEngine.getOrCreateInstance(activity).exitRoom { }
        idle()
    }

    @Test
    fun pkRemoteUsersReachTheRoomAndItsViewAndOtherRoomsConnect() {
        // Destroying the engine first means this test does not start with the engine of an earlier
        // test.
        RTCEngine.destroy()
        val pk = PkLogicManager.attach(activity.lifecycle, activity)
        // Only UserEvent states are logged, as the class name plus a user id. Only UserEnter
        // carries the id, so the other kinds read as, for example, "UserLeave null".
        watch(pk) { (it as? UserEvent)?.let { e -> e.javaClass.simpleName + " " + (e as? UserEvent.UserEnter)?.userId } }
        RoomKernelManager.getInstance().kernelCreateRoom("v1", LivePermission.PUBLIC, KernelScene.VIDEO, success = { states.add("in") })
        // Waiting for "in" makes sure the room exists before the other participant joins.
        waitFor { states.isNotEmpty() }
        val other = Peer("other", "room1")
        // The preview is started, stopped and started again, yet the expected list below holds a
        // single UserVideoAvailable entry for these three calls.
        other.cloud.startLocalPreview(true, null); idle()
        other.cloud.stopLocalPreview(); idle()
        other.cloud.startLocalPreview(true, null); idle()
        val view = TXCloudVideoView(activity)
        // The assertion reads the bound user back through view.userId.
        pk.startRemoteView("other", view)
        assertEquals("other", view.userId)
        pk.stopRemoteView("other")
        other.cloud.exitRoom(); idle()
        assertEquals(listOf("in", "UserEnter other", "UserVideoAvailable null", "UserLeave null"), states)

        // The rival is in room9 before the message naming room9 is posted.
        Peer("rival", "room9")
        // Here the second Data field carries fromRoomId room1, roomId room9 and userId rival. The
        // test expects this to end in both a connect-success request and a pk/lost/close request.
        FlowEventBusApplicationScopeViewModelProvider.getViewModel(EventBusCore::class.java).postEvent(
            VoiceRoomPrtMsgEvent::class.java.name,
            VoiceRoomPrtMsgEvent(VoiceRoomPrtMsgEvent.Data(null, JSONObject("""{"fromRoomId":"room1","roomId":"room9","userId":"rival"}"""))), 0)
        waitFor { backend.last("video/live/kernel/room/connect/success") != null && backend.last("pk/lost/close") != null }
        // otherRoomId is the message's roomId, not its fromRoomId.
        assertEquals("room9", backend.last("video/live/kernel/room/connect/success")!!.fields["otherRoomId"])
    }

    @Test
    fun linkMicOpensClosesAndItsGuestEntersShowsAndLeaves() {
        RTCEngine.destroy()
        val pusher = PusherManager(activity, activity, activity)
        // The callback passed to startMic logs "mic closed" and the one passed to stopMic logs
        // "mic opened". Waiting on the list size keeps the two calls in order.
        pusher.startMic("v1", { states.add("mic closed") }, null)
        waitFor { states.size == 1 }
        pusher.stopMic("v1", { states.add("mic opened") }, null)
        waitFor { states.size == 2 }
        assertTrue(backend.last("linkmic/multi/close") != null && backend.last("linkmic/multi/open") != null)

        val lianMai = LianMaiLogicManager.get()
        // Only three LianMaiState kinds are logged. Every other kind maps to null and is dropped.
        watch(lianMai) { state ->
            when (state) {
                is LianMaiState.RoomIdState -> "seat ${state.roomId}"
                is LianMaiState.LianMaiConnected -> "connected ${state.userId} ${state.roomId}"
                is LianMaiState.LianMaiStatus -> "linked ${state.isLianMaiIng}"
                else -> null
            }
        }
        // This time the first Data field holds roomId r7, which is expected to come out as "seat
        // r7".
        FlowEventBusApplicationScopeViewModelProvider.getViewModel(EventBusCore::class.java).postEvent(
            VoiceRoomPrtMsgEvent::class.java.name, VoiceRoomPrtMsgEvent(VoiceRoomPrtMsgEvent.Data(JSONObject("""{"roomId":"r7"}"""), null)), 0)
        waitFor { states.size == 3 }
        // A failed enter would log "failed" and break the expected list, so the enter must
        // succeed.
        lianMai.enterRoom("r7", enterRoomSuc = { states.add("entered") }, enterRoomErr = { states.add("failed") })
        waitFor { states.size == 4 }
        val guest = Peer("guest", "r7")
        guest.cloud.startLocalPreview(true, null); idle()
        val view = TXCloudVideoView(activity)
        lianMai.playRemoteVideo("guest", view)
        assertEquals("guest", view.userId)
        // exitRoom ends the link, which is reported as "linked false". take(6) ignores any later
        // entries.
        lianMai.exitRoom(); idle()
        assertEquals(listOf("mic closed", "mic opened", "seat r7", "entered", "connected guest r7", "linked false"), states.take(6))
        guest.cloud.exitRoom()
    }

    @Test
    fun liveStatusChangesAndTheAnchorMonitorReportsPushingInDebugNotifications() {
        // Debug mode is needed for the notification checked below, and it is switched off again at
        // the end.
        EVLiveClient.setDebug(true)
        val pusher = PusherManager(activity, activity, activity)
        pusher.setListener(object : PusherStatusListener {
            override fun onPushingStatus(isPushing: Boolean) { states.add("pushing $isPushing") }
        })
        watch(LivingStatusManager.get(activity)) { (it as? LivingStatusEvent.StatusChanged)?.status?.name }
        // The status is set to LIVE twice, but the expected list holds only one LIVE before
        // "pushing false".
        LivingStatusManager.get(activity).status = PusherStat.LIVE
        LivingStatusManager.get(activity).status = PusherStat.LIVE
        // The notification singleton keeps the manager of the first application of this test run.
        val manager = BaseNotification::class.java.getDeclaredField("notificationManager").apply { isAccessible = true }
        // pushing is true when any posted notification's title ends with this suffix. The !! makes
        // a notification with no title fail the test.
        val pushing = { shadowOf(manager.get(AnchorNotification.instance) as NotificationManager).allNotifications
            .any { it.extras.getString("android.title")!!.endsWith("┃ 直播中，推流引擎：腾讯") } }
        // The pusher is added as a lifecycle observer only after both LIVE assignments, and the
        // expected order puts "pushing false" after LIVE.
        activity.lifecycle.addObserver(pusher)
        waitFor { states.size >= 2 && pushing() }
        activity.lifecycle.removeObserver(pusher)
        // The pusher is removed and destroyed before the assertions. The last check shows the
        // notification is still posted afterwards.
        pusher.onDestroy()
        EVLiveClient.setDebug(false)
        assertEquals(listOf("LIVE", "pushing false"), states.take(2))
        assertTrue(pushing())
    }
}
