/*
 * Drives the app's gift panels, watcher rooms and room dialogs under Robolectric against
 * BackendStandIn. Each test primes the backend with answers, acts, then reads back the requests
 * the app sent. watch() starts LiveStudioWatcherActivity the way the app does and returns the
 * inner room fragment. panel() waits for the GiftDialog fragment's list to fill, and tap() clicks
 * a panel view and then lets time pass. Gifts reach a panel either through the job the app
 * schedules or through rows saved straight into ResourcesDatabase, and tests that open a room save
 * a LoginSession before calling watch().
 */
package com.sugarmeet

import android.app.job.JobScheduler
import android.app.job.JobService
import android.content.Context
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.core.account.login.LoginSession
import backend.BackendStandIn
import com.brivatix.resources.room.ResourcesDatabase
import com.brivatix.resources.room.entities.DBResourcesGiftEntity
import com.lorvedor.module.livestudio.activity.LiveStudioWatcherActivity
import com.lorvedor.module.livestudio.bean.message.VideoModifyPrice
import com.qz.rtcliveboardmodule.activity.watch.ShowCompensationDialog
import com.qz.rtcliveboardmodule.activity.watch.VoiceRoomRtcWatcherFragment
import com.qz.voiceroomsdk.dialog.MultiPeopleMicClickAvatarMoreActionDialog
import com.qz.voiceroomsdk.msg.SEIMessageManager
import com.talteren.bridge.auto_service.AutoService
import com.talteren.bridge.pay.PayHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Gift resources and the gift panels the rooms open; the watcher rooms' compensation, seat requests, stream and end; dialogs at a rotation. */
@RunWith(RobolectricTestRunner::class)
class GiftsAndRoomPartsTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Requests are cleared here so that backend.last and backend.requests only see what the
     * current test caused.
     */
    private val backend = BackendStandIn.start().apply { clearRequests() }

    /** Opens the watcher room of vid as the app does; its screen and the room fragment it shows. */
    private fun watch(vid: String, roomType: String): Pair<LiveStudioWatcherActivity, Fragment> {
        // The name host1 given here is the host part of the roomId host1,u2 that the cloud room
        // gift test expects.
        backend.answer("cloud/room/info", """{"roomType":"$roomType","name":"host1","nickname":"Hostie"}""")
        // Under Robolectric, starting an activity only records its intent, so the next line builds
        // the screen from that intent and it keeps the extras start put in.
        LiveStudioWatcherActivity.start(app, vid)
        val activity = Robolectric.buildActivity(LiveStudioWatcherActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        // single() fails the test unless the activity holds exactly one fragment.
        val watcher = activity.supportFragmentManager.fragments.single()
        // The room fragment arrives later as a child of the watcher fragment, so the wait comes
        // before the looper is idled and the child is read.
        waitFor { watcher.childFragmentManager.fragments.isNotEmpty() }
        shadowOf(Looper.getMainLooper()).idle()
        return activity to watcher.childFragmentManager.fragments.single()
    }

    /**
     * Sets the static lastClick of ClickUtils to -1000 by reflection; the null receiver in setLong
     * works only because the field is static.
     */
    private fun notFast() = com.qz.voiceroomsdk.utils.ClickUtils::class.java.getDeclaredField("lastClick").run {
        isAccessible = true
        setLong(null, -1000L)
    }

    /** Taps a view of the gift panel; with a name, the gift row of that name. */
    private fun View.tap(id: Int, name: String? = null) {
        // A named lookup casts every view with the id to TextView, so a view of another type with
        // that id throws instead of being skipped.
        waitFor { all().any { it.id == id && (name == null || (it as TextView).text == name) } }
        // Climbs from the matching view through its parents and clicks the first one that has a
        // click listener or sits directly in a RecyclerView, so a gift label clicks its list row;
        // first() throws if none qualifies.
        generateSequence(all().first { it.id == id && (name == null || (it as TextView).text == name) }) { it.parent as? View }
            .first { it.hasOnClickListeners() || it.parent is RecyclerView }.performClick()
        // The condition never holds, so this call only lets 700 ms pass before the next tap reads
        // the panel.
        waitFor(700) { false }
    }

    private fun panel(fm: androidx.fragment.app.FragmentManager): View {
        // A missing fragment, view or list each turns into a count of 0, so the wait lasts until
        // the dialog is shown and has at least one row.
        waitFor { fm.findFragmentByTag("GiftDialog")?.view?.findViewById<android.view.ViewGroup>(R.id.gift_list)?.childCount ?: 0 > 0 }
        return fm.findFragmentByTag("GiftDialog")!!.requireView()
    }

    /**
     * Six dialogs shown on one FragmentManager must not come back when the activity is recreated,
     * as on a rotation.
     */
    @Test
    fun dialogsOpenAtARotationAreClosedNotBuiltAgainEmptyOrCrashing() {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        val fm = controller.get().supportFragmentManager
        com.talteren.bridge.liveprogrambill.AddProgramFragment { _, _, _ -> }.show(fm, "AddProgramFragment")
        com.brivatix.ui.dialog.BottomActionCustomDialog.Builder(fm).addAction("下麦") {}.build().showDialog()
        com.lorvedor.sdk.viewlibrary.dialog.pk.PKDecideRevengeDialog.Builder(fm).build().showDialog()
        com.lorvedor.module.livestudio.dialog.FansTaskDialog(fm, 1, object : com.lorvedor.module.livestudio.dialog.FansTaskDialog.Callback {
            override fun onOpenTaskCenter() {}
        }).show()
        com.brivatix.ui.dialog.CustomCenterDialog.Builder(fm).setTitle("删除").setPositiveButton("确定") {}.build().show()
        com.lorvedor.module.livestudio.dialog.gift.GiftDialog.GiftDialogBuilder(fm).build().showDialog()
        shadowOf(Looper.getMainLooper()).idle()
        // Each of the six show calls above adds one fragment, so 6 proves all of them were up
        // before the recreate.
        assertEquals(6, fm.fragments.size)
        controller.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        // Comparing against an empty list rather than a size prints which fragments came back, if
        // any did.
        assertEquals(emptyList<Fragment>(), controller.get().supportFragmentManager.fragments)
    }

    @Test
    fun theAppStartsTheGiftDownloadWhoseGiftsThePanelShows() {
        // One gift, id 31 named lily, which the panel is expected to list once the job has run.
        backend.answer("resources/gift/list", """[{"id":31,"name":"lily","pic":"lily.png","tab":1}]""")
        // the system runs the job the app scheduled at its start
        val job = (app.getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler).allPendingJobs.single { it.id == 10001 }
        @Suppress("UNCHECKED_CAST")
        val service = Robolectric.buildService(Class.forName(job.service.className) as Class<JobService>).create().get()
        // Robolectric does not run scheduled jobs by itself, hence the direct onStartJob call,
        // here with null parameters.
        service.onStartJob(null)
        waitFor { shadowOf(service).isJobFinished }
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        AutoService.loadLiveStudioService()!!.showGiftDialogInCycle(activity, activity.supportFragmentManager, "anchor", "b7") {}
        assertTrue(panel(activity.supportFragmentManager).all().any { it.id == R.id.gift_name && (it as TextView).text == "lily" })
    }

    @Test
    fun aCycleGiftGoesToTheCycleWithItsBizId() {
        // Saves gift 32, tulip, with cost 3 straight into the database, without the download job.
        ResourcesDatabase.getInstance().resourcesDao().saveGiftResources(listOf(DBResourcesGiftEntity(32, "tulip", null, cost = 3)))
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        AutoService.loadLiveStudioService()!!.showGiftDialogInCycle(activity, activity.supportFragmentManager, "anchor", "b7") {}
        val panel = panel(activity.supportFragmentManager)
        panel.tap(R.id.gift_name, "tulip")
        panel.tap(R.id.btn_confirm)
        waitFor { backend.last("gift/send/cycle") != null }
        // roomId and bizId are the anchor and b7 passed to showGiftDialogInCycle, and goodsId 32
        // is the saved tulip.
        assertEquals(listOf("anchor", "32", "b7"), backend.last("gift/send/cycle")!!.fields.run { listOf(get("roomId"), get("goodsId"), get("bizId")) })
    }

    @Test
    fun theCloudRoomsGiftMenuOpensThePanelForTheHostAndTheSeated() {
        ResourcesDatabase.getInstance().resourcesDao().saveGiftResources(listOf(DBResourcesGiftEntity(33, "daisy", null, cost = 1)))
        // Six seat entries; only the first holds a user, u2, and the rest are empty objects.
        backend.answer("cloud/room/seat/status", """[{"userId":"u2","nickname":"Bob"},{},{},{},{},{}]""")
        LoginSession.save("v1", "s1")
        val room = watch("c1", "cloud").second
        waitFor { room.requireView().findViewById<View>(R.id.cs_custom_one).findViewById<TextView>(R.id.tv_name).text == "Bob" }
        // Resets the click throttle so the head click below is handled.
        notFast()
        room.requireView().findViewById<View>(R.id.img_cloud_head).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The menu is the newest MultiPeopleMicClickAvatarMoreActionDialog among the room
        // fragment's children.
        val menu = room.childFragmentManager.fragments.filterIsInstance<MultiPeopleMicClickAvatarMoreActionDialog>().last().requireView()
        menu.all().first { it is TextView && it.text == "送礼物" }.performClick()
        val panel = panel(room.childFragmentManager)
        panel.tap(R.id.btn_all_choose)
        panel.tap(R.id.gift_name, "daisy")
        panel.tap(R.id.btn_confirm)
        waitFor { backend.last("gift/send/room") != null }
        // roomId joins host1 from cloud/room/info and the seated u2 with a comma after
        // btn_all_choose, and vid is the room c1.
        assertEquals(listOf("host1,u2", "c1"), backend.last("gift/send/room")!!.fields.run { listOf(get("roomId"), get("vid")) })
    }

    @Test
    fun payingTheCompensationInAWatcherRoomOffersThePayAndWatchesTheLiveAgain() {
        LoginSession.save("v1", "s1")
        val (activity, _) = watch("p1", "cloud")
        // watch() returns the inner room fragment, so the outer VoiceRoomRtcWatcherFragment is
        // taken from the activity here.
        val watcher = activity.supportFragmentManager.fragments.single() as VoiceRoomRtcWatcherFragment
        ShowCompensationDialog(watcher, 50, VideoModifyPrice("p1")).invoke()
        watcher.compensationDialog!!.window!!.decorView.all().first { it is TextView && it.text == "补差价" }.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val pay = ShadowDialog.getShownDialogs().filterIsInstance<androidx.appcompat.app.AlertDialog>().last()
        pay.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertSame(activity, PayHelper.lastRecharge)
        assertTrue(activity.isFinishing)
        // The watcher screen finishes and a new one starts with vid p1, so the same live is
        // watched again after paying.
        assertEquals("p1", shadowOf(app).nextStartedActivity.getStringExtra("vid"))
    }

    private fun seatRequests() = backend.requests().count { it.path == "voiceroom/seat/on" && it.fields["vid"] == "w3" }

    private fun seatRequest(count: Int) {
        com.obtavo.lib_flow_event_bus.FlowEventBusApplicationScopeViewModelProvider.getViewModel(com.obtavo.lib_flow_event_bus.EventBusCore::class.java).postEvent(
            com.lorvedor.sdk.im.VoiceRoomPrtMsgEvent::class.java.name, com.lorvedor.sdk.im.VoiceRoomPrtMsgEvent(com.lorvedor.sdk.im.VoiceRoomPrtMsgEvent.Data("w3", null)), 0)
        // Waits until the running total of seat requests for w3 reaches count, so each call
        // expects exactly one more request.
        waitFor { seatRequests() == count }
    }

    @Test
    fun everySeatRequestFromTheImReachesTheVoiceRoom() {
        // Two seats, one with a seat record and one with only an index.
        backend.answer("voiceroom/seat/list", """{"seatCount":2,"seatList":[{"seatRecordId":1},{"seatIndex":1}]}""")
        backend.answer("voiceroom/seat/on", """{"sdkAppId":1400000001,"userId":"v1","sign":"sig-v1"}""")
        LoginSession.save("v1", "s1")
        watch("w3", "voice")
        seatRequest(1)
        seatRequest(2)
        assertEquals(2, seatRequests())
    }

    @Test
    fun aCloudRoomViewerGetsTheSeiOfAnAnchorPublishingVideo() {
        backend.answer("cloud/room/seat/status", """[{"userId":"u2","nickname":"Bob"},{},{},{},{},{}]""")
        backend.answer("cloud/room/stream/pull", """{"streamUrl":"rtmp://127.0.0.1/live/1_c2_host1_main"}""")
        // The peer joins the RTC room c2 as host1, the room's host, and publishes its camera
        // before the viewer enters.
        val anchor = Peer("host1", "c2")
        anchor.cloud.startLocalPreview(true, null)
        LoginSession.save("v1", "s1")
        val room = watch("c2", "cloud").second
        val mute = { room.requireView().findViewById<View>(R.id.cs_custom_one).findViewById<View>(R.id.iv_mute).visibility }
        waitFor { room.requireView().findViewById<View>(R.id.cs_custom_one).findViewById<TextView>(R.id.tv_name).text == "Bob" }
        // Sends a mute message naming u2 in the stream's SEI with a repeat count of 1; the viewer
        // must show the mute icon of the seat holding u2.
        anchor.cloud.sendSEIMsg(SEIMessageManager.buildMuteMsg("u2"), 1)
        waitFor { mute() == View.VISIBLE }
        assertEquals(View.VISIBLE, mute())
        // Leaves the RTC room so the peer does not linger into later tests.
        anchor.cloud.exitRoom()
    }

    @Test
    fun aDissolvedVoiceRoomClosesItsScreen() {
        backend.answer("voiceroom/seat/list", """{"seatCount":1,"seatList":[{"seatRecordId":1}]}""")
        LoginSession.save("v1", "s1")
        val (activity, _) = watch("w4", "voice")
        // The inner JSON becomes a string first, so the published payload carries it as a string
        // value under data.
        val data = org.json.JSONObject().put("type", 1000).put("model", org.json.JSONObject().put("roomId", "w4")).toString()
        // Publishes a type 1000 message for room w4 on that room's socket topic; the watcher
        // screen must finish.
        qjly.msgservice.MsgSocketClient.instance.publish("ROOM-KERNEL-w4", org.json.JSONObject().put("data", data).toString().toByteArray())
        waitFor { activity.isFinishing }
        assertTrue(activity.isFinishing)
    }
}
