/*
 * Drives a living StreamerActivity under Robolectric against BackendStandIn and checks PK flows
 * and stopping the live. Each test builds the room through living(), which caches the live's
 * params and waits for the studio info. PK events arrive by swapping the message/poll answer in
 * pkMessages(), and dialog buttons are pressed by fragment tag. The tests then check the requests
 * the backend recorded, the toasts shown and private TRTCCloud fields. close() tears the room down
 * and resets the process-wide EVLiveClient.pushMode that the first test sets, so no test depends
 * on another.
 */
package com.sugarmeet

import android.content.DialogInterface
import android.content.Intent
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import backend.BackendStandIn
import com.lorvedor.evlivemodule.StreamerParams
import com.lorvedor.evlivemodule.util.StreamerParamsCache
import com.lorvedor.module.livestudio.activity.StreamerActivity
import com.lorvedor.module.livestudio.util.LiveStatusUtil
import com.obtavo.liteav.rtc.engine.RTCQuality
import com.obtavo.liteav.rtc.engine.RtcEvent
import com.obtavo.liteav.rtc.engine.RtcMessageListener
import com.tencent.trtc.TRTCCloud
import com.tencent.trtc.TRTCCloudDef
import live.sdk.client.EVLiveClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast
import java.net.URI
import java.nio.file.Paths

/** The anchor room living: PK in the room (match controls, PK event dialogs, remote video, its mute, resolution), and stopping the live. */
@RunWith(RobolectricTestRunner::class)
class StreamerPkStopTest {
    /**
     * Loads the data file and forgets earlier requests, so last() sees only this test's requests.
     * message/poll starts with an answer that carries only the ri block, and pkMessages() puts
     * this same answer back after each burst of events.
     */
    val backend = BackendStandIn.start().also {
        it.load(Paths.get(BackendStandIn.DATA_FILE))
        it.clearRequests()
        it.answer("message/poll", """{"ri":{"ut":"1","tivl":"1"}}""")
    }
    /**
     * The port is read from the backend.url system property, so the room's message connection
     * reaches this same backend. The vid v1 is the value the stop and assign tests expect in the
     * recorded fields.
     */
    val params = StreamerParams("v1", "127.0.0.1", URI(System.getProperty("backend.url")).port.toString(), 0)

    /**
     * Set by living() so that close() can drive the lifecycle down. It stays null in a test that
     * never built a room.
     */
    private var room: org.robolectric.android.controller.ActivityController<StreamerActivity>? = null

    /** The room closes after each test, so no live stays on for the next. */
    @org.junit.After
    fun close() {
        // Each step of the chain is skipped when no room was built.
        room?.pause()?.stop()?.destroy()
        // pushMode is static on EVLiveClient, so it outlives this test instance and has to be put
        // back to 0 here.
        EVLiveClient.pushMode = 0
    }

    /** The room as it is started with the params of a live begun, living once its studio info came. */
    private fun living(): StreamerActivity {
        // The params are cached before the activity starts, which is the state a live that has
        // begun leaves behind. The stop test later checks that stopping clears this cache.
        StreamerParamsCache.saveStreamerParams(params)
        val intent = Intent(RuntimeEnvironment.getApplication(), StreamerActivity::class.java).putExtra("EXTRA_STREAMER_PARAMS", params)
        // setup() runs create through resume. The controller is stored in room before get(), so
        // close() can still tear the room down if the wait below fails.
        val activity = Robolectric.buildActivity(StreamerActivity::class.java, intent).setup().also { room = it }.get()
        // The room only counts as living once getStudioEntityValue() is non-null.
        waitFor { activity.getStudioEntityValue() != null }
        return activity
    }

    /**
     * Gives null when no fragment has the tag, when the fragment is not a DialogFragment or when
     * its dialog is not an AlertDialog, so callers can poll it until it appears.
     */
    private fun StreamerActivity.dialog(tag: String) =
        (supportFragmentManager.findFragmentByTag(tag) as? DialogFragment)?.dialog as? AlertDialog

    /**
     * Waits for the tagged dialog before clicking its positive button. The 500 ms wait afterwards
     * uses a condition that never holds, only to let the click's requests and any follow-up dialog
     * land.
     */
    private fun StreamerActivity.press(tag: String) {
        waitFor { dialog(tag) != null }
        dialog(tag)!!.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor(500) { false }
    }

    /** The room's messages bring these PK events. */
    private fun StreamerActivity.pkMessages(ml: String) {
        // Counts the polls made before the answer changes, so the wait below can tell when the new
        // answer has been fetched.
        val polls = backend.requests().count { it.path == "message/poll" }
        // The ml text is pasted raw into the JSON, so callers must pass a JSON array of event
        // objects.
        backend.answer("message/poll", """{"data":{"customMessage":[1]},"ri":{"ut":"1","tivl":"1","ml":$ml}}""")
        // Waiting for two more polls rather than one means at least one poll was made after the
        // new answer was set. A single extra poll could be one already in flight with the old
        // answer.
        waitFor { backend.requests().count { it.path == "message/poll" } > polls + 1 }
        // Restoring the empty answer keeps the same events from being delivered again on later
        // polls.
        backend.answer("message/poll", """{"ri":{"ut":"1","tivl":"1"}}""")
    }


    /**
     * Reads a private field of the shared TRTCCloud instance by reflection, so the tests can see
     * the mute flag and encoder params the room set.
     */
    private fun trtc(field: String) = TRTCCloud::class.java.getDeclaredField(field).apply { isAccessible = true }
        .get(TRTCCloud.sharedInstance(RuntimeEnvironment.getApplication()))

    @Test
    fun pkInTheRoomMatchesAnswersItsEventsShowsAndMutesTheOpponentAndFollowsTheNetwork() {
        // Set before the room is built; close() resets it to 0.
        EVLiveClient.pushMode = 3
        val activity = living()
        activity.pkDialogManager.showSelectPKTypeDialog(false, false, true)
        waitFor { activity.dialog("AlertDialogFragment") != null }
        // Clicking position 0 of the type list picks the first entry. That choice sends
        // pk/random/apply with type 0 and shows the matching toast.
        activity.dialog("AlertDialogFragment")!!.listView.performItemClick(null, 0, 0)
        waitFor { backend.last("pk/random/apply") != null && ShadowToast.getTextOfLatestToast() != null }
        assertEquals("0", backend.last("pk/random/apply")!!.fields["type"])
        assertEquals("正在匹配PK对手", ShadowToast.getTextOfLatestToast())

        // One poll delivers seven events in order: a match, a refusal, an exception whose reason
        // is then shown as a toast, a revenge decision with pkId p9, a revenge apply, a revenge
        // accept and a channel event.
        activity.pkMessages("""[{"pk_match":{"pkType":2,"otherSideNickname":"B"}},{"pk_refuse":{}},{"pk_exception":{"reason":"断线"}},
            {"pk_decide_revenge":{"pkId":"p9"}},{"pk_revenge_apply":{}},{"pk_revenge_accept":{}},{"pk_channel":{"single":false}}]""")
        assertTrue(ShadowToast.showedToast("对方拒绝了PK") && ShadowToast.showedToast("断线"))
        // The dialogs are pressed in the order the events opened them, and each press clicks the
        // positive button.
        activity.press("PKReceivedApplyDialog")
        activity.press("PKDecideRevengeDialog")
        activity.press("PKReceivedRevengeApplyDialog")
        assertTrue(activity.dialog("PKRevengeAcceptedDialog")!!.isShowing)
        waitFor { backend.last("pk/revenge/accept") != null }
        // The pkId from pk_decide_revenge is carried into the pk/revenge/apply request.
        assertEquals("p9", backend.last("pk/revenge/apply")!!.fields["pkId"])
        assertTrue(backend.last("pk/random/accept") != null)

        // A remote user entering the RTC room fills the opponent view with that user's id.
        RtcMessageListener.getInstance().postUiState(RtcEvent.RemoteUserEnterRoom("u2"))
        waitFor(500) { false }
        val opponent = activity.mViewBinding.pusherPreviewView.getOtherCloudView()
        assertEquals("u2", opponent.userId)
        // The mode switch toggles the remote audio mute, which is read back from TRTCCloud's
        // remoteAudioMuted field. A second click unmutes it.
        activity.mViewBinding.liveStudioPkView.modeSwitch.performClick()
        assertEquals(true, trtc("remoteAudioMuted"))
        activity.mViewBinding.liveStudioPkView.modeSwitch.performClick()
        assertEquals(false, trtc("remoteAudioMuted"))
        // When the opponent leaves, the room posts pk/lost/close and pk/end and clears the
        // opponent view's userId.
        RtcMessageListener.getInstance().postUiState(RtcEvent.RemoteUserLeaveRoom("u2", 0))
        waitFor { backend.last("pk/lost/close") != null && backend.last("pk/end") != null }
        assertEquals(null, opponent.userId)

        // After a network quality report of 3, the encoder resolution is expected to be 1280x720.
        RtcMessageListener.getInstance().postUiState(RtcEvent.NetworkQuality(RTCQuality("", 3), arrayListOf()))
        waitFor(500) { false }
        assertEquals(TRTCCloudDef.TRTC_VIDEO_RESOLUTION_1280_720, (trtc("encParam") as TRTCCloudDef.TRTCVideoEncParam).videoResolution)
    }

    @Test
    fun designatePkJoinsListsTheAnchorsInvitesOneAndQuits() {
        val activity = living()
        // With these flags, the first list item leads to the designate path. That path sends
        // pk/assign/join with the live's vid and then shows the anchor list.
        activity.pkDialogManager.showSelectPKTypeDialog(false, true, false)
        waitFor { activity.dialog("AlertDialogFragment") != null }
        activity.dialog("AlertDialogFragment")!!.listView.performItemClick(null, 0, 0)
        // This is a lambda rather than a value, so each call looks up the dialog's ListView anew.
        // It gives null until both the dialog and its list exist.
        val anchors = { activity.dialog("DesignatePkAnchorListDialog")?.window?.decorView?.all()?.filterIsInstance<android.widget.ListView>()?.firstOrNull() }
        waitFor { anchors()?.adapter != null }
        assertEquals("v1", backend.last("pk/assign/join")!!.fields["vid"])
        // Each list item is one string made of the anchor's name and fan count.
        assertEquals("Anchor Two  粉丝 12", anchors()!!.adapter.getItem(0))
        anchors()!!.performItemClick(null, 0, 0)
        waitFor { backend.last("pk/assign/invite") != null && ShadowToast.getTextOfLatestToast() != null }
        // Clicking the first anchor invites that anchor by its anchorId and toasts the invitation.
        assertEquals("anchor2", backend.last("pk/assign/invite")!!.fields["anchorId"])
        assertEquals("已向Anchor Two发出PK邀请", ShadowToast.getTextOfLatestToast())
        // The cancel dialog is an AlertDialogFragment whose positive button sends pk/assign/quit.
        activity.pkDialogManager.showCancelDesignateMatchDialog()
        activity.press("AlertDialogFragment")
        waitFor { backend.last("pk/assign/quit") != null }
        assertTrue(backend.last("pk/assign/quit") != null)
    }

    @Test
    fun stopLiveAsksStopsClearsTheLiveAndShowsTheEndView() {
        val activity = living()
        // 65 seconds of main-looper time pass before the stop, so the end summary's duration reads
        // 00:01:0 followed by one more digit.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(65))
        // The exit icon opens a CustomCenterDialog confirm, and only its positive button stops the
        // live.
        activity.findViewById<android.view.View>(R.id.iv_exit_studio).performClick()
        activity.press("CustomCenterDialog")
        // Waits for either the end view or finishing, while the assertions below expect the end
        // view.
        waitFor { activity.findViewById<android.view.View>(R.id.live_end_close) != null || activity.isFinishing }
        assertEquals("v1", backend.last("live/stop")!!.fields["vid"])
        // Stopping clears both the cached params and the living flag.
        assertFalse(StreamerParamsCache.hasStreamerParams())
        assertFalse(LiveStatusUtil.isLiving())
        assertEquals(android.view.View.GONE, activity.findViewById<android.view.View>(R.id.anchor_live_status_view).visibility)
        assertTrue(activity.findViewById<android.widget.TextView>(R.id.live_end_summary).text.startsWith("直播已结束 时长 00:01:0"))
        // Closing the end view finishes the activity.
        activity.findViewById<android.view.View>(R.id.live_end_close).performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun inAPkStopAsksTheLeaveDialogAndARefusedStopKeepsTheRoom() {
        val activity = living()
        // A pk_channel event puts the room into a PK, after which back press opens
        // LeaveLivingWhenPKConfirmDialog.
        activity.pkMessages("""[{"pk_channel":{"single":false}}]""")
        // live/stop answers with code 500, so the confirmed stop fails and shows its failure
        // toast.
        backend.refuse("live/stop", 500, "busy")
        activity.onBackPressed()
        activity.press("LeaveLivingWhenPKConfirmDialog")
        waitFor { ShadowToast.getTextOfLatestToast() == "结束直播失败" }
        assertEquals("结束直播失败", ShadowToast.getTextOfLatestToast())
        // After the failed stop, the room stays open and still counts as living.
        assertFalse(activity.isFinishing)
        assertTrue(LiveStatusUtil.isLiving())
    }
}
