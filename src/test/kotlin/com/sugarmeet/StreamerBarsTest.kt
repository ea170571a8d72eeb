/*
 * Drives the anchor's bottom bar and right-side menu against BackendStandIn. Each test first calls
 * `living()`, which saves a login and an app config, starts a StreamerActivity aimed at the local
 * backend, and waits until the room has asked for its info. Tests then click bar buttons directly,
 * or tap dialog and menu labels by their visible text through `find()` and `tap()`. They check the
 * requests the backend recorded, after priming its replies with `answer()` or `refuse()`.
 * `leave()` tears down the activity and the RTC engine after each test and reloads the backend
 * data so that primed replies do not reach the next test.
 */
package com.sugarmeet

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.core.account.login.LoginSession
import app.voiceroom.resources.IdRes
import backend.BackendStandIn
import com.lorvedor.evlivemodule.StreamerParams
import com.lorvedor.evlivemodule.net.model.PKModel.PKStatus
import com.lorvedor.module.livestudio.activity.StreamerActivity
import com.lorvedor.module.livestudio.databinding.IncludeLiveStudioStreamerViewsBinding
import com.lorvedor.sdk.im.EVIMClient
import com.lorvedor.sdk.viewlibrary.view.studio.ExclusiveCarView
import com.obtavo.liteav.rtc.engine.RTCEngine
import com.qz.voiceroomsdk.fragment.MultiPeopleConnectAnchorFragment
import com.qz.voiceroomsdk.utils.ClickUtils
import com.lorvedor.sdk.im.annotation.MessageType
import com.lorvedor.sdk.im.entity.EVIMMessageEntity
import com.talteren.network.AppConfig
import com.talteren.network.bean.AppConfigEntity
import org.junit.Assert.assertEquals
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
import org.robolectric.android.controller.ActivityController
import java.net.URI
import java.time.Duration
import java.nio.file.Paths

/** The anchor's bottom bar and right-side options in a living StreamerActivity. */
@RunWith(RobolectricTestRunner::class)
class StreamerBarsTest {
    /**
     * JUnit builds a new instance for each test method, so the request log starts empty for every
     * test and `last()` only sees that test's calls.
     */
    private val backend = BackendStandIn.start().apply { clearRequests() }.withoutStartConfig()
    private val port = URI(System.getProperty("backend.url")).port.toString()
    private lateinit var controller: ActivityController<StreamerActivity>
    /**
     * These are getters rather than stored values: each read goes through the current controller,
     * so they are valid only after `living()` has set it.
     */
    private val room get() = controller.get()
    private val views get() = IncludeLiveStudioStreamerViewsBinding.bind(room.mViewBinding.root)

    /** The room started living with the params of a begun live, once its studio info has bound. */
    private fun living(config: AppConfigEntity.() -> Unit = {}) {
        // A login is saved before the activity starts. The `config` block lets a test set menu
        // flags such as `mlDesc` or `liveRightMenu` on a fresh AppConfigEntity.
        LoginSession.save("user1", "s1")
        AppConfig.saveAppConfig(AppConfigEntity().apply(config))
        val intent = Intent(RuntimeEnvironment.getApplication(), StreamerActivity::class.java)
            .putExtra("EXTRA_STREAMER_PARAMS", StreamerParams("v1", "127.0.0.1", port, 0))
        // RTCEngine is destroyed both here and in `leave()`, so each room starts without an engine
        // left from an earlier room.
        RTCEngine.destroy()
        controller = Robolectric.buildActivity(StreamerActivity::class.java, intent).setup()
        waitFor { backend.last("live/room/info") != null }
        // The condition never holds, so this call only lets half a second pass; that gives the
        // info reply time to bind into the views before the test reads them.
        waitFor(500) { false }
    }

    @After
    fun leave() {
        // The activity runs its full lifecycle down to destroy, then the looper is idled so that
        // tasks posted during destroy finish before the next test.
        controller.pause().stop().destroy()
        RTCEngine.destroy()
        shadowOf(Looper.getMainLooper()).idle()
        // Reloading the data file drops the replies and refusals this test primed.
        backend.load(Paths.get(BackendStandIn.DATA_FILE))
        backend.withoutStartConfig()
    }


    /**
     * Showing dialogs are listed before the activity's decor view, and `lastOrNull` keeps the last
     * match. A match in the activity therefore wins over one in a dialog. Matching is by prefix,
     * so `find("闪光灯")` also finds the label "闪光灯：开".
     */
    private fun find(text: String) = (ShadowDialog.getShownDialogs().filter { it.isShowing }.map { it.window!!.decorView } + room.window.decorView)
        .flatMap { it.all() }.filterIsInstance<TextView>().lastOrNull { it.isShown && it.text.startsWith(text) }

    /**
     * A label often has no listener of its own, so the walk climbs parents until one has an
     * OnClickListener. A label without such an ancestor throws once the walk passes the root.
     */
    private fun tap(text: String, typed: String? = null) {
        waitFor { find(text) != null }
        // When `typed` is given, it goes into the last EditText in the label's window before the
        // click; for example, `tap("发红包", "100")` enters 100.
        typed?.let { t -> (find(text)!!.rootView.all().filterIsInstance<EditText>().last()).setText(t) }
        var view: View = find(text) ?: throw AssertionError(text)
        while (!view.hasOnClickListeners()) view = view.parent as View
        view.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * This assumes the latest dialog is an AlertDialog, so it fails with a cast error if another
     * kind of dialog opened last.
     */
    private fun list() = (ShadowDialog.getLatestDialog() as AlertDialog).listView

    @Test
    fun anchorBottomBarButtonsAndMoreMenu() {
        living()
        val bar = views.liveStudioBottomBar
        // A text message that arrives while the room is open lights the red dot on the more
        // button.
        EVIMClient.receive(EVIMMessageEntity(MessageType.TEXT, "u1", "hi"))
        waitFor { bar.moreButton.redDot.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, bar.moreButton.redDot.visibility)

        bar.redEnvelopeButton.performClick()
        tap("发红包", "100")
        waitFor { backend.last("redpack/publish") != null }
        // The red envelope request carries the room's vid, v1, which comes from StreamerParams.
        assertEquals("v1", backend.last("redpack/publish")!!.fields["vid"])

        bar.grabBenchButton.performClick()
        tap("开始抢座")
        waitFor { find("抢座中") != null }
        // The seat check sends the logged-in name, user1, and the vid, v1.
        assertEquals("user1" to "v1", backend.last("bench/permission/check")!!.fields.let { it["name"] to it["vid"] })
        tap("知道了")

        // The primed reply holds one task with progress 2 of target 10, which the list renders as
        // "Gifts  2/10" with two spaces.
        backend.answer("live/anchor/task", """{"code": "ok", "data": [{"title": "Gifts", "progress": 2, "target": 10}]}""")
        bar.anchorTaskButton.performClick()
        waitFor { find("主播任务") != null }
        // The dialog's label appears before its list adapter is set, so the adapter is awaited on
        // its own.
        waitFor { (ShadowDialog.getLatestDialog() as? AlertDialog)?.listView?.adapter != null }
        assertEquals("Gifts  2/10", list().adapter.getItem(0))
        tap("知道了")

        bar.moreButton.performClick()
        tap("抢座列表")
        waitFor { views.grabASeatListView.visibility == View.VISIBLE }
        // Opening the seat list from the more menu reports `showSeat=true` to the backend.
        assertEquals("true", backend.last("seat/show/update")!!.fields["showSeat"])
    }

    @Test
    fun theAnchorBarsEditorOpensTheCommentInputOnlyWhileTheRoomIsOpen() {
        living()
        val editor = views.liveStudioBottomBar.messageEditorView
        editor.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        (room.supportFragmentManager.findFragmentByTag("CommendInputDialogFragment") as androidx.fragment.app.DialogFragment).dismissNow()
        // After `finish()`, the same editor click must not open the comment input again.
        room.finish()
        editor.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(room.supportFragmentManager.findFragmentByTag("CommendInputDialogFragment"))
    }

    @Test
    fun grabBenchByStatusAndARefusedSeatToggleKeepsTheList() {
        living()
        val bar = views.liveStudioBottomBar
        // Status 1 opens neither the in-progress dialog nor the result dialog. Status 2 with
        // benches 3 and 5 shows a result ending in "3, 5".
        backend.answer("bench/permission/check", """{"status":1}""")
        bar.grabBenchButton.performClick()
        waitFor { backend.last("bench/permission/check") != null }
        assertNull(find("抢座中") ?: find("抢座结果"))
        backend.answer("bench/permission/check", """{"status":2,"bench":{"startTime":0,"endTime":60000,"benchNoList":[3,5]}}""")
        bar.grabBenchButton.performClick()
        waitFor { find("抢座结果") != null }
        assertTrue(find("抢座结果")!!.text.endsWith("已抢座位：3, 5"))
        tap("知道了")

        // The backend refuses the seat toggle with code 1, so after the half-second pause the seat
        // list must still be hidden.
        backend.refuse("seat/show/update", 1, "busy")
        bar.moreButton.performClick()
        tap("抢座列表")
        waitFor { backend.last("seat/show/update") != null }
        waitFor(500) { false }
        assertEquals(View.GONE, views.grabASeatListView.visibility)
    }

    @Test
    fun paidLiveRestartsWithItsPrice() {
        living()
        backend.answer("live/prepare", """{"vid":"v2"}""")
        // The restart goes through `live/prepare` and `live/start`, both answering the new vid v2.
        // The wait holds until a heartbeat names v2, which shows the room moved to the new live.
        backend.answer("live/start", """{"vid":"v2","hcsIp":"127.0.0.1","hcsPort":"$port"}""")
        views.liveStudioBottomBar.moreButton.performClick()
        // The first tap opens the price dialog from the menu; the second types 30 and confirms
        // with the dialog's button of the same label.
        tap("转为付费直播")
        tap("转为付费直播", "30")
        waitFor { backend.last("live/switch") != null && backend.requests().any { it.path == "live/heartbeat" && it.fields["vid"] == "v2" } }
        assertEquals("30", backend.last("live/start")!!.fields["feature"])
        assertEquals("v2", backend.last("live/heartbeat")!!.fields["vid"])
    }

    @Test
    fun flashWantsTheBackCameraAndAPaidRoomOnlyTurnsPublic() {
        backend.answer("live/studio/info", """{"vid":"v1","name":"user1","permission":"7"}""")
        living { mlDesc = "solo"; micSign = "mic" }
        // With the solo and mic flags set, neither right-side option shows, before or after the PK
        // status is reset to NONE.
        assertNull(find("秘聊") ?: find("连麦"))
        room.pkModel.setPKStatus(PKStatus.NONE); shadowOf(Looper.getMainLooper()).idle()
        assertNull(find("秘聊") ?: find("连麦"))
        val more = views.liveStudioBottomBar.moreButton
        more.performClick()
        tap("闪光灯")
        // On the front camera, flash is refused with a toast. After switching cameras the second
        // flash tap turns it on, and the reopened menu shows that in the label.
        assertEquals("切换至后摄像头才能开启闪光灯", ShadowToast.getTextOfLatestToast())
        more.performClick()
        tap("切换摄像头")
        more.performClick()
        tap("闪光灯")
        more.performClick()
        waitFor { find("闪光灯：开") != null }
        // This room offers the turn-public option but not the turn-paid one.
        assertNull(find("转为付费直播"))

        // `live/start` is refused with a message. The toast carries that message after its "开播失败"
        // prefix, and no `live/switch` request follows.
        backend.refuse("live/start", 1, "余额不足")
        tap("转为公开直播")
        tap("确定")
        waitFor { backend.last("live/start") != null }
        waitFor { ShadowToast.getTextOfLatestToast().startsWith("开播失败") }
        assertEquals("开播失败：余额不足" to null, ShadowToast.getTextOfLatestToast() to backend.last("live/switch"))
    }

    @Test
    fun rightSideOptionsLinkMicSoloAndPkByStatus() {
        // The poll reply's custom message carries an exclusive car with image 3, which appears in
        // the right-side list.
        backend.answer("message/poll", """{"data":{"customMessage":[1]},"ri":{"ml":[{"exclusive_car":{"imageId":3}}]}}""")
        living { liveRightMenu = listOf(8); mlDesc = "solo"; micSign = "mic"; pkSign = "pk" }
        // Together, `liveRightMenu`, `mlDesc`, `micSign` and `pkSign` yield four entries in the
        // right-side list.
        assertEquals(4, views.liveRoomMiddleRightRecycler.adapter!!.itemCount)
        val car = views.liveRoomMiddleRightRecycler.all().filterIsInstance<ExclusiveCarView>().single()
        waitFor { car.drawable != null }
        assertEquals(View.VISIBLE, car.visibility)

        tap("连麦")
        tap("确认")
        waitFor { backend.last("linkmic/multi/open") != null }
        assertEquals("v1", backend.last("linkmic/multi/open")!!.fields["vid"])
        ClickUtils.isFastClick()
        // Calling `ClickUtils.isFastClick` and then advancing the main looper by a second lets the
        // click on the connect layout below be handled.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        room.supportFragmentManager.fragments.filterIsInstance<MultiPeopleConnectAnchorFragment>().single()
            .requireView().findViewById<View>(IdRes.cs_connect_layout).performClick()
        tap("确认")
        waitFor { backend.last("linkmic/multi/close") != null }

        tap("秘聊")
        // `performItemClick` at position 1 picks the second option, and the open request then
        // carries status 2.
        list().let { it.performItemClick(it, 1, 1) }
        waitFor { find("接单中") != null }
        assertEquals("2", backend.last("solo/open")!!.fields["status"])
        // While solo chat is on, the link-mic option leaves the list.
        assertNull(find("连麦"))

        // The waiting PK status relabels the option, so tapping it asks whether to cancel the
        // random match. Back at NONE, the PK option offers three choices.
        room.pkModel.setPKStatus(PKStatus.RANDOM_PK_WAITING)
        tap("匹配中")
        waitFor { find("确定取消随机匹配吗") != null }
        room.pkModel.setPKStatus(PKStatus.NONE)
        tap("PK")
        waitFor { find("选择PK方式") != null }
        assertEquals(listOf("随机PK", "指定PK", "PK规则"), (0..2).map { list().adapter.getItem(it) })
    }
}
