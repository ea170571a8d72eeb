/*
 * Checks how a living StreamerActivity renders the replies to its message poll. `living()` primes
 * `message/poll` with a `data` object and a custom-message list under `ri.ml`. It then starts the
 * room on v1 at the local backend's port and waits until a condition chosen by the test holds on
 * the room's root view. Each test reads texts out of view subtrees with `allTexts`, and inspects
 * ShutUpManager, shown dialogs, fragments and the requests the backend recorded.
 */
package com.sugarmeet

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import backend.BackendStandIn
import com.lorvedor.evlivemodule.StreamerParams
import com.lorvedor.module.livestudio.activity.StreamerActivity
import com.lorvedor.module.livestudio.util.ShutUpManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import com.lorvedor.module.livestudio.view.banner.LiveViewPagerComponent
import com.talteren.bridge.utils.AppLocalConfig
import com.talteren.network.response.UserInfoEntity
import androidx.recyclerview.widget.RecyclerView
import app.core.account.login.LoginSession
import com.lorvedor.module.livestudio.dialog.PromptDialog
import com.lorvedor.module.livestudio.dialog.reward.CommonRewardDialog
import com.lorvedor.module.livestudio.view.comment.LiveStudioCommentListView
import org.robolectric.shadows.ShadowDialog
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.net.URI
import java.nio.file.Paths

/** The living anchor room's messages, polled from the message server its live start named. */
@RunWith(RobolectricTestRunner::class)
class StreamerMessagesTest {
    /**
     * The data file is reloaded and the request log cleared per instance, so request counts cover
     * only one test.
     */
    val backend = BackendStandIn.start().also { it.load(Paths.get(BackendStandIn.DATA_FILE)); it.clearRequests() }

    /** The room living on v1, its message server answering [data] and the custom messages [ml] once polled. */
    fun living(data: String, ml: String, done: (ViewGroup) -> Boolean): StreamerActivity {
        backend.answer("message/poll", """{"data":$data,"ri":{"ut":"5","tivl":"600","ml":$ml}}""")
        val params = StreamerParams("v1", "127.0.0.1", URI(System.getProperty("backend.url")).port.toString(), 0)
        val room = Robolectric.buildActivity(StreamerActivity::class.java, Intent(RuntimeEnvironment.getApplication(),
            StreamerActivity::class.java).putExtra("EXTRA_STREAMER_PARAMS", params)).setup().get()
        // `done` is checked against the root view because the polled messages are applied
        // asynchronously after setup.
        waitFor { done(room.mViewBinding.root) }
        return room
    }

    /**
     * Returns, as plain strings and in the order `all()` yields them, the texts of the TextViews
     * under `view`.
     */
    fun allTexts(view: View): List<String> = view.all().filterIsInstance<TextView>().map { it.text.toString() }

    @Test
    fun theLivingRoomShowsJoinsRealTimeInfoRedEnvelopesShutUpsAndKicks() {
        val room = living("""{"joinUserList":[{"name":"u1","nickname":"Ann"}],"watchingUserList":[{"name":"u2"}],
            "leaveUserList":[{"name":"u3"}],"liveStudioRealTimeInfo":{"riceBallCount":88},
            "redEnvelopeList":[{"code":"r1","name":"Red"},{"code":"r2","name":"Red2"}],"shutUpUserList":[{"name":"u9"}],
            "customMessage":[1]}""", """[{"kick_user":{"sys_msg":"u5 was kicked"}}]""") {
            // The contribution text stays empty until the poll's real-time info has arrived, so
            // this marks the room as filled.
            it.findViewById<TextView>(R.id.live_studio_contribution_view).text.isNotEmpty() }
        val views = room.mViewBinding.root
        // `riceBallCount` 88 sets the contribution count. Two red envelopes show as "2", the
        // shut-up list becomes u9, and the kick message's `sys_msg` ends the comment list.
        assertEquals("88", views.findViewById<TextView>(R.id.live_studio_contribution_view).text.toString())
        // One join with nickname Ann gives one join line and exactly one join animation.
        assertEquals(listOf("Ann 来了"), allTexts(views.findViewById(R.id.live_studio_user_join_view)))
        assertEquals(1, views.findViewById<ViewGroup>(R.id.user_join_animation_view).childCount)
        assertEquals("2", allTexts(views.findViewById(R.id.anchor_red_envelope_view)).single())
        assertEquals(listOf("u9"), ShutUpManager.getShutUpList())
        assertEquals("u5 was kicked", views.findViewById<LiveStudioCommentListView>(R.id.live_studio_comment_list_view).messages.last().content)
        // Clicking the contribution count asks for the contribution list of room v1.
        views.findViewById<TextView>(R.id.live_studio_contribution_view).performClick()
        waitFor { backend.last("live/contribution/list") != null }
        assertEquals("v1", backend.last("live/contribution/list")!!.fields["vid"])
    }

    @Test
    fun customMessagesReachTheirViewsDialogsAndRequestsByKindAndRule() {
        LoginSession.save("ann", "s1")
        val room = living("""{"customMessage":[1]}""", """[{"barrage":{"nickname":"Bo","content":"hey"}},
            {"barrage":{"online_level_limit":99,"offline_level_limit":99,"nickname":"Hi","content":"no"}},
            {"barrage":{"isLiveStealth":true,"nickname":"St","content":"hidden"}}, {"world_loudspeaker":{"nickname":"W","content":"all"}},
            {"level_up":{"isWholeRoom":true,"name":"u4","level":7,"levelType":1,"isAnimation":true,"msgHtml":[{"string":"u4 "},{"string":"lv7"}]}},
            {"level_up":{"name":"u6","level":3}}, {"praise_mmd":{"content":"praised"}}, {"shut_up":{"nm":"u7","stp":1}}, {"kick_user":{}},
            {"grab_seat_changed":{"userRanks":[{"name":"a"}]}}, {"become_guardian":{"guardianTitle":"Knight","nickname":"G"}},
            {"wish_reward":{"users":["ann"],"reward":{"name":"Star"}}}, {"anchor_task":{"name":"ann"}}]""") {
            it.findViewById<ViewGroup>(R.id.danmaku_view).childCount > 0 }
        val views = room.mViewBinding.root
        // Of the three barrages, the one with level limits of 99 is dropped, and the stealth one
        // shows its content without a nickname; the loudspeaker message follows.
        assertEquals(listOf("Bo: hey", "hidden", "W: all"), allTexts(views.findViewById(R.id.danmaku_view)))
        assertEquals(listOf("u4 升级到等级 7"), allTexts(views.findViewById(R.id.level_anim_view)))
        // Only u4's level-up, which carries `msgHtml`, adds a system comment, built from its
        // joined strings. The empty `kick_user` adds nothing, and the praise content follows.
        assertEquals(listOf("系统消息 u4 lv7", "praised"), views.findViewById<LiveStudioCommentListView>(R.id.live_studio_comment_list_view).messages.map { it.content })
        // `stp` 1 adds u7 to the shut-up list.
        assertEquals(listOf("u7"), ShutUpManager.getShutUpList())
        assertEquals(1, views.findViewById<RecyclerView>(R.id.grab_a_seat_list_view).adapter!!.itemCount)
        // The guardian dialog joins the nickname G with the title Knight.
        assertEquals("G 成为了你的Knight", ShadowDialog.getShownDialogs().filterIsInstance<PromptDialog>().single().messageView.text)
        // `wish_reward` opens the reward dialog because its users include the logged-in name, ann.
        assertTrue(room.supportFragmentManager.fragments.any { it is CommonRewardDialog })
        // Two requests: compared with the next test, one is the room's own and the other is caused
        // by the `anchor_task` that names ann.
        waitFor { backend.requests().count { it.path == "live/anchor/task" } == 2 }
        assertEquals(2, backend.requests().count { it.path == "live/anchor/task" })
    }

    @Test
    fun aLevelUpOfMineIsStoredAndShownWhileOthersRewardsTasksAndLiftedShutUpsLeaveMeAlone() {
        LoginSession.save("ann", "s1")
        // Both the login and the stored user info name ann, so the level-up below counts as the
        // user's own.
        AppLocalConfig.updateUserInfo(UserInfoEntity().apply { name = "ann" })
        val room = living("""{"shutUpUserList":[{"name":"u7"}],"customMessage":[1]}""", """[{"shut_up":{"nm":"u7","stp":0}},
            {"level_up":{"name":"ann","level":5,"levelType":2,"msgHtml":[{"string":"vip5"}]}},
            {"wish_reward":{"users":["bob"]}}, {"anchor_task":{"name":"bob"}}]""") {
            it.findViewById<LiveStudioCommentListView>(R.id.live_studio_comment_list_view).messages.isNotEmpty() }
        val views = room.mViewBinding.root
        assertEquals(listOf("系统消息 vip5"), views.findViewById<LiveStudioCommentListView>(R.id.live_studio_comment_list_view).messages.map { it.content })
        // `levelType` 2 with level 5 stores `vipLevel` "5" and plays no level animation.
        assertEquals("5", AppLocalConfig.getUserInfo()!!.vipLevel)
        assertEquals(0, views.findViewById<ViewGroup>(R.id.level_anim_view).childCount)
        // `stp` 0 lifts u7 from the initial shut-up list, leaving it empty.
        assertEquals(emptyList<String>(), ShutUpManager.getShutUpList())
        assertTrue(room.supportFragmentManager.fragments.none { it is CommonRewardDialog })
        // The wait runs its full 1.5 s for a request that must not come; the count stays at the
        // room's own single request because bob's task is ignored.
        waitFor(1500) { backend.requests().count { it.path == "live/anchor/task" } > 1 }
        assertEquals(1, backend.requests().count { it.path == "live/anchor/task" })
    }

    @Test
    fun roomCardMessagesSetTheWishesFansTaskCountdownSeatListAndRedEnvelopesByCode() {
        // Two wishes show "心愿 2". The fans task expiring 90 s ahead starts its countdown at "01:".
        // A `showSeat` of true shows the seat list.
        val room = living("""{"customMessage":[1]}""", """[{"wish_list_change":[{},{}]}, {"recorder_seat_change":{"showSeat":true}},
            {"send_red_envelope":{"code":"r3","name":"Big"}}, {"red_envelope_update":{"code":"r3","name":"Big2"}},
            {"fans_group_task":{"expireAt":${System.currentTimeMillis() + 90_000}}}]""") {
            allTexts(it.findViewById(R.id.layout_wish_and_task_view_container)).contains("心愿 2") }
        val views = room.mViewBinding.root
        waitFor { allTexts(views.findViewById<LiveViewPagerComponent>(R.id.live_studio_live_corner_view).fansView).any { it.startsWith("任务") } }
        assertTrue(allTexts(views.findViewById<LiveViewPagerComponent>(R.id.live_studio_live_corner_view).fansView).single().startsWith("任务01:"))
        assertEquals(View.VISIBLE, views.findViewById<View>(R.id.grab_a_seat_list_view).visibility)
        // The update with the same code r3 leaves the rain text from the send and keeps the
        // envelope count at 1.
        assertEquals(listOf("Big 发了红包"), allTexts(views.findViewById(R.id.layout_rainy_envelop_container)))
        assertEquals(listOf("1"), allTexts(views.findViewById(R.id.anchor_red_envelope_view)))
    }
}
