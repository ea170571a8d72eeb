/*
 * A gift page that loads its tab's gifts from the resource database off the main thread and shows
 * them in the base grid. The tab key comes from the arguments that newInstance sets. A tap reports
 * the gift to the listener, stores its position in selected and redraws every row, and convert
 * tints the row at that position. clearSelection resets the position to -1, which matches no row.
 */
package com.lorvedor.module.livestudio.fragment.gift

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.brivatix.resources.room.ResourcesDatabase
import com.brivatix.resources.room.entities.DBResourcesGiftEntity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lorvedor.module.livestudio.LiveStudioIds
import com.lorvedor.module.livestudio.LiveStudioLayoutIds
import com.lorvedor.module.livestudio.dialog.gift.NewGiftPermissions
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** A gift tab's page: the gifts of that tab from the app's gift resources; the drawing tab (8) picks graffiti gifts. */
class GiftFragment : BaseGiftFragment() {
    private var selected = -1
    private val adapter = object : BaseQuickAdapter<DBResourcesGiftEntity, BaseViewHolder>(LiveStudioLayoutIds.item_gift) {
        override fun convert(holder: BaseViewHolder, item: DBResourcesGiftEntity) {
            Glide.with(context).load(item.pic).into(holder.getView<ImageView>(LiveStudioIds.gift_iv))
            holder.setText(LiveStudioIds.gift_name, item.name)
            holder.setText(LiveStudioIds.gift_num, item.cost.toString())
            // 0 is a fully transparent colour, so it also clears a tint left on a recycled row.
            holder.itemView.setBackgroundColor(if (holder.bindingAdapterPosition == selected) Color.parseColor("#553A2A5A") else 0)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val key = requireArguments().getInt("key")
        list.adapter = adapter
        adapter.setOnItemClickListener { _, _, position ->
            val gift = adapter.getItem(position)
            // Key 8 goes to onGiftChanged and every other key to onGiftSelected. With no listener,
            // the pick still becomes the selected row.
            listener?.let { if (key == 8) it.onGiftChanged(gift) else it.onGiftSelected(gift) }
            selected = position
            adapter.notifyDataSetChanged()
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // Runs on the view lifecycle's scope, so the load is cancelled if the view is
            // destroyed before it finishes.
            adapter.setList(withContext(Dispatchers.IO) { ResourcesDatabase.getInstance().resourcesDao().loadTabGifts(key) })
        }
    }

    override fun clearSelection() {
        selected = -1
        if (isAdded) adapter.notifyDataSetChanged()
    }

    companion object {
        fun newInstance(perms: NewGiftPermissions, position: Int, key: Int, index: Int, selectGiftId: Int?, onTabScroll: (Int) -> Unit) =
            GiftFragment().apply { arguments = Bundle().apply { putInt("key", key); putSerializable("permissions", perms) } }
    }
}
