/*
 * Drives the viewer side of a video live room against a local backend loaded from a data file:
 * playing a live stream, polling and sending comments, reacting to pushed price and live-start
 * messages, and playing a recording from a position. Each test answers the routes it needs and
 * opens a room through LiveStudioManager from a bare home activity. It then builds the started
 * activity itself, because Robolectric only records the intent. waitUntil runs the main looper
 * while requests are answered, so each assertion waits until its views or callbacks have appeared.
 */
package com.sugarmeet

import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import backend.BackendStandIn
import com.brivatix.live.watcher.view.EVMediaPlayerView
import com.lorvedor.module.livestudio.LiveStudioManager
import com.lorvedor.module.livestudio.activity.PlaybackActivity
import com.lorvedor.module.livestudio.adapter.ScrollableLiveStudioAdapter
import com.lorvedor.module.livestudio.fragment.studio.LiveStudioFragment
import com.lorvedor.module.livestudio.view.comment.LiveStudioCommentListView
import com.tencent.rtmp.ui.TXCloudVideoView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.net.URI
import java.nio.file.Paths

/** The video live room a viewer opens: its studio page over the player, and the recording of a past live. */
@RunWith(RobolectricTestRunner::class)
class VideoRoomWatcherTest {
    /**
     * JUnit makes a new instance for each test, so each test gets a fresh backend loaded from the
     * data file. Its recorded requests are cleared so that last() sees only the requests made by
     * that test.
     */
    val backend = BackendStandIn.start().also { it.load(Paths.get(BackendStandIn.DATA_FILE)); it.clearRequests() }
    /**
     * A bare activity that only serves as the starter whose recorded intents open() reads.
     */
    val home = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

    /** The watcher screen the opener started, with its studio page. */
    fun opened(open: () -> Unit): LiveStudioFragment {
        // The opener is expected to start one activity from home. That intent's class is built
        // with the intent and set up, and the single LiveStudioFragment it holds is returned.
        open()
        val screen = shadowOf(home).nextStartedActivity
        val room = Robolectric.buildActivity(Class.forName(screen.component!!.className) as Class<AppCompatActivity>, screen).setup().get()
        return room.supportFragmentManager.fragments.filterIsInstance<LiveStudioFragment>().single()
    }

    /**
     * True when the page's view with that id is visible.
     */
    fun LiveStudioFragment.shown(id: Int) = requireView().findViewById<View>(id).visibility == View.VISIBLE

    @Test
    fun aViewerWatchesTheLivingAnchorAndSendsACommentAndAReply() {
        val anchor = Peer("a1", "room1")
        // hcsIp and hcsPort point the room at the local backend's address and port.
        backend.answer("live/studio/info", """{"vid":"v1","name":"a1","living":true,"playUrl":"http://cdn.example/live/1_room1_a1_main.flv",
            "hcsIp":"127.0.0.1","hcsPort":"${URI(System.getProperty("backend.url")).port}"}""")
        // Each poll returns one comment, from u2, which must appear in the comment list.
        backend.answer("message/poll", """{"data":{"commentList":[{"name":"u2","nickname":"Bo","content":"hi"}]},"ri":{"ut":"5","tivl":"600"}}""")
        val page = opened { LiveStudioManager.openScrollableStudio(home, "v1", ScrollableLiveStudioAdapter.StudioType.LIVE) }
        val sizes = ArrayList<String>()
        page.binding!!.evMediaPlayerView.setVideoSizeChangedListener(object : EVMediaPlayerView.VideoSizeChangedListener {
            override fun onVideoSizeChanged(videoWidth: Int, videoHeight: Int) { sizes.add("${videoWidth}x$videoHeight") }
        })
        val comments = page.requireView().all().filterIsInstance<LiveStudioCommentListView>().single()
        // Once the anchor's preview starts, the test waits for a size report from the player and
        // for u2's comment to appear.
        anchor.cloud.startLocalPreview(true, null)
        waitUntil { sizes.isNotEmpty() && comments.messages.isNotEmpty() }
        assertEquals("v1", backend.last("live/studio/info")!!.fields["vid"])
        assertEquals("a1", page.binding!!.evMediaPlayerView.all().filterIsInstance<TXCloudVideoView>().single().userId)
        // The player must report its size exactly once, as 360x640.
        assertEquals(listOf("360x640"), sizes)
        // Only the player and the editor are expected to be both visible and enabled; the empty
        // view and the status view are not.
        assertEquals(listOf(true, false, false, true), listOf(R.id.ev_media_player_view, R.id.live_studio_empty_view, R.id.live_status_view, R.id.tvEditor).map { page.shown(it) && page.requireView().findViewById<View>(it).isEnabled })

        // A comment written from the editor is sent with no receiver.
        sendComment(page.childFragmentManager, backend) { page.requireView().findViewById<View>(R.id.tvEditor).performClick() }
        assertEquals(listOf("comment", "hello", null), backend.last("message/send")!!.fields.let { listOf(it["type"], it["data"], it["receiver"]) })
        // The list needs measure and layout before it has child rows; a long press on the first
        // row, which is u2's comment, sends the reply to u2.
        sendComment(page.childFragmentManager, backend) { comments.also { it.measure(0, 0); it.layout(0, 0, 500, 500) }.getChildAt(0).performLongClick() }
        assertEquals(listOf("comment", "hello", "u2"), backend.last("message/send")!!.fields.let { listOf(it["type"], it["data"], it["receiver"]) })
        // Exits the anchor's room.
        anchor.cloud.exitRoom()
    }

    @Test
    fun aPriceChangeAsksForTheDifferenceAndTheLiveStaysUnpaid() {
        backend.answer("live/studio/info", """{"vid":"v5","living":true,"hcsIp":"127.0.0.1","hcsPort":"${URI(System.getProperty("backend.url")).port}"}""")
        // The poll pushes a price change for v6 with a difference of 20, which is expected to show
        // in the dialog text.
        backend.answer("message/poll", """{"data":{"customMessage":[1]},"ri":{"ut":"5","tivl":"600","ml":[{"video_modify_price":{"vid":"v6","compensationPriceDifference":20}}]}}""")
        val page = opened { LiveStudioManager.openScrollableStudio(home, "v5", ScrollableLiveStudioAdapter.StudioType.LIVE) }
        waitUntil { page.dialog?.isShowing == true }
        val texts = page.dialog!!.window!!.decorView.all().filterIsInstance<TextView>()
        assertTrue(texts.any { it.text == "主播调整了直播价格，补差价 20 金币继续观看" })
        // Paying is expected to open an AlertDialog while the price dialog stays up, the activity
        // keeps running and no new screen starts; waitFor(500) { false } simply runs the looper
        // for the full 500 ms.
        texts.single { it is Button && it.text == "补差价" }.performClick()
        waitFor(500) { false }
        assertTrue(ShadowDialog.getLatestDialog() is AlertDialog && page.dialog!!.isShowing && !page.requireActivity().isFinishing)
        assertEquals(null, shadowOf(page.requireActivity()).nextStartedActivity)
    }

    @Test
    fun aRoomThatIsNotLivingHearsItsLiveBeginAndIsEnteredAgainPlaying() {
        backend.answer("live/studio/info", """{"vid":"v7","living":false,"hcsIp":"127.0.0.1","hcsPort":"${URI(System.getProperty("backend.url")).port}"}""")
        // The room starts not living, and the poll pushes live_publish for the same vid v7.
        backend.answer("message/poll", """{"data":{"customMessage":[1]},"ri":{"ut":"5","tivl":"600","ml":[{"live_publish":{"vid":"v7"}}]}}""")
        opened { LiveStudioManager.openScrollableStudio(home, "v7", ScrollableLiveStudioAdapter.StudioType.LIVE) }
        // This opener waits until the room itself starts a new activity. Before that intent is
        // built, it re-answers poll and info so the reopened room sees v7 living.
        val again = opened {
            waitUntil { shadowOf(home).peekNextStartedActivity() != null }
            backend.answer("message/poll", """{"ri":{"ut":"6","tivl":"600"}}""")
            backend.answer("live/studio/info", """{"vid":"v7","living":true,"playUrl":"http://cdn.example/live/v7.flv"}""")
        }
        waitUntil { again.shown(R.id.ev_media_player_view) }
        // The reopened room is expected to play the new URL with its empty view hidden.
        assertEquals("http://cdn.example/live/v7.flv" to false, again.binding!!.evMediaPlayerView.url to again.shown(R.id.live_studio_empty_view))
    }

    @Test
    fun aUsersRoomThatIsNotLivingShowsItsEmptyView() {
        backend.answer("live/studio/info", """{"vid":"v4","name":"u4","living":false}""")
        val page = opened { LiveStudioManager.openUserLiveStudio(home, "u4") }
        // A disabled editor marks the page as settled for a room that is not living.
        waitUntil { !page.requireView().findViewById<View>(R.id.tvEditor).isEnabled }
        assertEquals("u4", backend.last("live/studio/info")!!.fields["name"])
        assertEquals(listOf(false, true), listOf(R.id.ev_media_player_view, R.id.live_studio_empty_view).map { page.shown(it) })
    }

    @Test
    fun aRecordingPlaysFromItsPosition() {
        backend.answer("live/studio/info", """{"vid":"v3","playUrl":"http://cdn.example/vod/v3.mp4"}""")
        // Position 30 is expected to give the first progress report as 30000 ms, that is 30 ×
        // 1000.
        LiveStudioManager.openPlayback(home, "v3", 30)
        // Only create() runs here, so the progress listener is attached before start and resume
        // begin playback.
        val screen = Robolectric.buildActivity(PlaybackActivity::class.java, shadowOf(home).nextStartedActivity).create()
        val progress = ArrayList<Int>()
        screen.get().player.setMediaPlayerProgressListener(object : EVMediaPlayerView.MediaPlayerProgressListener {
            override fun onProgress(videoDurationMillis: Int, videoProgressMillis: Int, videoCacheDurationMillis: Int) { progress.add(videoProgressMillis) }
        })
        val playback = screen.start().resume().get()
        // Waits for exactly one progress report, so the list holds only the starting position.
        waitUntil { progress.size == 1 }
        assertEquals("v3", backend.last("live/studio/info")!!.fields["vid"])
        assertEquals("http://cdn.example/vod/v3.mp4" to listOf(30000), playback.player.url to progress)
    }
}
