/*
 * Checks what the rooms and the gift panel reach through the app module under Robolectric:
 * StreamerActivity's showUserInfo and the gift panel's noble button both fill an AppCardDialog, a
 * noble_open custom message raises a PromptDialog, a voice-room seat tap opens the card with a
 * room line, and the RTC bottom bar's screen capture is heard by a Peer in the same TRTC room.
 */
package com.sugarmeet

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import app.core.account.login.LoginSession
import backend.BackendStandIn
import com.lorvedor.evlivemodule.StreamerParams
import com.lorvedor.evlivemodule.message.callback.EVLiveStudioMessageMonitor
import com.lorvedor.module.livestudio.activity.LiveStudioWatcherActivity
import com.lorvedor.module.livestudio.activity.StreamerActivity
import com.lorvedor.module.livestudio.dialog.PromptDialog
import com.lorvedor.module.livestudio.dialog.gift.GiftDialog
import com.obtavo.datalayer_user_related.bean.GiftTarget
import com.qz.rtcliveboardmodule.LiveStudioRtcBottomBar
import com.qz.rtcliveboardmodule.LiveStudioRtcBottomBarManager
import com.tencent.trtc.TRTCCloud
import com.tencent.trtc.TRTCCloudDef
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.net.URI

/** The app module's service as the rooms and the gift panel reach it: user cards, noble centre and celebration, screen capture. */
@RunWith(RobolectricTestRunner::class)
class AppModuleServiceTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Each test instance gets these two replies; tests add their own paths with answer() before
     * the screen that requests them opens.
     */
    private val backend = BackendStandIn.start().apply {
        answer("user/info", """{"name":"u2","nickname":"Bob Card"}""")
        answer("user/noble/info", """{"nobleLevel":3}""")
    }

    /**
     * Waits for the AppCardDialog to have a view, then until its first line is no longer the bare
     * id or no user/info request was sent at all, so the lines are read only after the reply has
     * filled the card.
     */
    private fun card(fm: FragmentManager): List<String> {
        waitFor { fm.findFragmentByTag("AppCardDialog")?.view != null }
        waitFor { backend.last("user/info") == null || card(fm.findFragmentByTag("AppCardDialog")!!.requireView()).first() != "u2" }
        return card(fm.findFragmentByTag("AppCardDialog")!!.requireView())
    }

    /**
     * Reads every child of the card's root as a TextView, in order; a child of another type would
     * throw the cast.
     */
    private fun card(view: View) = (view as ViewGroup).run { (0 until childCount).map { (getChildAt(it) as TextView).text.toString() } }

    @Test
    fun theAnchorRoomShowsUserCardsAndTheNobleCelebration() {
        LoginSession.save("user1", "s1")
        backend.answer("live/studio/info", """{"vid":"v1","name":"user1"}""")
        // The streamer's port is read from the backend.url system property, so the room's requests
        // go to the running BackendStandIn.
        val params = StreamerParams("v1", "127.0.0.1", URI(System.getProperty("backend.url")).port.toString(), 0)
        val room = Robolectric.buildActivity(StreamerActivity::class.java, Intent(app, StreamerActivity::class.java)
            .putExtra("EXTRA_STREAMER_PARAMS", params)).setup().get()
        // The card is opened only once the studio entity from live/studio/info has arrived.
        waitFor { room.getStudioEntityValue() != null }
        room.showUserInfo("u2", true)
        assertEquals(listOf("Bob Card", "ID：u2"), card(room.supportFragmentManager))
        // A noble_open message for this room's vid becomes a PromptDialog whose text is the
        // nickname, a space, 开通了, the noble_name, ，花费 and the riceroll.
        EVLiveStudioMessageMonitor.instance.postEVLiveStudioReceiveCustomMessage("v1",
            """[{"noble_open":{"vid":"v1","noble_level":3,"noble_name":"侯爵","nickname":"Ann","riceroll":"9000"}}]""")
        waitFor { ShadowDialog.getLatestDialog() is PromptDialog }
        assertEquals("Ann 开通了侯爵，花费9000", (ShadowDialog.getLatestDialog() as PromptDialog).messageView.text.toString())
    }

    @Test
    fun theGiftPanelOpensTheNobleCentreAndAVoiceSeatTheUsersCard() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        GiftDialog.GiftDialogBuilder(activity.supportFragmentManager).addTargets(GiftTarget("anchor", vid = "v1")).build().showDialog()
        waitFor { activity.supportFragmentManager.findFragmentByTag("GiftDialog")?.view?.findViewById<TextView>(R.id.noble_name)?.text == "贵族3" }
        // noble_open_bt opens the noble centre in the same AppCardDialog without a user/info
        // request, so card() returns as soon as the view exists.
        activity.supportFragmentManager.findFragmentByTag("GiftDialog")!!.requireView().findViewById<View>(R.id.noble_open_bt).performClick()
        assertEquals(listOf("贵族中心", "当前：贵族3"), card(activity.supportFragmentManager))

        backend.answer("cloud/room/info", """{"roomType":"voice","name":"host1","nickname":"Hostie"}""")
        backend.answer("voiceroom/seat/list", """{"seatCount":2,"seatList":[{},{"userId":"u2","userInfo":{"nickname":"Bob"},"seatIndex":1}]}""")
        LoginSession.save("v1", "s1")
        LiveStudioWatcherActivity.start(app, "w1")
        // start() only asks the application to launch the activity; the intent is taken from the
        // shadow and built here so the watcher's single fragment actually runs.
        val watcher = Robolectric.buildActivity(LiveStudioWatcherActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
            .supportFragmentManager.fragments.single()
        waitFor { watcher.childFragmentManager.fragments.singleOrNull()?.view?.findViewById<RecyclerView>(R.id.rv_seat)?.getChildAt(0)?.findViewById<TextView>(R.id.tv_name)?.text == "Bob" }
        val voiceRoom = watcher.childFragmentManager.fragments.single()
        // Sets ClickUtils' private static lastClick to -1000 by reflection before the seat tap, so
        // the tap is judged against that value and not against the earlier click in this test.
        com.qz.voiceroomsdk.utils.ClickUtils::class.java.getDeclaredField("lastClick").run { isAccessible = true; setLong(null, -1000L) }
        voiceRoom.requireView().findViewById<RecyclerView>(R.id.rv_seat).getChildAt(0).performClick()
        // The voice-room card adds a third line, 语音房, after the nickname and the ID line.
        assertEquals(listOf("Bob Card", "ID：u2", "语音房"), card(voiceRoom.childFragmentManager))
    }

    @Test
    fun theRtcBottomBarPushesTheScreenForTheLive() {
        // Dropping the shared TRTCCloud first gives this test a fresh instance, entered as user1
        // in room v9 with the live scene.
        TRTCCloud.destroySharedInstance()
        TRTCCloud.sharedInstance(app).enterRoom(TRTCCloudDef.TRTCParams().also {
            it.sdkAppId = 1; it.userId = "user1"; it.userSig = "sig"; it.strRoomId = "v9"
        }, TRTCCloudDef.TRTC_APP_SCENE_LIVE)
        val viewer = Peer("p1", "v9")
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        object : LiveStudioRtcBottomBarManager(activity, activity, activity.supportFragmentManager, LiveStudioRtcBottomBar(activity, null), {}) {}.startScreenCapture()
        idle()
        // Screen capture makes user1 publish video: the Peer hears the entry first and the video
        // after it.
        assertEquals(listOf("enter user1", "video user1 true"), viewer.heard)
    }
}
