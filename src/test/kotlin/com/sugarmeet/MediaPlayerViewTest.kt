/*
 * Exercises EVMediaPlayerView in both its modes inside a Robolectric activity, and the RTC bottom
 * bar's buttons per mode. Each player test registers the shared monitor and listeners, which
 * append short labels to heard, then compares the whole list, so both the order and the absence of
 * events are checked. In live mode an anchor Peer previews and sends SEI messages into room1 while
 * the view plays a URL naming that room and anchor. In recorded mode playback begins only after
 * setActive and resume, and a seek reports progress in milliseconds.
 */
package com.sugarmeet

import androidx.appcompat.app.AppCompatActivity
import com.brivatix.live.watcher.view.EVMediaPlayerView
import com.lorvedor.sdk.viewlibrary.view.studio.Action
import com.qz.rtcliveboardmodule.LiveStudioRtcBottomBar
import com.tencent.live2.V2TXLivePlayer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The watcher's player view over the live and recorded players. */
@RunWith(RobolectricTestRunner::class)
class MediaPlayerViewTest {
    val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    val view = EVMediaPlayerView(activity, null).also { activity.setContentView(it) }
    val heard = ArrayList<String>()
    /**
     * Error and end callbacks record labels too, so an unexpected error or end would show in
     * heard; net status records nothing.
     */
    val monitor = object : EVMediaPlayerView.MediaPlayerStatusMonitor {
        override fun onPlayerError() { heard.add("error") }
        override fun onPlayEnd() { heard.add("end") }
        override fun onPlayBegin() { heard.add("begin") }
        override fun onPlayerConnected() { heard.add("connected") }
        override fun onNetStatusInfo(statusInfo: String) {}
        override fun onPlayerPlaying() { heard.add("playing") }
    }

    @Test
    fun playsAnAnchorsLiveStreamWithItsSizeAndSeiMessages() {
        val anchor = Peer("a1", "room1")
        anchor.cloud.startLocalPreview(true, null)
        view.setLivePlayerMode(true)
        view.setMediaPlayerStatusMonitor(monitor)
        view.setVideoSizeChangedListener(object : EVMediaPlayerView.VideoSizeChangedListener {
            override fun onVideoSizeChanged(videoWidth: Int, videoHeight: Int) { heard.add("size $videoWidth") }
        })
        view.setV2MediaPlayerViewListener(object : EVMediaPlayerView.MediaPlayerViewListener {
            override fun onSeiMessage(player: V2TXLivePlayer?, payloadType: Int, data: ByteArray?) { heard.add("sei $payloadType ${String(data!!)}") }
        })
        view.setActive(true)
        // The stream URL carries room1 and a1, the same ids the anchor Peer uses.
        view.initMediaPlayer("http://cdn.example/live/1400_room1_a1_main.flv", false)
        idle()
        anchor.cloud.sendSEIMsg("score 3".toByteArray(), 1)
        idle()
        // After release, the second SEI message must not reach the listener, which the final list
        // confirms.
        view.release()
        anchor.cloud.sendSEIMsg("score 4".toByteArray(), 1)
        idle()
        // The payload type arrives as 242 although the sender passed 1, and the size listener
        // records only the width, 360.
        assertEquals(listOf("connected", "playing", "size 360", "sei 242 score 3"), heard)
        anchor.cloud.exitRoom()
    }

    @Test
    fun playsARecordingOnlyOnceActiveAndReportsItsProgress() {
        view.setLivePlayerMode(false)
        view.setMediaPlayerStatusMonitor(monitor)
        view.setMediaPlayerProgressListener(object : EVMediaPlayerView.MediaPlayerProgressListener {
            override fun onProgress(videoDurationMillis: Int, videoProgressMillis: Int, videoCacheDurationMillis: Int) {
                heard.add("at $videoProgressMillis")
            }
        })
        // Initialised before it is active; "begin" is not expected until setActive(true) and
        // resume().
        view.initMediaPlayer("http://cdn.example/vod/1.mp4", false)
        idle()
        view.setActive(true)
        view.resume()
        idle()
        view.seek(30)
        idle()
        // seek(30) reports progress 30000, so seek takes seconds while progress comes in
        // milliseconds.
        assertEquals(listOf("begin", "at 30000"), heard)
    }

    @Test
    fun theRtcBottomBarShowsTheButtonsOfEachMode() {
        val bar = LiveStudioRtcBottomBar(activity, null).also { activity.setContentView(it) }
        // Order: red envelope, anchor task, gift, mua, message editor, playback controls.
        fun shown() = listOf(bar.redEnvelopeButton, bar.anchorTaskButton, bar.getGiftButton(), bar.muaButton,
            bar.messageEditorView, bar.getMPlayBackOperationContainer()).map { it.visibility == android.view.View.VISIBLE }
        bar.setAction(Action.ANCHOR)
        // The anchor has mua but no gift button, the watcher has the reverse, and playback hides
        // mua and the editor but shows the playback controls.
        assertEquals(listOf(true, true, false, true, true, false), shown())
        bar.setAction(Action.WATCHER)
        assertEquals(listOf(true, true, true, false, true, false), shown())
        bar.setAction(Action.PLAYBACK)
        assertEquals(listOf(true, true, true, false, false, true), shown())
        bar.moreButton.showRedDot(true)
        assertEquals(android.view.View.VISIBLE, bar.moreButton.redDot.visibility)
    }
}
