/*
 * Keeps each user's chosen state in the item's check field, which row taps flip and convert shows.
 */
package com.qz.video.adapter

import android.widget.CheckBox
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sugarmeet.R
import com.talteren.network.bean.AttentionEntity

/** Recommended users, each with a box to choose them; a tap on the row flips it. */
class MoreRecommendAttentionFriendAdapter :
    BaseQuickAdapter<AttentionEntity, BaseViewHolder>(R.layout.item_more_recommend_attention_friend) {
    init {
        setOnItemClickListener { _, _, position ->
            data[position].check = !data[position].check
            // Redraws only the tapped row so its box matches the flipped field.
            notifyItemChanged(position)
        }
    }

    override fun convert(holder: BaseViewHolder, item: AttentionEntity) {
        holder.setText(R.id.tv_attention_name, item.nickname)
        holder.getView<CheckBox>(R.id.cb_attention_check).isChecked = item.check
    }

    /**
     * Returns the checked users in list order, or an empty list if none are checked.
     */
    fun getSelectedList(): List<AttentionEntity> = data.filter { it.check }
}
