/*
 * Checks room helpers that run without a live stream: the PK layout guideline, the chat apartment
 * view model, join badges, generated view bindings, the base screen's status bar, the activity
 * card pager and the room message parser. Each test builds its object directly from the
 * application context, feeds it fixed input and compares the result.
 */
package com.sugarmeet

import org.robolectric.RuntimeEnvironment
import backend.BackendStandIn
import com.lorvedor.module.livestudio.PkLayoutHelper
import com.lorvedor.module.livestudio.bean.ItemDt
import com.lorvedor.module.livestudio.bean.PkLayoutParamsDTO
import com.lorvedor.module.livestudio.chat.ChatApartmentIntent
import com.lorvedor.module.livestudio.chat.ChatApartmentState
import com.lorvedor.module.livestudio.chat.ChatApartmentViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import com.lorvedor.module.livestudio.databinding.*
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.lorvedor.module.livestudio.activity.UserJoinListInfoLambda
import com.lorvedor.module.livestudio.fragment.studio.UserJoinListInfoBinder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Every test here runs against the Robolectric application, with no activity stack shared between
 * tests.
 */
@RunWith(RobolectricTestRunner::class)
class LiveStudioRoomTest {
    @Test
    fun pkGuidelinePutsTheStreamPictureOnTheScreenAndTellsALayoutChange() {
        val metrics = RuntimeEnvironment.getApplication().resources.displayMetrics
        // The item is 360 wide at x 360 in a 720-wide stream, so it covers the right half. On a
        // screen 1080 wide that gives left 540 and width 540. The height keeps the item's 640 to
        // 360 ratio, so 540 becomes 960.
        val first = PkLayoutHelper.computeGuideline(PkLayoutParamsDTO(720, 1280, ItemDt(360, 640, 360, 0)))
        assertEquals(metrics.widthPixels / 2f, first.left, 0.5f)
        assertEquals(metrics.widthPixels / 2f, first.width, 0.5f)
        assertEquals(first.width * 640 / 360, first.height, 0.5f)
        assertTrue(first.layoutChanged)
        // The same parameters again give no layout change. Moving the item to x 0 gives one, so
        // the helper compares each call with the one before.
        assertFalse(PkLayoutHelper.computeGuideline(PkLayoutParamsDTO(720, 1280, ItemDt(360, 640, 360, 0))).layoutChanged)
        assertTrue(PkLayoutHelper.computeGuideline(PkLayoutParamsDTO(720, 1280, ItemDt(360, 640, 0, 0))).layoutChanged)
    }

    @Test
    fun chatApartmentLoadsFromTheBackendIntoTheState() {
        BackendStandIn.start().answer("chat/apartment", """{"name": "A1"}""")
        val model = ChatApartmentViewModel()
        model.sendIntent(ChatApartmentIntent.LoadChatApartmentIntent)
        // The state becomes a ChatApartmentState once the load finishes. chatApartment is a Gson
        // element, read here as an object.
        waitFor { model.getState().value is ChatApartmentState }
        assertEquals("A1", (model.getState().value as ChatApartmentState).chatApartment.asJsonObject["name"].asString)
    }

    @Test
    fun joinBadgeGoesToAnImageForTypeTwoAndToTheTitleMarkOtherwise() {
        val context = RuntimeEnvironment.getApplication()
        val badge = ImageView(context)
        // For type 2 the level 3 becomes the drawable level of the image.
        UserJoinListInfoLambda(2, 3, badge)
        assertEquals(3, badge.drawable.level)
        val title = TextView(context)
        // Type 2 leaves the title without a background, and type 1 with level 0 hides the title.
        UserJoinListInfoBinder(2, 3, title)
        assertEquals(null, title.background)
        UserJoinListInfoBinder(1, 0, title)
        assertEquals(View.GONE, title.visibility)
    }

    @Test
    fun roomBindingsFindEveryViewInTheirLayouts() {
        val context = RuntimeEnvironment.getApplication()
        // The theme wrapper lets the layouts resolve AppTheme's attributes while they inflate.
        val inflater = android.view.LayoutInflater.from(androidx.appcompat.view.ContextThemeWrapper(context, R.style.AppTheme))
        listOf(FragmentLiveStudioBinding::class, FragmentLiveStudioAnchorHeadBinding::class, FragmentLiveStudioCommentBinding::class,
            ViewChatHeadBinding::class, FragmentLiveRecoomendBinding::class, UserinfoDialogRemindBinding::class,
            ViewActivityBanner1Binding::class, ViewAnnualActivity2Binding::class, ViewAvatarBinding::class, FragmentLivePrepareBinding::class, ActivityStreamerBinding::class
        ).forEach {
            // Reflection calls each binding's static inflate(LayoutInflater). Every public field
            // must be non-null, and a failure names the field whose view the layout lacks.
            val binding = it.java.getMethod("inflate", android.view.LayoutInflater::class.java).invoke(null, inflater)
            binding.javaClass.fields.forEach { field -> org.junit.Assert.assertNotNull(field.name, field.get(binding)) }
        }
        // This binding is inflated with a parent, and the test only checks that this does not
        // throw.
        UserDLevelLayoutBinding.inflate(inflater, android.widget.FrameLayout(context))
        // The included streamer views are bound from the streamer layout's root, so each of them
        // must exist in that layout.
        val living = IncludeLiveStudioStreamerViewsBinding.bind(ActivityStreamerBinding.inflate(inflater).root)
        living.javaClass.fields.forEach { field -> org.junit.Assert.assertNotNull(field.name, field.get(living)) }
    }

    class Screen : com.lorvedor.module.livestudio.activity.BaseActivity() {
        /**
         * Setting the theme is all this subclass does, so the status bar colour checked below
         * comes from BaseActivity.
         */
        override fun initView() = setTheme(R.style.AppTheme)
        override fun initData() {}
    }

    @Test
    fun roomScreensHaveAWhiteStatusBar() {
        val screen = org.robolectric.Robolectric.buildActivity(Screen::class.java).setup().get()
        assertEquals(android.graphics.Color.WHITE, screen.window.statusBarColor)
    }

    @Test
    fun activityCardPagerShowsTheRoomsCardsInOrderHoldsTheFansCardAndDropsARemovedOne() {
        val context = androidx.appcompat.view.ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)
        val cards = com.lorvedor.module.livestudio.view.banner.LiveViewPagerComponent(context)
        // Six entries, including a duplicate type, give exactly three pages in the order asserted
        // below, and the indicator has one dot per page.
        cards.bindActivities(true, listOf(3, 2, 1, 4, 1, 9).map { com.lorvedor.module.livestudio.bean.activity.LivingActivityBean(type = it) })
        val pager = cards.findViewById<androidx.viewpager.widget.ViewPager>(R.id.view_pager)
        // items is the list the adapter holds, so the later assertion sees the same list after it
        // has changed.
        val items = (pager.adapter as com.lorvedor.module.livestudio.view.banner.LiveViewPagerComponent.LiveViewPagerAdapter).items
        assertEquals(listOf(cards.hotHourRankView, cards.luckyGiftView, cards.weeklyListAssemblyOrder), items)
        assertEquals(3, cards.findViewById<android.view.ViewGroup>(R.id.page_indicate_view).childCount)
        assertEquals(View.GONE, cards.luckyGiftView.dataBinding.ivConsecutiveSend.visibility)
        cards.showFansView()
        // The callback removes the lucky gift card through its container. The fans card shown just
        // before then takes that card's slot.
        cards.luckyGiftView.bindLuckyGiftView { _, container -> container?.remove() }
        assertEquals(listOf(cards.hotHourRankView, cards.fansView, cards.weeklyListAssemblyOrder), items)
        cards.release()
    }

    @Test
    fun roomMessagesGoToTheirHandlerByKind() {
        val got = mutableListOf<String?>()
        // Only these two callbacks are overridden, so any other kind of message adds nothing to
        // got.
        val parser = com.lorvedor.module.livestudio.parser.LiveStudioMessageParser(object : com.lorvedor.module.livestudio.parser.LiveStudioMessageHandler() {
            override fun onBarrage(entity: com.lorvedor.module.livestudio.bean.message.ChatMessageEntity.BarrageEntity?) { got += entity?.content }
            override fun onWishListChange(list: List<com.talteren.network.bean.studio.WishInfo>) { got += "wishes ${list.size}" }
        })
        // The second object has both an unknown key and a wish list. Only the wish list shows up,
        // as "wishes 2".
        parser.parse("""[{"barrage": {"content": "hi"}}, {"unknown": {}, "wish_list_change": [{}, {}]}]""")
        assertEquals(listOf("hi", "wishes 2"), got)
    }
}
