package com.lorvedor.module.livestudio.manager

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentManager
import com.lorvedor.module.livestudio.bean.message.ChatMessageEntity
import com.sugarmeet.R
import com.talteren.network.bean.studio.WishInfo

/**
 * The anchor's task and wish entrances in their container: the task entrance shows while the anchor has a
 * task and opens the task dialog; the wish entrance shows how many wishes the anchor has.
 */
class LiveStudioAnchorTaskAndWishManager(
    private val fragmentManager: FragmentManager,
    container: View,
    private val isAnchor: Boolean
) {
    private val context = container.context
    private var userId: String? = null
    private var anchorTask: Any? = null
    private val taskView = TextView(context).apply {
        id = R.id.live_anchor_task_entrance
        setText(R.string.live_anchor_task)
        visibility = View.GONE
        setOnClickListener { showAnchorTaskDialog(1) }
    }
    private val wishView = TextView(context).apply {
        id = R.id.live_anchor_wish_entrance
        visibility = View.GONE
    }

    init {
        (container as? android.view.ViewGroup)?.addView(LinearLayout(context).apply {
            addView(taskView)
            addView(wishView)
        })
    }

    fun setUserId(userId: String?) {
        this.userId = userId
    }

    fun setWishList(list: List<WishInfo>?) {
        wishView.text = context.getString(R.string.live_anchor_wishes, list?.size ?: 0)
        wishView.visibility = if (list.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    fun updateAnchorTask(task: Any?) {
        anchorTask = task
        taskView.visibility = if (task == null) View.GONE else View.VISIBLE
    }

    /** The anchor's current task; [type] 1 is the anchor's own task list. */
    fun showAnchorTaskDialog(type: Int) {
        val task = anchorTask
        val message = (task as? ChatMessageEntity.AnchorTaskEntity)?.name
            ?: task?.toString() ?: context.getString(R.string.live_anchor_task_none)
        AlertDialog.Builder(context)
            .setTitle(R.string.live_anchor_task)
            .setMessage(message)
            .setPositiveButton(android.R.string.ok, null)
            .show()
    }
}
