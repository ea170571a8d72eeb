package com.lorvedor.module.livestudio.adapter

import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/** The kinds of option on the anchor room's right side. */
enum class MiddleRightIconOptionType { TYPE_EXCLUSIVE_CAR, TYPE_LIVE_SOLO, TYPE_MIC_LINK, TYPE_PK }

/** One right-side option: its kind and the view its manager already built and drives. */
data class MiddleRightOptionItem(val type: MiddleRightIconOptionType, val binding: ViewBinding)

/** Lists the right-side options; each row is the option's own view, one kind a row. */
class LiveRoomMiddleRightOptionAdapter : BaseQuickAdapter<MiddleRightOptionItem, BaseViewHolder>(0) {
    override fun getDefItemViewType(position: Int) = data[position].type.ordinal

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val view = data.first { it.type.ordinal == viewType }.binding.root
        (view.parent as? ViewGroup)?.removeView(view)
        return createBaseViewHolder(view)
    }

    override fun convert(holder: BaseViewHolder, item: MiddleRightOptionItem) {}
}
