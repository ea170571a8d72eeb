/*
 * Opens GiftDialog in a bare AppCompatActivity over gifts saved in ResourcesDatabase and checks,
 * through BackendStandIn's recorded requests and the dialogs shown, how the panel treats each gift
 * kind: noble, guardian, SVIP, ShenHao and fans-level gates, counts and repeat sends, multi-seat
 * room gifts, graffiti points, backpack use and giving, the recharge and noble pages, and the tip
 * and balance fed by the flow event bus and UserPropertyCache. Helpers tap rows by their gift_name
 * text and let the main looper run between steps.
 */
package com.sugarmeet

import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.viewpager.widget.ViewPager
import backend.BackendStandIn
import com.brivatix.resources.room.ResourcesDatabase
import com.brivatix.resources.room.entities.DBResourcesGiftEntity
import com.google.android.material.tabs.TabLayout
import com.lorvedor.module.livestudio.dialog.gift.GiftDialog
import com.obtavo.datalayer_user_related.bean.GiftTarget
import com.obtavo.datalayer_user_related.bean.UserProperty
import com.obtavo.domainlayer_public_related.model.GiftRelatedRepository.GiftPlace
import data.user.property.cache.UserPropertyCache
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import android.os.Looper
import java.time.Duration
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import com.talteren.bridge.pay.PayHelper
import com.talteren.network.AppConfig
import com.talteren.network.bean.AppConfigEntity
import com.obtavo.lib_flow_event_bus.EventBusCore
import com.obtavo.lib_flow_event_bus.FlowEventBusApplicationScopeViewModelProvider
import com.lorvedor.module.livestudio.dialog.GuardianTipDialog
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lorvedor.module.livestudio.adapter.WeeklyListAssemBlyAdapter
import com.lorvedor.module.livestudio.adapter.prepare.PackageGiftAdapter
import com.talteren.network.bean.PackageGift
import com.talteren.network.bean.WeekAssemBlyOrderEntity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The gift panel, its dialogs and the live-studio module service. */
@RunWith(RobolectricTestRunner::class)
class GiftPanelTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Three backpack items of types 13, 1 and 9 back the use and give checks; clearRequests
     * empties the request log so last() and requests() see only what each test sends.
     */
    private val backend = BackendStandIn.start().apply {
        answer("user/noble/info", """{"nobleLevel":3,"shenHao":false}""")
        answer("package/list", """[{"tool_id":7,"tool_name":"rename card","number":2,"use_number":1,"type":13},
            {"tool_id":8,"tool_name":"chest","number":3,"use_number":1,"type":1},{"tool_id":9,"tool_name":"coin bag","number":1,"type":9}]""")
        answer("package/record", """[{"time":"05-01","desc":"rose +1"}]""")
        clearRequests()
    }.withoutStartConfig()

    /**
     * Set by openPanel; the dialogs each test looks up live in this activity's fragment manager.
     */
    private lateinit var activity: AppCompatActivity

    /** Opens the gift panel in a screen the way a room does, with the gifts the resources hold. */
    private fun openPanel(place: GiftPlace, vararg targets: GiftTarget): View {
        // Saved before the dialog opens so the panel lists them: rose and heart carry costs, crown
        // needs noble level 5, and the types 19, 20, 14, 12 and 5 each get their own handling in
        // the tests below.
        ResourcesDatabase.getInstance().resourcesDao().saveGiftResources(listOf(
            DBResourcesGiftEntity(11, "rose", null, tab = 1, cost = 10), DBResourcesGiftEntity(12, "crown", null, tab = 1, type = 7, nobleLevel = 5),
            DBResourcesGiftEntity(13, "heart", null, tab = 8, cost = 2), DBResourcesGiftEntity(15, "ring", null, type = 19),
            DBResourcesGiftEntity(16, "yacht", null, type = 20), DBResourcesGiftEntity(17, "scroll", null, type = 14),
            DBResourcesGiftEntity(18, "badge", null, type = 12), DBResourcesGiftEntity(10, "kiss", null, type = 5)))
        activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        GiftDialog.GiftDialogBuilder(activity.supportFragmentManager).setPlace(place).addTargets(*targets).build().showDialog()
        // The panel counts as open once gift_list has at least one child.
        waitFor { activity.supportFragmentManager.findFragmentByTag("GiftDialog")?.view?.findViewById<ViewGroup>(R.id.gift_list)?.childCount ?: 0 > 0 }
        return activity.supportFragmentManager.findFragmentByTag("GiftDialog")!!.requireView()
    }


    /** Taps the row (gift or backpack item) named name on the panel's pages. */
    private fun View.pick(name: String) {
        // Waits for a gift_name TextView with that text, then walks up its parents to the view
        // whose parent is a RecyclerView, which is the row, and clicks that row; settle() then
        // lets its requests and dialogs run.
        waitFor { all().any { it.id == R.id.gift_name && (it as TextView).text == name } }
        generateSequence(all().first { it.id == R.id.gift_name && (it as TextView).text == name }) { it.parent as? View }
            .first { it.parent is RecyclerView }.performClick()
        settle()
    }

    /** Lets the panel's requests and delayed steps run. */
    private fun settle() = repeat(12) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(60)); Thread.sleep(15) }

    /**
     * Clicks the view with this id and drains the main looper once, without the delays settle()
     * allows.
     */
    private fun View.click(id: Int) {
        findViewById<View>(id).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Text of the first TextView in the newest dialog's window, which the tests treat as its
     * message.
     */
    private fun latestDialogText() = (ShadowDialog.getLatestDialog().window!!.decorView.all().first { it is TextView } as TextView).text.toString()

    private fun View.tabs() = findViewById<TabLayout>(R.id.tab_layout).let { tabs -> (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() } }

    @Test
    fun openingThePanelShowsTabsTargetBalanceNobleAndBackpack() {
        val panel = openPanel(GiftPlace.IM, GiftTarget("anchor", nickName = "Ann"))
        waitFor { panel.text(R.id.noble_name) == "贵族3" }
        // GiftPlace.IM shows five tabs with the backpack last, at index 4, which later tests
        // select through the ViewPager.
        assertEquals(listOf("礼物", "特权", "涂鸦", "套装", "背包"), panel.tabs())
        assertEquals("Ann", panel.text(R.id.to_nickname))
        assertEquals("贵族3", panel.text(R.id.noble_name))
        panel.findViewById<ViewPager>(R.id.view_pager).currentItem = 4
        // Turning to the backpack page sends package/list.
        waitFor { backend.last("package/list") != null }
    }

    /**
     * Builds one row outside any dialog: the adapter creates the holder for the position's view
     * type in a throwaway RecyclerView and binds it, so a row's text can be read directly.
     */
    private fun <VH : RecyclerView.ViewHolder> row(adapter: RecyclerView.Adapter<VH>, position: Int): View {
        val list = RecyclerView(app).apply { layoutManager = LinearLayoutManager(app) }
        list.adapter = adapter
        return adapter.createViewHolder(list, adapter.getItemViewType(position)).also { adapter.bindViewHolder(it, position) }.itemView
    }

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    @Test
    fun rowsShowScoresInUnitsAndBackpackExpiry() {
        val weekly = WeeklyListAssemBlyAdapter()
        weekly.setList(listOf("9999", "123456", "100500", "250000000", "1e5").map { WeekAssemBlyOrderEntity("t", "1", it) })
        // Worked numbers: 9999 stays as it is, 123456 becomes 12.3w, 100500 becomes 10w with no
        // trailing .0, 250000000 becomes 2.5亿, and the score "1e5" shows 0.
        assertEquals(listOf("9999", "12.3w", "10w", "2.5亿", "0"), (0..4).map { row(weekly, it).text(R.id.tv_score) })
        val pack = PackageGiftAdapter()
        pack.setList(listOf(PackageGift(1, "rose", null, 3, type = 1), PackageGift(2, "car", null, 1, type = 3, limit_end_time = "2027-01-02 10:00:00")))
        // A row with no limit_end_time reads 永久有效; one with it reads 有效期至 followed by the date
        // part only, and row 1 also shows gift_selected_iv.
        assertEquals("永久有效", row(pack, 0).text(R.id.gift_limit))
        assertEquals("有效期至2027-01-02", row(pack, 1).text(R.id.gift_limit))
        assertEquals(View.VISIBLE, row(pack, 1).findViewById<View>(R.id.gift_selected_iv).visibility)
    }

    @Test
    fun aGiftPastTheUsersNobleOrGuardianLevelLeadsToItsDialog() {
        // The guardian level check is refused with 16100, so the shield gift cannot pass it.
        backend.refuse("gift/guardian/level", 16100, "not a guardian")
        ResourcesDatabase.getInstance().resourcesDao().saveGiftResources(listOf(DBResourcesGiftEntity(14, "shield", null, type = 8, guardianLevel = 2)))
        val panel = openPanel(GiftPlace.LIVING, GiftTarget("anchor", vid = "v1", nickName = "Ann"))
        // crown needs noble level 5 against the user's 3 from user/noble/info: a dialog says so
        // and btn_confirm is disabled.
        panel.pick("crown")
        assertEquals("贵族等级不足，无法赠送", latestDialogText())
        assertEquals(false, panel.findViewById<View>(R.id.btn_confirm).isEnabled)
        // shield, saved with type 8 and guardian level 2, asks gift/guardian/level with the
        // target's name, and the refusal opens GuardianTipDialog naming the level and the target.
        panel.pick("shield")
        waitFor { activity.supportFragmentManager.findFragmentByTag("GuardianTipDialog") != null }
        assertEquals("anchor", backend.last("gift/guardian/level")!!.fields["name"])
        assertEquals("需要守护等级2 才能赠送给 anchor",
            (activity.supportFragmentManager.findFragmentByTag("GuardianTipDialog")!!.requireView().all()[1] as TextView).text)
        // Type 19 opens SvipVipDialog, type 20 opens ShenHaoDialog inside the gift dialog's child
        // fragments, and type 12 asks gift/fans/level before btn_confirm is enabled again.
        panel.pick("ring")
        val svip = activity.supportFragmentManager.findFragmentByTag("SvipVipDialog")!!.requireView().all()
        assertEquals(listOf("SVIP礼物", "专属座驾"), svip.filter { it.id == R.id.name }.map { (it as TextView).text.toString() })
        panel.pick("yacht")
        assertNotNull(activity.supportFragmentManager.findFragmentByTag("GiftDialog")!!.childFragmentManager.findFragmentByTag("ShenHaoDialog"))
        panel.pick("badge")
        waitFor { panel.findViewById<View>(R.id.btn_confirm).isEnabled }
        assertEquals("anchor", backend.last("gift/fans/level")!!.fields["name"])
    }

    /**
     * Optionally types text into the newest dialog's first EditText, clicks each TextView whose
     * text is given, settles, and returns the first TextView's text as it reads after those
     * clicks.
     */
    private fun latestDialog(text: String?, vararg click: String) = ShadowDialog.getLatestDialog().window!!.decorView.all().let { views ->
        text?.let { t -> views.filterIsInstance<EditText>().first().setText(t) }
        click.forEach { c -> views.first { it is TextView && it.text == c }.performClick() }
        settle()
        (views.first { it is TextView } as TextView).text.toString()
    }

    @Test
    fun aGiftGoesOutInThePickedOrTypedCountAndRepeats() {
        val panel = openPanel(GiftPlace.LIVING, GiftTarget("anchor", vid = "v1"))
        panel.pick("rose")
        // btn_confirm_bg opens the count popup; picking 10 there sets the count that the send
        // carries.
        panel.click(R.id.btn_confirm_bg)
        shadowOf(app).latestPopupWindow.contentView.all().first { it is TextView && it.text == "10" }.performClick()
        panel.click(R.id.btn_confirm)
        waitFor { backend.last("gift/send/living") != null }
        // The living send carries roomId as the target's name, goodsId 11 for rose, number 10 and
        // bizId as the target's vid.
        assertEquals(mapOf("roomId" to "anchor", "goodsId" to "11", "number" to "10", "bizId" to "v1"),
            backend.last("gift/send/living")!!.fields.filterKeys { it in setOf("roomId", "goodsId", "number", "bizId") })
        // Tapping the repeat button labelled 连送 ×10 sends the same 10 roses again: the label
        // becomes 连送 ×20 and two gift/send/living requests are logged.
        assertEquals("连送 ×20", latestDialog(null, "连送 ×10"))
        assertEquals(2, backend.requests().count { it.path == "gift/send/living" })
        // count_view opens NormalInputDialog; a typed 7 confirmed there becomes send_number.
        panel.click(R.id.count_view)
        (activity.supportFragmentManager.findFragmentByTag("NormalInputDialog")!!.requireView()).apply {
            all().filterIsInstance<EditText>().first().setText("7")
            all().first { it is TextView && it.text == "确定" }.performClick()
        }
        assertEquals("7", panel.text(R.id.send_number))
        // scroll, saved with type 14, goes to gift/text/send with goodsId 17, not to the living
        // send, whose count stays at 2.
        panel.pick("scroll")
        panel.click(R.id.btn_confirm)
        waitFor { backend.last("gift/text/send") != null }
        assertEquals("17", backend.last("gift/text/send")!!.fields["goodsId"])
        assertEquals(2, backend.requests().count { it.path == "gift/send/living" })
    }

    @Test
    fun aRoomGiftGoesToEverySeatTargetChosen() {
        val panel = openPanel(GiftPlace.VOICE_ROOM, GiftTarget("a", vid = "r1", giftBizId = "g1", seatIndex = 0), GiftTarget("b", vid = "r1", seatIndex = 1))
        // kiss, saved with type 5, goes to one person only, so with two seat targets a toast says
        // so instead of selecting it.
        panel.pick("kiss")
        assertEquals("该礼物只能赠送单个人", ShadowToast.getTextOfLatestToast())
        panel.pick("rose")
        panel.click(R.id.btn_confirm)
        waitFor { backend.last("gift/send/room") != null }
        // With two targets, roomId joins their names with a comma and pkId joins their giftBizId
        // values the same way; the second target has none, giving g1 and a trailing comma, and
        // number is 1 as no count was picked.
        assertEquals(mapOf("roomId" to "a,b", "pkId" to "g1,", "vid" to "r1", "number" to "1"),
            backend.last("gift/send/room")!!.fields.filterKeys { it in setOf("roomId", "pkId", "vid", "number") })
    }

    @Test
    fun drawnPointsGoWithTheGraffitiGift() {
        val panel = openPanel(GiftPlace.LIVING, GiftTarget("anchor", vid = "v1"))
        panel.pick("heart")
        // Picking heart, saved with tab 8, shows graffiti_view.
        val graffiti = panel.findViewById<View>(R.id.graffiti_view)
        assertEquals(View.VISIBLE, graffiti.visibility)
        (0..11).forEach { graffiti.dispatchTouchEvent(MotionEvent.obtain(0, 0, if (it == 0) 0 else 2, 10f + it * 50, 20f, 0)) }
        panel.click(R.id.btn_confirm)
        waitFor { backend.last("gift/graffiti/send") != null }
        // The twelve touches above are one ACTION_DOWN (0) and eleven ACTION_MOVE (2), x stepping
        // 10, 60, 110 and on by 50 at y 20; all twelve reach points, the first as [10,20].
        assertEquals("[10,20]", backend.last("gift/graffiti/send")!!.fields["points"]!!.removePrefix("[").substringBefore("],") + "]")
        assertEquals(12, backend.last("gift/graffiti/send")!!.fields["points"]!!.split("],").size)
    }

    @Test
    fun backpackItemsAreGivenUsedByKindAndRecorded() {
        val panel = openPanel(GiftPlace.LIVING, GiftTarget("anchor", vid = "v1"))
        panel.findViewById<ViewPager>(R.id.view_pager).currentItem = 4
        panel.pick("rename card")
        // Using the type-13 rename card opens an input dialog whose text goes to package/nickname
        // as nickname.
        panel.click(R.id.btn_use)
        latestDialog("Neo", "确定")
        assertEquals("Neo", backend.last("package/nickname")!!.fields["nickname"])
        panel.pick("rename card")
        // btn_give sends package/give with toolId, number 1 and the typed receiver as name.
        panel.click(R.id.btn_give)
        latestDialog("bob", "赠送")
        assertEquals(mapOf("toolId" to "7", "number" to "1", "name" to "bob"), backend.last("package/give")!!.fields.filterKeys { it != "sessionid" })
        // Using the type-1 chest shows the package/use reply as name*number, here gold*3.
        backend.answer("package/use", """{"chest":[{"name":"gold","number":3}]}""")
        panel.pick("chest")
        panel.click(R.id.btn_use)
        waitFor { backend.last("package/use") != null }
        assertEquals("gold*3", latestDialog(null))
        // A refusal with 16002 on package/use shows 余额不足 rather than the server's message.
        backend.refuse("package/use", 16002, "金币不足")
        panel.pick("coin bag")
        panel.click(R.id.btn_use)
        assertEquals("余额不足", latestDialog(null))
        panel.click(R.id.tv_package_record)
        waitFor { activity.supportFragmentManager.findFragmentByTag("PackageRecordDialog")?.view?.all()?.any { it is TextView } == true }
        // The record dialog's second view shows time and desc joined by a space.
        assertEquals("05-01 rose +1", (activity.supportFragmentManager.findFragmentByTag("PackageRecordDialog")!!.requireView().all()[1] as TextView).text)
    }

    @Test
    fun rechargeBannerAndNobleHeaderOpenTheirPages() {
        // With the three URLs saved the banner shows; tv_balance starts a recharge from this
        // activity, gift_top_noble_more opens myAssetURL with ?tab=asset appended in
        // WebViewBottomDialog, and sh_bt opens shenHaoURL unchanged.
        AppConfig.saveAppConfig(AppConfigEntity().apply {
            rechargeBannerURL = "https://h5.example/recharge"; shenHaoURL = "https://h5.example/shenhao"; myAssetURL = "https://h5.example/asset"
        })
        val panel = openPanel(GiftPlace.LIVING, GiftTarget("anchor", vid = "v1"))
        assertEquals(View.VISIBLE, panel.findViewById<View>(R.id.iv_banner).visibility)
        panel.click(R.id.tv_balance)
        assertSame(activity, PayHelper.lastRecharge)
        val pages = listOf(R.id.gift_top_noble_more, R.id.sh_bt).map { button ->
            panel.click(button)
            activity.supportFragmentManager.findFragmentByTag("WebViewBottomDialog")!!.requireArguments().getString("url")
        }
        assertEquals(listOf("https://h5.example/asset?tab=asset", "https://h5.example/shenhao"), pages)
    }

    @Test
    fun theTipAndBalanceFollowTheEventBus() {
        val panel = openPanel(GiftPlace.LIVING, GiftTarget("anchor", vid = "v1"))
        val bus = FlowEventBusApplicationScopeViewModelProvider.getViewModel(EventBusCore::class.java)
        // A PackageGift posted on the flow bus under its class name sets the tip to its name, ×,
        // and its number.
        bus.postEvent(PackageGift::class.java.name, PackageGift(7, "rename card", null, 2, type = 13), 0)
        waitFor { panel.text(R.id.view_gift_tip).isNotEmpty() }
        assertEquals("rename card ×2", panel.text(R.id.view_gift_tip))
        // UserProperty(5, 120) shows as 金币:120 and 钻石:5, so the second argument is the coin
        // balance and the first the diamonds.
        UserPropertyCache.setUserProperty(UserProperty(5, 120))
        waitFor { panel.text(R.id.tv_balance).endsWith("120") }
        assertEquals(listOf("金币:120", "钻石:5"), listOf(panel.text(R.id.tv_balance), panel.text(R.id.tv_diamonds)))
    }
}
