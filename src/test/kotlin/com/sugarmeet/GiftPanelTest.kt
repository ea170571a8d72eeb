package com.sugarmeet

import android.view.View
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
}
