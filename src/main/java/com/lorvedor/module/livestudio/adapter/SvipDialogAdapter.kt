/*
 * Binds one list row per privilege item, showing its icon and its name; the name takes one of two
 * fixed colours picked by the item's svip flag. The adapter starts with an empty list.
 */
package com.lorvedor.module.livestudio.adapter

import android.graphics.Color
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lorvedor.module.livestudio.LiveStudioIds
import com.lorvedor.module.livestudio.LiveStudioLayoutIds
import com.lorvedor.module.livestudio.bean.SvipDialogItem
import com.obtavo.app_base.adapter.MyBaseQuickAdapter

class SvipDialogAdapter :
    MyBaseQuickAdapter<SvipDialogItem, BaseViewHolder>(
        LiveStudioLayoutIds.item_svip_dialog,
        ArrayList()
    ) {

    override fun convert(holder: BaseViewHolder, item: SvipDialogItem) {
        super.convert(holder, item)
        holder.setImageResource(LiveStudioIds.img, item.ico)
        holder.setText(LiveStudioIds.name, item.name)
        // Both branches set a colour, so a recycled row never keeps the colour of the item it
        // showed before.
        if (item.svip) {
            holder.setTextColor(LiveStudioIds.name, Color.parseColor("#353535"))
        } else {
            holder.setTextColor(LiveStudioIds.name, Color.parseColor("#6E5429"))
        }
    }
}
