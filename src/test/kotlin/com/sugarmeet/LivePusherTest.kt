/*
 * Tests PusherManager, which an AppCompatActivity owns as a lifecycle observer, along with
 * HeartbeatsManager and StreamerParamsCache, against BackendStandIn loaded from its data file.
 * start() calls startLive and returns the vid, ip and port from the success callback, or an empty
 * list when the fail or error callback ran. A Peer in RTC room room1 records what it sees, so
 * tests check the anchor's entering, audio and leaving. HeartbeatsManager is called on the type
 * itself, so tests stop its heartbeats and remove their listeners before ending.
 */
package com.sugarmeet

import androidx.appcompat.app.AppCompatActivity
import backend.BackendStandIn
import com.lorvedor.evlivemodule.HeartbeatsManager
import com.lorvedor.evlivemodule.StreamerParams
import com.lorvedor.evlivemodule.listener.PusherStatusListener
import com.lorvedor.evlivemodule.manager.LivingStatusManager
import com.lorvedor.evlivemodule.manager.PusherManager
import com.lorvedor.evlivemodule.manager.PusherStat
import com.lorvedor.evlivemodule.util.StreamerParamsCache
import com.lorvedor.evlivemodule.i.w.PkEventListener
import com.lorvedor.evlivemodule.message.callback.EVLiveStudioMessageMonitor
import com.lorvedor.evlivemodule.net.model.PKModel
import com.lorvedor.evlivemodule.parser.pk.*
import com.obtavo.liteav.kernel.LivePermission
import com.obtavo.liteav.rtc.engine.RTCEngine
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.nio.file.Paths

/** The anchor's live as the room drives its PusherManager. */
@RunWith(RobolectricTestRunner::class)
class LivePusherTest {
    val backend = BackendStandIn.start().also { it.load(Paths.get(BackendStandIn.DATA_FILE)); it.clearRequests() }
    val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    val pusher = PusherManager(activity, activity, activity).also { activity.lifecycle.addObserver(it) }
    val heard = ArrayList<String>()

    @After
    fun leave() {
        // Exits the engine's room after each test so one test's RTC room does not carry into the
        // next.
        RTCEngine.getOrCreateInstance(activity).exitRoom { }
        idle()
    }

    fun start(): List<String?> {
        // The size before the call lets the wait notice a fail or error line added by this call
        // only.
        val before = heard.size
        val result = ArrayList<String?>()
        pusher.startLive(null, "v1", "title", LivePermission.PUBLIC, "0", null, null, false, false,
            { vid, ip, port -> result.addAll(listOf(vid, ip, port)) }, { heard.add("fail $it") }, { heard.add("error") })
        waitFor { result.isNotEmpty() || heard.size > before }
        return result
    }

    @Test
    fun startsStreamsAndStopsALive() {
        // Destroys the engine so this test starts with a new one.
        RTCEngine.destroy()
        val watcher = Peer("watcher", "room1")
        assertEquals(listOf("v1", "127.0.0.1", "18723"), start())
        assertEquals("title", backend.last("live/start")!!.fields["title"])
        // The watcher first sees user1 enter and turn its audio on.
        assertEquals(listOf("enter user1", "audio user1 true"), watcher.heard.take(2))

        pusher.setListener(object : PusherStatusListener {
            override fun onLiveStarted(vid: String) { heard.add("started $vid") }
            override fun onLiveStopped(vid: String) { heard.add("stopped $vid") }
        })
        // Reporting the stream as started sets the LIVE status and the heartbeat for v1 checked
        // below.
        pusher.onStreamStarted(StreamerParams("v1", "127.0.0.1", "18723", 0))
        assertEquals(PusherStat.LIVE, LivingStatusManager.get(activity).status)
        waitFor { backend.last("live/heartbeat") != null }
        assertEquals("v1", backend.last("live/heartbeat")!!.fields["vid"])

        pusher.stopLive({ heard.add("stop answered") }, { heard.add("stop failed") })
        waitFor { heard.contains("stop answered") }
        // The listener was set after startLive, so started v1 comes from onStreamStarted above,
        // and stopLive adds stopped before its answer.
        assertEquals(listOf("started v1", "stopped v1", "stop answered"), heard)
        assertEquals(PusherStat.NONE, LivingStatusManager.get(activity).status)
        assertEquals("leave user1", watcher.heard.last())
        watcher.cloud.exitRoom()
    }

    @Test
    fun aRefusedStartReportsItsMessageAndAnUnreadableOneAnError() {
        backend.refuse("live/start", 400, "no permission")
        // A 400 refusal gives the fail callback with the server's message and no result.
        assertTrue(start().isEmpty())
        // A JSON array where an object is expected makes startLive take its error callback
        // instead.
        backend.answer("live/start", "[1]")
        start()
        assertEquals(listOf("fail no permission", "error"), heard)
        // A failed start must not go on to create the kernel room.
        assertNull(backend.last("video/live/kernel/room/create"))
    }

    @Test
    fun heartbeatsReportEachBeatAndAFailedBeatRetriesOnlyUntilStopped() {
        val listener = object : HeartbeatsManager.HeartbeatsListener {
            override fun onLiveHeartbeat(success: Boolean, interval: Long) { heard.add("live $success $interval") }
            override fun onPkHeartbeat(success: Boolean, interval: Long) { heard.add("pk $success $interval") }
        }
        HeartbeatsManager.addListener(listener)
        // The PK heartbeat reports its interval of 5 on success.
        HeartbeatsManager.startPKHeartBeat(5)
        waitFor { heard.isNotEmpty() }
        backend.refuse("live/heartbeat", 500, "down")
        // A refused live beat reports false with interval 10.
        HeartbeatsManager.startLiveHeartbeats("v1")
        waitFor { heard.size == 2 }
        HeartbeatsManager.stopAllHeartbeats()
        backend.clearRequests()
        // After stopping, two seconds on the main clock plus a short sleep must produce no
        // request, so no retry survives the stop.
        org.robolectric.shadows.ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS)
        Thread.sleep(200)
        HeartbeatsManager.removeListener(listener)
        assertEquals(listOf("pk true 5", "live false 10"), heard)
        assertTrue(backend.requests().isEmpty())
    }

    @Test
    fun aFailedBeatsRetryDoesNotRestartAnEarlierStreamAfterARestart() {
        val listener = object : HeartbeatsManager.HeartbeatsListener {
            override fun onLiveHeartbeat(success: Boolean, interval: Long) { heard.add("live $success") }
            override fun onPkHeartbeat(success: Boolean, interval: Long) {}
        }
        HeartbeatsManager.addListener(listener)
        backend.refuse("live/heartbeat", 500, "down")
        HeartbeatsManager.startLiveHeartbeats("v1")
        waitFor { heard.isNotEmpty() }
        // Reloading the data file lets the next beats succeed again.
        backend.load(Paths.get(BackendStandIn.DATA_FILE))
        HeartbeatsManager.stopLiveHeartbeats()
        HeartbeatsManager.startLiveHeartbeats("v2")
        waitFor(1500) { false } // the main clock passes v1's retry, 1000 ms after its failure
        HeartbeatsManager.stopAllHeartbeats()
        HeartbeatsManager.removeListener(listener)
        // The last heartbeat must name v2, so the pending retry of v1 sent nothing after the
        // restart.
        assertEquals("v2", backend.last("live/heartbeat")!!.fields["vid"])
    }

    @Test
    fun theCrashResumeCacheKeepsTheLastParamsUntilCleared() {
        StreamerParamsCache.saveStreamerParams(StreamerParams("v1", "ip", "1", 7))
        assertEquals(StreamerParams("v1", "ip", "1", 7), StreamerParamsCache.streamerParams)
        StreamerParamsCache.clear()
        assertFalse(StreamerParamsCache.hasStreamerParams())
    }

    @Test
    fun switchingPreparesStartsSwitchesAndStopsInOrderThenEntersTheNewRoom() {
        RTCEngine.destroy()
        // Gives the pusher a running live v1 to switch away from.
        pusher.onStreamStarted(StreamerParams("v1", "127.0.0.1", "18723", 0))
        backend.answer("live/start", """{"vid":"v2","hcsIp":"127.0.0.1","hcsPort":"18723"}""")
        backend.clearRequests()
        val entered = ArrayList<String?>()
        pusher.switchLive("t2", LivePermission.PAID, "30", null, null, false, false,
            { vid, ip, _ -> entered.addAll(listOf(vid, ip)) }, { heard.add("fail $it") }, { heard.add("error") })
        waitFor { entered.isNotEmpty() }
        assertEquals(listOf("v2", "127.0.0.1"), entered)
        // Heartbeats are filtered out since the running live keeps sending them in between.
        assertEquals(listOf("live/prepare", "live/start", "live/switch", "live/stop"),
            backend.requests().map { it.path }.filter { it.startsWith("live/") && it != "live/heartbeat" })
        assertEquals("v1", backend.last("live/switch")!!.fields["oldVid"])
        // The third switchLive argument, 30, is sent as feature on the new start.
        assertEquals("30", backend.last("live/start")!!.fields["feature"])

        backend.refuse("live/switch", 400, "too often")
        pusher.switchLive("t3", LivePermission.PUBLIC, null, null, null, false, false, { _, _, _ -> heard.add("entered") },
            { heard.add("fail $it") }, { heard.add("error") })
        waitFor { heard.isNotEmpty() }
        // A refused switch only reports its message; the entered callback does not run.
        assertEquals(listOf("fail too often"), heard)
    }

    @Test
    fun previewMuteTorchAndCameraGoThroughTheEngine() {
        RTCEngine.destroy()
        val watcher = Peer("watcher", "room1")
        start()
        val view = com.brivatix.live.pusher.view.PusherPreviewView(activity, null)
        pusher.startPreview(view)
        // The local preview's TXCloudVideoView has an empty userId.
        assertEquals("", view.getTXCloudVideoView().userId)
        pusher.setAudioMuted(true)
        idle()
        // Muting must reach the watcher as user1's audio turning off.
        assertEquals("audio user1 false", watcher.heard.last())
        assertFalse(pusher.setTorchEnabled(true)) // no torch on the front camera
        pusher.toggleCamera()
        assertFalse(com.tencent.trtc.TRTCCloud.sharedInstance(activity).deviceManager.isFrontCamera)
        // After toggleCamera the engine's camera is no longer the front one, so the torch can be
        // turned on.
        assertTrue(pusher.setTorchEnabled(true) && pusher.torchEnabled)
        watcher.cloud.exitRoom()
    }

    @Test
    fun pkRequestsMoveThePkStatusAndItsHeartbeatAndPkMessagesReachTheRoom() {
        pusher.onStreamStarted(StreamerParams("v1", "127.0.0.1", "18723", 0))
        val status = androidx.lifecycle.ViewModelProvider(activity)[PKModel::class.java].statusLiveData
        val ok = { heard.add("ok"); Unit }
        val fail = { m: String -> heard.add("fail $m"); Unit }
        backend.clearRequests()
        pusher.applyRandomPK("2", ok, fail)
        waitFor { heard.isNotEmpty() && backend.last("pk/heartbeat") != null }
        // A random PK apply of type 2 sets one-way waiting and starts the PK heartbeat.
        assertEquals(PKModel.PKStatus.ONE_WAY_PK_WAITING, status.value)
        assertEquals("2", backend.last("pk/random/apply")!!.fields["type"])
        // An in-queue code still counts as success and sets the designated wait.
        backend.answer("pk/assign/join", """{"code":"E_PK_ASSIGN_APPLY_IN_QUEUE"}""")
        pusher.assignJoin(ok, fail)
        waitFor { heard.size == 2 }
        assertEquals(PKModel.PKStatus.DESIGNATE_PK_WAITING, status.value)
        backend.refuse("pk/random/apply", 500, "down")
        pusher.applyRandomPK("0", ok, fail)
        waitFor { heard.size == 3 && backend.last("pk/end") != null }
        // A failed random apply reports its message, resets the status to NONE and sends pk/end
        // for v1.
        assertEquals(listOf("ok", "ok", "fail 申请随机PK异常"), heard)
        assertEquals(PKModel.PKStatus.NONE, status.value)
        assertEquals("v1", backend.last("pk/end")!!.fields["vid"])
        pusher.startPKMatch("u1", { heard.add("enabled $it") }, { heard.add("no $it") }, { r, o, d -> heard.add("$r $o $d") })
        waitFor { heard.size == 5 }
        // The match start reports enabled, then its three booleans in order.
        assertEquals(listOf("enabled true", "true false true"), heard.drop(3))

        pusher.setEventListener(object : PkEventListener {
            override fun onMatchFound(entity: PkMatchEntity) { heard.add("match ${entity.pkId}") }
            override fun onEnd(entity: PkEndEntity) { heard.add("end ${entity.pkId}") }
            override fun onException(entity: PkExceptionEntity) {}
            override fun onError(s: String) {}
            override fun onMatchUpdate(entity: PkMatchEntity) {}
            override fun onRevengeApply(entity: PkRevengeApplyEntity) {}
            override fun onRefuse(entity: PkRefuseEntity) {}
            override fun onRevengeAccept(entity: PkRevengeAcceptEntity) {}
        })
        EVLiveStudioMessageMonitor.instance.postEVLiveStudioReceiveCustomMessage("v1",
            """[{"pk_match":{"pkId":"p1","pkType":1}},{"pk_channel":{"pkId":"p1"}},{"pk_end":{"pkId":"p1"}}]""")
        assertEquals(listOf("match p1", "end p1"), heard.drop(5))
        assertEquals(PusherStat.PK, LivingStatusManager.get(activity).status)
        // Stops the PK heartbeat started above so it does not keep running into other tests.
        HeartbeatsManager.stopAllHeartbeats()
    }
}
