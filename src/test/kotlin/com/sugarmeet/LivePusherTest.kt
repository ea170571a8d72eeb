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
import com.obtavo.liteav.kernel.LivePermission
import com.obtavo.liteav.rtc.engine.RTCEngine
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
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

    fun start(): List<String?> {
        val before = heard.size
        val result = ArrayList<String?>()
        pusher.startLive(null, "v1", "title", LivePermission.PUBLIC, "0", null, null, false, false,
            { vid, ip, port -> result.addAll(listOf(vid, ip, port)) }, { heard.add("fail $it") }, { heard.add("error") })
        waitFor { result.isNotEmpty() || heard.size > before }
        return result
    }

    @Test
    fun startsStreamsAndStopsALive() {
        RTCEngine.destroy()
        val watcher = Peer("watcher", "room1")
        assertEquals(listOf("v1", "127.0.0.1", "18723"), start())
        assertEquals("title", backend.last("live/start")!!.fields["title"])
        assertEquals(listOf("enter user1", "audio user1 true"), watcher.heard.take(2))

        pusher.setListener(object : PusherStatusListener {
            override fun onLiveStarted(vid: String) { heard.add("started $vid") }
            override fun onLiveStopped(vid: String) { heard.add("stopped $vid") }
        })
        pusher.onStreamStarted(StreamerParams("v1", "127.0.0.1", "18723", 0))
        assertEquals(PusherStat.LIVE, LivingStatusManager.get(activity).status)
        waitFor { backend.last("live/heartbeat") != null }
        assertEquals("v1", backend.last("live/heartbeat")!!.fields["vid"])

        pusher.stopLive({ heard.add("stop answered") }, { heard.add("stop failed") })
        waitFor { heard.contains("stop answered") }
        assertEquals(listOf("started v1", "stopped v1", "stop answered"), heard)
        assertEquals(PusherStat.NONE, LivingStatusManager.get(activity).status)
        assertEquals("leave user1", watcher.heard.last())
        watcher.cloud.exitRoom()
    }

    @Test
    fun aRefusedStartReportsItsMessageAndAnUnreadableOneAnError() {
        backend.refuse("live/start", 400, "no permission")
        assertTrue(start().isEmpty())
        backend.answer("live/start", "[1]")
        start()
        assertEquals(listOf("fail no permission", "error"), heard)
        assertNull(backend.last("video/live/kernel/room/create"))
    }

    @Test
    fun heartbeatsReportEachBeatAndAFailedBeatRetriesOnlyUntilStopped() {
        val listener = object : HeartbeatsManager.HeartbeatsListener {
            override fun onLiveHeartbeat(success: Boolean, interval: Long) { heard.add("live $success $interval") }
            override fun onPkHeartbeat(success: Boolean, interval: Long) { heard.add("pk $success $interval") }
        }
        HeartbeatsManager.addListener(listener)
        HeartbeatsManager.startPKHeartBeat(5)
        waitFor { heard.isNotEmpty() }
        backend.refuse("live/heartbeat", 500, "down")
        HeartbeatsManager.startLiveHeartbeats("v1")
        waitFor { heard.size == 2 }
        HeartbeatsManager.stopAllHeartbeats()
        backend.clearRequests()
        org.robolectric.shadows.ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS)
        Thread.sleep(200)
        HeartbeatsManager.removeListener(listener)
        assertEquals(listOf("pk true 5", "live false 10"), heard)
        assertTrue(backend.requests().isEmpty())
    }

    @Test
    fun theCrashResumeCacheKeepsTheLastParamsUntilCleared() {
        StreamerParamsCache.saveStreamerParams(StreamerParams("v1", "ip", "1", 7))
        assertEquals(StreamerParams("v1", "ip", "1", 7), StreamerParamsCache.streamerParams)
        StreamerParamsCache.clear()
        assertFalse(StreamerParamsCache.hasStreamerParams())
    }
}
