package com.brivatix.ui.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageButton

/** The app's image button. */
class FuroImageButton(context: Context, attrs: AttributeSet?) : AppCompatImageButton(context, attrs)
