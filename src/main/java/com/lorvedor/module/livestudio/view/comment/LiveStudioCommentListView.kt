package com.lorvedor.module.livestudio.view.comment

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView

/** The room's comment list. */
class LiveStudioCommentListView(context: Context, attrs: AttributeSet?) : RecyclerView(context, attrs)
