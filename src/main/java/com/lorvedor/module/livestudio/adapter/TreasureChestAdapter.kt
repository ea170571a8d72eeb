/*
 * Shows treasure chest entries, one row each, with an icon loaded through Glide and the entry's
 * name joined to its count. The list is handed in through setItems and may be null, in which case
 * no rows are shown.
 */
package com.lorvedor.module.livestudio.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.lorvedor.module.livestudio.LiveStudioIds
import com.lorvedor.module.livestudio.LiveStudioLayoutIds
import com.lorvedor.module.livestudio.bean.message.TreasureChestBean

class TreasureChestAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var items: ArrayList<TreasureChestBean>? = null
    override fun getItemCount(): Int {
        return if (items != null) {
            items!!.size
        } else {
            0
        }
    }
    /**
     * Keeps the caller's list reference rather than a copy and does not notify the view, so the
     * caller refreshes the adapter after calling this.
     */
    fun setItems(items: ArrayList<TreasureChestBean>?) {
        this.items = items
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
      items?.get(position)?. run {
          Glide.with(holder.itemView.findViewById<ImageView>(LiveStudioIds.image)).load(icon).into(holder.itemView.findViewById<ImageView>(LiveStudioIds.image))
          // For a name of "Gem" and a number of 3 the label reads "Gem*3".
          holder.itemView.findViewById<TextView>(LiveStudioIds.name).text = "$name*$number"
      }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(LiveStudioLayoutIds.live_studio_treasure_chest_item, parent, false)
        return ItemViewHolder(itemView)
    }

    inner class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {


    }
}
