/*
 * Shows the room's messages as a vertical list of plain text rows backed by the public messages
 * list. Every add goes through addComments, which appends, refreshes the whole adapter and scrolls
 * to the newest row. System and praise lines are built without a name and as non-user comments. A
 * tap on a user comment asks the user-info listener to show that user, and a long press on a
 * reply-capable item passes it to the reply listener.
 */
package com.lorvedor.module.livestudio.view.comment

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lorvedor.module.livestudio.listener.LiveStudioUserInfoClickListener
import com.lorvedor.sdk.viewlibrary.interfaces.ILiveStudioComment
import com.lorvedor.sdk.viewlibrary.interfaces.LiveStudioViewListener

/** One line of the room's comment list: a comment, a gift, a system or praise message. */
data class LiveStudioCommentItem(
    override val name: String?, override val nickname: String?, override val content: String?,
    override val logo: String? = null, val fansGroup: String? = null, val isUserComment: Boolean = true
) : ILiveStudioComment {
    /**
     * A reply needs a user comment with a name, and system and praise items are built with
     * neither, so they never qualify.
     */
    override fun isReplyAllowed() = isUserComment && name != null

    /**
     * Joins the optional parts: fansGroup "Fans", nickname "Ann" and content "hi" give "[Fans]
     * Ann: hi", and any null part is simply dropped.
     */
    fun text() = (fansGroup?.let { "[$it] " } ?: "") + (nickname?.let { "$it: " } ?: "") + (content ?: "")
}

/** The room's comment list. */
class LiveStudioCommentListView(context: Context, attrs: AttributeSet?) : RecyclerView(context, attrs) {
    var mThemeId = 0
    val messages = ArrayList<LiveStudioCommentItem>()
    private var userInfoClickListener: LiveStudioUserInfoClickListener? = null
    private var replyListener: LiveStudioViewListener? = null

    init {
        layoutManager = LinearLayoutManager(context)
        adapter = object : Adapter<ViewHolder>() {
            override fun getItemCount() = messages.size
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : ViewHolder(TextView(context)) {}
            override fun onBindViewHolder(holder: ViewHolder, position: Int) {
                val item = messages[position]
                (holder.itemView as TextView).text = item.text()
                holder.itemView.setOnClickListener { if (item.isUserComment) userInfoClickListener?.showUserInfo(item.name, true) }
                // The long click returns isReplyAllowed, so the press is consumed only for items
                // that allow a reply.
                holder.itemView.setOnLongClickListener { item.isReplyAllowed().also { if (it) replyListener?.onReplyComment(item) } }
            }
        }
    }

    fun addComments(comments: List<LiveStudioCommentItem>) {
        messages.addAll(comments)
        adapter?.notifyDataSetChanged()
        // The emptiness check avoids scrolling to index -1 when an empty list is added before any
        // message exists.
        if (messages.isNotEmpty()) scrollToPosition(messages.size - 1)
    }

    fun addGift(gift: LiveStudioCommentItem) = addComments(listOf(gift))

    fun addSystemMessage(msg: String) = addComments(listOf(LiveStudioCommentItem(null, null, msg, isUserComment = false)))

    fun addPraiseMessage(msg: String?) = addComments(listOf(LiveStudioCommentItem(null, null, msg, isUserComment = false)))

    fun clearMessages() {
        messages.clear()
        adapter?.notifyDataSetChanged()
    }

    fun setLiveStudioUserInfoClickListener(listener: LiveStudioUserInfoClickListener?) {
        userInfoClickListener = listener
    }

    fun setILiveStudioCommentReplyListener(listener: LiveStudioViewListener?) {
        replyListener = listener
    }
}
