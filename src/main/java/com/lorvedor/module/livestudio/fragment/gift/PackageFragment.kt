/*
 * Items come from GiftModel.loadPackage into PackageGiftAdapter. Selection lives in each item's
 * check flag, and a tap sets it on the tapped item only. updateCounts subtracts a used amount from
 * the matching tool and drops the item at zero or below; clearSelection unsets every flag.
 */
package com.lorvedor.module.livestudio.fragment.gift

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.lorvedor.module.livestudio.adapter.prepare.PackageGiftAdapter
import com.lorvedor.module.livestudio.model.GiftModel

/** The backpack page: the user's package items from the backend; a tap selects one. */
class PackageFragment : BaseGiftFragment() {
    private val adapter = PackageGiftAdapter()
    private val giftModel by lazy { ViewModelProvider(this).get(GiftModel::class.java) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        list.adapter = adapter
        adapter.setOnItemClickListener { _, _, position ->
            adapter.data.forEachIndexed { i, item -> item.check = i == position }
            adapter.notifyDataSetChanged()
            listener?.onPackageGiftSelected(adapter.getItem(position))
        }
        refreshData()
    }

    fun refreshData() {
        // Before the fragment is attached nothing is loaded, so a refresh called too early is
        // dropped.
        if (isAdded) giftModel.loadPackage { adapter.setList(it) }
    }

    /** After a use of count items of the tool, shows what is left of it. */
    fun updateCounts(toolId: Int, count: Int) {
        val item = adapter.data.firstOrNull { it.tool_id == toolId } ?: return
        item.number -= count
        // E.g. 3 held and 3 used leaves 0, so the row is removed; 5 held and 2 used leaves 3 and
        // only redraws. An unknown toolId has already returned above.
        if (item.number <= 0) adapter.remove(item) else adapter.notifyDataSetChanged()
    }

    override fun clearSelection() {
        adapter.data.forEach { it.check = false }
        if (isAdded) adapter.notifyDataSetChanged()
    }

    companion object {
        fun newInstance(position: Int, key: Int, isAnchor: Boolean, fansGroupId: String?, selectGiftId: Int?, onTabScroll: (Int) -> Unit) =
            PackageFragment()
    }
}
