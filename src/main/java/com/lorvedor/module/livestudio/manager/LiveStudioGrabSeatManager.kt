package com.lorvedor.module.livestudio.manager

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * The grab-seat list of the room: the ranked users holding seats. It shows only while the room's layout
 * leaves room for it ([setVisible]) and the anchor shows the seats ([setShowSeat]); a click on a seat calls
 * [onSeatClick] with its position.
 */
class LiveStudioGrabSeatManager(
    private val listView: RecyclerView,
    private val lifecycleOwner: LifecycleOwner,
    private val onSeatClick: ((Int) -> Unit)?,
    private val isWatcher: Boolean
) {
    private var layoutVisible = true
    private var showSeat = false
    private var roomName: String? = null
    private var vid: String? = null
    private val ranks = ArrayList<Any>()

    init {
        listView.layoutManager = LinearLayoutManager(listView.context, LinearLayoutManager.HORIZONTAL, false)
        listView.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun getItemCount() = ranks.size
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(TextView(parent.context)) {}
            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                (holder.itemView as TextView).text = "${position + 1} ${nameOf(ranks[position])}"
                holder.itemView.setOnClickListener { onSeatClick?.invoke(holder.bindingAdapterPosition) }
            }
        }
        refreshVisibility()
    }

    /** A rank as the message server sends it: an object with the user's nickname, else its name. */
    private fun nameOf(rank: Any) = (rank as? Map<*, *>)?.let { it["nickname"] ?: it["name"] }?.toString() ?: rank.toString()

    /** A new room starts with no ranks. */
    fun initRoom(name: String?, vid: String?, isRecording: Boolean) {
        if (this.vid != vid) setRanks(emptyList())
        roomName = name
        this.vid = vid
    }

    fun setVisible(visible: Boolean) {
        layoutVisible = visible
        refreshVisibility()
    }

    /** A null keeps the current choice. */
    fun setShowSeat(showSeat: Boolean?) {
        if (showSeat == null) return
        this.showSeat = showSeat
        refreshVisibility()
    }

    fun setRanks(list: List<Any>) {
        ranks.clear()
        ranks.addAll(list)
        listView.adapter?.notifyDataSetChanged()
    }

    private fun refreshVisibility() {
        listView.visibility = if (layoutVisible && showSeat) View.VISIBLE else View.GONE
    }
}
