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
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import backend.BackendStandIn
import com.chad.library.adapter.base.BaseQuickAdapter
import com.blankj.utilcode.util.SPUtils
import com.lorvedor.evlivemodule.StreamerParams
import com.lorvedor.evlivemodule.util.StreamerParamsCache
import com.lorvedor.module.livestudio.activity.StreamerActivity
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
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.nio.file.Paths

/** The anchor room's prepare screen (LivePrepareFragment in StreamerActivity) and starting the live from it. */
@RunWith(RobolectricTestRunner::class)
class StreamerPrepareTest {
    private val backend = BackendStandIn.start().also { it.load(Paths.get(BackendStandIn.DATA_FILE)); it.clearRequests() }
    private val app = RuntimeEnvironment.getApplication().also { StreamerParamsCache.clear() }

    /** The process-wide live choices and cached live go, so that rooms of later tests start plain. */
    @After
    fun leaveNoLive() {
        PermissionState.setLivePermission(LivePermission.PUBLIC)
        PermissionState.setAutoSolo(false)
        StreamerParamsCache.clear()
    }

    /** The room as the app opens it, with a reviewed cover chosen, Bluetooth granted and the message server at the stand-in. */
    private fun open(cover: Boolean = true, granted: Boolean = true): StreamerActivity {
        if (granted) shadowOf(app).grantPermissions(BLUETOOTH_SCAN, BLUETOOTH_ADVERTISE, BLUETOOTH_CONNECT)
        SPUtils.getInstance("cover_wall").put("selected", if (cover) """{"id": "c9", "cover": "https://cdn.example/c9.png"}""" else null)
        backend.answer("live/start", """{"vid": "v2", "hcsIp": "127.0.0.1", "hcsPort": "${java.net.URI(System.getProperty("backend.url")).port}"}""")
        return Robolectric.buildActivity(StreamerActivity::class.java, Intent(app, StreamerActivity::class.java)).setup().get()
    }

    private fun StreamerActivity.prepare() = supportFragmentManager.fragments.first { it is LivePrepareFragment }.requireView()
    private fun <T : View> StreamerActivity.view(id: Int) = prepare().findViewById<T>(id)
    private fun clickDialog(which: Int) = (ShadowDialog.getLatestDialog() as AlertDialog).getButton(which).performClick().also { waitFor { true } }
    private fun StreamerActivity.titles() = view<RecyclerView>(R.id.recyclerView).adapter as BaseQuickAdapter<*, *>
    private fun StreamerActivity.prepared() = waitFor { titles().data.isNotEmpty() }
    private fun StreamerActivity.waitLiving() = findViewById<View>(R.id.cl_living).also { waitFor { it.visibility == View.VISIBLE } }

    @Test
    fun prepareScreenLoadsFromTheBackendAndItsChoicesGoToTheStart() {
        val activity = open()
        val topic = activity.view<TextView>(R.id.livePrepareTopic)
        waitFor { topic.text == "才艺" && activity.titles().data.isNotEmpty() }
        activity.view<View>(R.id.liveTitle).performClick()
        val titles = activity.view<RecyclerView>(R.id.recyclerView)
        assertEquals(View.VISIBLE, titles.visibility)
        val adapter = activity.titles()
        assertEquals(listOf("聊聊天", "唱首歌"), adapter.data)
        adapter.getOnItemClickListener()!!.onItemClick(adapter, titles, 1)
        assertEquals("唱首歌", activity.view<TextView>(R.id.liveTitle).text)
        assertEquals(View.GONE, titles.visibility)

        activity.view<View>(R.id.livePrepareTopic).performClick()
        val chooser = shadowOf(activity).nextStartedActivityForResult
        assertEquals(arrayListOf("才艺", "交友"), chooser.intent.getStringArrayListExtra("extra_key_classify_titles_list"))
        shadowOf(activity).receiveResult(chooser.intent, Activity.RESULT_OK, Intent().putExtra("extra_key_selected_topic_index", 1))
        assertEquals("交友", topic.text)
        activity.view<View>(R.id.liveLimit).performClick()
        val limits = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(arrayListOf(0, 2, 7, 9), limits.getIntegerArrayListExtra("extra_video_limit_types_id"))
        shadowOf(activity).receiveResult(limits, Activity.RESULT_OK, Intent().putExtra("extra_video_limit_type", 7).putExtra("extra_key_pay_money", "30"))
        assertEquals(View.INVISIBLE, activity.view<View>(R.id.soloLive).visibility)
        activity.view<CheckBox>(R.id.cbProgrammes).isChecked = true

        activity.view<View>(R.id.liveStart).performClick()
        waitFor { backend.last("live/start") != null && backend.last("programme/show") != null }
        assertEquals(mapOf("title" to "唱首歌", "permission" to "7", "feature" to "30"), backend.last("live/start")!!.fields.filterKeys { it in setOf("title", "permission", "feature") })
        assertEquals("true", backend.last("programme/show")!!.fields["show"])
    }

    @Test
    fun prepareRefusalAsksAndFollowsItsCode() {
        backend.refuse("live/prepare", 19301, "请先绑定手机")
        val activity = open()
        waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        assertFalse(activity.view<View>(R.id.liveStart).isEnabled)
        clickDialog(AlertDialog.BUTTON_POSITIVE)
        val bind = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals("oupai://user/BindPhoneActivity", bind.dataString)
        backend.load(Paths.get(BackendStandIn.DATA_FILE))
        shadowOf(activity).receiveResult(bind, Activity.RESULT_OK, Intent())
        activity.prepared()
        assertTrue(activity.view<View>(R.id.liveStart).isEnabled)

        backend.refuse("live/prepare", 500, "维护中")
        val other = open()
        waitFor { ShadowDialog.getLatestDialog()?.isShowing == true && other.view<View>(R.id.liveStart).isEnabled.not() }
        clickDialog(AlertDialog.BUTTON_POSITIVE)
        assertTrue(other.isFinishing)
    }

    @Test
    fun broadcastSwitchNeedsBluetoothAndCloseFinishes() {
        val activity = open(granted = false)
        val tips = activity.view<CheckBox>(R.id.liveTips)
        tips.isChecked = true
        assertFalse(tips.isChecked)
        assertEquals("请授权后再申请连麦", ShadowToast.getTextOfLatestToast())
        activity.view<View>(R.id.liveReadyClose).performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun soloSettingsShowWithTheirConfigAskTheBackendAndTakeAPrice() {
        AppConfig.saveAppConfig(AppConfigEntity().apply { mlDesc = "秘聊"; liveBroadcastDesc = "开播通知" })
        backend.refuse("live/solo/auto", 1, "暂不能接单")
        val activity = open()
        val solo = activity.view<CheckBox>(R.id.soloLive)
        assertEquals(View.VISIBLE, solo.visibility)
        assertEquals(View.VISIBLE, activity.view<View>(R.id.liveTips).visibility)
        solo.performClick()
        waitFor { ShadowToast.getTextOfLatestToast() == "暂不能接单" }
        assertEquals("暂不能接单", ShadowToast.getTextOfLatestToast())
        assertFalse(com.lorvedor.sdk.viewlibrary.util.SPUtils.getBoolean("key_auto_live_solo_prepare", false))
        backend.answer("live/solo/auto", "{}")
        solo.performClick(); solo.performClick()
        waitFor { com.lorvedor.sdk.viewlibrary.util.SPUtils.getBoolean("key_auto_live_solo_prepare", false) }
        assertTrue(com.lorvedor.sdk.viewlibrary.util.SPUtils.getBoolean("key_auto_live_solo_prepare", false))

        activity.view<View>(R.id.changePrice).performClick()
        val price = ShadowDialog.getLatestDialog().window!!.decorView
        price.findViewById<ViewGroup>(android.R.id.content).getChildAt(0).let { it as ViewGroup }.run {
            (getChildAt(0) as EditText).setText("50")
            (getChildAt(1) as CheckBox).isChecked = true
            getChildAt(2).performClick()
        }
        assertEquals("50 金币/分钟", activity.view<TextView>(R.id.soloPrice).text)
        assertEquals("开启自动秘聊接单\n接抵用券单", solo.text)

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
        activity.view<View>(R.id.liveStart).performClick()
        activity.waitLiving()
        assertEquals(View.GONE, activity.findViewById<View>(R.id.frame_layout_live_prepare).visibility)
        waitFor { backend.last("live/heartbeat") != null }
        assertEquals("v2", backend.last("live/heartbeat")!!.fields["vid"])
        assertEquals(mapOf("vid" to "v2", "id" to "c9"), backend.last("cover/bind")!!.fields)
        assertEquals("v2", StreamerParamsCache.streamerParams!!.vid)
    }

    @Test
    fun startLiveWithoutACoverIsRefused() {
        val activity = open(cover = false)
        activity.prepared()
        activity.view<View>(R.id.liveStart).performClick()
        assertEquals("请选用已经审核通过的直播封面～", ShadowToast.getTextOfLatestToast())
        assertNull(backend.last("live/start"))
    }

    @Test
    fun crashedLiveResumesOnlyWhenTheServerStillHasIt() {
        val port = java.net.URI(System.getProperty("backend.url")).port.toString()
        StreamerParamsCache.saveStreamerParams(StreamerParams("v7", "127.0.0.1", port, 0))
        backend.answer("studio/empty", """{"living": true, "vid": "v7"}""")
        val activity = open()
        waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        clickDialog(AlertDialog.BUTTON_POSITIVE)
        activity.waitLiving()
        assertNull(backend.last("live/start"))
        waitFor { backend.last("live/heartbeat") != null }
        assertEquals("v7", backend.last("live/heartbeat")!!.fields["vid"])

        StreamerActivity.start(activity, StreamerParamsCache.streamerParams!!)
        val handedOn = Robolectric.buildActivity(StreamerActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
        handedOn.waitLiving()
        assertTrue(handedOn.supportFragmentManager.fragments.none { it is LivePrepareFragment })

        backend.answer("studio/empty", """{"living": false}""")
        val again = open().apply { prepared() }
        waitFor { ShadowDialog.getLatestDialog()?.isShowing == true && ShadowDialog.getLatestDialog() !== null }
        clickDialog(AlertDialog.BUTTON_POSITIVE)
        again.waitLiving()
        assertEquals("v2", backend.last("live/start")!!.fields["vid"])
    }
}
