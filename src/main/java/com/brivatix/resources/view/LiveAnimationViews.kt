package com.brivatix.resources.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** The layer gift animations play on. */
class GiftPlayerView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs)

/** The layer users' join animations play on. */
class UserJoinAnimationView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs)
