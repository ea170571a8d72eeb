package com.qz.video.mvp.adapter

import android.view.View
import android.view.ViewTreeObserver
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.sugarmeet.R

class ItemViewHolder(view: View) : RecyclerView.ViewHolder(view)

/** Before a post is drawn: the expand switch shows only when the text runs past three lines. */
class TrendsPreDrawListener(private val item: View) : ViewTreeObserver.OnPreDrawListener {
    override fun onPreDraw(): Boolean {
        val title = item.findViewById<TextView>(R.id.title)
        item.findViewById<View>(R.id.tv_expanded).visibility =
            if ((title.layout?.lineCount ?: 0) > 3 || title.maxLines > 3) View.VISIBLE else View.GONE
        return true
    }
}
