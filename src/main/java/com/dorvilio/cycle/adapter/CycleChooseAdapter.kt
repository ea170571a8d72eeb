/*
 * Binds each cycle in the list to a cycle_item_choose row, putting its title and description into
 * the row's two text views when the row is shown.
 */
package com.dorvilio.cycle.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.obtavo.cycle.R
import com.talteren.network.bean.cycle.CycleEntity

/** The cycles to choose from: title and description. */
class CycleChooseAdapter(data: MutableList<CycleEntity>) :
    BaseQuickAdapter<CycleEntity, BaseViewHolder>(R.layout.cycle_item_choose, data) {
    override fun convert(holder: BaseViewHolder, item: CycleEntity) {
        holder.setText(R.id.tv_cycle_title, item.title)
        holder.setText(R.id.tv_cycle_desc, item.description)
    }
}
