/*
 * Opens StreamerActivity with the params of live v1, after answering live/studio/info and
 * message/poll on BackendStandIn. It then checks how the living room shows studio info,
 * programmes, comments and gifts. Messages reach the room through polled answers and through
 * EVLiveStudioMessageMonitor, whose post calls the tests make directly. Multi-people mode is
 * switched by publishing on MsgSocketClient's APP-ROOM-v1 topic. The view helpers read from room,
 * which living() sets, so they only work after living() has run.
 */
package com.sugarmeet

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.CheckedTextView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import backend.BackendStandIn
import com.brivatix.resources.view.GiftPlayerView
import com.lorvedor.evlivemodule.StreamerParams
import com.lorvedor.evlivemodule.message.bean.message.LiveStudioCommentInfo
import com.lorvedor.evlivemodule.message.bean.message.LiveStudioGiftInfo
import com.lorvedor.evlivemodule.message.callback.EVLiveStudioMessageMonitor
import com.lorvedor.module.livestudio.activity.StreamerActivity
import com.lorvedor.module.livestudio.view.comment.LiveStudioCommentListView
import app.core.account.login.LoginSession
import com.qz.voiceroomsdk.fragment.MultiPeopleConnectAnchorFragment
import com.talteren.bridge.utils.AppLocalConfig
import org.junit.Assert.assertEquals
import qjly.msgservice.MsgSocketClient
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.nio.file.Paths

/** The anchor's room once living, started as the prepare screen starts it for a live begun (the live's params). */
@RunWith(RobolectricTestRunner::class)
class StreamerRoomTest {
    /**
     * Loaded and cleared for each test instance, so last() sees only this test's requests.
     */
    val backend = BackendStandIn.start().also { it.load(Paths.get(BackendStandIn.DATA_FILE)); it.clearRequests() }
    /**
     * Shared instance; posting to it delivers messages to the room without the backend.
     */
    val monitor = EVLiveStudioMessageMonitor.instance
    lateinit var room: StreamerActivity

    /**
     * The default studio has a fans group G at level 3, which prefixes comments as [G 3]. The
     * default poll answer carries no data.
     */
    fun living(studio: String = """{"vid":"v1","name":"user1","permission":"0","fansGroupChannel":true,"fansGroupJoinMsg":{"groupName":"G","level":3}}""",
               poll: String = """{"ri":{"ut":"1","tivl":"60"}}"""): StreamerActivity {
        // Saves a session for user1, the name used in the studio answers and expected as
        // programme/list's userId.
        LoginSession.save("user1", "s1")
        backend.answer("live/studio/info", studio)
        backend.answer("message/poll", poll)
        val port = java.net.URI(System.getProperty("backend.url")).port.toString()
        val intent = Intent(RuntimeEnvironment.getApplication(), StreamerActivity::class.java)
            .putExtra("EXTRA_STREAMER_PARAMS", StreamerParams("v1", "127.0.0.1", port, 0))
        // Unlike the PK test, no params are cached here, so only the intent extra carries them.
        room = Robolectric.buildActivity(StreamerActivity::class.java, intent).setup().get()
        waitFor { room.getStudioEntityValue() != null }
        return room
    }

    fun <T : View> view(id: Int): T = room.findViewById(id)
    /**
     * Texts of a comment list's messages: the public list by default, or the fans list when its id
     * is passed.
     */
    fun comments(id: Int = R.id.live_studio_comment_list_view) = view<LiveStudioCommentListView>(id).messages.map { it.text() }
    fun shown(id: Int) = view<View>(id).visibility == View.VISIBLE
    /**
     * Collects every TextView under the view of any DialogFragment, so menus can be searched by
     * their text.
     */
    fun dialogTexts() = room.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().flatMap { it.view?.all().orEmpty() }.filterIsInstance<TextView>()
    fun multiPeople(start: Boolean) {
        // Type 300100 with start true or false turns the multi-people layout on or off. The
        // payload goes in as a JSON string inside the data field.
        val data = """{"type":300100,"model":{"vid":"v1","start":$start}}"""
        MsgSocketClient.instance.publish("APP-ROOM-v1", org.json.JSONObject().put("data", data).toString().toByteArray())
        // Waits until the layout's visibility matches start.
        waitFor { shown(R.id.fl_multi_people_layout) == start }
    }
    /**
     * Texts of the labels the gift layer is playing right now.
     */
    fun playing() = view<View>(R.id.gift_player_view).all().filterIsInstance<TextView>().map { it.text.toString() }

    @Test
    fun studioInfoDressesTheLivingRoom() {
        // With these studio fields the channel container stays hidden while the guard entrance and
        // seat list show. The more menu then offers the public switch but not the paid one.
        living("""{"vid":"v1","name":"user1","vip":1,"permission":"7","showSeat":true,"shareUrl":"http://s/1"}""")
        assertTrue(shown(R.id.cl_living) && !shown(R.id.frame_layout_live_prepare))
        assertTrue(!shown(R.id.comment_channel_container) && shown(R.id.iv_guard_entrance))
        assertTrue(shown(R.id.grab_a_seat_list_view))
        // The multi-people fragment is added from the start, but its layout stays hidden until a
        // start message arrives.
        assertTrue(room.supportFragmentManager.fragments.any { it is MultiPeopleConnectAnchorFragment } && !shown(R.id.fl_multi_people_layout))
        waitFor { backend.last("live/room/info") != null && backend.last("cloud/room/seat/status") != null }
        assertEquals("user1", backend.last("live/room/info")!!.fields["name"])
        assertEquals("v1", backend.last("cloud/room/seat/status")!!.fields["roomId"])
        multiPeople(true)
        // While multi-people mode is on, the middle right list is hidden.
        assertTrue(!shown(R.id.live_room_middle_right_recycler))
        multiPeople(false)
        view<View>(R.id.liveStudioBottomBarMoreButton).performClick()
        waitFor { dialogTexts().isNotEmpty() }
        assertTrue(dialogTexts().any { it.text == "转为公开直播" } && dialogTexts().none { it.text == "转为付费直播" })
        // Share shows the shareUrl in a dialog text.
        dialogTexts().first { it.text == "分享" }.performClick()
        waitFor { dialogTexts().any { "http://s/1" in it.text } }
    }

    @Test
    fun programmeStripShowsTheAnchorsProgrammes() {
        // With showProgrammes true the room asks for programme/list, and only one of the two
        // entries reaches the strip.
        backend.answer("live/streamer/extra", """{"showProgrammes": true}""")
        backend.answer("programme/list", """[{"programmesId": 1, "title": "Song", "iconId": 1, "audit": 2}, {"programmesId": 2, "title": "Dance", "iconId": 2, "audit": 1}]""")
        living()
        waitFor { room.findViewById<RecyclerView>(R.id.rv_program)?.adapter?.itemCount == 1 }
        assertTrue(shown(R.id.fl_program) && shown(R.id.rv_program))
        // sessionid is left out of the comparison.
        assertEquals(mapOf("userId" to "user1", "isAnchor" to "true"), backend.last("programme/list")!!.fields - "sessionid")
    }

    @Test
    fun commentsArriveOnTheirChannelAndAreSentAndReplied() {
        living(poll = """{"ri":{"ut":"1","tivl":"1"}}""")
        // This answer brings two comments. The style 1 comment goes to the fans list, the other to
        // the public list, and both carry the fans group prefix.
        backend.answer("message/poll", """{"data":{"commentList":[{"name":"u2","nickname":"Bo","content":"hi"},{"name":"u3","nickname":"Cy","content":"yo","style":1}]},"ri":{"ut":"1","tivl":"60"}}""")
        waitFor { comments().isNotEmpty() }
        assertEquals(listOf("[G 3] Bo: hi"), comments())
        assertEquals(listOf("[G 3] Cy: yo"), comments(R.id.live_studio_fans_comment_list_view))
        assertTrue(shown(R.id.comment_channel_container) && view<CheckedTextView>(R.id.tv_public_channel).isChecked && !shown(R.id.live_studio_fans_comment_list_view))
        // The public channel is the one in view, so only the fans channel shows a new-message
        // hint.
        assertTrue(shown(R.id.iv_fans_channel_new_msg_hint) && !shown(R.id.iv_public_channel_new_msg_hint))
        view<View>(R.id.tv_fans_channel).performClick()
        // After switching to fans, a comment posted through the monitor lands in the now-hidden
        // public list and lights its hint.
        monitor.postEVLiveStudioReceiveComment("v1", arrayListOf(LiveStudioCommentInfo("u4", "Di", "ok")))
        assertTrue(shown(R.id.live_studio_fans_comment_list_view) && !shown(R.id.iv_fans_channel_new_msg_hint) && shown(R.id.iv_public_channel_new_msg_hint))
        // Opened from the editor while on the fans channel, the comment is sent with style 1.
        sendComment(room.supportFragmentManager, backend) { view<View>(R.id.tvEditor).performClick() }
        assertEquals(mapOf("type" to "comment", "data" to "hello", "style" to "1"), backend.last("message/send")!!.fields.filterKeys { it in setOf("type", "data", "style") })
        view<View>(R.id.tv_public_channel).performClick()
        assertTrue(!shown(R.id.iv_public_channel_new_msg_hint) && shown(R.id.live_studio_comment_list_view))
        // measure and layout give the RecyclerView its children. Long-pressing the first comment,
        // from u2, opens a reply that is sent with receiver u2 and style 0 on the public channel.
        sendComment(room.supportFragmentManager, backend) { view<RecyclerView>(R.id.live_studio_comment_list_view).also { it.measure(0, 0); it.layout(0, 0, 500, 500) }.getChildAt(0).performLongClick() }
        assertEquals("u2", backend.last("message/send")!!.fields["receiver"])
        assertEquals("0", backend.last("message/send")!!.fields["style"])
    }

    @Test
    fun giftsGoIntoTheCommentsAndAnimateUnlessSwitchedOff() {
        // A polled gift of id 7 with count 2 adds one comment and plays two labels in turn.
        living(poll = """{"data":{"giftList":[{"gid":"7","name":"u2","nickname":"Bo","count":2,"toName":"user1"}]},"ri":{"ut":"1","tivl":"60"}}""")
        waitFor { comments().isNotEmpty() }
        assertTrue(comments().single().contains("7"))
        assertEquals(listOf("礼物7 ×2", "Bo 送出 礼物7 ×2"), played(2))
    }

    @Test
    fun giftAnimationsFollowTheSwitchAndGoToTheSeatOfTheirReceiver() {
        // Seats are held by u5 and u6, so a gift animation for u6 can be placed at a seat.
        backend.answer("cloud/room/seat/status", """[{"userId":"u5"},{"userId":"u6"}]""")
        living()
        // setGiftAnimationSwitch(true) stops the animation here, so the gift only adds a comment;
        // false lets gifts play.
        AppLocalConfig.setGiftAnimationSwitch(true)
        monitor.postEVLiveStudioReceiveGift("v1", arrayListOf(LiveStudioGiftInfo("7", null, "u2", 2)))
        assertEquals(1, comments().size)
        assertEquals(emptyList<String>(), playing())
        AppLocalConfig.setGiftAnimationSwitch(false)
        // With gm and gl set, three labels play in turn.
        monitor.postEVLiveStudioReceiveGift("v1", arrayListOf(LiveStudioGiftInfo("7", null, "u2", 2, gm = "a.svga", gl = listOf(5))))
        assertEquals(listOf("礼物7 a.svga", "礼物5 ×1", "礼物5 ×1"), played(3))
        multiPeople(true)
        // In multi-people mode, an animation for u9, who holds no seat, plays nothing. One for u6
        // plays and is shifted right, toward that seat.
        monitor.postEVLiveStudioGiftAnimation("v1", arrayListOf(LiveStudioGiftInfo("8", null, "u2", 1, toName = "u9")))
        assertEquals(emptyList<String>(), playing())
        monitor.postEVLiveStudioGiftAnimation("v1", arrayListOf(LiveStudioGiftInfo("8", null, "u2", 1, toName = "u6")))
        val label = view<GiftPlayerView>(R.id.gift_player_view).getChildAt(0) as TextView
        assertEquals("礼物8 ×1", label.text)
        assertTrue(label.translationX > 0)
    }

    /** The labels the gift layer plays, one every two seconds. */
    fun played(n: Int) = (1..n).map {
        // Each step expects exactly one label playing and reads it, where single() fails on none
        // or more. It then idles the main looper 2001 ms so the next label takes its place.
        playing().single().also { org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(2001)) }
    }
}
