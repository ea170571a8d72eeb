/*
 * Drives the voice-room SDK's view models, message managers, image loader and dialogs under
 * Robolectric, against a backend that answers set paths and records each request's fields. Each
 * test registers its answers first, then sends an intent, socket message or bus event, waits for
 * the main looper or a condition, and asserts on both the resulting state and the recorded
 * request. Socket messages go through push, which double-encodes type and model into a data
 * string. Bus events go through bus, which keys them by class name. Both idle the main looper
 * before returning, so the state read next is the latest one posted.
 */
package com.sugarmeet

import backend.BackendStandIn
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.RecyclerView
import app.core.account.login.LoginSession
import com.qz.voiceroomsdk.dialog.MultiMicRoomApplyConnectListDialog
import com.qz.voiceroomsdk.dialog.MultiPeopleRoomWatchApplyConnectListDialog
import com.qz.voiceroomsdk.dialog.VoiceKickOutUserDialog
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration
import com.lorvedor.sdk.im.VoiceRoomInviteMsgEvent
import com.lorvedor.sdk.im.VoiceRoomPrtMsgEvent
import com.obtavo.datalayer_public_related.net.jetpack.ApiState
import com.obtavo.datalayer_public_related.net.jetpack.BaseViewModel
import com.obtavo.lib_flow_event_bus.EventBusCore
import com.obtavo.lib_flow_event_bus.FlowEventBusApplicationScopeViewModelProvider
import com.qz.voiceroomsdk.basic.ImageLoader
import com.qz.voiceroomsdk.model.CloudListenControllerViewModel
import com.qz.voiceroomsdk.model.CloudListenEvents as E
import com.qz.voiceroomsdk.model.CloudListenUiEvent as U
import com.qz.voiceroomsdk.model.VoiceRoomPrepareIntent
import com.talteren.network.bean.cloud.AskForJoinCloudRoomEntity
import com.qz.voiceroomsdk.model.VoiceRoomPrepareModel
import com.qz.voiceroomsdk.model.VoiceRoomPrepareResult
import com.qz.voiceroomsdk.msg.AnchorMultiRoomMsgManager
import com.qz.voiceroomsdk.msg.CloudRoomMsgManager
import com.qz.voiceroomsdk.msg.CloudSdkMsgManager
import com.qz.voiceroomsdk.msg.InviteWheatStatusManager
import com.qz.voiceroomsdk.msg.ReadyEvent
import com.qz.voiceroomsdk.msg.RoomMsgState
import com.qz.voiceroomsdk.msg.RoomStateEvent
import com.qz.voiceroomsdk.msg.SEICommand
import com.qz.voiceroomsdk.msg.SEIMessageManager
import com.qz.voiceroomsdk.msg.event.MultiRoomMsgEvent
import org.json.JSONObject
import android.widget.ImageView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import qjly.msgservice.MsgSocketClient

/** A screen of the voice room that opens its dialogs. */
class VoiceRoomHostActivity : AppCompatActivity() {
    /**
     * The theme is set before super.onCreate so that it is already in place when the activity and
     * the dialogs it hosts inflate their views.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        setTheme(R.style.AppTheme)
        super.onCreate(savedInstanceState)
    }
}

@RunWith(RobolectricTestRunner::class)
class VoiceRoomDataTest {
    /**
     * JUnit builds a fresh instance of the class for each test method, so every test gets its own
     * started backend, with no answers or recorded requests carried over from another test.
     */
    private val backend = BackendStandIn.start()

    /**
     * Each intent's result arrives later as the model's state, so every step waits on the state's
     * type before reading it.
     */
    @Test
    fun prepareModelAsksTheBackendAndPostsEachResult() {
        val model = VoiceRoomPrepareModel()
        // The answer must be registered before the intent is sent. The list value 1 comes back as
        // 1.0 below, so numbers in the parsed result are held as floating-point values.
        backend.answer("voiceroom/cloud/list", """{"cloudList":[1]}""")
        model.sendIntent(VoiceRoomPrepareIntent.LoadCloudAndVoiceRoomList(true))
        waitFor { model.getState().value is VoiceRoomPrepareResult.CloudAndVoiceRoomList }
        assertEquals("{cloudList=[1.0]}", (model.getState().value as VoiceRoomPrepareResult.CloudAndVoiceRoomList).data.toString())
        // The Boolean argument of the load intent reaches the request as the field refresh,
        // encoded as the string "true".
        assertEquals("true", backend.last("voiceroom/cloud/list")!!.fields["refresh"])
        // StartPrepare has no backend answer registered here, and only the arrival of its result
        // type is checked.
        model.sendIntent(VoiceRoomPrepareIntent.StartPrepare)
        waitFor { model.getState().value is VoiceRoomPrepareResult.StartPrepare }
        model.sendIntent(VoiceRoomPrepareIntent.StartVoiceRoom("v1", "Hi", "3", 1))
        waitFor { model.getState().value is VoiceRoomPrepareResult.StartVoiceRoom }
        // The whole field map is compared, so the start request carries exactly these four fields,
        // with the Int argument 1 sent as "1".
        assertEquals(mapOf("vid" to "v1", "title" to "Hi", "category" to "3", "teleHouseCheck" to "1"), backend.last("voiceroom/start")!!.fields)
    }

    /**
     * Builds the payload the room managers read: an outer object whose data field is itself a JSON
     * string holding type and model. For example, type 1008 with its model becomes
     * {"data":"{\"type\":1008,\"model\":{...}}"}. Idling after publishing delivers it before the
     * caller asserts.
     */
    private fun push(topic: String, type: Int, model: String) {
        val data = JSONObject().put("type", type).put("model", JSONObject(model)).toString()
        MsgSocketClient.instance.publish(topic, JSONObject().put("data", data).toString().toByteArray())
        idle()
    }

    /**
     * Posts the event on the application-wide flow bus under its class's name with no delay, then
     * idles the looper so collectors have run before the assertion.
     */
    private fun bus(event: Any) {
        FlowEventBusApplicationScopeViewModelProvider.getViewModel(EventBusCore::class.java).postEvent(event.javaClass.name, event, 0)
        idle()
    }

    /**
     * Registers the manager as an observer of a new lifecycle and moves that lifecycle to RESUMED,
     * which sends it the events from create through resume. The manager must be both a view model
     * and a lifecycle observer, and the same instance is returned so it can be chained.
     */
    private fun <M> started(manager: M): M where M : BaseViewModel, M : androidx.lifecycle.LifecycleEventObserver {
        val owner = Owner()
        owner.lifecycle.addObserver(manager)
        owner.lifecycle.currentState = Lifecycle.State.RESUMED
        return manager
    }

    /**
     * Shortcut to the current value of a view model's state flow, read after each push or bus
     * call.
     */
    private val BaseViewModel.state: ApiState get() = getState().value

    /**
     * Each manager is bound to room 7 and then fed one topic or bus event per step; each assertion
     * reads the state that manager last posted.
     */
    @Test
    fun roomTopicsAndImEventsBecomeTheEventsTheirScreensCollect() {
        val anchor = started(AnchorMultiRoomMsgManager())
        anchor.bindRoom(Owner().apply { lifecycle.currentState = Lifecycle.State.RESUMED }, "7")
        // Type 300100 on the APP-ROOM topic of room 7 becomes a MultiRoomMsgEvent whose model
        // keeps the start flag.
        push("APP-ROOM-7", 300100, """{"vid":"v7","scene_status":1,"start":true,"scene":2}""")
        assertEquals(true, (anchor.state as MultiRoomMsgEvent).model!!.start)

        val kernel = started(CloudSdkMsgManager())
        kernel.observeRoomMessages(Owner().apply { lifecycle.currentState = Lifecycle.State.RESUMED }, "7")
        // On the kernel topic, type 1008 yields RoomOut and type 1011 yields SoundChange, each
        // carrying the parsed model.
        push("ROOM-KERNEL-7", 1008, """{"roomId":"7","userId":"u1","seatIndex":2}""")
        assertEquals(2, (kernel.state as RoomStateEvent.RoomOut).data.seatIndex)
        push("ROOM-KERNEL-7", 1011, """{"userId":"u1","mute":true}""")
        assertEquals(true, (kernel.state as RoomStateEvent.SoundChange).data!!.mute)
        // A bus event whose first data slot holds a room and a user becomes a seat request on the
        // kernel manager.
        bus(VoiceRoomPrtMsgEvent(VoiceRoomPrtMsgEvent.Data(JSONObject("""{"roomId":"7","userId":"u2"}"""), null)))
        assertEquals("u2", (kernel.state as RoomStateEvent.RequestOnSeat).data!!.userId)

        val room = started(CloudRoomMsgManager())
        room.observe(Owner().apply { lifecycle.currentState = Lifecycle.State.RESUMED }, "7")
        // Type 2006 yields MicApproval with enable false, and type 2010 yields a Score. Type 2003
        // afterwards leaves the Score as the state, so it posts nothing here.
        push("AUDIO-VIDEO-ROOM-7", 2006, """{"name":"Ann","seatIndex":1}""")
        assertEquals(RoomMsgState.MicApproval::class, room.state::class)
        assertEquals(false, (room.state as RoomMsgState.MicApproval).enable)
        push("AUDIO-VIDEO-ROOM-7", 2010, """{"vid":"v1","score":12}""")
        assertEquals(12, (room.state as RoomMsgState.Score).data.score)
        push("AUDIO-VIDEO-ROOM-7", 2003, """{"name":"Ann"}""")
        assertEquals(RoomMsgState.Score::class, room.state::class)
        // An invite letter naming room 7 arrives through the bus rather than the socket and
        // becomes the Invite state.
        bus(VoiceRoomInviteMsgEvent(VoiceRoomInviteMsgEvent.Data(VoiceRoomInviteMsgEvent.PrivateLetterMessage("""{"roomId":"7","name":"Bo"}"""))))
        assertEquals("Bo", (room.state as RoomMsgState.Invite).data!!.name)

        val invite = started(InviteWheatStatusManager())
        // The invitation sits in the third data slot. The invite manager turns it into an
        // Invitation, while the kernel manager's last state stays the earlier seat request.
        bus(VoiceRoomPrtMsgEvent(VoiceRoomPrtMsgEvent.Data(null, null, JSONObject("""{"roomId":"7","fromUserId":"h"}"""))))
        assertEquals("h", (invite.state as ReadyEvent.Invitation).data!!.fromUserId)
        // an invitation is no seat request, and a seat request neither an invitation nor a refusal
        assertEquals("u2", (kernel.state as RoomStateEvent.RequestOnSeat).data!!.userId)
        // A first-slot event with no room leaves the invite manager's Invitation in place; only an
        // object in the fourth slot yields a Rejection.
        bus(VoiceRoomPrtMsgEvent(VoiceRoomPrtMsgEvent.Data(JSONObject("""{"userId":"u3"}"""), null)))
        assertEquals(ReadyEvent.Invitation::class, invite.state::class)
        bus(VoiceRoomPrtMsgEvent(VoiceRoomPrtMsgEvent.Data(null, null, null, JSONObject("""{"toUserId":"g"}"""))))
        assertEquals("g", (invite.state as ReadyEvent.Rejection).data!!.toUserId)
    }

    /**
     * SEI payloads are colon-separated text beginning with a command word, and the manager maps
     * each command it accepts to one RoomStateEvent.
     */
    @Test
    fun seiMessagesBuiltByTheAnchorBecomeTheWatchersEventsOnce() {
        val sei = SEIMessageManager()
        val muted = SEIMessageManager.buildMuteMsg("u1")
        // Only the first two colon-separated fields of the mute payload are compared: the command
        // word and the user.
        assertEquals(listOf("muted", "u1"), String(muted).split(":").take(2))
        sei.onSeiData(muted)
        // Mute maps to a StartedEvent holding the user; unmute then gives a StoppedEvent.
        assertEquals("u1", (sei.getRecentMessages().value as RoomStateEvent.StartedEvent).value)
        sei.onSeiData(SEIMessageManager.buildUnmuteMsg("u1"))
        assertEquals(RoomStateEvent.StoppedEvent::class, sei.state::class)
        // Feeding the same mute bytes again, and then a mute for u2 whose third field is 99, both
        // leave the StoppedEvent in place, so neither becomes a new event.
        sei.onSeiData(muted)
        sei.onSeiData("muted:u2:99".toByteArray())
        assertEquals(RoomStateEvent.StoppedEvent::class, sei.state::class)
        // A speaking list becomes a FailedEvent carrying the users in their given order.
        sei.onSeiData(SEIMessageManager.buildSpeakingMsg(listOf("a", "b")))
        assertEquals(listOf("a", "b"), (sei.state as RoomStateEvent.FailedEvent).users)
        // An in command carries user and seat joined by a dash, with the current time last, so
        // u3-2 yields UserOnMic for u3 on seat 2. The expected value copies its time from the
        // state, so only the other fields are checked.
        sei.onSeiData("in:u3-2:${System.currentTimeMillis()}".toByteArray())
        assertEquals(RoomStateEvent.UserOnMic(SEICommand.VoiceUserInChange, "u3", 2, (sei.state as RoomStateEvent.UserOnMic).time), sei.state)
        // The seat, leave and wheat-control builders map to SeatIndex, UserLeft and ReadyEvent in
        // turn; the last is compared by value.
        sei.onSeiData(SEIMessageManager.buildSeatMsg("u3", 4))
        assertEquals(4, (sei.state as RoomStateEvent.SeatIndex).seatIndex)
        sei.onSeiData(SEIMessageManager.buildSeiMessage("u3"))
        assertEquals("u3", (sei.state as RoomStateEvent.UserLeft).value)
        sei.onSeiData(SEIMessageManager.buildWheatControl(3))
        assertEquals(RoomStateEvent.ReadyEvent(3), sei.state)
    }

    @Test
    fun imageLoaderShowsResourcesPlaceholdersAndUrls() {
        val app = RuntimeEnvironment.getApplication()
        val placeholder = com.sugarmeet.R.drawable.bridge_program_icon_1
        val view = ImageView(app)
        // An empty URL leaves the placeholder resource as the drawable straight after the call,
        // with no waiting.
        ImageLoader.loadRoundedWithPlaceholder(app, view, "", placeholder)
        assertEquals(placeholder, shadowOf(view.drawable).createdFromResId)
        val plain = ImageView(app)
        // A null source with no placeholder leaves the view without any drawable.
        ImageLoader.loadRounded(app, plain, null)
        assertNull(plain.drawable)
        // Glide loads once the view has its size
        val res = ImageView(app).apply { layout(0, 0, 60, 60) }
        ImageLoader.loadResource(app, res, placeholder)
        waitFor { res.drawable != null }
        assertNotNull(res.drawable)
        val url = ImageView(app).apply { layout(0, 0, 60, 60) }
        // The file URI is resolved relative to the working directory, so this step expects to run
        // from the module root, where src/main/res is found.
        ImageLoader.loadAvatar(app, url, File("src/main/res/drawable/bridge_program_icon_2.png").toURI().toString())
        waitFor { url.drawable != null }
        assertNotNull(url.drawable)
    }

    /**
     * Answers and refusals are set before any intent is sent; a refused path gets error code 1
     * with the message no.
     */
    @Test
    fun cloudListenIntentsReachTheBackendAndPostTheirEvents() {
        val model = CloudListenControllerViewModel()
        val ann = AskForJoinCloudRoomEntity(AskForJoinCloudRoomEntity.User("ann", "Ann", null, 3), 5)
        backend.answer("cloud/room/stream/pull", """{"streamUrl":"rtmp://s/1"}""")
        backend.answer("cloud/room/wheat/up", """{"takeSeatReview":true,"id":"r9"}""")
        backend.refuse("cloud/room/mic/mode", 1, "no")
        backend.refuse("cloud/room/manager/list", 1, "no")
        // Clears the recorded requests so that last(path) can only see this intent's request. It
        // then waits until that request exists and, when an event is expected, until the state
        // equals that event. Requests without a roomId field still pass the room check through the
        // elvis default.
        fun send(intent: com.obtavo.datalayer_public_related.net.jetpack.MVIIntent, path: String, event: ApiState?) {
            backend.clearRequests()
            model.sendIntent(intent)
            waitFor { backend.last(path) != null && (event == null || model.state == event) }
            assertEquals("7", backend.last(path)!!.fields["roomId"] ?: "7")
            if (event != null) assertEquals(event, model.state)
        }
        // cloud/room/info has no answer registered here, and its loaded event carries an empty map
        // together with the intent's second argument, 2.
        send(E.GetCloudRoomInfoIntent("7", 2), "cloud/room/info", U.CloudRoomInfoLoaded(emptyMap<String, Any>(), 2))
        send(E.PullStreamIntent("7"), "cloud/room/stream/pull", U.StreamPulled("rtmp://s/1"))
        send(E.AcceptJoinCloudRoomIntent("7", ann), "cloud/room/join/accept", U.JoinCloudRoomAccepted("ann"))
        // Refusing the same path turns the second accept into the failed event for the same user.
        backend.refuse("cloud/room/join/accept", 1, "no")
        send(E.AcceptJoinCloudRoomIntent("7", ann), "cloud/room/join/accept", U.JoinCloudRoomAcceptFailed("ann"))
        send(E.MuteSoundIntent("7", 4, true), "cloud/room/sound/mute", U.SoundMuted(4, true))
        send(E.UpdateAllUserMuteStateIntent("7", true), "cloud/room/sound/mute/all", U.AllUserMuteUpdated(true))
        // The mic-mode path is refused, so asking for true still ends in MicModeChanged(false).
        send(E.ChangeMicModeIntent(true, "7"), "cloud/room/mic/mode", U.MicModeChanged(false))
        // The answer's takeSeatReview and id reach the event, and the position string "2" becomes
        // the Int 2.
        send(E.StartSpeakRequest("7", "2"), "cloud/room/wheat/up", U.WheatStartedUp(true, 2, "r9"))
        send(E.SeatApplyCancelRequest("7", false), "cloud/room/join/cancel", U.JoinCloudRoomCancelled)
        // A refused manager list still posts the loaded event, carrying an empty list.
        send(E.GetCloudRoomManagerListIntent("7"), "cloud/room/manager/list", U.CloudRoomManagerListLoaded(arrayListOf()))
        send(E.RemoveVoiceRoomManagerIntent("7", "bo"), "cloud/room/manager/remove", U.VoiceRoomManagerRemoved("bo"))
        send(E.DecorateMicRequest(null, "ann"), "cloud/room/sound/light/list", U.SoundLightCircleLoaded("", emptyMap<String, Any>()))
        send(E.FollowUserIntent("bo"), "cloud/room/user/follow", U.UserFollowed(emptyMap<String, Any>()))
        // Seat control posts no compared event, so its request is checked instead: false is sent
        // as the string field enable.
        send(E.SeatControlRequest("bo", false, "7"), "cloud/room/seat/control", null)
        assertEquals("false", backend.last("cloud/room/seat/control")!!.fields["enable"])

        // The upload callbacks are, in order, success, progress, error and completion. Each
        // appends to heard so that their call order can be asserted.
        val file = File.createTempFile("report", ".aac").apply { writeText("audio") }
        val heard = ArrayList<String>()
        model.uploadAudioFile(file, { heard.add("ok $it") }, { heard.add("$it%") }, { heard.add("error") }, { heard.add("end") })
        waitFor { "end" in heard }
        // A successful upload reports progress 100 before success, whose value is audio_report//
        // followed by the file name, and then completion.
        assertEquals(listOf("100%", "ok audio_report//${file.name}", "end"), heard)
        // A path that does not exist ends in the error callback.
        model.uploadAudioFile(File("missing.aac"), {}, {}, { heard.add("error") }, {})
        waitFor { "error" in heard }
    }

    /**
     * Builds an applicant whose nickname is the name in upper case, with level 2 and contribution
     * 10; the rows show that nickname.
     */
    private fun user(name: String) = AskForJoinCloudRoomEntity(AskForJoinCloudRoomEntity.User(name, name.uppercase(), null, 2), 10)

    /**
     * Reads each laid-out row as its position hint and nickname joined by a space, for example "1
     * ANN".
     */
    private fun RecyclerView.rows() = (0 until childCount).map { row ->
        val text = { id: Int -> row.let { getChildAt(it) }.findViewById<TextView>(id).text.toString() }
        text(R.id.tv_position_hint) + " " + text(R.id.tv_nick_name)
    }

    /** A tap after the fast-click interval. */
    private fun View.tap() {
        // Advancing the main looper's clock by one second before the click puts it past the
        // fast-click interval since the previous tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        performClick()
        idle()
    }

    /**
     * The logged-in user is ann, and hers is the row the cancel button removes from the watch
     * list.
     */
    @Test
    fun applyListsCancelAgreeAndRefuseKeepTheRowsRight() {
        LoginSession.save("ann", "s1")
        val host = Robolectric.buildActivity(VoiceRoomHostActivity::class.java).setup().get()
        var cancelled = 0
        MultiPeopleRoomWatchApplyConnectListDialog.show(host.supportFragmentManager, arrayListOf(user("ann"), user("bo")),
            object : MultiPeopleRoomWatchApplyConnectListDialog.OnCancelApplyListener { override fun onCancel() { cancelled++ } })
        idle()
        val watch = host.supportFragmentManager.findFragmentByTag("VoiceRoomApplyConnectListDialog")!!.view!!
        val list = watch.findViewById<RecyclerView>(R.id.recycler_view)
        assertEquals(listOf("1 ANN", "2 BO"), list.rows())
        watch.findViewById<View>(R.id.tv_cancel_apply).tap()
        assertEquals(1, cancelled)
        // Cancelling calls the listener once and drops ann's row; the rows that remain renumber
        // from 1.
        assertEquals(listOf("1 BO"), list.rows())

        val answered = ArrayList<String>()
        MultiMicRoomApplyConnectListDialog.show(host.supportFragmentManager, arrayListOf(user("cy"), user("di"), user("ed")),
            object : MultiMicRoomApplyConnectListDialog.ApplyCallback {
                override fun onRefuse(entity: AskForJoinCloudRoomEntity) { answered.add("refuse ${entity.user.name}") }
                override fun onAgree(entity: AskForJoinCloudRoomEntity) { answered.add("agree ${entity.user.name}") }
            })
        idle()
        // The apply dialog is found as the last fragment added, not by its tag.
        val apply = host.supportFragmentManager.fragments.last().view!!
        val rows = apply.findViewById<RecyclerView>(R.id.recycler_view)
        // Agreeing on cy removes its row at once, so ed has moved to index 1 before the refuse
        // tap. Each answer reaches the callback with that row's entity.
        rows.getChildAt(0).findViewById<View>(R.id.tv_agree).tap()
        assertEquals(listOf("1 DI", "2 ED"), rows.rows())
        rows.getChildAt(1).findViewById<View>(R.id.tv_refuse).tap()
        assertEquals(listOf("agree cy", "refuse ed"), answered)
        assertEquals(listOf("1 DI"), rows.rows())
    }

    /**
     * Confirming checks the entered time before any request and shows each failure as a toast. A
     * valid time sends the kick request and closes the dialog.
     */
    @Test
    fun kickOutChecksTheTimeAndShowsTheBackendsAnswer() {
        val host = Robolectric.buildActivity(VoiceRoomHostActivity::class.java).setup().get()
        // A new dialog is opened for each kick type, because a finished request dismisses the
        // previous one.
        fun open() = VoiceKickOutUserDialog(host, "host", "bo", "v1").apply { show() }
        var dialog = open()
        val time = dialog.findViewById<TextView>(R.id.text_input_time)
        // Confirming with no time selected only shows the select-time notice.
        dialog.findViewById<View>(R.id.kick_btn_confirm).tap()
        assertEquals(host.getString(R.string.vs_kick_notice_select_time), ShadowToast.getTextOfLatestToast())
        dialog.findViewById<View>(R.id.select_kick_time).tap()
        // After the timed kick is selected, one reduce step leaves 1 in the input.
        dialog.findViewById<View>(R.id.iv_kick_time_reduce).tap()
        assertEquals("1", time.text.toString())
        // 999 followed by an add step, and then 0, each get their own notice on confirm.
        time.text = "999"
        dialog.findViewById<View>(R.id.iv_kick_time_add).tap()
        dialog.findViewById<View>(R.id.kick_btn_confirm).tap()
        assertEquals(host.getString(R.string.vs_kick_notice_input_time3), ShadowToast.getTextOfLatestToast())
        time.text = "0"
        dialog.findViewById<View>(R.id.kick_btn_confirm).tap()
        assertEquals(host.getString(R.string.vs_kick_notice_input_time2), ShadowToast.getTextOfLatestToast())

        backend.answer("anchor/manager/kickout", """{"code":"ok"}""")
        time.text = "5"
        dialog.findViewById<View>(R.id.kick_btn_confirm).tap()
        waitFor { !dialog.isShowing }
        // The request carries kickType 1 for the timed kick and the typed number as kickTime. The
        // session id is left out of the comparison.
        assertEquals(mapOf("anchorName" to "host", "name" to "bo", "vid" to "v1", "kickType" to "1", "kickTime" to "5"),
            backend.last("anchor/manager/kickout")!!.fields - "sessionid")
        assertEquals(host.getString(R.string.vs_operate_success), ShadowToast.getTextOfLatestToast())

        // An error code with a message shows that message as a toast, except E_VIP_LEVEL, which
        // shows it in an alert dialog. kick_this_live sends kickType 2 and kick_forever sends 3.
        backend.answer("anchor/manager/kickout", """{"code":"E_KICKED_OUT_FAIL","message":"not now"}""")
        dialog = open()
        dialog.findViewById<View>(R.id.kick_this_live).tap()
        waitFor { !dialog.isShowing }
        assertEquals("2", backend.last("anchor/manager/kickout")!!.fields["kickType"])
        assertEquals("not now", ShadowToast.getTextOfLatestToast())

        backend.answer("anchor/manager/kickout", """{"code":"E_VIP_LEVEL","message":"vip only"}""")
        dialog = open()
        dialog.findViewById<View>(R.id.kick_forever).tap()
        waitFor { !dialog.isShowing }
        assertEquals("3", backend.last("anchor/manager/kickout")!!.fields["kickType"])
        assertEquals("vip only", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message)
    }
}
