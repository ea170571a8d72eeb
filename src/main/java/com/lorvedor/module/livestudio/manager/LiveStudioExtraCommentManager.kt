package com.lorvedor.module.livestudio.manager

import android.app.Activity
import androidx.lifecycle.DefaultLifecycleObserver
import com.brivatix.common.util.JsonUtils
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.lorvedor.module.livestudio.view.comment.LiveStudioCommentListView

/**
 * The room's extra comment lines from its custom messages: each "extra_comment" entry's content goes into the
 * comment list as a system line.
 */
class LiveStudioExtraCommentManager(
    private val activity: Activity,
    private val commentListView: LiveStudioCommentListView,
    private val isAnchor: Boolean
) : DefaultLifecycleObserver {

    private class ExtraComment(val content: String? = null)

    fun handleMessage(msg: String) {
        val entries = JsonUtils.fromJson<ArrayList<JsonObject>>(msg, object : TypeToken<ArrayList<JsonObject>>() {}.type) ?: return
        for (entry in entries) {
            val comment = entry.get("extra_comment")?.let { JsonUtils.fromJson(it.toString(), ExtraComment::class.java) } ?: continue
            comment.content?.takeIf { it.isNotEmpty() }?.let { commentListView.addSystemMessage(it) }
        }
    }
}
