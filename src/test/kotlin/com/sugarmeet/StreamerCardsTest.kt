/*
 * Checks the corner pager of activity cards in a living StreamerActivity, plus the anchor head,
 * user blocking and leaving the mic. Each instance starts BackendStandIn loaded from its data file
 * with an empty request log. It also installs an RxJava TestScheduler as the computation
 * scheduler, so the fans task countdown and the pager's 30-second turn move only when the test
 * moves that clock; `reset()` removes the hook after each test. `living()` primes the studio info,
 * starts the room and waits until the studio entity is set and the pager has at least four pages.
 * `push()` feeds custom messages for v1 through EVLiveStudioMessageMonitor.
 */
package com.sugarmeet

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import app.core.account.login.LoginSession
import backend.BackendStandIn
import com.lorvedor.evlivemodule.StreamerParams
import com.lorvedor.evlivemodule.message.callback.EVLiveStudioMessageMonitor
import com.lorvedor.module.livestudio.activity.StreamerActivity
import com.lorvedor.module.livestudio.fragment.studio.LiveStudioMoreActivityFragment
import com.lorvedor.module.livestudio.dialog.gift.GiftDialog
import com.lorvedor.module.livestudio.view.banner.ImagePageView
import com.lorvedor.module.livestudio.view.banner.LiveViewPagerComponent
import com.talteren.bridge.dialog.agentweb.WebViewBottomDialog
import io.reactivex.plugins.RxJavaPlugins
import com.brivatix.common.util.ServerTimeUtils
import com.lorvedor.module.livestudio.flow_event.FlowEventBlockUser
import com.obtavo.lib_flow_event_bus.EventBusCore
import com.obtavo.lib_flow_event_bus.FlowEventBusApplicationScopeViewModelProvider
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import com.qz.voiceroomsdk.event.MicLoginOutEvent
import io.reactivex.schedulers.TestScheduler
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import java.net.URI
import java.nio.file.Paths
import java.util.concurrent.TimeUnit

/** The living anchor room's activity cards (job 10) and its user, mic and head parts (job 11). */
@RunWith(RobolectricTestRunner::class)
class StreamerCardsTest {
    val backend = BackendStandIn.start().also { it.load(Paths.get(BackendStandIn.DATA_FILE)); it.clearRequests() }
    /**
     * The hook is set in a field initializer, so it is in place before `living()` creates any
     * timer.
     */
    val clock = TestScheduler().also { c -> RxJavaPlugins.setComputationSchedulerHandler { c } }
    lateinit var room: StreamerActivity
    lateinit var controller: ActivityController<StreamerActivity>
    /**
     * These getters look the cards up in the current room, so they work only after `living()`.
     */
    val cards get() = room.findViewById<LiveViewPagerComponent>(R.id.live_studio_live_corner_view)
    val pager get() = cards.findViewById<ViewPager>(R.id.view_pager)

    @After
    fun reset() = RxJavaPlugins.reset()

    fun living(studio: String = """{"vid":"v1","name":"user1"}""") {
        LoginSession.save("user1", "s1")
        backend.answer("live/studio/info", studio)
        val params = StreamerParams("v1", "127.0.0.1", URI(System.getProperty("backend.url")).port.toString(), 0)
        controller = Robolectric.buildActivity(StreamerActivity::class.java, Intent(RuntimeEnvironment.getApplication(),
            StreamerActivity::class.java).putExtra("EXTRA_STREAMER_PARAMS", params)).setup()
        room = controller.get()
        // The condition parses as `(pager.adapter?.count ?: 0) >= 4`, so a pager without an
        // adapter counts as zero pages.
        waitFor { room.getStudioEntityValue() != null && pager.adapter?.count ?: 0 >= 4 }
    }

    fun push(json: String) = EVLiveStudioMessageMonitor.instance.postEVLiveStudioReceiveCustomMessage("v1", json)
    fun dialogs() = room.supportFragmentManager.fragments.filterIsInstance<WebViewBottomDialog>()
    /**
     * The pages come from the adapter's `items`, in order, including any ImagePageView banners.
     */
    fun pages() = (pager.adapter as LiveViewPagerComponent.LiveViewPagerAdapter).items

    @Test
    fun cardsComeFromTheBackendFollowThePushesAndScroll() {
        // The deadline is ten minutes ahead and becomes the fans task expiry, so once the clock
        // first ticks the countdown reads 09:xx.
        val deadline = System.currentTimeMillis() + 600_000
        // Four activities of types 0, 1, 3 and 4. The first one's two buttons and one content row
        // fill the annual card.
        backend.answer("live/activity/anchor/list", """[{"type":0,"title":"年度盛典","buttonList":[{"type":1},{"type":3}],"contentList":[["1","user1","12000"]]},{"type":1},{"type":3},{"type":4}]""")
        living("""{"vid":"v1","name":"user1","luckPoolInfo":{"percentage":30},"fansGroupJoinMsg":{"taskExpireAt":$deadline},
            "liveActivityBottom":[{"h5":"http://h5/a","title":"A"}]}""")
        // Waiting for the hour-hot rank to read 5 marks the point where the card requests have
        // bound.
        waitFor { cards.hotHourRankView.dataBinding.tvCurrentRank.text == "5" }
        // Leaving out the ImagePageView banners, the pages are these four cards in this order.
        assertEquals(listOf(cards.annualActivityView, cards.luckyGiftView, cards.hotHourRankView, cards.weeklyListAssemblyOrder),
            pages().filter { it !is ImagePageView })
        assertEquals("年度盛典", cards.annualActivityView.viewBinding.titleName.text)
        assertEquals(1, cards.annualActivityView.viewBinding.rvItem.adapter!!.itemCount)
        // The annual card's gift button opens the gift panel to the anchor.
        cards.annualActivityView.viewBinding.lookImage.apply { assertEquals("送礼", text) }.performClick()
        waitFor { room.supportFragmentManager.fragments.any { it is GiftDialog } }
        (room.supportFragmentManager.fragments.single { it is GiftDialog } as GiftDialog).dismissAllowingStateLoss()
        // The weekly card shows rank 3 with one row, and the hour-hot request names the anchor,
        // user1.
        assertEquals("3", cards.weekRankContainer.dataBinding.currentNumberText.text)
        assertEquals(1, cards.weeklyListAssemblyOrder.dataBinding.recyclerWeek.adapter!!.itemCount)
        assertEquals("user1", backend.last("live/activity/hour/hot/rank")!!.fields["anchorName"])
        // The H5 card opens its page with the session and the anchor.
        waitFor { pages().any { it is ImagePageView } }
        pages().filterIsInstance<ImagePageView>().single().performClick()
        waitFor { dialogs().isNotEmpty() }
        // The H5 URL gains `sessionid` from the saved login, s1, and `anchor_name` from the studio
        // name.
        assertEquals("http://h5/a?sessionid=s1&anchor_name=user1", dialogs().single().url)
        // The pushes: the hour-hot place, the lucky pool (capped at 100%) and the fans task's countdown.
        push("""[{"hour_hot_change":{"timeStamp":9,"rankIndex":2,"gapPrevious":7,"gapNext":3}},
            {"gift_award":{"percentage":130,"offlineLevelLimit":0,"onlineLevelLimit":0}}]""")
        // The pushed `timeStamp` 9 is newer than the card's state, so rank 2 replaces 5, and a
        // percentage of 130 shows as "100%".
        assertEquals("2", cards.hotHourRankView.dataBinding.tvCurrentRank.text)
        assertEquals("100%", cards.luckyGiftView.dataBinding.tvFigureHotDegree.text)
        // `triggerActions` runs the tasks due at the scheduler's current time without advancing
        // it, which starts the countdown's first tick.
        clock.triggerActions()
        waitFor { (cards.fansView.getChildAt(1) as TextView).text.startsWith("任务") }
        assertTrue(Regex("任务09:\\d\\d").matches((cards.fansView.getChildAt(1) as TextView).text))
        cards.fansView.performClick()
        waitFor { room.supportFragmentManager.findFragmentByTag("FansTaskDialog") != null }
        // The more-activities panel opens and closes; the pager turns a page every 30 seconds.
        cards.getMoreActivityBtn().performClick()
        waitFor { room.supportFragmentManager.fragments.any { it is LiveStudioMoreActivityFragment } }
        val panel = room.findViewById<ViewGroup>(R.id.live_studio_more_activity)
        assertEquals(View.VISIBLE, panel.visibility)
        ((panel.getChildAt(0) as ViewGroup).getChildAt(1) as Button).performClick()
        assertEquals(View.GONE, panel.visibility)
        // The pager stays on page 0 until the TestScheduler moves 30 seconds, then turns to page
        // 1.
        assertEquals(0, pager.currentItem)
        clock.advanceTimeBy(30, TimeUnit.SECONDS)
        waitFor { pager.currentItem == 1 }
        assertEquals(1, pager.currentItem)
    }

    @Test
    fun cardsLeaveOrKeepTheirContentByTheirRules() {
        backend.answer("live/activity/anchor/list", """[{"type":0,"title":"T","buttonList":[{"type":1},{"type":2,"url":"http://full"}]},{"type":1},{"type":3},{"type":4}]""")
        // With `showAnchorGapInfo` 0 in the hour-hot reply, that card leaves the pager.
        backend.answer("live/activity/hour/hot/rank", """{"timeStamp":1,"showAnchorGapInfo":0}""")
        living()
        waitFor { cards.hotHourRankView !in pages() }
        // The annual card has no rows; its second button opens its page full screen.
        assertEquals(View.VISIBLE, cards.annualActivityView.viewBinding.notDataText.visibility)
        // The click follows the second button's type: in the first test type 3 opened the gift
        // panel, while here type 2 opens its own URL.
        cards.annualActivityView.viewBinding.lookImage.performClick()
        waitFor { dialogs().isNotEmpty() }
        assertEquals("http://full", dialogs().single().url)
        // A lucky pool above the user's level leaves the pager; an hour-hot push older than the last is dropped.
        push("""[{"gift_award":{"percentage":20,"offlineLevelLimit":99,"onlineLevelLimit":99}},
            {"hour_hot_change":{"timeStamp":5,"rankIndex":0,"gapForRank":30}}, {"hour_hot_change":{"timeStamp":4,"rankIndex":8}}]""")
        // Level limits of 99 hide the lucky card. `rankIndex` 0 shows the not-in-rank text with
        // gap 30, and the push with `timeStamp` 4 is older than 5, so it changes nothing.
        assertTrue(cards.luckyGiftView !in pages() && cards.luckyGiftView.visibility == View.GONE)
        assertEquals(room.getString(R.string.not_target_in_rank), cards.hotHourRankView.dataBinding.tvCurrentRank.text)
        assertEquals("30", cards.hotHourRankView.dataBinding.tvToBack.text)
        assertEquals(View.INVISIBLE, cards.hotHourRankView.dataBinding.tvToNext.visibility)
        // Leaving the room stops the auto-scroll and empties the pager.
        controller.pause().stop().destroy()
        // Destroying the room disposes the auto-scroll subscription and clears the pager's items.
        assertTrue(cards.disposable == null && pages().isEmpty())
    }

    @Test
    fun anActivityWithNoButtonListStillFillsItsCard() {
        // This activity has no `buttonList`, yet its content row still fills the annual card's
        // list.
        backend.answer("live/activity/anchor/list", """[{"type":0,"title":"T","contentList":[["1","user1","12000"]]},{"type":1},{"type":3},{"type":4}]""")
        living()
        assertEquals(1, cards.annualActivityView.viewBinding.rvItem.adapter?.itemCount)
    }

    @Test
    fun theAnchorBlocksUsersLeavesTheMicAndFollowsTheServerTime() {
        // The server time is an hour ahead. The offset check allows ±10 s around 3,600,000 ms to
        // cover the time the request takes.
        backend.answer("server/time", """{"time":${System.currentTimeMillis() + 3_600_000}}""")
        living("""{"vid":"v1","name":"user1","vip":1}""")
        val head = room.findViewById<ViewGroup>(R.id.fl_anchor_head)
        assertEquals("user1", head.findViewById<TextView>(R.id.name_tv).text)
        assertTrue(head.findViewById<TextView>(R.id.info_tv).text.startsWith("直播中"))
        waitFor { ServerTimeUtils.offset != 0L }
        assertTrue(ServerTimeUtils.now() - System.currentTimeMillis() in 3_590_000..3_610_000)
        val bus = FlowEventBusApplicationScopeViewModelProvider.getApplicationScopeViewModel(EventBusCore::class.java)
        // Block events go through the application-scoped flow event bus, keyed by the event class
        // name and posted without delay. The room turns each one into a `user/block` request
        // flagged as anchor in room v1.
        bus.postEvent(FlowEventBlockUser::class.java.name, FlowEventBlockUser("u2", 1), 0L)
        waitFor { backend.last("user/block") != null }
        assertEquals(mapOf("name" to "u2", "type" to "1", "anchor" to "true", "vid" to "v1"),
            backend.last("user/block")!!.fields.filterKeys { it in setOf("name", "type", "anchor", "vid") })
        // A refusal by code 13027 is shown in a dialog.
        backend.refuse("user/block", 13027, "blocked too often")
        bus.postEvent(FlowEventBlockUser::class.java.name, FlowEventBlockUser("u3", 1), 0L)
        waitFor { ShadowDialog.getLatestDialog() != null }
        assertEquals("blocked too often", ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message).text)
        // The dialog is dismissed so it cannot satisfy the later wait for a showing dialog.
        ShadowDialog.getLatestDialog().dismiss()
        // Another code, here 500, shows its message as a toast rather than a dialog.
        backend.refuse("user/block", 500, "try later")
        bus.postEvent(FlowEventBlockUser::class.java.name, FlowEventBlockUser("u4", 1), 0L)
        waitFor { ShadowToast.getTextOfLatestToast() == "try later" }
        assertEquals("try later", ShadowToast.getTextOfLatestToast())
        // The multi-people panel asks to leave the mic; confirming closes the room's link mic.
        bus.postEvent(MicLoginOutEvent::class.java.name, MicLoginOutEvent(), 0L)
        waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        val ask = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        assertEquals("确认退出连麦？", ask.findViewById<TextView>(android.R.id.message)!!.text)
        // The positive button confirms leaving, and the close request then names room v1.
        ask.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor { backend.last("linkmic/multi/close") != null }
        assertEquals("v1", backend.last("linkmic/multi/close")!!.fields["vid"])
    }
}
