/*
 * Opens the voice-room screens the way the app does, either inside a host activity or through the
 * watcher and start activities, with the backend answering seat, room and apply paths. The screens
 * are then driven by taps, socket topics, bus events and RTC sub-clouds. Every interaction is
 * followed by idling the main looper or by waitFor, and assertions read both the views and the
 * fields the backend recorded. Taps call notFast first, which rewinds the shared fast-click guard
 * so the click is accepted; menu and confirm then act on the dialog that tap opened.
 */
package com.sugarmeet

import android.os.Bundle
import android.os.Looper
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import app.core.account.login.LoginSession
import backend.BackendStandIn
import com.lorvedor.module.livestudio.activity.LiveStudioWatcherActivity
import com.qz.voiceroomsdk.dialog.MultiPeopleMicClickAvatarMoreActionDialog
import com.qz.voiceroomsdk.fragment.CloudListenRoomFragment
import com.qz.voiceroomsdk.fragment.MultiPeopleConnectAnchorFragment
import com.qz.voiceroomsdk.fragment.MultiPeopleConnectWatchFragment
import com.qz.voiceroomsdk.msg.SEIMessageManager
import com.obtavo.app_base.lifecycle.LiveDataBusX
import com.talteren.network.bean.cloud.AskForJoinCloudRoomEntity
import com.talteren.network.livedatabus.ShutUpParameter
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import android.content.DialogInterface
import android.view.View

@RunWith(RobolectricTestRunner::class)
class VoiceRoomScreensTest {
    /**
     * A new backend for each test instance, so answers registered in one test are not seen by
     * another.
     */
    private val backend = BackendStandIn.start()

    /** Adds the fragment as its host does: into the host's layout, with the room's arguments. */
    private fun <F : Fragment> host(fragment: F, args: Bundle): Pair<F, FragmentManager> {
        val activity = Robolectric.buildActivity(VoiceRoomHostActivity::class.java).setup().get()
        // Arguments are set before the commit because commitNow moves the fragment through
        // creation before it returns.
        fragment.arguments = args
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        return fragment to activity.supportFragmentManager
    }

    /** Opens the watcher room of vid as the app does, and returns the room screen it shows. */
    private fun watch(vid: String, roomType: String): Fragment {
        // The room type in this answer decides which room screen the watcher shows (multi, cloud
        // or voice in these tests). The host's name and nickname come from the same answer.
        backend.answer("cloud/room/info", """{"roomType":"$roomType","name":"host1","nickname":"Hostie"}""")
        val app = org.robolectric.RuntimeEnvironment.getApplication()
        LiveStudioWatcherActivity.start(app, vid)
        // The intent queued by the start call is read back and handed to the built activity, so
        // the activity is created with that intent.
        val activity = Robolectric.buildActivity(LiveStudioWatcherActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        val watcher = activity.supportFragmentManager.fragments.single()
        // The room screen is added as a child of the watcher's single fragment only later, hence
        // the wait before reading it.
        waitFor { watcher.childFragmentManager.fragments.isNotEmpty() }
        shadowOf(Looper.getMainLooper()).idle()
        return watcher.childFragmentManager.fragments.single()
    }

    private fun seats(fragment: Fragment) = fragment.requireView().findViewById<RecyclerView>(R.id.rv_multi_seat)

    /** Each test's clock starts anew, while the fast-tap guard keeps the last tap of the one before. */
    private fun notFast() = com.qz.voiceroomsdk.utils.ClickUtils::class.java.getDeclaredField("lastClick").run {
        isAccessible = true
        // setLong with a null receiver writes the static field; every tap helper below calls
        // notFast before it clicks.
        setLong(null, -1000L)
    }

    /**
     * The seat index is the position among the seat list's laid-out children.
     */
    private fun tap(fragment: Fragment, seat: Int) {
        notFast()
        seats(fragment).getChildAt(seat).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Same as tap, for a view found by id in the fragment's own view.
     */
    private fun click(fragment: Fragment, id: Int) {
        notFast()
        fragment.requireView().findViewById<View>(id).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The app's toasts (utilcode's show the text in their own view). */
    private fun toasted(text: String) = org.robolectric.shadows.ShadowToast.getLatestToast()?.view?.findViewById<TextView>(android.R.id.message)?.text == text

    /**
     * Clicks the positive button of the latest dialog, which must be an AppCompat AlertDialog; the
     * cast fails for any other kind.
     */
    private fun confirm() {
        (org.robolectric.shadows.ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Takes the last action dialog in the given manager, whose root view holds one TextView per
     * entry, and clicks the first entry whose text equals title. first throws if no entry matches.
     */
    private fun menu(fm: FragmentManager, title: String) {
        val dialog = fm.fragments.filterIsInstance<MultiPeopleMicClickAvatarMoreActionDialog>().last()
        val rows = dialog.requireView() as android.view.ViewGroup
        (0 until rows.childCount).map { rows.getChildAt(it) as TextView }.first { it.text == title }.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Two seat entries are answered, one of them empty, so both the host's and the viewer's lists
     * end up with two seat views.
     */
    @Test
    fun multiPeopleMicHostAndViewerSeats() {
        backend.answer("cloud/room/seat/status", """[{"userId":"u2","nickname":"Bob","hasAudio":true},{}]""")
        backend.answer("cloud/room/apply/list", """[{"user":{"name":"a1","nickname":"Ann","level":1},"contribute":0}]""")
        LoginSession.save("host1", "s1")
        val args = Bundle().apply { putString("roomId", "r1"); putString("HostUserId", "host1") }
        val (anchor, _) = host(MultiPeopleConnectAnchorFragment(), args)
        waitFor { seats(anchor).childCount == 2 }
        assertEquals("Bob", seats(anchor).getChildAt(0).findViewById<TextView>(R.id.tv_name).text.toString())
        assertEquals("r1", backend.last("cloud/room/seat/status")!!.fields["roomId"])

        // the apply list: agreeing invites the applicant and takes it off the count
        anchor.requireView().findViewById<android.view.View>(R.id.cs_apply_connect_layout).performClick()
        // Opening the apply layout loads the apply list, and its one applicant makes the count
        // read 1.
        waitFor { anchor.requireView().findViewById<TextView>(R.id.tv_multi_connection_count).text == "1" }
        // onAgree is called directly with the applicant: it sends the join invite by name and
        // clears the count text to empty.
        anchor.onAgree(AskForJoinCloudRoomEntity(AskForJoinCloudRoomEntity.User("a1", "Ann", null, 1), 0))
        waitFor { backend.last("cloud/room/join/invite") != null }
        assertEquals("a1", backend.last("cloud/room/join/invite")!!.fields["name"])
        assertEquals("", anchor.requireView().findViewById<TextView>(R.id.tv_multi_connection_count).text.toString())

        // the host's seat menu takes a user off the mic
        tap(anchor, 0)
        // The entry is picked by its displayed text, so a change to the menu's strings breaks this
        // step.
        menu(anchor.childFragmentManager, "抱下麦")
        waitFor { backend.last("cloud/room/seat/control") != null }
        // Only sessionid is filtered out, so the request carries exactly the room, the user and
        // enable false.
        assertEquals(mapOf("roomId" to "r1", "userId" to "u2", "enable" to "false"), backend.last("cloud/room/seat/control")!!.fields.filterKeys { it != "sessionid" })
        // and shuts the seated user up through the room's screen
        tap(anchor, 0)
        menu(anchor.childFragmentManager, "禁言")
        // This entry sends no request. It posts a ShutUpParameter on LiveDataBusX under
        // USER_INFO_DIALOG_SHUT_UP, which is read back here as the current value.
        assertEquals("u2", LiveDataBusX.get().with("USER_INFO_DIALOG_SHUT_UP", ShutUpParameter::class.java).value?.targetUserName)
        // a seat that arrives before the next layout has no view yet: its location is 0,0
        (seats(anchor).adapter as com.qz.voiceroomsdk.adapter.MultiPeopleSeatAdapter).addData(com.qz.voiceroomsdk.bean.CloudListenSeatEntity().apply { userId = "u9" })
        assertEquals(listOf(0, 0), anchor.getSeatLocation("u9").toList())

        // a viewer: SEI mutes a seat; tapping an empty seat applies for it
        LoginSession.save("v1", "s2")
        val watch = watch("r1", "multi") as MultiPeopleConnectWatchFragment
        waitFor { seats(watch).childCount == 2 }
        // sendProgrammes delivers the SEI mute bytes for u2 through the watcher's fragment
        // manager, after which the first seat entity, u2's, is marked muted.
        MultiPeopleConnectWatchFragment.sendProgrammes(watch.parentFragmentManager, SEIMessageManager.buildMuteMsg("u2"))
        waitFor { watch.getSeatEntities()!![0].isUserMute }
        // Seat child 1 is the empty seat, and its apply request sends the position one-based, as
        // 2.
        tap(watch, 1)
        waitFor { backend.last("cloud/room/wheat/up") != null }
        assertEquals("2", backend.last("cloud/room/wheat/up")!!.fields["position"])
        // the watched user leaving the live room takes this viewer off the mic
        com.obtavo.lib_flow_event_bus.FlowEventBusApplicationScopeViewModelProvider.getViewModel(com.obtavo.lib_flow_event_bus.EventBusCore::class.java)
            .postEvent(com.qz.voiceroomsdk.event.DissOutLiveRoomEvent::class.java.name, com.qz.voiceroomsdk.event.DissOutLiveRoomEvent("v1"), 0)
        // The leave event names v1, the logged-in viewer, and leads to a seat control request for
        // v1 with enable false.
        waitFor { backend.last("cloud/room/seat/control")!!.fields["userId"] == "v1" }
        assertEquals("false", backend.last("cloud/room/seat/control")!!.fields["enable"])
    }

    /**
     * Six seat entries answer the cloud room with Bob first, and cs_custom_one is the view that
     * shows that first seat.
     */
    @Test
    fun cloudListenRoomSeatsModesAndHostMenu() {
        backend.answer("cloud/room/seat/status", """[{"userId":"u2","nickname":"Bob"},{},{},{},{},{}]""")
        LoginSession.save("host1", "s1")
        val room = watch("c1", "cloud") as CloudListenRoomFragment
        val text = { id: Int -> room.requireView().findViewById<TextView>(id).text.toString() }
        // The host name shows the nickname from the cloud/room/info answer, not its name field.
        assertEquals("Hostie", text(R.id.tv_cloud_host_name))
        waitFor { room.requireView().findViewById<View>(R.id.cs_custom_one)?.findViewById<TextView>(R.id.tv_name)?.text == "Bob" }
        assertEquals("Bob", room.requireView().findViewById<View>(R.id.cs_custom_one).findViewById<TextView>(R.id.tv_name).text)
        // Bob talks, then the next speaker list leaves him out: his indicator goes off
        val talk = room.requireView().findViewById<View>(R.id.cs_custom_one).findViewById<View>(R.id.iv_talk_img)
        // updateSpeakingUsers sets each seat's indicator from the whole list it is given, so a
        // later list without u2 turns his indicator off.
        room.updateSpeakingUsers(listOf("u2"))
        assertEquals(View.VISIBLE, talk.visibility)
        room.updateSpeakingUsers(emptyList())
        assertEquals(View.GONE, talk.visibility)

        // asking to speak needs the microphone
        click(room, R.id.atv_cloud_listen)
        // Without RECORD_AUDIO the click shows the permission toast; after the grant, the same
        // click sends wheat/up for c1.
        assertEquals(true, org.robolectric.shadows.ShadowToast.showedToast("请授权后在申请连麦"))
        shadowOf(room.requireActivity().application).grantPermissions(android.Manifest.permission.RECORD_AUDIO)
        click(room, R.id.atv_cloud_listen)
        waitFor { backend.last("cloud/room/wheat/up")?.fields?.get("roomId") == "c1" }

        // auto mic mode, then control mic, each after a confirmation
        click(room, R.id.iv_cloud_auto_wheat)
        // Each mode change first opens a confirmation. After its positive button, the request is
        // sent and the button's label changes.
        confirm()
        waitFor { text(R.id.iv_cloud_auto_wheat) == "自动上麦" }
        assertEquals("true", backend.last("cloud/room/mic/mode")!!.fields["enabled"])
        click(room, R.id.tv_cloud_control_wheat)
        confirm()
        waitFor { text(R.id.tv_cloud_control_wheat) == "解除控麦" }
        // Controlling the mic is sent to wheat/host/control as action false.
        assertEquals("false", backend.last("cloud/room/wheat/host/control")!!.fields["action"])

        // the host's own avatar: mute everyone
        click(room, R.id.img_cloud_head)
        // Tapping the host's own avatar opens the action dialog in the room's child fragment
        // manager, and the mute-all entry there sends mute true for c1.
        menu(room.childFragmentManager, "全员静音")
        waitFor { backend.last("cloud/room/sound/mute/all")?.fields?.get("roomId") == "c1" }
        assertEquals("true", backend.last("cloud/room/sound/mute/all")!!.fields["mute"])
    }

    @Test
    fun voiceRoomViewerSeesSeatsAndScoresAndAppliesForASeat() {
        // The first seatList entry, record 1, is the host's seat, and the rest fill rv_seat in
        // order, so seat child i is entry i+1. Scores are matched by seatRecordId: 5 goes to the
        // host and 7 to Bob.
        backend.answer("voiceroom/seat/list", """{"seatCount":3,"seatList":[{"hasAudio":true,"seatRecordId":1},
            {"userId":"u2","userInfo":{"nickname":"Bob"},"hasAudio":true,"enableAudio":true,"seatIndex":1,"seatRecordId":2},{"seatIndex":2}]}""")
        backend.answer("voiceroom/seat/score", """{"seatList":[{"score":5,"seatRecordId":1},{"score":7,"seatRecordId":2}]}""")
        LoginSession.save("v1", "s1")
        val room = watch("w1", "voice")
        val seat = { i: Int, id: Int -> room.requireView().findViewById<RecyclerView>(R.id.rv_seat).getChildAt(i).findViewById<TextView>(id).text.toString() }
        waitFor { room.requireView().findViewById<TextView>(R.id.host_voice_contribute_value).text == "5" }
        assertEquals("Hostie", room.requireView().findViewById<TextView>(R.id.tv_name).text.toString())
        assertEquals(listOf("Bob", "7"), listOf(seat(0, R.id.tv_name), seat(0, R.id.voice_contribute_value)))

        // an empty seat: apply for it, which needs the microphone
        val apply = {
            notFast()
            room.requireView().findViewById<RecyclerView>(R.id.rv_seat).getChildAt(1).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            val sheet = room.childFragmentManager.fragments.filterIsInstance<com.brivatix.ui.dialog.BottomActionCustomDialog>().last()
            ((sheet.requireView() as android.view.ViewGroup).getChildAt(0) as TextView).performClick()
            shadowOf(Looper.getMainLooper()).idle()
        }
        // apply clicks seat child 1, the empty seat with seatIndex 2, and then the first entry of
        // the bottom sheet that opens. The first attempt lacks the microphone permission and only
        // toasts.
        apply()
        assertEquals(true, org.robolectric.shadows.ShadowToast.showedToast("请授权后再申请连麦"))
        shadowOf(room.requireActivity().application).grantPermissions(android.Manifest.permission.RECORD_AUDIO)
        apply()
        // After the grant, the seat shows the pending-review text, and the request sends as owner
        // the name from cloud/room/info, with seat index 2.
        waitFor { seat(1, R.id.tv_start_chat) == "审核待通过" }
        assertEquals(mapOf("vid" to "w1", "owner" to "host1", "seatIndex" to "2"), backend.last("voiceroom/seat/apply")!!.fields.filterKeys { it != "sessionid" })

        // the room's topics
        val sent = ArrayList<String>()
        // Collects the raw data of every message published on the room's AUDIO-VIDEO-ROOM topic,
        // including this viewer's own replies.
        qjly.msgservice.MsgSocketClient.instance.subscribe("AUDIO-VIDEO-ROOM-w1") { sent += String(it.mPublishEvent!!.data!!) }
        // Publishes one message on the named topic for room w1, in the same double-encoded form
        // the room parses, then idles.
        val topic = { name: String, type: Int, model: String ->
            val data = org.json.JSONObject().put("type", type).put("model", org.json.JSONObject(model)).toString()
            qjly.msgservice.MsgSocketClient.instance.publish("$name-w1", org.json.JSONObject().put("data", data).toString().toByteArray())
            shadowOf(Looper.getMainLooper()).idle()
        }
        // the host invites this viewer to seat 2; agreeing answers on the room's topic with the invitation's check
        topic("AUDIO-VIDEO-ROOM", 2011, """{"vid":"w1","nick":"Hostie","index":2,"check":"k9"}""")
        // Confirming the invitation publishes type 2013, whose model carries the invitation's
        // check, k9.
        confirm()
        assertEquals("2013 k9", org.json.JSONObject(org.json.JSONObject(sent.last()).getString("data")).run { "${getInt("type")} ${getJSONObject("model").getString("check")}" })
        // the review seats the applicant: the pending seat shows the start prompt again
        topic("AUDIO-VIDEO-ROOM", 2007, """{"vid":"w1","msg":"审核通过","check":"0.0"}""")
        assertEquals(listOf(true, "开始聊天"), listOf(toasted("审核通过"), seat(1, R.id.tv_start_chat)))
        // a user beyond the eight seats is ignored, one on seat 3 shows there
        for (index in listOf(12, 3)) topic("ROOM-KERNEL", 1007, """{"roomId":"w1","seatIndex":$index,"userInfo":{"name":"u$index","nickName":"Cy$index"}}""")
        // Seat index 12 is dropped, while index 3 lands on child 2, because children are numbered
        // from seatIndex 1.
        waitFor { seat(2, R.id.tv_name) == "Cy3" }
        assertEquals("Cy3", seat(2, R.id.tv_name))

        // seat events: Bob moves to seat 4; the host mutes him and this viewer, then controls this viewer's mic
        topic("ROOM-KERNEL", 1009, """{"userId":"u2","seatIndex":4}""")
        // Bob moves from child 0 to child 3 (seatIndex 4). The mute for u2 and v1 shows his mute
        // icon and, because v1 is the logged-in user, a toast as well.
        topic("ROOM-KERNEL", 1010, """{"userIds":["u2","v1"],"operateUserId":"host1","hasAudio":false}""")
        assertEquals(listOf("Bob", View.VISIBLE), listOf(seat(3, R.id.tv_name), room.requireView().findViewById<RecyclerView>(R.id.rv_seat).getChildAt(3).findViewById<View>(R.id.iv_mute).visibility))
        assertEquals(true, toasted("你已被静音"))
        // Bob keeps his score on seat 4, and his next score lands there
        assertEquals("7", seat(3, R.id.voice_contribute_value))
        // The score is keyed by seatRecordId 2 rather than by seat position, so it follows Bob to
        // child 3.
        topic("AUDIO-VIDEO-ROOM", 2010, """{"vid":"w1","score":9,"seatRecordId":2}""")
        assertEquals("9", seat(3, R.id.voice_contribute_value))
        // A control naming v1 toasts the logged-in viewer.
        topic("ROOM-KERNEL", 1012, """{"userIds":["v1"],"enableAudio":false,"operateUserId":"host1"}""")
        assertEquals(true, toasted("你已被控麦"))
    }

    /**
     * Bob sits on child 0 and this viewer, v1, on child 1; Bob's talk border is read before and
     * after the viewer enters the RTC room.
     */
    @Test
    fun voiceRoomSeatedViewerJoinsTheRtcRoomSeesWhoSpeaksAndMutesHimself() {
        backend.answer("voiceroom/seat/list", """{"seatCount":3,"seatList":[{"seatRecordId":1},{"userId":"u2","userInfo":{"nickname":"Bob"},"enableAudio":true,"seatIndex":1},
            {"userId":"v1","userInfo":{"nickname":"Me"},"enableAudio":true,"seatIndex":2}]}""")
        backend.answer("voiceroom/seat/on", """{"sdkAppId":1400000001,"userId":"v1","sign":"sig-v1"}""")
        LoginSession.save("v1", "s1")
        val room = watch("w2", "voice")
        val talk = { room.requireView().findViewById<RecyclerView>(R.id.rv_seat).getChildAt(0).findViewById<View>(R.id.iv_talk_border).visibility }
        // Bob publishes from his device; his microphone hears him speak
        val bob = com.tencent.trtc.TRTCCloud.sharedInstance(room.requireContext()).createSubCloud()
        // A sub-cloud of the shared TRTC instance acts as Bob's device in room w2, publishing
        // audio at level 60.
        bob.enterRoom(com.tencent.trtc.TRTCCloudDef.TRTCParams().apply { sdkAppId = 1; userId = "u2"; userSig = "sig-u2"; strRoomId = "w2" }, 0)
        bob.startLocalAudio(1)
        bob.setMicrophoneSoundLevel(60)
        // the IM asks this viewer onto a seat: the backend's sign enters the RTC room, which is reported
        com.obtavo.lib_flow_event_bus.FlowEventBusApplicationScopeViewModelProvider.getViewModel(com.obtavo.lib_flow_event_bus.EventBusCore::class.java).postEvent(
            com.lorvedor.sdk.im.VoiceRoomPrtMsgEvent::class.java.name, com.lorvedor.sdk.im.VoiceRoomPrtMsgEvent(com.lorvedor.sdk.im.VoiceRoomPrtMsgEvent.Data("w2", null)), 0)
        // The entry report carries this viewer's id. Bob's border is still off at that point and
        // turns on afterwards.
        waitFor { backend.last("voiceroom/enter/success")?.fields?.get("vid") == "w2" }
        assertEquals("v1", backend.last("voiceroom/enter/success")!!.fields["userId"])
        assertEquals(View.GONE, talk())
        waitFor { talk() == View.VISIBLE }
        assertEquals(View.VISIBLE, talk())
        // the viewer mutes himself from his own seat's menu
        notFast()
        // Child 1 is the viewer's own seat, so its menu lets him mute himself, and the request
        // targets v1 with mute true.
        room.requireView().findViewById<RecyclerView>(R.id.rv_seat).getChildAt(1).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        menu(room.childFragmentManager, "静音")
        waitFor { backend.last("voiceroom/seat/mute")?.fields?.get("vid") == "w2" }
        assertEquals(listOf("v1", "true"), backend.last("voiceroom/seat/mute")!!.fields.run { listOf(get("target"), get("mute")) })
    }

    /**
     * The kernel room-create answer gives the sign, room id and CDN push address the host
     * publishes with. Seat 1 of the seat list holds Cy (u3) for the kick at the end.
     */
    @Test
    fun voiceRoomHostCreatesAndPublishesTheRoomSeesUsersEnterAndManagesIt() {
        backend.answer("voiceroom/seat/list", """{"seatCount":2,"seatList":[{"seatRecordId":1},{"userId":"u3","userInfo":{"nickname":"Cy"},"seatIndex":1}]}""")
        backend.answer("video/live/kernel/room/create", """{"userId":"h1","sign":"sig-h1","roomId":"h1","publishCdnList":[{"pushUrl":"rtmp://cdn/1_h1_h1_main","providerType":"1"}]}""")
        LoginSession.save("h1", "s1")
        // the app's voice-room start (the microphone granted) opens the host's screen
        val home = Robolectric.buildActivity(VoiceRoomHostActivity::class.java).setup().get()
        // start queues the host's intent on home, and building the activity from that intent gives
        // it the voice-room anchor fragment as its only fragment.
        com.qz.rtcliveboardmodule.activity.StartShowTypeSelectActivity.start(home)
        val activity = Robolectric.buildActivity(com.qz.rtcliveboardmodule.activity.StartShowTypeSelectActivity::class.java,
            shadowOf(home).nextStartedActivity).setup().get()
        val room = activity.supportFragmentManager.fragments.single() as com.qz.voiceroomsdk.fragment.VoiceRoomAnchorFragment
        waitFor { backend.last("voiceroom/room/prepare") != null }
        // The room-create request uses the host id as room id, scene 1 and video off, and prepare
        // is sent with vid h1.
        assertEquals(listOf("h1", "1", "false"), backend.last("video/live/kernel/room/create")!!.fields.run { listOf(get("roomId"), get("scene"), get("enableVideo")) })
        assertEquals("h1", backend.last("voiceroom/room/prepare")!!.fields["vid"])
        // a user entering the RTC room hears the host and goes on the host's mic list
        val heard = ArrayList<String>()
        // Sub-cloud u2 records each remote user whose audio becomes available. Entering h1, it
        // hears the host, and the host's mic list then holds u2 after the host.
        val u2 = com.tencent.trtc.TRTCCloud.sharedInstance(activity).createSubCloud()
        u2.setListener(object : com.tencent.trtc.TRTCCloudListener() {
            override fun onUserAudioAvailable(userId: String, available: Boolean) { if (available) heard += userId }
        })
        u2.enterRoom(com.tencent.trtc.TRTCCloudDef.TRTCParams().apply { sdkAppId = 1; userId = "u2"; userSig = "s"; strRoomId = "h1" }, 0)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(listOf("h1"), listOf("h1", "u2")), listOf(heard, room.getUpWheatUsers()))

        // the mic mode: review, after a confirmation
        click(room, R.id.iv_auto_wheat)
        // After the confirmation, the mic mode switches to review and is sent as autoWheat 1.
        confirm()
        waitFor { room.requireView().findViewById<TextView>(R.id.iv_auto_wheat).text == "审核上麦" }
        assertEquals("1", backend.last("voiceroom/seat/auto")!!.fields["autoWheat"])
        // the room management menu: mute everyone seated, then the host himself
        click(room, R.id.img_head)
        menu(room.childFragmentManager, "全员静音")
        waitFor { backend.last("voiceroom/seat/mute/all")?.fields?.get("vid") == "h1" }
        assertEquals("true", backend.last("voiceroom/seat/mute/all")!!.fields["mute"])
        click(room, R.id.img_head)
        menu(room.childFragmentManager, "静音")
        waitFor { backend.last("voiceroom/seat/mute")?.fields?.get("vid") == "h1" }
        assertEquals(listOf("h1", "true"), backend.last("voiceroom/seat/mute")!!.fields.run { listOf(get("target"), get("mute")) })
        // the seat menu takes Cy off the mic
        waitFor { room.requireView().findViewById<RecyclerView>(R.id.rv_seat).getChildAt(0).findViewById<TextView>(R.id.tv_name).text == "Cy" }
        // Cy's seat is child 0, since the host's own record is not in rv_seat. The kick request
        // then sends the host as both vid and owner.
        notFast()
        room.requireView().findViewById<RecyclerView>(R.id.rv_seat).getChildAt(0).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        menu(room.childFragmentManager, "抱下麦")
        waitFor { backend.last("voiceroom/seat/kick")?.fields?.get("userId") == "u3" }
        assertEquals(listOf("h1", "h1"), backend.last("voiceroom/seat/kick")!!.fields.run { listOf(get("vid"), get("owner")) })
    }
}
