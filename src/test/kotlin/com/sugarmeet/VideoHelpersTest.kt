/*
 * Exercises small view helpers and widgets one by one under Robolectric, clicking views and
 * checking what they show, start or send. Most tests build a PrivacySettingActivity only as a host
 * that can show dialog fragments and start activities. After a click that posts work, the main
 * looper is idled so the posted work runs before the assertions. Only the recommended-follows test
 * uses the backend, and it refuses the start-up config fetch first so that the fetch cannot
 * overwrite the config another test saves.
 */
package com.sugarmeet

import android.os.Looper
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.widget.EditText
import android.widget.ImageView
import androidx.appcompat.app.AlertDialog
import com.brivatix.ui.dialog.CustomCenterDialog
import com.qz.video.activity_new.PrivacySettingActivity
import com.qz.video.dialog.manager.NoticeDeleteDialogConfirmManager
import com.qz.video.mvp.screenshot.ScreenshotActivity
import com.qz.video.utils.ScreenshotLauncher
import com.qz.video.utils.ext.togglePasswordVisibility
import com.qz.video.utils.ext.setupTabs
import com.qz.video.activity_new.MyWalletActivity
import android.widget.TextView
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import com.lorvedor.module.livestudio.view.EmptyControlVideo
import com.qz.video.mvp.adapter.TrendsVideoAdapter
import com.talteren.network.bean.TrendsEntity
import com.qz.video.view_new.UserIconInfoView
import com.talteren.network.response.UserInfoEntity
import androidx.recyclerview.widget.RecyclerView
import backend.BackendStandIn
import com.qz.video.view_new.MoreRecommendAttentionContainer
import com.qz.video.view_new.MoreRecommendFriendType
import android.os.SystemClock
import android.view.View
import com.qz.video.view.LayoutAutoSignSuccessHintView
import com.talteren.bridge.dialog.agentweb.WebViewBottomDialog
import com.talteren.network.AppConfig
import com.talteren.network.bean.AppConfigEntity
import org.robolectric.shadows.ShadowToast
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class VideoHelpersTest {
    /**
     * The application context, used for views that need no activity.
     */
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun passwordToggleSwitchesTheShownTextAndKeepsTheCursorAtTheEnd() {
        // "secret" has six characters, so a cursor kept at the end sits at index 6.
        val input = EditText(app).apply { setText("secret"); transformationMethod = PasswordTransformationMethod.getInstance() }
        val eye = ImageView(app)
        // The first toggle switches from masked to plain text and sets the eye to the shown icon.
        input.togglePasswordVisibility(eye)
        assertEquals(HideReturnsTransformationMethod.getInstance(), input.transformationMethod)
        assertEquals(R.drawable.icon_show_psd, shadowOf(eye.drawable).createdFromResId)
        assertEquals(6, input.selectionStart)
        // The second toggle restores masking and the closed-eye icon.
        input.togglePasswordVisibility(eye)
        assertEquals(PasswordTransformationMethod.getInstance(), input.transformationMethod)
        assertEquals(R.drawable.icon_close_psd, shadowOf(eye.drawable).createdFromResId)
    }

    @Test
    fun screenshotLauncherOpensTheShareScreenWithItsExtras() {
        // setup() runs create, start and resume, so the host can start activities and show
        // dialogs.
        val host = Robolectric.buildActivity(PrivacySettingActivity::class.java).setup().get()
        ScreenshotLauncher.startScreenshot(host, "https://share.example/v1", "u7", "Nick")
        // Robolectric records started intents instead of launching them, and nextStartedActivity
        // takes the latest one.
        val next = shadowOf(host).nextStartedActivity
        assertEquals(ScreenshotActivity::class.java.name, next.component!!.className)
        // The extras carry the user name under key_name, the nickname and the share URL.
        assertEquals("u7", next.getStringExtra("key_name"))
        assertEquals("Nick", next.getStringExtra("key_nick_name"))
        assertEquals("https://share.example/v1", next.getStringExtra("key_share_url"))
    }

    @Test
    fun noticeDeleteDialogRunsTheCallbackOnConfirm() {
        val host = Robolectric.buildActivity(PrivacySettingActivity::class.java).setup().get()
        var confirmed = false
        NoticeDeleteDialogConfirmManager.showNoticeDeleteDialog(host) { confirmed = true }
        // Idling commits the dialog fragment, so it can then be found by CustomCenterDialog.TAG.
        shadowOf(Looper.getMainLooper()).idle()
        // The fragment's dialog is an AlertDialog, and its positive button is the confirm action
        // that must run the callback.
        val dialog = (host.supportFragmentManager.findFragmentByTag(CustomCenterDialog.TAG) as CustomCenterDialog).dialog as AlertDialog
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(confirmed)
    }

    @Test
    fun setupTabsPutsOneTabPerTitleAndATapTurnsThePager() {
        // MyWalletActivity is used because its binding supplies a real ViewPager to attach the
        // tabs to.
        val host = Robolectric.buildActivity(MyWalletActivity::class.java).setup().get()
        val pager = host.mBinding.viewPager
        val strip = MagicIndicator(host)
        // Two string ids give two tabs; the second tab's text is expected to match the
        // cycle_home_hot resource.
        strip.setupTabs(listOf(R.string.cycle_refresh, R.string.cycle_home_hot), pager)
        val tabs = (strip.navigator as CommonNavigator).titleContainer
        assertEquals("最热", (tabs.getChildAt(1) as TextView).text.toString())
        // Tapping tab index 1 is expected to move the pager to page 1 once the looper has run.
        tabs.getChildAt(1).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, pager.currentItem)
    }

    @Test
    fun signHintShowsTheRewardAndOpensTheTaskCenter() {
        val host = Robolectric.buildActivity(PrivacySettingActivity::class.java).setup().get()
        val hint = LayoutAutoSignSuccessHintView(host)
        // showExpReward(5) writes the reward amount into its text and makes the hint visible.
        hint.showExpReward(5)
        assertEquals("+5经验值", hint.findViewById<TextView>(R.id.tv_reward_accept_value).text.toString())
        assertEquals(View.VISIBLE, hint.visibility)
        // With no task URL in the config, the tap only shows a toast.
        hint.findViewById<View>(R.id.tv_to_task_center).performClick()
        assertEquals("暂不支持任务", ShadowToast.getTextOfLatestToast())
        // Once a config with myTaskURL is saved, the same tap opens a WebViewBottomDialog on that
        // URL.
        AppConfig.saveAppConfig(AppConfigEntity().apply { myTaskURL = "https://task.example/" })
        // Under Robolectric this moves the system clock on by 600 ms before the second tap.
        SystemClock.sleep(600)
        hint.findViewById<View>(R.id.tv_to_task_center).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val page = host.supportFragmentManager.findFragmentByTag(WebViewBottomDialog.TAG) as WebViewBottomDialog
        assertEquals("https://task.example/", page.url)
    }

    @Test
    fun recommendedFollowsShowThePageAndFollowTheChosen() {
        // The backend refuses app/config from here on, so the start-up fetch cannot replace
        // configs saved by tests.
        val backend = BackendStandIn.start().withoutStartConfig()
        // Answers with a JSON array of seven users, u1 to u7, with nicknames N1 to N7.
        backend.answer("user/recommend/list", (1..7).joinToString(",", "[", "]") { """{"name": "u$it", "nickname": "N$it"}""" })
        val host = Robolectric.buildActivity(PrivacySettingActivity::class.java).setup().get()
        val block = MoreRecommendAttentionContainer(host)
        var reloaded = false
        // The reload callback is expected to fire after the follow-all request completes.
        block.setReloadDataCallback { reloaded = true }
        // Binding comes first and refresh then issues the recommend request whose answer fills the
        // list.
        block.bindView(host, host, MoreRecommendFriendType.ATTENTION)
        block.refresh()
        val list = block.findViewById<RecyclerView>(R.id.recycler_view)
        // Runs the looper while the request answers, until the adapter holds all seven users.
        waitFor { list.adapter!!.itemCount == 7 }
        assertEquals("更多推荐", block.findViewById<TextView>(R.id.attention_tv_title).text.toString())
        // With these seven users, the change and no-more controls both stay hidden.
        assertEquals(View.GONE, block.findViewById<View>(R.id.attention_change).visibility)
        assertEquals(View.GONE, block.findViewById<View>(R.id.attention_no_more).visibility)
        // The add button is expected to follow every listed user in a single batch call, with the
        // names joined by commas in list order.
        block.findViewById<View>(R.id.attention_btn_add).performClick()
        waitFor { reloaded }
        assertTrue(reloaded)
        assertEquals("u1,u2,u3,u4,u5,u6,u7", backend.last("user/follow/batch")!!.fields["names"])
    }

    @Test
    fun userIconsShowTheUsersLevelsBadgesAndTitle() {
        val icons = UserIconInfoView(app)
        // Every level and flag is given as a string, as UserInfoEntity takes them.
        icons.setUserInfo(UserInfoEntity().apply {
            sex = "female"; birthday = "2000-01-01"; userLevel = "12"; vipLevel = "3"; anchorLevel = "0"
            nobleLevel = "6"; isvip = true; titleName = "Star"; titleColor = "1"; certification = "1"; userBadge = "b1"
        })
        // A local typed findViewById shorthand for the assertions below.
        fun <T : View> v(id: Int) = icons.findViewById<T>(id)
        // The gender label is expected to begin with the female mark followed by a space.
        assertTrue(v<TextView>(R.id.user_gender_new_tv).text.startsWith("女 "))
        assertEquals("Lv.12", v<TextView>(R.id.user_level_new_tv).text.toString())
        assertEquals(View.VISIBLE, v<View>(R.id.user_vip_level_new_iv).visibility)
        // anchorLevel "0" hides the anchor icon, and the badge icon is also expected to be hidden
        // even though userBadge is set.
        assertEquals(View.GONE, v<View>(R.id.user_anchor_level_new_iv).visibility)
        assertEquals(View.GONE, v<View>(R.id.user_badger_level_new_iv).visibility)
        assertEquals(View.VISIBLE, v<View>(R.id.user_noble_level_new_iv).visibility)
        assertEquals(View.VISIBLE, v<View>(R.id.iv_icon_vip).visibility)
        assertEquals("Star", v<TextView>(R.id.user_title_tv).text.toString())
        // certification "1" is expected to show the official certification label.
        assertEquals("官方认证", v<TextView>(R.id.official_cert_level_name_two).text.toString())
    }

    @Test
    fun trendsRowShowsThePostAndTapsPauseAndResumeTheVideo() {
        val host = Robolectric.buildActivity(PrivacySettingActivity::class.java).setup().get()
        val adapter = TrendsVideoAdapter()
        adapter.setTrends(listOf(TrendsEntity().apply {
            userInfo = TrendsEntity.UserInfo().apply { name = "u5"; nickname = "Poster" }
            likes = 3; replies = 4; content = "Hello"
        }))
        val clicks = ArrayList<Any?>()
        // Records the view id of each clicked child, so the praise tap can be checked by id.
        adapter.setItemClickListener { clicks.add(it.id) }
        val stops = ArrayList<View>()
        adapter.setClickListener(object : TrendsVideoAdapter.VideoStopListener {
            override fun onPlayStateClick(iv_stop_video: AppCompatImageView) { stops.add(iv_stop_video) }
        })
        // Creates and binds the holder by hand with a FrameLayout parent from the host, so no
        // RecyclerView is needed.
        val holder = adapter.onCreateViewHolder(FrameLayout(host), 0)
        adapter.onBindViewHolder(holder, 0)
        val row = holder.itemView
        assertEquals("Poster", row.findViewById<TextView>(R.id.tv_user_name).text.toString())
        assertEquals("3", row.findViewById<TextView>(R.id.praise).text.toString())
        assertEquals("4", row.findViewById<TextView>(R.id.comment).text.toString())
        // The follow button is expected to be visible for the poster of this trend.
        assertEquals(View.VISIBLE, row.findViewById<View>(R.id.add_attention).visibility)
        // Tapping the expand label switches it to its collapse text.
        row.findViewById<View>(R.id.tv_expanded).performClick()
        assertEquals("收起", row.findViewById<TextView>(R.id.tv_expanded).text.toString())
        // A praise tap reaches the item click listener with the praise id, and the row's tag holds
        // its position 0.
        row.findViewById<View>(R.id.praise).performClick()
        assertEquals(listOf<Any?>(R.id.praise), clicks)
        assertEquals(0, row.tag)
        val video = row.findViewById<EmptyControlVideo>(R.id.texture_view)
        // The first tap pauses the video and shows the stop icon, and the second tap resumes it;
        // each tap reports to the VideoStopListener, so two reports are expected.
        video.performClick()
        assertTrue(video.isPaused)
        assertEquals(View.VISIBLE, row.findViewById<View>(R.id.iv_stop_video).visibility)
        video.performClick()
        assertEquals(false, video.isPaused)
        assertEquals(2, stops.size)
    }
}
