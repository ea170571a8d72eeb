package com.qz.voiceroomsdk.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** The room's local recording view; the multi-people panel only lays it out. */
class AudioRoomRecordViewMp4 @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs)
