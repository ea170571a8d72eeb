package com.lorvedor.module.livestudio.manager

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.lorvedor.module.livestudio.model.AnchorTaskEntity
import com.lorvedor.module.livestudio.model.LiveStudioAnchorTaskModel
import com.sugarmeet.R
import com.talteren.network.bean.studio.WishInfo

/**
 * The anchor's task and wish entrances in their container (inside the room's activity): the task entrance shows
 * while the anchor has tasks and opens the task dialog of the room's task model; the wish entrance shows how
 * many wishes the anchor has.
 */
class LiveStudioAnchorTaskAndWishManager(
    private val fragmentManager: FragmentManager,
    container: View,
    private val isAnchor: Boolean
) {
    private val context = container.context
    private var userId: String? = null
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

    fun updateAnchorTask(tasks: List<AnchorTaskEntity>?) {
        taskView.visibility = if (tasks.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    /** The anchor's tasks, loaded afresh; [type] 1 is the anchor's own task list. */
    fun showAnchorTaskDialog(type: Int) {
        ViewModelProvider(context as ViewModelStoreOwner)[LiveStudioAnchorTaskModel::class.java]
            .showTaskDialog(fragmentManager, true)
    }
}
