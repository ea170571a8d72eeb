/*
 * Binds backpack gift rows: each shows the gift icon, name, count and validity text, a highlighted
 * background when the item is checked, and a corner mark chosen by the item's type. The selected
 * look comes only from each item's check flag.
 */
package com.lorvedor.module.livestudio.adapter.prepare

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lorvedor.module.livestudio.IconResources
import com.lorvedor.module.livestudio.LiveStudioDrawables
import com.lorvedor.module.livestudio.LiveStudioIds
import com.lorvedor.module.livestudio.LiveStudioLayoutIds
import com.talteren.network.bean.PackageGift

class PackageGiftAdapter : BaseQuickAdapter<PackageGift, BaseViewHolder>(
    LiveStudioLayoutIds.live_studio_my_package_item, null
) {

    override fun convert(holder: BaseViewHolder, item: PackageGift) {
        Glide.with(context).load(item.icon_url).into(holder.getView<ImageView>(LiveStudioIds.gift_iv))
        var time = item.limit_end_time
        // An empty or missing end time reads as permanently valid; otherwise only the text before
        // the first space follows the prefix, so a date followed by a time shows just the date.
        time = if (time.isNullOrEmpty()) {
            "永久有效"
        } else {
            "有效期至" + time.split(" ")[0]
        }
        holder.setText(LiveStudioIds.gift_limit, time)
        holder.setText(LiveStudioIds.gift_name, item.tool_name)
        holder.setText(LiveStudioIds.gift_num, "*${item.number}")
        val bgIv = holder.getView<ImageView>(LiveStudioIds.iv_bg)
        // Each row gets either the stroked drawable or the flat colour every time, so a recycled
        // view doesn't keep the last row's state.
        if (item.check) bgIv.setBackgroundResource(LiveStudioDrawables.shape_stroke_f394ff_4dp)
        else bgIv.setBackgroundColor(Color.parseColor("#F7F8FC"))
        val markIv = holder.getView<ImageView>(LiveStudioIds.gift_selected_iv)
        // Types 1, 2, 3, 5 and 7 each show their own mark; any other type hides it with INVISIBLE,
        // which keeps its space in the layout.
        when (item.type) {
            1 -> {
                markIv.setImageResource(IconResources.icon_mark_gift)
                markIv.visibility = View.VISIBLE
            }
            2 -> {
                markIv.setImageResource(IconResources.ic_lianghao_icon)
                markIv.visibility = View.VISIBLE
            }
            3 -> {
                markIv.setImageResource(IconResources.icon_mark_car)
                markIv.visibility = View.VISIBLE
            }
            5->{
                markIv.setImageResource(IconResources.ic_wating_coupon)
                markIv.visibility = View.VISIBLE
            }
            7->{
                markIv.setImageResource(IconResources.icon_mark_fragment)
                markIv.visibility = View.VISIBLE
            }
            else -> markIv.visibility = View.INVISIBLE
        }
    }
}
