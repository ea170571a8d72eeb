/*
 * Exercises SettingActivity against BackendStandIn with start config turned off. Settings load
 * from user/setting/get, changes go out as a full user/setting/update, and rows launch other
 * activities or a WebViewBottomDialog. open answers the settings request, clears recorded
 * requests, builds the activity, waits for the load and then runs the main looper 200 ms further
 * so the values reach the views. Login and config live in AppLocalConfig, ConfigManager and
 * AppConfig, which tests set before open so the screen reads them while it builds.
 */
package com.sugarmeet

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.CheckBox
import android.widget.RadioButton
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import backend.BackendStandIn
import com.qz.video.activity.SettingActivity
import com.qz.video.activity_new.CaptureBindAccountActivity
import com.qz.video.activity_new.LanguageActivity
import com.qz.video.activity_new.MessageNoticeActivity
import com.qz.video.activity_new.MysteryMenActivity
import com.qz.video.activity_new.PermissionManagerActivity
import com.qz.video.activity_new.PrivacySettingActivity
import com.qz.video.activity_new.activity.password.ManagePasswordSelectorActivity
import com.qz.video.activity_new.activity.setting.BindAccountActivity
import com.qz.video.mvp.activity.user.EntranceLoginActivity
import com.talteren.bridge.dialog.agentweb.WebViewBottomDialog
import com.talteren.bridge.utils.AppLocalConfig
import com.talteren.network.AppConfig
import com.talteren.network.bean.AppConfigEntity
import com.talteren.network.response.UserAuthEntity
import com.talteren.network.response.UserInfoEntity
import lib.video.base.config.ConfigManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class SettingActivityTest {
    private val backend = BackendStandIn.start().withoutStartConfig()
    private val app = RuntimeEnvironment.getApplication()

    /**
     * By default richManPendantStealth and vipUiSelect are both 1; a test that passes its own
     * string gets only the keys it lists.
     */
    private fun open(settings: String = """{"live": 1, "noDisturbMode": 2, "liveStealth": 2, "listStealth": 1, "richManPendantStealth": 1, "vipUiSelect": 1}"""): SettingActivity {
        backend.answer("user/setting/get", settings)
        backend.clearRequests()
        // setup runs create through resume, so the settings request is sent during this call.
        val screen = Robolectric.buildActivity(SettingActivity::class.java, Intent(app, SettingActivity::class.java)).setup().get()
        waitUntil { backend.last("user/setting/get") != null }
        // idleFor moves the main looper clock on by 200 ms and runs whatever comes due in that
        // time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        return screen
    }

    /**
     * The view type is chosen at the call site, so asking for the wrong type fails with a cast
     * error there.
     */
    private fun <T : View> SettingActivity.view(id: Int): T = findViewById(id)

    @Test
    fun resumeShowsTheLoadedSettings() {
        var screen = open()
        // vipUiSelect 1 checks the fashion button and is also copied into AppConfig.vipUiSelect.
        waitUntil { screen.view<RadioButton>(R.id.radio_button_wealth_icon_fashion).isChecked }
        assertTrue(screen.view<CheckBox>(R.id.live_avatar_god).isChecked)
        assertEquals(1, AppConfig.vipUiSelect)
        // Reopening with richManPendantStealth 0 hides the avatar row, and vipUiSelect 0 selects
        // the classic button.
        screen = open("""{"richManPendantStealth": 0, "vipUiSelect": 0}""")
        waitUntil { screen.view<View>(R.id.ll_avatar_god).visibility == View.GONE }
        assertTrue(screen.view<RadioButton>(R.id.radio_button_wealth_icon_classic).isChecked)
    }

    @Test
    fun aFailedLoadDismissesTheLoadingDialog() {
        // The load answers 500 "busy"; the loading dialog shown meanwhile must end up not showing.
        backend.refuse("user/setting/get", 500, "busy")
        backend.clearRequests()
        Robolectric.buildActivity(SettingActivity::class.java, Intent(app, SettingActivity::class.java)).setup()
        waitUntil { backend.last("user/setting/get") != null }
        waitUntil { !ShadowDialog.getLatestDialog().isShowing }
    }

    @Test
    fun changingTheBoxOrTheTemplateSavesTheWholeSet() {
        // tessaYou is not among the loaded settings; the update takes it from ConfigManager key
        // key_tessa_you, set here to 2.
        ConfigManager.getInstance().putInt("key_tessa_you", 2)
        val screen = open()
        waitUntil { screen.view<CheckBox>(R.id.live_avatar_god).isChecked }
        // Unchecking the box sends richManPendantStealth 2 together with every other field,
        // including followNotice and allNotice as 1, which the load never set.
        screen.view<CheckBox>(R.id.live_avatar_god).performClick()
        waitUntil { backend.last("user/setting/update") != null }
        // sessionid is left out of the comparison.
        assertEquals(
            mapOf("live" to "1", "followNotice" to "1", "allNotice" to "1", "noDisturbMode" to "2", "tessaYou" to "2",
                "liveStealth" to "2", "listStealth" to "1", "richManPendantStealth" to "2", "vipUiSelect" to "1"),
            backend.last("user/setting/update")!!.fields - "sessionid"
        )
        backend.clearRequests()
        screen.view<RadioButton>(R.id.radio_button_wealth_icon_classic).performClick()
        waitUntil { backend.last("user/setting/update") != null }
        // Choosing classic sends vipUiSelect "0", and AppConfig.vipUiSelect becomes 0 once the
        // update completes.
        assertEquals("0", backend.last("user/setting/update")!!.fields["vipUiSelect"])
        waitUntil { AppConfig.vipUiSelect == 0 }
    }

    @Test
    fun logoutAsksThenClearsTheLoginAndOpensTheLoginScreen() {
        AppLocalConfig.login("user1", "session1", UserInfoEntity().apply { name = "user1" })
        val screen = open()
        // Logout first shows a confirmation dialog; only its positive button leads to user/logout
        // and the cleared login.
        screen.view<View>(R.id.logout_btn).performClick()
        (ShadowAlertDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        waitUntil { backend.last("user/logout") != null && !AppLocalConfig.isLoggedIn() }
        waitUntil { shadowOf(screen).peekNextStartedActivity() != null }
        assertEquals(EntranceLoginActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
        // After starting EntranceLoginActivity, the settings screen finishes itself.
        assertTrue(screen.isFinishing)
    }

    @Test
    fun updateCheckSaysLatestAndTheBadgeShowsAnUpdate() {
        // The first check answers update true so the badge shows on load; the manual check is then
        // answered false to get the already-latest toast.
        backend.answer("app/update/check", """{"update": true}""")
        val screen = open()
        waitUntil { screen.view<View>(R.id.manual_check_update_remind_tv).visibility == View.VISIBLE }
        backend.answer("app/update/check", """{"update": false}""")
        screen.view<View>(R.id.manual_check_update_rl).performClick()
        waitUntil { ShadowToast.getTextOfLatestToast() == "当前已是最新版本" }
        // The check sends versionCode as "5272".
        assertEquals("5272", backend.last("app/update/check")!!.fields["versionCode"])
    }

    @Test
    fun cacheSizeIsShownAndClearingEmptiesTheCacheDir() {
        // 3 * 1024 bytes in a nested cache folder is shown as "3.00 KB"; after clearing, the label
        // reads "0 KB" and the folder itself is removed too.
        val cached = File(app.cacheDir, "img/a.bin").apply { parentFile!!.mkdirs(); writeBytes(ByteArray(3 * 1024)) }
        val screen = open()
        assertEquals("3.00 KB", screen.view<TextView>(R.id.cached_size_tv).text.toString())
        screen.view<View>(R.id.item_clean_cached).performClick()
        // The label changes right after the click, while the file removal is waited for below.
        assertEquals("0 KB", screen.view<TextView>(R.id.cached_size_tv).text.toString())
        waitUntil { !cached.exists() && !cached.parentFile!!.exists() }
    }

    @Test
    fun bindIconsFollowTheUsersAuths() {
        AppLocalConfig.login("user1", "session1", UserInfoEntity().apply {
            name = "user1"
            // Auth types qq and weixin enable those two icons, and weibo and phone, not in the
            // list, stay disabled.
            auth = listOf("qq", "weixin").map { t -> UserAuthEntity().apply { type = t } }
        })
        val screen = open()
        assertTrue(screen.view<View>(R.id.account_bind_qq_iv).isEnabled)
        assertTrue(screen.view<View>(R.id.account_bind_wexin_iv).isEnabled)
        assertFalse(screen.view<View>(R.id.account_bind_weibo_iv).isEnabled)
        assertFalse(screen.view<View>(R.id.account_bind_phone_iv).isEnabled)
    }

    @Test
    fun eachRowOpensItsScreenOrWebPage() {
        AppLocalConfig.login("user1", "session1", UserInfoEntity().apply { name = "user1" })
        // The certification page opens at this URL with a sessionid query added; the expected
        // value is user1.
        ConfigManager.getInstance().putString("key_param_certifacation_url", "https://cert.example/")
        // The about page opens at aboutUsUrl with an appVersion query appended.
        AppConfig.saveAppConfig(AppConfigEntity().apply { aboutUsUrl = "https://about.example/" })
        val screen = open()
        val rows = mapOf(
            R.id.rl_captrue to CaptureBindAccountActivity::class.java, R.id.item_account_bind_rl to BindAccountActivity::class.java,
            R.id.item_mystery_men_rl to MysteryMenActivity::class.java, R.id.item_privacy_setting_rl to PrivacySettingActivity::class.java,
            R.id.message_notice_layout to MessageNoticeActivity::class.java, R.id.permission_manager_layout to PermissionManagerActivity::class.java,
            R.id.password_manager_setting_rl to ManagePasswordSelectorActivity::class.java, R.id.language_setting to LanguageActivity::class.java
        )
        // nextStartedActivity removes the intent it returns, so each row is checked against the
        // activity its own click started.
        for ((row, target) in rows) {
            screen.view<View>(row).performClick()
            assertEquals(target.name, shadowOf(screen).nextStartedActivity.component!!.className)
        }
        screen.view<View>(R.id.auth_setting_rl).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val fm = screen.supportFragmentManager
        assertEquals("https://cert.example/?sessionid=user1", (fm.findFragmentByTag(WebViewBottomDialog.TAG) as WebViewBottomDialog).url)
        (fm.findFragmentByTag(WebViewBottomDialog.TAG) as WebViewBottomDialog).dismissNow()
        // The certification dialog is dismissed first, so the lookup by the same tag below finds
        // the about page.
        screen.view<View>(R.id.item_about_us_rl).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("https://about.example/?appVersion=6.12.0.202308011143", (fm.findFragmentByTag(WebViewBottomDialog.TAG) as WebViewBottomDialog).url)
    }
}
