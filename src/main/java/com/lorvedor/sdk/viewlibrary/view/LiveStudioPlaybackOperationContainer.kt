package com.lorvedor.sdk.viewlibrary.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** Holds a playback's operations (shown on the bottom bar of a playback). */
class LiveStudioPlaybackOperationContainer(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs)
