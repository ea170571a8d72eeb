package com.sugarmeet

import android.view.View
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
import android.os.Looper
import java.time.Duration
import org.junit.Assert.assertNotNull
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
    private val backend = BackendStandIn.start().apply {
        answer("user/noble/info", """{"nobleLevel":3,"shenHao":false}""")
        answer("package/list", """[{"tool_id":7,"tool_name":"rename card","number":2,"use_number":1,"type":13}]""")
    }

    private lateinit var activity: AppCompatActivity

    /** Opens the gift panel in a screen the way a room does, with the gifts the resources hold. */
    private fun openPanel(place: GiftPlace, vararg targets: GiftTarget): View {
        ResourcesDatabase.getInstance().resourcesDao().saveGiftResources(listOf(
            DBResourcesGiftEntity(11, "rose", null, tab = 1, cost = 10), DBResourcesGiftEntity(12, "crown", null, tab = 1, type = 7, nobleLevel = 5),
            DBResourcesGiftEntity(13, "heart", null, tab = 8, cost = 2)))
        activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        GiftDialog.GiftDialogBuilder(activity.supportFragmentManager).setPlace(place).addTargets(*targets).build().showDialog()
        waitFor { activity.supportFragmentManager.findFragmentByTag("GiftDialog")?.view?.findViewById<ViewGroup>(R.id.gift_list)?.childCount ?: 0 > 0 }
        return activity.supportFragmentManager.findFragmentByTag("GiftDialog")!!.requireView()
    }

    private fun View.all(): List<View> = if (this is ViewGroup) listOf(this) + (0 until childCount).flatMap { getChildAt(it).all() } else listOf(this)

    /** Taps the row (gift or backpack item) named name on the panel's pages. */
    private fun View.pick(name: String) {
        waitFor { all().any { it.id == R.id.gift_name && (it as TextView).text == name } }
        (all().first { it.id == R.id.gift_name && (it as TextView).text == name }.parent as View).performClick()
        settle()
    }

    /** Lets the panel's requests and delayed steps run. */
    private fun settle() = repeat(12) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(60)); Thread.sleep(15) }

    private fun View.click(id: Int) {
        findViewById<View>(id).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun latestDialogText() = (ShadowDialog.getLatestDialog().window!!.decorView.all().first { it is TextView } as TextView).text.toString()

    private fun View.tabs() = findViewById<TabLayout>(R.id.tab_layout).let { tabs -> (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() } }

    @Test
    fun openingThePanelShowsTabsTargetBalanceNobleAndBackpack() {
        val panel = openPanel(GiftPlace.IM, GiftTarget("anchor", nickName = "Ann"))
        UserPropertyCache.setUserProperty(UserProperty(5, 120))
        waitFor { panel.text(R.id.noble_name) == "贵族3" && panel.text(R.id.tv_balance).endsWith("120") }
        assertEquals(listOf("礼物", "特权", "涂鸦", "套装", "背包"), panel.tabs())
        assertEquals("金币:120", panel.text(R.id.tv_balance))
        assertEquals("钻石:5", panel.text(R.id.tv_diamonds))
        assertEquals("Ann", panel.text(R.id.to_nickname))
        assertEquals("贵族3", panel.text(R.id.noble_name))
        panel.findViewById<ViewPager>(R.id.view_pager).currentItem = 4
        waitFor { backend.last("package/list") != null }
    }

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
        assertEquals(listOf("9999", "12.3w", "10w", "2.5亿", "0"), (0..4).map { row(weekly, it).text(R.id.tv_score) })
        val pack = PackageGiftAdapter()
        pack.setList(listOf(PackageGift(1, "rose", null, 3, type = 1), PackageGift(2, "car", null, 1, type = 3, limit_end_time = "2027-01-02 10:00:00")))
        assertEquals("永久有效", row(pack, 0).text(R.id.gift_limit))
        assertEquals("有效期至2027-01-02", row(pack, 1).text(R.id.gift_limit))
        assertEquals(View.VISIBLE, row(pack, 1).findViewById<View>(R.id.gift_selected_iv).visibility)
    }

    @Test
    fun aGiftPastTheUsersNobleOrGuardianLevelLeadsToItsDialog() {
        backend.refuse("gift/guardian/level", 16100, "not a guardian")
        ResourcesDatabase.getInstance().resourcesDao().saveGiftResources(listOf(DBResourcesGiftEntity(14, "shield", null, type = 8, guardianLevel = 2)))
        val panel = openPanel(GiftPlace.LIVING, GiftTarget("anchor", vid = "v1", nickName = "Ann"))
        panel.pick("crown")
        assertEquals("贵族等级不足，无法赠送", latestDialogText())
        assertEquals(false, panel.findViewById<View>(R.id.btn_confirm).isEnabled)
        panel.pick("shield")
        waitFor { activity.supportFragmentManager.findFragmentByTag("GuardianTipDialog") != null }
        assertEquals("anchor", backend.last("gift/guardian/level")!!.fields["name"])
        assertNotNull(activity.supportFragmentManager.findFragmentByTag("GuardianTipDialog"))
        panel.pick("rose")
        assertEquals(true, panel.findViewById<View>(R.id.btn_confirm).isEnabled)
    }
}
