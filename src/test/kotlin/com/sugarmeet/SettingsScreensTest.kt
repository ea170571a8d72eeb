/*
 * Tests smaller settings-related screens one activity at a time: message notice, mystery man,
 * privacy, permissions, hang-up, earnings, cycle choice and cycle home, and the wallet. Each test
 * builds its activity through start, which runs setup so the screen is resumed. It then drives
 * views through mBinding and checks ConfigManager values, BackendStandIn requests or the next
 * started activity. Backend answers and login state are set before start so the screen sees them
 * while it loads. RecyclerViews are measured and laid out by hand at 1080 by 1920 so that view
 * holders exist before a row is clicked.
 */
package com.sugarmeet

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import backend.BackendStandIn
import com.dorvilio.cycle.activity.CycleChooseActivity
import com.dorvilio.cycle.activity.CycleHomeActivity
import com.dorvilio.cycle.activity.CyclePublishActivity
import com.talteren.network.bean.cycle.CycleEntity
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import com.qz.video.activity_new.BlockListType
import com.qz.video.activity_new.BlockedUserListActivity
import com.qz.video.activity_new.HangUpBackActivity
import com.qz.video.activity_new.MyEarningDetailActivity
import com.qz.video.activity_new.MyWalletActivity
import com.qz.video.activity_new.VideoChatListActivity
import com.qz.video.activity_new.MessageNoticeActivity
import com.qz.video.activity_new.MysteryMenActivity
import com.qz.video.activity_new.PermissionManagerActivity
import com.qz.video.activity_new.PrivacySettingActivity
import com.talteren.bridge.dialog.agentweb.WebViewBottomDialog
import com.talteren.bridge.utils.AppLocalConfig
import com.talteren.network.AppConfig
import com.talteren.network.bean.AppConfigEntity
import com.talteren.network.bean.UserSettingEntity
import com.talteren.network.response.UserInfoEntity
import lib.video.base.config.ConfigManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import com.scwang.smart.refresh.layout.constant.RefreshState
import java.time.Duration
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowSettings

@RunWith(RobolectricTestRunner::class)
class SettingsScreensTest {
    private val backend = BackendStandIn.start().withoutStartConfig()
    private val app = RuntimeEnvironment.getApplication()

    /**
     * The default intent only names the class; tests that need extras pass their own.
     */
    private fun <T : Activity> start(type: Class<T>, intent: Intent = Intent(app, type)) =
        Robolectric.buildActivity(type, intent).setup()

    @Test
    fun messageNoticeLocalSwitchesUseTheAppPrefs() {
        // cb_live_push false in the prefs shows as an unchecked box, with no backend answer
        // involved.
        ConfigManager.getInstance().putBoolean("cb_live_push", false)
        val screen = start(MessageNoticeActivity::class.java).get()
        assertFalse(screen.mBinding.cbLivePush.isChecked)
        screen.mBinding.cbAdv.performClick()
        screen.mBinding.noticeChatEventCb.performClick()
        // One click on each box flips its pref, cb_advertisement to true and
        // key_private_chat_me_advise to false; the defaults given to the getters are the opposite
        // values, so an unwritten key fails the test.
        assertTrue(ConfigManager.getInstance().getBoolean("cb_advertisement", false))
        assertFalse(ConfigManager.getInstance().getBoolean("key_private_chat_me_advise", true))
    }

    @Test
    fun messageNoticeServerSwitchesSaveTheWholeSet() {
        // noDisturbMode 1 shows as a checked do-not-disturb box; the other loaded values must come
        // back unchanged in the update.
        backend.answer("user/setting/get", """{"live": 2, "noDisturbMode": 1, "liveStealth": 1, "listStealth": 2}""")
        val controller = start(MessageNoticeActivity::class.java)
        val screen = controller.get()
        waitUntil { screen.mBinding.doNotDisturbModeCb.isChecked }
        backend.clearRequests()
        // Toggling all notices saves the whole set, so the untouched noDisturbMode, liveStealth,
        // listStealth and live keep their loaded values.
        screen.mBinding.noticeAllCb.performClick()
        waitUntil { backend.last("user/setting/update") != null }
        val fields = backend.last("user/setting/update")!!.fields
        assertEquals("1", fields["noDisturbMode"])
        assertEquals("1", fields["liveStealth"])
        assertEquals("2", fields["listStealth"])
        assertEquals("2", fields["live"])
        backend.clearRequests()
        screen.mBinding.noticePushMessageSettingRl.performClick()
        // The push-settings screen's result is delivered by hand; extra_key_is_live_push true
        // leads to a new update with live "1", where the load had 2.
        shadowOf(screen).receiveResult(
            shadowOf(screen).nextStartedActivity,
            Activity.RESULT_OK, Intent().putExtra("extra_key_is_live_push", true)
        )
        waitUntil { backend.last("user/setting/update") != null }
        assertEquals("1", backend.last("user/setting/update")!!.fields["live"])
    }

    @Test
    fun videoFloatSwitchAsksForTheOverlayPermission() {
        // With overlays denied, clicking the toggle starts the overlay permission screen.
        ShadowSettings.setCanDrawOverlays(false)
        val controller = start(MessageNoticeActivity::class.java)
        val screen = controller.get()
        screen.mBinding.cbVideoFloatPlayToggle.performClick()
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, shadowOf(screen).nextStartedActivity.action)
        ShadowSettings.setCanDrawOverlays(true)
        // Pause and resume with the permission now granted turn the float switch on, in the box,
        // in AppLocalConfig and under video_float_enable.
        controller.pause().resume()
        assertTrue(screen.mBinding.cbVideoFloatPlayToggle.isChecked)
        assertTrue(AppLocalConfig.isFloatWindowSwitchOpen())
        assertTrue(ConfigManager.getInstance().getBoolean("video_float_enable", false))
    }

    private fun loginWithNobleLevel(level: String) {
        AppLocalConfig.login("user1", "session1", UserInfoEntity().apply { name = "user1"; nobleLevel = level })
    }

    @Test
    fun mysteryManBelowNobleSixLeadsToTheNoblePage() {
        loginWithNobleLevel("3")
        AppConfig.saveAppConfig(AppConfigEntity().apply { stealthPermissionObtainUrl = "https://noble.example/" })
        val screen = start(MysteryMenActivity::class.java).get()
        // Level 3 is below six, so the box stays unchecked and a dialog opens; its positive button
        // opens stealthPermissionObtainUrl in a WebViewBottomDialog.
        screen.mBinding.liveStealthCb.performClick()
        assertFalse(screen.mBinding.liveStealthCb.isChecked)
        val dialog = ShadowAlertDialog.getLatestDialog() as AlertDialog
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val page = (screen as FragmentActivity).supportFragmentManager.findFragmentByTag(WebViewBottomDialog.TAG) as WebViewBottomDialog
        assertEquals("https://noble.example/", page.url)
    }

    @Test
    fun mysteryManAtNobleSixSavesTheSettings() {
        loginWithNobleLevel("6")
        backend.clearRequests()
        // At level 6 changes are allowed; the intent's UserSettingEntity supplies
        // richManPendantStealth and vipUiSelect, which must be sent back as given.
        val intent = Intent(app, MysteryMenActivity::class.java)
            .putExtra("settingEntity", UserSettingEntity().apply { richManPendantStealth = 1; vipUiSelect = 1 })
        val screen = start(MysteryMenActivity::class.java, intent).get()
        // Checking list stealth sends listStealth "1", while liveStealth goes as "2", its
        // unchecked value.
        screen.mBinding.listStealthCb.performClick()
        waitUntil { backend.last("user/setting/update") != null }
        val fields = backend.last("user/setting/update")!!.fields
        assertEquals("1", fields["listStealth"])
        assertEquals("2", fields["liveStealth"])
        assertEquals("1", fields["richManPendantStealth"])
        assertEquals("1", fields["vipUiSelect"])
    }

    @Test
    fun privacyRowsOpenTheBlockedListWithTheirType() {
        val screen = start(PrivacySettingActivity::class.java).get()
        screen.mBinding.itemBlacklistRl.performClick()
        val shield = shadowOf(screen).nextStartedActivity
        assertEquals(BlockedUserListActivity::class.java.name, shield.component!!.className)
        // Both rows open BlockedUserListActivity and differ only in the type extra: SHIELD_LIST
        // for the blacklist row and BLACK_LIST for the block-list row.
        assertEquals(BlockListType.SHIELD_LIST, shield.getSerializableExtra(BlockedUserListActivity.EXTRA_TYPE))
        screen.mBinding.itemBlockList.performClick()
        assertEquals(BlockListType.BLACK_LIST, shadowOf(screen).nextStartedActivity.getSerializableExtra(BlockedUserListActivity.EXTRA_TYPE))
    }

    @Test
    fun permissionRowsOpenTheAppDetailsPage() {
        val details = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + app.packageName))
        // Registers an activity for the app-details intent so the package manager can resolve it.
        shadowOf(app.packageManager).addResolveInfoForIntent(details, ResolveInfo().apply {
            activityInfo = ActivityInfo().apply { packageName = "com.android.settings"; name = "AppDetails" }
        })
        val screen = start(PermissionManagerActivity::class.java).get()
        val list: RecyclerView = screen.mBinding.rvPermission
        // The permission list holds 8 rows; clicking the one at position 2 opens the app details
        // page.
        assertEquals(8, list.adapter!!.itemCount)
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        list.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        val next = shadowOf(app).nextStartedActivity
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, next.action)
        // For a "package:" URI the scheme-specific part is the package name itself.
        assertEquals(app.packageName, next.data!!.schemeSpecificPart)
    }

    @Test
    fun hangUpPageShowsThePeerAndFollowsReportsAndGoesBack() {
        backend.answer("user/info", """{"name": "u2", "nickname": "Peer", "followed": false, "sex": "female", "birthday": "2000-05-01"}""")
        val intent = Intent(app, HangUpBackActivity::class.java)
            .putExtra("mLiveSoloEntry", UserInfoEntity().apply { name = "u2"; avatar = "https://cdn.example/a.png" })
        val screen = start(HangUpBackActivity::class.java, intent).get()
        val page = screen.mBinding
        // The chat time label is checked right after start, before user/info has answered.
        assertEquals("聊天时长 未知", page.tvChatTime.text.toString())
        waitUntil { page.tvAnchorNickname.text.toString() == "Peer" }
        // The age label must start with the character for the female sex followed by a space.
        assertTrue(page.tvConnectingAge.text.startsWith("女 "))
        page.isFollow.performClick()
        waitUntil { page.isFollow.text.toString() == "已关注" }
        // The follow request names the peer by its user name u2.
        assertEquals("u2", backend.last("user/follow")!!.fields["name"])
        page.tvReport.performClick()
        waitUntil { backend.last("user/report") != null }
        // Back starts VideoChatListActivity and finishes this screen.
        @Suppress("DEPRECATION") screen.onBackPressed()
        assertEquals(VideoChatListActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
        assertTrue(screen.isFinishing)
    }

    @Test
    fun earningDetailShowsTheRowsOrTheEmptyView() {
        backend.answer("user/earning/detail", """[{"date": "2026-12-01", "contributor": "12", "liveTime": "5400", "validLiveTime": "3600"}]""")
        val screen = start(MyEarningDetailActivity::class.java).get()
        val content = screen.mBinding.layoutContentContainer
        // One entry in the answer makes the adapter report 2 items, with the entry at position 0.
        waitUntil { content.recyclerView.adapter!!.itemCount == 2 }
        content.recyclerView.measure(0, 0)
        content.recyclerView.layout(0, 0, 1080, 1920)
        val row = content.recyclerView.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("2026-12-01", row.findViewById<TextView>(R.id.tv_date).text.toString())
        assertEquals("总贡献收入：12", row.findViewById<TextView>(R.id.tv_total_earning).text.toString())
        // liveTime 5400 shows as 1.5 and validLiveTime 3600 as 1.0, each being the value over 3600
        // with one decimal.
        assertEquals("总麦时:1.5小时", row.findViewById<TextView>(R.id.tv_total_time).text.toString())
        assertEquals("有效麦时:1.0小时", row.findViewById<TextView>(R.id.tv_valid_time).text.toString())
        backend.answer("user/earning/detail", "[]")
        // Waits until the refresh layout is idle before starting a new refresh with the empty
        // answer.
        waitUntil { content.smartRefreshLayout.state == RefreshState.None }
        content.smartRefreshLayout.autoRefresh()
        // An empty answer shows the empty view and hides the list.
        waitUntil { content.emptyView.visibility == View.VISIBLE }
        assertEquals(View.GONE, content.recyclerView.visibility)
    }

    @Test
    fun cycleChooseHandsTheTappedCycleBack() {
        backend.answer("cycle/list", """[{"id": 1, "title": "Cats"}, {"id": 2, "title": "Dogs"}]""")
        val screen = start(CycleChooseActivity::class.java).get()
        val list = screen.mBinding.rvCycle
        waitUntil { list.adapter!!.itemCount == 2 }
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        // Tapping position 1 hands back the Dogs cycle, id 2, as the topic extra with RESULT_OK,
        // then finishes.
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        assertEquals(2, (shadowOf(screen).resultIntent.getSerializableExtra("topic") as CycleEntity).id)
        assertTrue(screen.isFinishing)
    }

    @Test
    fun cycleHomeShowsTheCycleAndPublishesOnlyWhenAllowed() {
        backend.answer("cycle/detail", """{"id": 7, "title": "Cats", "description": "All cats", "coverUrl": "https://cdn.example/c.png", "statistics": {"productCount": 12}}""")
        backend.answer("cycle/notice", """{"notice": "Be kind"}""")
        val screen = start(CycleHomeActivity::class.java, Intent(app, CycleHomeActivity::class.java).putExtra("cycleId", 7)).get()
        val page = screen.mBinding
        waitUntil { page.header.tvHeaderTitle.text.toString() == "Cats" }
        // cycleId 7 from the intent is sent as id "7" in the detail request.
        assertEquals("7", backend.last("cycle/detail")!!.fields["id"])
        assertEquals("作品数：12", page.header.tvHeaderNum.text.toString())
        waitUntil { page.llNotice.visibility == View.VISIBLE }
        // The notice label shows the cycle title plus a fixed suffix, not the notice text from
        // cycle/notice.
        assertEquals("Cats 公告", page.tvNotice.text.toString())
        assertEquals(2, page.viewPager.adapter!!.itemCount)
        // Two pages in the pager and two titles in the indicator.
        assertEquals(2, (page.magicIndicator.navigator as CommonNavigator).titleContainer.childCount)
        backend.answer("cycle/publish/check", """{"allowed": false}""")
        // When publishing is not allowed an alert shows; after the answer switches to allowed, the
        // same click starts CyclePublishActivity with topic id 7.
        page.ivPublish.performClick()
        waitUntil { ShadowAlertDialog.getLatestDialog()?.isShowing == true }
        backend.answer("cycle/publish/check", """{"allowed": true}""")
        page.ivPublish.performClick()
        waitUntil { shadowOf(screen).peekNextStartedActivity() != null }
        val publish = shadowOf(screen).nextStartedActivity
        assertEquals(CyclePublishActivity::class.java.name, publish.component!!.className)
        assertEquals(7, (publish.getSerializableExtra("topic") as CycleEntity).id)
    }

    @Test
    fun walletShowsTheCoinAndDiamondTabsOverTheirPages() {
        val screen = start(MyWalletActivity::class.java).get()
        val page = screen.mBinding
        assertEquals(2, page.viewPager.adapter!!.itemCount)
        // Swiping is off, so pages change only through the tabs.
        assertFalse(page.viewPager.isUserInputEnabled)
        val tabs = (page.magicIndicator.navigator as CommonNavigator).titleContainer
        assertEquals(listOf("金币", "钻石"), (0..1).map { (tabs.getChildAt(it) as TextView).text.toString() })
        // Clicking the second tab moves the pager to page 1 and marks that tab selected.
        tabs.getChildAt(1).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, page.viewPager.currentItem)
        assertTrue((tabs.getChildAt(1) as TextView).isSelected)
    }
}
