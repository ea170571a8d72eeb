package com.brivatix.ui.dialog

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.view.Window
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.blankj.utilcode.util.ActivityUtils

/**
 * A dialog at the bottom of the screen, full width. Shown on the given FragmentManager, or
 * without one on the activity in front.
 */
abstract class BaseBottomDialog(private val fragmentManager: FragmentManager? = null) : DialogFragment() {
    /** The dim behind the dialog; null keeps the theme's. */
    open val dimAmount: Float? get() = null

    /** Whether one that the system makes again (after a rotation) is closed: what most are built with is not saved. */
    open val closedWhenRebuilt: Boolean get() = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null && closedWhenRebuilt) dismiss()
    }

    open fun initWindow(window: Window) {
        window.setGravity(Gravity.BOTTOM)
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.let { window ->
            initWindow(window)
            dimAmount?.let { window.setDimAmount(it) }
        }
    }

    /** Called once the dialog is gone. */
    open fun onDismiss() {}

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDismiss()
    }

    /** A column of rows, headed by title when there is one. */
    protected fun rowColumn(context: Context, title: CharSequence?): LinearLayout =
        LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            title?.let { addView(TextView(context).apply { text = it }) }
        }

    /** A tappable row of text at the end of the column. */
    protected fun LinearLayout.addRow(text: CharSequence?, onClick: () -> Unit) {
        addView(TextView(context).apply {
            this.text = text
            setPadding(24, 24, 24, 24)
            setOnClickListener { onClick() }
        })
    }

    fun showDialog() {
        val manager = fragmentManager ?: (ActivityUtils.getTopActivity() as FragmentActivity).supportFragmentManager
        show(manager, javaClass.simpleName)
    }

    fun show() = showDialog()

    fun isShowing(): Boolean = dialog?.isShowing == true

    fun isDialogShowing() = isShowing()
}
