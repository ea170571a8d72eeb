/*
 * Drives the app's RTCEngine under Robolectric against TRTCCloud sub-clouds that act as other
 * users in the same rooms. Each Peer enters its room when constructed and records, as short
 * strings, what its listener hears, so a test can compare what the engine made remote users see
 * against a fixed list. rtcEvents collects RtcEvent values from RtcMessageListener's flow while a
 * test body runs. idle drains the main looper so queued work has run before each assertion. Tests
 * call RTCEngine.destroy first so that getOrCreateInstance starts with no engine.
 */
package com.sugarmeet

import android.os.Looper
import com.obtavo.liteav.rtc.engine.EngineInitInfo
import com.obtavo.liteav.rtc.engine.RTCCode
import com.obtavo.liteav.rtc.engine.RTCEngine
import com.obtavo.liteav.rtc.engine.RTCEngineType
import com.obtavo.liteav.rtc.engine.RTCExitRoomReason
import com.obtavo.liteav.rtc.engine.RTCRole
import com.obtavo.liteav.rtc.engine.parseResolution
import com.obtavo.liteav.rtc.engine.RtcEvent
import com.obtavo.liteav.rtc.engine.RtcMessageListener
import com.obtavo.liteav.rtc.trtc.TRTCLiveImpl
import com.tencent.rtmp.ui.TXCloudVideoView
import com.tencent.trtc.TRTCCloud
import com.tencent.trtc.TRTCCloudDef
import com.tencent.trtc.TRTCCloudListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Another user of the RTC rooms (another device): what its engine tells it. */
class Peer(val userId: String, roomId: String) : TRTCCloudListener() {
    /**
     * Strings such as "enter anchor" or "audio me false", in arrival order; tests compare whole
     * lists, so both order and count matter.
     */
    val heard = ArrayList<String>()
    /**
     * A sub-cloud of the shared TRTCCloud, so each Peer runs a session separate from the engine's
     * own.
     */
    val cloud: TRTCCloud = TRTCCloud.sharedInstance(RuntimeEnvironment.getApplication()).createSubCloud()

    init {
        cloud.setListener(this)
        // The Peer enters as soon as it is built, so it must be created before the engine enters
        // if a test wants the engine user's arrival among the heard strings.
        cloud.enterRoom(TRTCCloudDef.TRTCParams().also {
            it.sdkAppId = 1; it.userId = userId; it.userSig = "sig"; it.strRoomId = roomId
        }, TRTCCloudDef.TRTC_APP_SCENE_LIVE)
    }

    override fun onRemoteUserEnterRoom(userId: String) { heard.add("enter $userId") }
    override fun onRemoteUserLeaveRoom(userId: String, reason: Int) { heard.add("leave $userId") }
    override fun onUserAudioAvailable(userId: String, available: Boolean) { heard.add("audio $userId $available") }
    override fun onUserVideoAvailable(userId: String, available: Boolean) { heard.add("video $userId $available") }
    /**
     * The SEI payload is turned into text with the platform default charset, so bytes of "hello"
     * come back as "sei me hello".
     */
    override fun onRecvSEIMsg(userId: String, data: ByteArray) { heard.add("sei $userId ${String(data)}") }
}

/**
 * Runs every task queued on the main looper; tests call it after engine actions so callbacks have
 * landed before they assert.
 */
fun idle() = shadowOf(Looper.getMainLooper()).idle()


/** Collects every RTC event the app's engine posts while block runs. */
fun rtcEvents(block: (MutableList<RtcEvent>) -> Unit) {
    val events = ArrayList<RtcEvent>()
    // With Unconfined, launch runs the collector in the calling thread up to its first suspension,
    // so collection has started before block runs and events are appended in the emitting thread.
    val scope = CoroutineScope(Dispatchers.Unconfined)
    scope.launch { RtcMessageListener.getInstance().messageFlow.collect { events.add(it) } }
    // Cancelling in finally stops the collector even when an assertion throws, so later tests do
    // not keep appending to this list.
    try { block(events) } finally { scope.cancel() }
}

@RunWith(RobolectricTestRunner::class)
class RtcEngineTest {
    private val app = RuntimeEnvironment.getApplication()

    /**
     * Enters as an anchor with a fixed app id and signature, then returns the code the callback
     * gave once the looper is idle; null means the callback had not fired by then.
     */
    private fun enter(engine: RTCEngine, roomId: String, userId: String): RTCCode? {
        var result: RTCCode? = null
        engine.enterRoom(roomId, EngineInitInfo("1400", "sig", userId, RTCRole.RTCRoleAnchor)) { code, _ -> result = code }
        idle()
        return result
    }

    @Test
    fun oneEngineUntilDestroyedAndAnotherTypeTearsItDown() {
        // Drops any engine an earlier test left, so the identity checks below start from nothing.
        RTCEngine.destroy()
        val first = RTCEngine.getOrCreateInstance(app)
        assertTrue(first is TRTCLiveImpl)
        assertSame(first, RTCEngine.getOrCreateInstance(app))
        RTCEngine.destroy()
        val second = RTCEngine.getOrCreateInstance(app)
        assertNotSame(first, second)

        val peer = Peer("watcher", "engine-room")
        assertEquals(RTCCode.SUCCESS, enter(second, "engine-room", "anchor"))
        // Asking for another engine type returns a new instance and tears the TRTC engine down,
        // which the peer sees as the anchor's audio going off and the anchor leaving.
        assertNotSame(second, RTCEngine.getOrCreateInstance(app, RTCEngineType.AGORA_RTC))
        idle()
        assertEquals(listOf("enter anchor", "audio anchor true", "audio anchor false", "leave anchor"), peer.heard)
        peer.cloud.exitRoom()
    }

    @Test
    fun trtcEngineRunsARoomAndItsCallbacksBecomeRtcEvents() = rtcEvents { events ->
        RTCEngine.destroy()
        val engine = RTCEngine.getOrCreateInstance(app)
        val peer = Peer("peer", "live-room")
        // The peer publishes audio before the engine enters, so entering reports both the peer's
        // arrival and its audio as RtcEvents.
        peer.cloud.startLocalAudio(TRTCCloudDef.TRTC_AUDIO_QUALITY_DEFAULT)
        assertEquals(RTCCode.SUCCESS, enter(engine, "live-room", "me"))
        assertTrue(engine.isPushing())
        assertTrue(events.containsAll(listOf(RtcEvent.RemoteUserEnterRoom("peer"), RtcEvent.UserAudioAvailable("peer", true))))
        waitFor { events.any { it is RtcEvent.UserVoiceVolume } } // evaluated every second
        val volumes = events.filterIsInstance<RtcEvent.UserVoiceVolume>().first().mUserSoundVolumes
        // Each volume report lists the local user under "me" as well as the peer.
        assertEquals(setOf("me", "peer"), volumes.map { it.userId }.toSet())

        // preview at 720p: the peer sees the anchor's video, the local view shows the camera
        engine.setVideoResolution(parseResolution("720"))
        val preview = TXCloudVideoView(app)
        engine.setLocalView(true, preview)
        idle()
        assertEquals("", preview.userId)
        // parseResolution("720") leads to a first-frame event with an empty user id and the sizes
        // 720 and 1280.
        assertTrue(events.contains(RtcEvent.FirstVideoFrame("", 0, 720, 1280)))
        engine.muteLocalAudio(true) // mutes the microphone
        engine.sendSEIMessage("hello".toByteArray(), 1)
        idle()
        // Shows the order of effects: entry with audio on, video on from the local view, audio off
        // from the mute, then the SEI text.
        assertEquals(listOf("enter me", "audio me true", "video me true", "audio me false", "sei me hello"), peer.heard)

        // camera and torch: no torch on the front camera
        assertFalse(engine.enableCameraTorch(true))
        // Passing false selects the other camera, after which isFrontCamera reads false and the
        // torch call succeeds.
        engine.switchCamera(false)
        assertFalse(engine.isFrontCamera)
        assertTrue(engine.enableCameraTorch(true))

        // the peer's video and SEI reach the app; its remote view shows the peer until stopRemoteView
        peer.cloud.startLocalPreview(true, null)
        peer.cloud.sendSEIMsg("hi".toByteArray(), 1)
        val remote = TXCloudVideoView(app)
        engine.setRemoteView("peer", remote)
        idle()
        assertEquals("peer", remote.userId)
        assertArrayEquals("hi".toByteArray(), events.filterIsInstance<RtcEvent.SEIMessage>().single().message)
        engine.stopRemoteView("peer")
        // stopRemoteView sets the view's user id back to null.
        assertEquals(null, remote.userId)

        // connect to the anchor of another room, then disconnect
        val pk = Peer("pk", "other-room")
        var connected: RTCCode? = null
        // The code is read only after idle, because the callback is not expected before the looper
        // runs.
        engine.connectOtherRoom("other-room", "pk") { code, _ -> connected = code }
        idle()
        assertEquals(RTCCode.SUCCESS, connected)
        engine.disconnectOtherRoom()
        idle()
        // The cross-room user shows up as entering and then leaving with reason 0, while pk hears
        // the engine user arrive with video but no audio event, then leave.
        assertTrue(events.containsAll(listOf(RtcEvent.RemoteUserEnterRoom("pk"), RtcEvent.RemoteUserLeaveRoom("pk", 0))))
        assertEquals(listOf("enter me", "video me true", "leave me"), pk.heard)

        var reason: RTCExitRoomReason? = null
        engine.exitRoom { reason = it }
        idle()
        // A self-started exit reports SELF_EXIT through the callback and OnExitRoom(0) as an
        // event, and the engine stops pushing.
        assertEquals(RTCExitRoomReason.SELF_EXIT, reason)
        assertTrue(events.contains(RtcEvent.OnExitRoom(0)))
        assertFalse(engine.isPushing())
        assertEquals("leave me", peer.heard.last())
        // Both peers leave their rooms so their sub-cloud sessions do not carry into later tests.
        peer.cloud.exitRoom(); pk.cloud.exitRoom()
    }
}
