package com.lorvedor.module.livestudio.dialog

import android.content.Context
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialog
import com.bumptech.glide.Glide
import com.lorvedor.module.livestudio.R

/**
 * The anchor raised the live's price: the watcher pays the difference (price) or cancels; after a cancel
 * (refresh) only paying or leaving the room is left. Going away also closes the pay dialog.
 */
class CompensationDialog(context: Context, avatar: String?, private val price: Int) : AppCompatDialog(context) {
    interface CompensationDialogListener {
        fun onCancel()
        fun onPay()
        fun onClose()
        fun onPayDismissed()
    }

    private var listener: CompensationDialogListener? = null
    private val message = TextView(context)
    private val cancel = button(R.string.compensation_cancel) { listener?.onCancel() }
    private val close = button(R.string.compensation_close) { listener?.onClose() }

    init {
        setCancelable(false)
        setContentView(LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(ImageView(context).also { Glide.with(context).load(avatar).into(it) }, LinearLayout.LayoutParams(120, 120))
            addView(message)
            addView(button(R.string.compensation_pay) { listener?.onPay() })
            addView(cancel)
            addView(close)
        })
        setOnDismissListener { listener?.onPayDismissed() }
    }

    private fun button(text: Int, onClick: () -> Unit) = Button(context).apply {
        setText(text)
        setOnClickListener { onClick() }
    }

    fun setListener(listener: CompensationDialogListener) {
        this.listener = listener
    }

    /** The offer: pay the difference or cancel. */
    fun prepare() {
        message.text = context.getString(R.string.compensation_message, price)
        cancel.visibility = View.VISIBLE
        close.visibility = View.GONE
    }

    /** After a cancel: the live can't be watched unpaid; pay or leave the room. */
    fun refresh() {
        message.setText(R.string.compensation_unpaid)
        cancel.visibility = View.GONE
        close.visibility = View.VISIBLE
    }

    /** Back to the offer, once paid. */
    fun reset() = prepare()
}
