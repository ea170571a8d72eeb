/*
 * Opens StreamerActivity without params so that it shows LivePrepareFragment, then checks how the
 * prepare screen loads from BackendStandIn and how its choices reach live/start. open() sets the
 * cover wall, the Bluetooth grants and the live/start answer before building the room. answer()
 * plays through the screen the prepare screen started for a result, then feeds that result back
 * into the room, pausing and resuming it around the delivery. Process-wide state is reset in
 * leaveNoLive() after each test, because later tests in the same process read it: the permission
 * choice, auto solo, the cached params and the backend's answers.
 */
package com.sugarmeet

import android.Manifest.permission.BLUETOOTH_ADVERTISE
import android.Manifest.permission.BLUETOOTH_CONNECT
import android.Manifest.permission.BLUETOOTH_SCAN
import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.ListView
import android.widget.RadioButton
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import backend.BackendStandIn
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lorvedor.evlivemodule.StreamerParams
import com.lorvedor.evlivemodule.util.StreamerParamsCache
import com.lorvedor.module.livestudio.activity.StreamerActivity
import com.lorvedor.module.livestudio.activity.prepare.CoverWallDialogActivity
import com.lorvedor.module.livestudio.activity.prepare.LiveTopicSetActivity
import com.lorvedor.module.livestudio.activity.prepare.VideoLimitSetListActivity
import com.qz.video.mvp.activity.user.BindPhoneActivity
import com.talteren.bridge.utils.AppLocalConfig
import com.lorvedor.module.livestudio.fragment.studio.LivePrepareFragment
import com.lorvedor.module.livestudio.util.PermissionState
import com.obtavo.liteav.kernel.LivePermission
import com.talteren.network.AppConfig
import com.talteren.network.bean.AppConfigEntity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.nio.file.Paths

/** The anchor room's prepare screen (LivePrepareFragment in StreamerActivity) and starting the live from it. */
@RunWith(RobolectricTestRunner::class)
class StreamerPrepareTest {
    /**
     * leaveNoLive() repeats the data load and withoutStartConfig(), so every test starts from this
     * same backend setup.
     */
    private val backend = BackendStandIn.start().also { it.clearRequests() }.withoutStartConfig()
    /**
     * The params cache is cleared as the instance is built, so open() shows the prepare screen
     * rather than a cached live. The crashed-live test saves its own params on purpose.
     */
    private val app = RuntimeEnvironment.getApplication().also { StreamerParamsCache.clear() }

    /** The process-wide live choices and cached live go, so that rooms of later tests start plain. */
    @After
    fun leaveNoLive() {
        // The limit and solo tests change these process-wide values, so they go back to PUBLIC and
        // off.
        PermissionState.setLivePermission(LivePermission.PUBLIC)
        PermissionState.setAutoSolo(false)
        StreamerParamsCache.clear()
        // Reloading the data file undoes the answers and refusals the test set.
        backend.load(Paths.get(BackendStandIn.DATA_FILE))
        backend.withoutStartConfig()
    }

    /** The room as the app opens it, with a reviewed cover chosen, Bluetooth granted and the message server at the stand-in. */
    private fun open(cover: Boolean = true, granted: Boolean = true): StreamerActivity {
        // Without this grant, the broadcast switch refuses to stay checked and shows a toast, as
        // the Bluetooth test checks.
        if (granted) shadowOf(app).grantPermissions(BLUETOOTH_SCAN, BLUETOOTH_ADVERTISE, BLUETOOTH_CONNECT)
        // With cover false, the wall list is an empty string and the selected id is -1. That
        // leaves no reviewed cover, so starting is refused until one is picked.
        AppLocalConfig.saveCoverWallList(if (cover) """[{"id": 9, "cover": "https://cdn.example/c9.png"}]""" else "")
        AppLocalConfig.saveCoverWallSelectId(if (cover) 9 else -1)
        // live/start answers with vid v2 at the backend's own port. After a start, the heartbeats,
        // the cover bind and the cached params carry v2.
        backend.answer("live/start", """{"vid": "v2", "hcsIp": "127.0.0.1", "hcsPort": "${java.net.URI(System.getProperty("backend.url")).port}"}""")
        // The intent has no params extra, so the room opens on the prepare screen. Each call
        // replaces room, so answer() works on the latest room opened.
        room = Robolectric.buildActivity(StreamerActivity::class.java, Intent(app, StreamerActivity::class.java)).setup()
        return room.get()
    }

    /**
     * Set only by open(). answer() pauses and resumes it, so it has to be the room that started
     * the screen.
     */
    private lateinit var room: ActivityController<StreamerActivity>

    /** Opens the screen that the prepare screen asked for, as Android resolves its URL; [use] works it, and its result comes back. */
    private fun <T : Activity> StreamerActivity.answer(screen: Class<T>, use: (View) -> Unit) {
        // Takes the last activity started for a result. Resolving its intent through the package
        // manager checks that the intent maps to the expected screen class, as Android would
        // resolve it.
        val asked = shadowOf(this).nextStartedActivityForResult.intent
        assertEquals(screen.name, app.packageManager.resolveActivity(asked, 0)!!.activityInfo.name)
        // The screen is built from a copy of the asked intent, and use gets the root of its
        // content view.
        val opened = Robolectric.buildActivity(screen, Intent(asked)).setup().get()
        use(opened.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))
        // The screen has to finish itself after use, which is the point at which its result code
        // and intent are read.
        assertTrue(opened.isFinishing)
        // The room pauses before the result is delivered and resumes after it, the order Android
        // follows for onActivityResult.
        room.pause()
        shadowOf(this).receiveResult(asked, shadowOf(opened).resultCode, shadowOf(opened).resultIntent)
        room.resume()
    }

    /**
     * first{} throws once the prepare fragment is gone, for example after the room has switched to
     * living.
     */
    private fun StreamerActivity.prepare() = supportFragmentManager.fragments.first { it is LivePrepareFragment }.requireView()
    private fun <T : View> StreamerActivity.view(id: Int) = prepare().findViewById<T>(id)
    private fun clickDialog(which: Int) = (ShadowDialog.getLatestDialog() as AlertDialog).getButton(which).performClick().also { waitFor { true } }
    private fun StreamerActivity.titles() = view<RecyclerView>(R.id.recyclerView).adapter as BaseQuickAdapter<*, *>
    /**
     * A non-empty title list is taken as the sign that the prepare screen has loaded.
     */
    private fun StreamerActivity.prepared() = waitFor { titles().data.isNotEmpty() }
    /**
     * cl_living becoming visible marks the switch from the prepare screen to living.
     */
    private fun StreamerActivity.waitLiving() = findViewById<View>(R.id.cl_living).also { waitFor { it.visibility == View.VISIBLE } }

    @Test
    fun prepareScreenLoadsFromTheBackendAndItsChoicesGoToTheStart() {
        val activity = open()
        val topic = activity.view<TextView>(R.id.livePrepareTopic)
        // Both the topic text and the title list come from the backend's data file.
        waitFor { topic.text == "才艺" && activity.titles().data.isNotEmpty() }
        activity.view<View>(R.id.liveTitle).performClick()
        val titles = activity.view<RecyclerView>(R.id.recyclerView)
        assertEquals(View.VISIBLE, titles.visibility)
        val adapter = activity.titles()
        assertEquals(listOf("聊聊天", "唱首歌"), adapter.data)
        // Item 1 is picked through the adapter's listener, which sets the title and hides the list
        // again.
        adapter.getOnItemClickListener()!!.onItemClick(adapter, titles, 1)
        assertEquals("唱首歌", activity.view<TextView>(R.id.liveTitle).text)
        assertEquals(View.GONE, titles.visibility)

        activity.view<View>(R.id.livePrepareTopic).performClick()
        // The topic screen lists the backend's two topics, and item 1 becomes the topic text.
        activity.answer(LiveTopicSetActivity::class.java) { list ->
            list as ListView
            assertEquals(listOf("才艺", "交友"), (0 until list.count).map { list.getItemAtPosition(it) })
            list.performItemClick(null, 1, 1)
        }
        assertEquals("交友", topic.text)
        activity.view<View>(R.id.liveLimit).performClick()
        // Picking the third type, entering 30 and clicking the last view in the tree confirms the
        // limit. live/start later sends permission 7 and feature 30 for that choice.
        activity.answer(VideoLimitSetListActivity::class.java) { screen ->
            val types = screen.all().filterIsInstance<RadioButton>()
            assertEquals(listOf("公开", "私密", "付费", "特殊"), types.map { it.text })
            assertTrue(types[0].isChecked)
            types[2].performClick()
            screen.all().filterIsInstance<EditText>().single().setText("30")
            screen.all().last().performClick()
        }
        // With no app config saved, soloLive is invisible; the solo test saves a config and sees
        // it visible.
        assertEquals(View.INVISIBLE, activity.view<View>(R.id.soloLive).visibility)
        // Checking cbProgrammes makes the start also send programme/show with show set to true.
        activity.view<CheckBox>(R.id.cbProgrammes).isChecked = true

        activity.view<View>(R.id.liveStart).performClick()
        waitFor { backend.last("live/start") != null && backend.last("programme/show") != null }
        // Only these three fields are compared, because the request carries more.
        assertEquals(mapOf("title" to "唱首歌", "permission" to "7", "feature" to "30"), backend.last("live/start")!!.fields.filterKeys { it in setOf("title", "permission", "feature") })
        assertEquals("true", backend.last("programme/show")!!.fields["show"])
    }

    @Test
    fun prepareRefusalAsksAndFollowsItsCode() {
        // Code 19301 opens a dialog, and the start button stays disabled while it shows. The
        // dialog's positive button leads to BindPhoneActivity.
        backend.refuse("live/prepare", 19301, "请先绑定手机")
        val activity = open()
        waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        assertFalse(activity.view<View>(R.id.liveStart).isEnabled)
        clickDialog(AlertDialog.BUTTON_POSITIVE)
        // Reloading the data file makes the next live/prepare succeed once the phone screen
        // returns.
        backend.load(Paths.get(BackendStandIn.DATA_FILE))
        // A click on the bind screen's root is enough to make it finish with a result.
        activity.answer(BindPhoneActivity::class.java) { it.performClick() }
        activity.prepared()
        assertTrue(activity.view<View>(R.id.liveStart).isEnabled)

        // With code 500 instead, the dialog's positive button finishes the room.
        backend.refuse("live/prepare", 500, "维护中")
        // A second room is opened in the same test, and room now points at it.
        val other = open()
        waitFor { ShadowDialog.getLatestDialog()?.isShowing == true && other.view<View>(R.id.liveStart).isEnabled.not() }
        clickDialog(AlertDialog.BUTTON_POSITIVE)
        assertTrue(other.isFinishing)
    }

    @Test
    fun broadcastSwitchNeedsBluetoothAndCloseFinishes() {
        // Without the Bluetooth grant, checking liveTips is undone at once and a toast asks for
        // the grant.
        val activity = open(granted = false)
        val tips = activity.view<CheckBox>(R.id.liveTips)
        tips.isChecked = true
        assertFalse(tips.isChecked)
        assertEquals("请授权后再申请连麦", ShadowToast.getTextOfLatestToast())
        // The close icon finishes the room.
        activity.view<View>(R.id.liveReadyClose).performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun soloSettingsShowWithTheirConfigAskTheBackendAndTakeAPrice() {
        // Saving an app config with these two descriptions is followed by both the solo and tips
        // switches showing.
        AppConfig.saveAppConfig(AppConfigEntity().apply { mlDesc = "秘聊"; liveBroadcastDesc = "开播通知" })
        // A refusal with code 1 shows the backend's message as a toast and leaves the
        // key_auto_live_solo_prepare flag false.
        backend.refuse("live/solo/auto", 1, "暂不能接单")
        val activity = open()
        val solo = activity.view<CheckBox>(R.id.soloLive)
        assertEquals(View.VISIBLE, solo.visibility)
        assertEquals(View.VISIBLE, activity.view<View>(R.id.liveTips).visibility)
        solo.performClick()
        waitFor { ShadowToast.getTextOfLatestToast() == "暂不能接单" }
        assertEquals("暂不能接单", ShadowToast.getTextOfLatestToast())
        assertFalse(com.lorvedor.sdk.viewlibrary.util.SPUtils.getBoolean("key_auto_live_solo_prepare", false))
        // a refusal's code may be the backend's text: its message still shows
        backend.refuse("live/solo/auto", "busy", "今日接单已满")
        solo.performClick(); solo.performClick()
        waitFor { ShadowToast.getTextOfLatestToast() == "今日接单已满" }
        assertEquals("今日接单已满", ShadowToast.getTextOfLatestToast())
        // An empty-object answer counts as success and sets the flag, and one more click clears it
        // again.
        backend.answer("live/solo/auto", "{}")
        solo.performClick(); solo.performClick()
        waitFor { com.lorvedor.sdk.viewlibrary.util.SPUtils.getBoolean("key_auto_live_solo_prepare", false) }
        assertTrue(com.lorvedor.sdk.viewlibrary.util.SPUtils.getBoolean("key_auto_live_solo_prepare", false))
        solo.performClick()
        assertFalse(com.lorvedor.sdk.viewlibrary.util.SPUtils.getBoolean("key_auto_live_solo_prepare", false))

        // The price dialog's content holds an EditText, a CheckBox and a confirm view, in that
        // order. Entering 50 with the box checked sets the price text and adds a second line to
        // the solo switch's label.
        activity.view<View>(R.id.changePrice).performClick()
        val price = ShadowDialog.getLatestDialog().window!!.decorView
        price.findViewById<ViewGroup>(android.R.id.content).getChildAt(0).let { it as ViewGroup }.run {
            (getChildAt(0) as EditText).setText("50")
            (getChildAt(1) as CheckBox).isChecked = true
            getChildAt(2).performClick()
        }
        assertEquals("50 金币/分钟", activity.view<TextView>(R.id.soloPrice).text)
        assertEquals("开启自动秘聊接单\n接抵用券单", solo.text)

        // In ProgrammesDialog, checking its box and confirming checks cbProgrammes on the prepare
        // screen.
        activity.view<View>(R.id.tvEditProgrammes).performClick()
        waitFor { true }
        (activity.supportFragmentManager.findFragmentByTag("ProgrammesDialog")!!.requireView() as ViewGroup).run {
            (getChildAt(0) as CheckBox).isChecked = true
            getChildAt(1).performClick()
        }
        assertTrue(activity.view<CheckBox>(R.id.cbProgrammes).isChecked)
    }

    @Test
    fun startLiveSwitchesTheRoomToLiving() {
        val activity = open()
        activity.prepared()
        // With a cover chosen, the start hides the prepare frame and heartbeats with v2 from
        // live/start. It also binds cover 9 and caches the v2 params.
        activity.view<View>(R.id.liveStart).performClick()
        activity.waitLiving()
        assertEquals(View.GONE, activity.findViewById<View>(R.id.frame_layout_live_prepare).visibility)
        waitFor { backend.last("live/heartbeat") != null }
        assertEquals("v2", backend.last("live/heartbeat")!!.fields["vid"])
        assertEquals(mapOf("vid" to "v2", "id" to "9"), backend.last("cover/bind")!!.fields)
        assertEquals("v2", StreamerParamsCache.streamerParams!!.vid)
    }

    @Test
    fun aCoverPickedOnTheCoverWallLetsTheLiveStart() {
        val activity = open(cover = false)
        activity.prepared()
        activity.view<View>(R.id.liveCover).performClick()
        // The wall shows a single image, and clicking it selects the cover that cover/bind later
        // sends as id 9.
        activity.answer(CoverWallDialogActivity::class.java) { wall ->
            waitFor { wall.all().any { it is ImageView } }
            wall.all().filterIsInstance<ImageView>().single().performClick()
        }
        activity.view<View>(R.id.liveStart).performClick()
        activity.waitLiving()
        assertEquals("9", backend.last("cover/bind")!!.fields["id"])
    }

    @Test
    fun aRefusedRtcEntryEndsInTheFailureOnly() {
        // With this room/create answer the RTC entry fails. The room then reports enter/fail,
        // toasts the failure, never turns living and binds no cover.
        backend.answer("video/live/kernel/room/create", """{"userId": "user1", "sign": "", "roomId": "room1", "publishCdnList": []}""")
        val activity = open()
        activity.prepared()
        activity.view<View>(R.id.liveStart).performClick()
        waitFor { backend.last("video/live/kernel/room/enter/fail") != null }
        // An extra second lets any late switch to living or late cover bind show up before the
        // checks.
        waitFor(1000) { false }
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("enter room failed"))
        assertEquals(View.GONE, activity.findViewById<View>(R.id.cl_living).visibility)
        assertNull(backend.last("cover/bind"))
    }

    @Test
    fun startLiveWithoutACoverIsRefused() {
        val activity = open(cover = false)
        activity.prepared()
        activity.view<View>(R.id.liveStart).performClick()
        // The start is refused on the device: a toast is shown and no live/start request is made.
        assertEquals("请选用已经审核通过的直播封面～", ShadowToast.getTextOfLatestToast())
        assertNull(backend.last("live/start"))
    }

    @Test
    fun crashedLiveResumesOnlyWhenTheServerStillHasIt() {
        val port = java.net.URI(System.getProperty("backend.url")).port.toString()
        // Cached params for live v7, together with studio/empty saying v7 is still living, make
        // the room offer to resume. Accepting goes living without live/start and heartbeats with
        // v7.
        StreamerParamsCache.saveStreamerParams(StreamerParams("v7", "127.0.0.1", port, 0))
        backend.answer("studio/empty", """{"living": true, "vid": "v7"}""")
        val activity = open()
        waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        clickDialog(AlertDialog.BUTTON_POSITIVE)
        activity.waitLiving()
        assertNull(backend.last("live/start"))
        waitFor { backend.last("live/heartbeat") != null }
        assertEquals("v7", backend.last("live/heartbeat")!!.fields["vid"])

        // start() with the cached params launches a new room that goes straight to living with no
        // prepare fragment.
        StreamerActivity.start(activity, StreamerParamsCache.streamerParams!!)
        val handedOn = Robolectric.buildActivity(StreamerActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
        handedOn.waitLiving()
        assertTrue(handedOn.supportFragmentManager.fragments.none { it is LivePrepareFragment })

        // When the server reports the live as not living, accepting the dialog sends live/start,
        // whose recorded vid is v2.
        backend.answer("studio/empty", """{"living": false}""")
        val again = open().apply { prepared() }
        waitFor { ShadowDialog.getLatestDialog()?.isShowing == true && ShadowDialog.getLatestDialog() !== null }
        clickDialog(AlertDialog.BUTTON_POSITIVE)
        again.waitLiving()
        assertEquals("v2", backend.last("live/start")!!.fields["vid"])
    }
}
