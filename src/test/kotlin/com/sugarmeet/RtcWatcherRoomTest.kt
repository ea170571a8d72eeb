/*
 * Opens LiveStudioWatcherActivity for v1, with BackendStandIn answering the room info and the
 * message poll, and checks what the RTC watcher fragment does with polled messages and user
 * actions. watch primes both answers and waits until Bo's polled comment is on screen, so every
 * test starts from a room showing that comment. send then drives the comment input dialog and
 * reads back the message field the backend received. The tests cover sending from the bar, a reply
 * by long press, a mention by tap, the compensation dialog, a shut-up request and polling after
 * the room is destroyed.
 */
package com.sugarmeet

import android.widget.Button
import android.widget.TextView
import backend.BackendStandIn
import com.lorvedor.module.livestudio.activity.LiveStudioWatcherActivity
import com.lorvedor.module.livestudio.dialog.CompensationDialog
import com.lorvedor.module.livestudio.util.ShutUpManager
import com.lorvedor.module.livestudio.view.CommendInputDialogFragment
import com.obtavo.app_base.lifecycle.LiveDataBusX
import com.qz.rtcliveboardmodule.LiveStudioRtcBottomBar
import com.qz.rtcliveboardmodule.activity.watch.VoiceRoomRtcWatcherFragment
import com.talteren.network.livedatabus.ShutUpParameter
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** The RTC watcher room: its live's messages (Bo's comment, a price change), comments sent, shut-ups asked. */
@RunWith(RobolectricTestRunner::class)
class RtcWatcherRoomTest {
    /**
     * Requests from earlier tests are cleared, so last() only sees calls made by this test.
     */
    private val backend = BackendStandIn.start().apply { clearRequests() }

    private lateinit var screen: ActivityController<LiveStudioWatcherActivity>

    /** Opens the watcher room of v1 as the app does, once its message server has told Bo's comment. */
    private fun watch(messages: String = "[]", tivl: String = "60"): VoiceRoomRtcWatcherFragment {
        // The room info points the message server at the backend's own host and the port taken
        // from the backend.url system property, so polls come back to the same backend.
        val port = java.net.URI(System.getProperty("backend.url")).port
        backend.answer("cloud/room/info", """{"roomType":"cloud","name":"host1","hcsIp":"127.0.0.1","hcsPort":"$port"}""")
        // The arguments fill ri.ml and ri.tivl, defaulting to an empty list and "60"; the test of
        // polling after close passes "1".
        backend.answer("message/poll", """{"data":{"commentList":[{"name":"u2","nickname":"Bo","content":"hi"}],"customMessage":[1]},"ri":{"tivl":"$tivl","ml":$messages}}""")
        val app = RuntimeEnvironment.getApplication()
        LiveStudioWatcherActivity.start(app, "v1")
        // The activity is built from the intent that start() launched, so it gets the extras the
        // app itself puts there.
        screen = Robolectric.buildActivity(LiveStudioWatcherActivity::class.java, shadowOf(app).nextStartedActivity).setup()
        val activity = screen.get()
        // single() requires the activity to host exactly one fragment, the watcher room.
        val room = activity.supportFragmentManager.fragments.single() as VoiceRoomRtcWatcherFragment
        waitUntil { room.requireView().all().any { it is TextView && it.text == "Bo: hi" } }
        return room
    }

    /** Types text into the room's comment input and sends it; returns the message the backend received. */
    private fun send(room: VoiceRoomRtcWatcherFragment, text: String): String? {
        // The input dialog appears as a child fragment only some time after the triggering click,
        // hence the wait.
        waitUntil { room.childFragmentManager.fragments.any { it is CommendInputDialogFragment } }
        val input = room.childFragmentManager.fragments.filterIsInstance<CommendInputDialogFragment>().single()
        input.input.append(text)
        input.requireView().all().filterIsInstance<Button>().single().performClick()
        // The result is null if the send request carried no message field.
        waitFor { backend.last("cloud/room/message/send") != null }
        return backend.last("cloud/room/message/send")?.fields?.get("message")
    }

    private fun comment(room: VoiceRoomRtcWatcherFragment) = room.requireView().all().first { it is TextView && it.text == "Bo: hi" }

    @Test
    fun theBarsEditorSendsAComment() {
        val room = watch()
        room.requireView().all().filterIsInstance<LiveStudioRtcBottomBar>().single().messageEditorView.performClick()
        assertEquals("hello", send(room, "hello"))
    }

    @Test
    fun aLongPressedCommentIsRepliedTo() {
        val room = watch()
        comment(room).performLongClick()
        // A long press puts "@Bo " before the typed text, as a tap does below; the prefix uses the
        // nickname Bo, not the user name u2.
        assertEquals("@Bo thanks", send(room, "thanks"))
    }

    @Test
    fun aTappedCommentMentionsItsUser() {
        val room = watch()
        comment(room).performClick()
        assertEquals("@Bo look", send(room, "look"))
    }

    @Test
    fun aPriceChangeShowsTheCompensationDialog() {
        watch("""[{"video_modify_price":{"vid":"v1","compensationPriceDifference":20}}]""")
        val dialog = ShadowDialog.getLatestDialog() as CompensationDialog
        assertEquals(true, dialog.isShowing)
        // The 20 from compensationPriceDifference must appear in some text view inside the dialog.
        assertEquals(true, dialog.window!!.decorView.all().any { it is TextView && it.text.contains("20") })
    }

    @Test
    fun aShutUpShowsItsResult() {
        watch()
        // Posting ShutUpParameter(false, "u2") on the bus leads to a request with shutup "true"
        // and name u2, with vid left out of the comparison.
        LiveDataBusX.get().with("USER_INFO_DIALOG_SHUT_UP", ShutUpParameter::class.java).value = ShutUpParameter(false, "u2")
        waitUntil { ShadowToast.getTextOfLatestToast() == "禁言成功" }
        assertEquals(mapOf("name" to "u2", "shutup" to "true"), backend.last("message/shutup")!!.fields.filterKeys { it != "vid" })
        // ShutUpManager keeps its list across tests, so it is cleared here.
        assertEquals(listOf("u2"), ShutUpManager.getShutUpList()); ShutUpManager.clear()
    }

    @Test
    fun aClosedRoomPollsItsMessagesNoMore() {
        watch(tivl = "1")
        // The activity goes through pause, stop and destroy before requests are cleared, so any
        // poll recorded afterwards was made after the room closed.
        screen.pause().stop().destroy()
        backend.clearRequests()
        // Lets time pass with a condition that never holds, giving a 1-second poll interval the
        // chance to fire at least twice.
        waitFor(2500) { false }
        assertEquals(emptyList<Any>(), backend.requests().filter { it.path == "message/poll" })
    }
}
