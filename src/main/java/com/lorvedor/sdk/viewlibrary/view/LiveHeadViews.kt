package com.lorvedor.sdk.viewlibrary.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout

/** A ConstraintLayout that keeps its content clear of the system bars. */
class FitsSystemWindowsConstraintLayout(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {
    init {
        fitsSystemWindows = true
    }
}

/** The anchor's live state in the room's head. */
class AnchorLiveStatusView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs)

/** A user's photo. */
class UserPhotoView(context: Context, attrs: AttributeSet?) : AppCompatImageView(context, attrs)
