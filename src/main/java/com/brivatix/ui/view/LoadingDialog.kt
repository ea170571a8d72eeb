package com.brivatix.ui.view

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

/** A small dialog with a spinner and a message, shown while a request runs. */
class LoadingDialog(context: Context) : Dialog(context) {
    private val text = TextView(context).apply { setPadding(24, 0, 0, 0) }

    init {
        setContentView(LinearLayout(context).apply {
            gravity = Gravity.CENTER_VERTICAL
            setPadding(48, 48, 48, 48)
            addView(ProgressBar(context))
            addView(text)
        })
    }

    fun setMessage(message: CharSequence?) {
        text.text = message
    }
}
