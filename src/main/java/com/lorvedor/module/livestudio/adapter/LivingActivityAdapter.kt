/*
 * Shows each item, a list of strings, as one horizontal row whose cells share the width equally.
 * Rows are LinearLayouts built in code, and convert rebuilds their TextViews each time a row is
 * bound.
 */
package com.lorvedor.module.livestudio.adapter

import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/** The content rows of an activity card, each row's cells side by side. */
class LivingActivityAdapter : BaseQuickAdapter<List<String>, BaseViewHolder>(0) {
    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder =
        createBaseViewHolder(LinearLayout(parent.context).apply {
            layoutParams = RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT)
        })

    override fun convert(holder: BaseViewHolder, item: List<String>) {
        val row = holder.itemView as LinearLayout
        // A reused row still holds the cells of the item it showed before; clearing first keeps
        // them from mixing.
        row.removeAllViews()
        // Width 0 with weight 1 splits the row evenly, e.g. three cells take a third each; an
        // empty list leaves an empty row.
        item.forEach { cell ->
            row.addView(TextView(row.context).apply { text = cell }, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f))
        }
    }
}
