/*
 * Tests LiveStudioManager and the live studio module service under Robolectric. The tests cover
 * starting the streamer from the home page, the screen each room opener starts, the living and
 * watching flags, the gift panel and who it offers gifts to, and two anchor-room actions. Each
 * test drives real activities and fragments, then checks started intents, the latest toast and
 * fragments found by tag. Where a test needs a backend reply, it registers the answer for that
 * path before the code that requests it runs. It uses waitFor wherever the result appears later.
 */
package com.sugarmeet

import android.Manifest
import androidx.appcompat.app.AppCompatActivity
import backend.BackendStandIn
import com.lorvedor.module.livestudio.LiveStudioManager
import com.lorvedor.module.livestudio.activity.LiveStudioWatcherActivity
import com.lorvedor.module.livestudio.activity.StreamerActivity
import com.lorvedor.module.livestudio.util.LiveStatusUtil
import com.lorvedor.module.livestudio.util.WatcherStateUtil
import com.qz.video.home.HomePageViewModel
import com.talteren.network.AppConfig
import com.talteren.network.bean.AppConfigEntity
import com.talteren.network.bean.TrtcConfig
import live.sdk.client.EVLiveClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.assertFalse
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import android.widget.TextView
import app.core.account.login.LoginSession
import com.lorvedor.module.livestudio.fragment.studio.LivePrepareFragment
import com.lorvedor.module.livestudio.view.GiftView
import com.obtavo.datalayer_user_related.bean.GiftTarget
import com.obtavo.lib_flow_event_bus.EventBusCore
import com.obtavo.lib_flow_event_bus.FlowEventBusApplicationScopeViewModelProvider
import com.qz.voiceroomsdk.fragment.base.BaseVoiceRoomFragement
import com.talteren.bridge.auto_service.AutoService
import com.talteren.network.bean.cloud_event.SendGiftEvent
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** LiveStudioManager: the live client's settings, the streamer's start and the rooms it opens. */
@RunWith(RobolectricTestRunner::class)
class LiveStudioManagerTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun homeStartsTheStreamerOnceTheBeautyIsReadyAndNoRoomIsWatchedWhileLiving() {
        // The client settings checked below come from the AppConfig saved next.
        BackendStandIn.start().withoutStartConfig()
        AppConfig.saveAppConfig(AppConfigEntity().apply {
            agoraAppID = "ag1"
            // The TRTC ids are saved as strings and read back from EVLiveClient as the ints 7, 8
            // and 9.
            trtcConfig = TrtcConfig().apply { appId = "7"; sdkappId = "8"; bizId = "9" }
        })
        // The permissions are granted up front, and the test expects prepareLiveOrChat to start
        // StreamerActivity with nothing else started in between.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val home = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val model = HomePageViewModel()
        model.prepareLiveOrChat(home, model.liveType)
        waitFor { shadowOf(home).peekNextStartedActivity() != null }
        val started = shadowOf(home).nextStartedActivity
        assertEquals(StreamerActivity::class.java.name, started.component!!.className)
        // platformGiftCode is expected to read "168" even though the saved config does not set it.
        assertEquals(listOf("ag1", 7, 8, 9, "168"), EVLiveClient.run { listOf(agoraAppId, trtcAppId, trtcSdkAppId, trtcBizId, platformGiftCode) })
        // The condition never holds, so this wait runs to its limit of 500. Any second start would
        // then be recorded before the "started once" check.
        waitFor(500) { false }
        assertNull("started once", shadowOf(home).nextStartedActivity)

        // The streamer is built from the intent home started, so it receives that intent's extras.
        val streamer = Robolectric.buildActivity(StreamerActivity::class.java, started).setup()
        // After onLiveStart the user counts as living, so watchLiveRoom only shows a toast and
        // starts nothing.
        streamer.get().onLiveStart("v1")
        LiveStudioManager.watchLiveRoom(streamer.get(), "v2")
        assertEquals("您当前正在直播，无法观看其他直播间。", ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(streamer.get()).nextStartedActivity)
        streamer.destroy()
        // With the streamer destroyed, the same call from home opens the watcher screen for v2.
        LiveStudioManager.watchLiveRoom(home, "v2")
        val watch = shadowOf(home).nextStartedActivity
        assertEquals(LiveStudioWatcherActivity::class.java.name to "v2", watch.component!!.className to watch.getStringExtra("vid"))
    }

    @Test
    fun eachRoomOpenerClosesTheWatchedRoomAndOpensItsScreen() {
        val home = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // Each opener runs while a freshly set-up PlaybackActivity stands in as the watched room.
        // That room must be finishing afterwards, and each opener yields a one-line summary of the
        // intent it started.
        val opened = listOf<() -> Unit>(
            { LiveStudioManager.openScrollableStudio(home, "v1", com.lorvedor.module.livestudio.adapter.ScrollableLiveStudioAdapter.StudioType.LIVE) },
            { LiveStudioManager.openWatcherRoom(home, "v2") },
            { LiveStudioManager.openPlayback(home, "v3", 4) },
            { LiveStudioManager.openUserLiveStudio(home, "u4") }
        ).map { open ->
            val watched = Robolectric.buildActivity(com.lorvedor.module.livestudio.activity.PlaybackActivity::class.java).setup().get()
            open()
            assertTrue(watched.isFinishing)
            shadowOf(home).nextStartedActivity.run {
                // listOfNotNull drops the extras an opener did not set, giving for example
                // "PlaybackActivity v3 4". The position extra is read as a string.
                listOfNotNull(component!!.shortClassName.substringAfterLast('.'), getStringExtra("vid"), getStringExtra("userId"), getStringExtra("position")).joinToString(" ")
            }
        }
        assertEquals(listOf("ScrollableLiveStudioActivity v1", "LiveStudioWatcherActivity v2", "PlaybackActivity v3 4", "UserLiveStudioActivity u4"), opened)
    }

    @Test
    fun aProgrammeRoomClosedForAnotherRoomNoLongerMarksTheUserLiving() {
        val home = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val watched = Robolectric.buildActivity(com.lorvedor.module.livestudio.activity.PlaybackActivity::class.java).setup()
        WatcherStateUtil.setWatching(true); LiveStatusUtil.setLiving(true) // as watchLiveRoom marks a programme room
        // The new playback screen is set up before the old room is destroyed.
        LiveStudioManager.openPlayback(home, "v3", 0)
        val next = Robolectric.buildActivity(com.lorvedor.module.livestudio.activity.PlaybackActivity::class.java, shadowOf(home).nextStartedActivity).setup()
        // When the old room is torn down, the living flag must be cleared even though another room
        // is already open.
        watched.destroy()
        assertFalse(LiveStatusUtil.isLiving())
        next.destroy()
    }


    /** The names of the targets the gift panel shown as "GiftDialog" offers. */
    private fun giftTargets(panel: Fragment?) =
        panel!!.requireView().all().firstNotNullOf { (it as? RecyclerView)?.adapter as? GiftView.UserHeadAdapter }.data.map { it.name }

    @Test
    fun theModuleServiceGivesThePrepareScreenTheGiftPanelAndWhetherIAmLive() {
        val backend = BackendStandIn.start().withoutStartConfig()
        // The !! fails the test if no live studio service is found.
        val service = AutoService.loadLiveStudioService()!!
        assertTrue(service.getPrepareFragment() is LivePrepareFragment)
        val screen = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // The panel is shown through a fragment transaction, so its view only exists once the
        // fragment tagged "GiftDialog" has been created.
        service.showMultipleGiftDialogInVoiceCycle(screen, screen.supportFragmentManager, arrayListOf(GiftTarget("a"), GiftTarget("b"))) {}
        waitFor { screen.supportFragmentManager.findFragmentByTag("GiftDialog")?.view != null }
        assertEquals(listOf("a", "b"), giftTargets(screen.supportFragmentManager.findFragmentByTag("GiftDialog")))

        // The session user "me" matches the name in the studio info answer, whose vid v1 is the
        // one the streamer reports below.
        LoginSession.save("me", "s1")
        backend.answer("live/studio/info", """{"vid": "v1", "name": "me"}""")
        assertFalse(service.isMeOnLiving())
        val streamer = Robolectric.buildActivity(StreamerActivity::class.java).setup()
        // isMeOnLiving becomes true only after updateLiveState reports v1 live, and it turns false
        // again once the streamer is destroyed.
        streamer.get().updateLiveState(true, "v1")
        waitFor { service.isMeOnLiving() }
        assertTrue(service.isMeOnLiving())
        streamer.destroy()
        assertFalse(service.isMeOnLiving())
    }

    @Test
    fun aGiftInAVoiceRoomGoesToTheHostAndTheSeatedUsersAndFliesToTheirSeat() {
        val backend = BackendStandIn.start().withoutStartConfig()
        backend.answer("cloud/room/info", """{"roomType":"voice","name":"host1","nickname":"Hostie"}""")
        // There are three seats. Only the second has a user (u2, Bob), the first has no user, and
        // the third has only an index.
        backend.answer("voiceroom/seat/list", """{"seatCount":3,"seatList":[{"hasAudio":true,"seatRecordId":1},
            {"userId":"u2","userInfo":{"nickname":"Bob"},"hasAudio":true,"seatIndex":1,"seatRecordId":2},{"seatIndex":2}]}""")
        LoginSession.save("v1", "s1")
        // The watcher is opened from the application context, so the started intent is read from
        // the application's shadow.
        LiveStudioManager.watchLiveRoom(app, "w7")
        val watching = Robolectric.buildActivity(LiveStudioWatcherActivity::class.java, shadowOf(app).nextStartedActivity).setup()
        val watcher = watching.get().supportFragmentManager.fragments.single()
        waitFor { watcher.childFragmentManager.fragments.isNotEmpty() }
        // The watcher fragment is expected to host a single child, and for a voice room that child
        // is a BaseVoiceRoomFragement.
        val room = watcher.childFragmentManager.fragments.single() as BaseVoiceRoomFragement<*>
        val seats = room.requireView().findViewById<RecyclerView>(R.id.rv_seat)
        // The first seat view is expected to show Bob, so the seat without a user does not take
        // the first child.
        waitFor { seats.getChildAt(0)?.findViewById<TextView>(R.id.tv_name)?.text == "Bob" }

        FlowEventBusApplicationScopeViewModelProvider.getViewModel(EventBusCore::class.java).postEvent(SendGiftEvent::class.java.name, SendGiftEvent(), 0)
        waitFor { watcher.parentFragmentManager.findFragmentByTag("GiftDialog")?.view != null }
        // The host comes first, then the seated users. Seats without a user are not gift targets.
        assertEquals(listOf("host1", "u2"), giftTargets(watcher.parentFragmentManager.findFragmentByTag("GiftDialog")))
        val seat = seats.getChildAt(0).findViewById<View>(R.id.fl_layout)
        val at = IntArray(2).also { seat.getLocationOnScreen(it) }
        assertTrue(seat.width > 0)
        // getSeatLocation gives the seat's centre, using the width for both axes. For example, a
        // seat at (100, 200) that is 80 wide gives (140, 240).
        assertEquals(listOf(at[0] + seat.width / 2, at[1] + seat.width / 2), room.getSeatLocation("u2").toList())
        watching.destroy()
    }

    @Test
    fun anchorRoomActionsToggleAShutUpAndEndTheLiveForASolo() {
        val streamer = Robolectric.buildActivity(StreamerActivity::class.java).setup()
        val room = streamer.get()
        // u5 is already on the shut-up list before the toggle, so the list afterwards must still
        // hold u5 only once.
        com.lorvedor.module.livestudio.util.ShutUpManager.updateShutUp(true, "u5")
        val toggle = com.lorvedor.module.livestudio.activity.ShutUpToggleLambda(com.talteren.network.livedatabus.ShutUpParameter(false, "u5"), room)
        toggle("m1", "u5", true)
        assertEquals("禁言成功" to listOf("u5"), ShadowToast.getTextOfLatestToast() to com.lorvedor.module.livestudio.util.ShutUpManager.shutUpList)
        // Toggling u5 off shows a different toast and leaves the list empty.
        toggle("m2", "u5", false)
        assertEquals("解除禁言成功" to listOf<String>(), ShadowToast.getTextOfLatestToast() to com.lorvedor.module.livestudio.util.ShutUpManager.shutUpList)

        // Stopping the live for a solo must show a toast, start LiveSoloActivity and finish the
        // streamer.
        com.lorvedor.module.livestudio.activity.StopLiveAndStartSoloLambda(room, com.lorvedor.module.livestudio.bean.solo.AnchorAcceptSoloEntity2())(
            com.lorvedor.evlivemodule.bean.AnchorLiveStopEntity("v1"))
        assertEquals("直播结束", ShadowToast.getTextOfLatestToast())
        assertEquals(com.qz.video.activity.live.LiveSoloActivity::class.java.name, shadowOf(room).nextStartedActivity.component!!.className)
        assertTrue(room.isFinishing)
        streamer.destroy()
    }
}
