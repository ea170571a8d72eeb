/*
 * Tests the capture account binding screen and HomePageViewModel against BackendStandIn. The bind
 * test walks the form. With no account info the description shows, the bind button answers a
 * missing ID and then a missing password with toasts, and a full form posts and shows the bound
 * account. The model tests check live rights through live/auth, where the page started depends on
 * the last argument of checkLiveAuth, then open and stop a solo call whose values live in
 * ConfigManager.
 */
package com.sugarmeet

import android.content.Intent
import android.view.View
import app.media.record.RecordActivity
import backend.BackendStandIn
import android.Manifest
import com.qz.video.activity_new.CaptureBindAccountActivity
import com.qz.video.activity_new.PrivacySettingActivity
import com.qz.video.activity_new.activity.userInfo.PulishDynamicActivity
import com.qz.video.home.HomePageViewModel
import lib.video.base.config.ConfigManager
import org.robolectric.shadows.ShadowAlertDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class HomeAndCaptureTest {
    private val backend = BackendStandIn.start()
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun captureBindShowsTheDescriptionThenBindsAndShowsTheAccount() {
        // A body of null means no bound account yet, which is why the description group shows
        // first.
        backend.answer("capture/account/info", "null")
        val screen = Robolectric.buildActivity(
            CaptureBindAccountActivity::class.java, Intent(app, CaptureBindAccountActivity::class.java).putExtra("isBind", false)
        ).setup().get()
        val page = screen.mBinding
        waitUntil { backend.last("capture/account/info") != null }
        assertEquals(View.VISIBLE, page.groupDesc.visibility)
        assertTrue(page.tvContent.text.startsWith("绑定拍摄账号后"))
        page.tvGoBind.performClick()
        assertEquals(View.VISIBLE, page.groupBind.visibility)
        page.tvBind.performClick()
        assertEquals("请输入要绑定账号的ID", ShadowToast.getTextOfLatestToast())
        page.etPhone.setText("u9")
        page.tvBind.performClick()
        assertEquals("请输入绑定账号的密码", ShadowToast.getTextOfLatestToast())
        page.etPwd.setText("secret")
        backend.answer("capture/account/info", """{"captureUserInfo": {"nickname": "Cam", "name": "u9"}}""")
        page.tvBind.performClick()
        waitUntil { page.groupBinded.visibility == View.VISIBLE }
        // sessionid is taken out so the comparison covers only the two form fields.
        assertEquals(mapOf("id" to "u9", "password" to "secret"), backend.last("capture/account/bind")!!.fields - "sessionid")
        assertEquals("Cam", page.tvUsername.text.toString())
        assertEquals("ID：u9", page.tvUserId.text.toString())
    }

    @Test
    fun homeModelChecksTheLiveRightsThenDispatchesAndDrivesTheSoloCall() {
        val host = Robolectric.buildActivity(PrivacySettingActivity::class.java).setup().get()
        val model = HomePageViewModel()
        // bindPhone 1 yields a dialog here; the second check differs only in bindPhone 2 and in
        // the permissions granted before it.
        backend.answer("live/auth", """{"bindPhone": 1, "certification": 2, "imageVideo": 2}""")
        model.checkLiveAuth(host, false, 4)
        waitUntil { ShadowAlertDialog.getLatestDialog()?.isShowing == true }
        ShadowAlertDialog.getLatestDialog().dismiss()

        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        backend.answer("live/auth", """{"bindPhone": 2, "certification": 2, "imageVideo": 2}""")
        model.checkLiveAuth(host, false, 4)
        waitUntil { shadowOf(host).peekNextStartedActivity() != null }
        // With a last argument of 4 the started page is PulishDynamicActivity, while 3 in
        // theRecordEntryOpensTheRecorderPage starts RecordActivity.
        assertEquals(PulishDynamicActivity::class.java.name, shadowOf(host).nextStartedActivity.component!!.className)

        model.acceptSolo(1, "ticket1")
        waitUntil { model.soloCallingLiveData.value == true }
        assertEquals("ticket1", backend.last("solo/open")!!.fields["acceptTicket"])
        // The solo id 1 stored here is the first argument given to acceptSolo.
        assertEquals("1", ConfigManager.getInstance().getString("key_solo_id"))
        assertEquals(30, ConfigManager.getInstance().getInt("heart_beat_interval", 0))
        model.stopSoloRemote()
        // stopSoloRemote empties the stored solo id and turns soloCallingLiveData back to false.
        waitUntil { ConfigManager.getInstance().getString("key_solo_id").isEmpty() }
        assertEquals(false, model.soloCallingLiveData.value)
    }

    @Test
    fun theRecordEntryOpensTheRecorderPage() {
        val host = Robolectric.buildActivity(PrivacySettingActivity::class.java).setup().get()
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        backend.answer("live/auth", """{"bindPhone": 2, "certification": 2, "imageVideo": 2}""")
        HomePageViewModel().checkLiveAuth(host, false, 3)
        waitUntil { shadowOf(host).peekNextStartedActivity() != null }
        assertEquals(RecordActivity::class.java.name, shadowOf(host).nextStartedActivity.component!!.className)
    }
}
