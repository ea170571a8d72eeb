package com.lorvedor.sdk.viewlibrary.view.studio

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** The room's live state: loading, paused or ended. */
class LiveStatusView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs)

/** The layer the room's views clear from when the screen is cleared. */
class LiveStudioClearScreenLayout(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs)

/** What the room shows when it has nothing to show. */
class LiveStudioEmptyView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs)
