/*
 * A popup whose content is rebuilt as a vertical column of the COUNTS values on each showAtView
 * call, then dropped below the anchor. Tapping a row reports that count and closes the popup.
 * showAt only forwards to showAtView.
 */
package com.lorvedor.module.livestudio.dialog.gift

import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView

/** The counts to send a gift in, above the count button; a pick goes to the callback. */
class SendGiftNumberPop(private val context: Context) : PopupWindow(context) {
    fun showAtView(anchor: View, onPick: (Int) -> Unit) {
        contentView = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setBackgroundColor(Color.parseColor("#3A3A4A"))
            COUNTS.forEach { count ->
                addView(TextView(context).apply {
                    text = count.toString()
                    setTextColor(Color.WHITE)
                    setPadding(24, 12, 24, 12)
                    setOnClickListener { onPick(count); dismiss() }
                })
            }
        }
        width = LinearLayout.LayoutParams.WRAP_CONTENT
        height = LinearLayout.LayoutParams.WRAP_CONTENT
        // Being focusable lets the popup take key events such as back while it is open.
        isFocusable = true
        showAsDropDown(anchor)
    }

    fun showAt(anchor: View, onPick: (Int) -> Unit) = showAtView(anchor, onPick)

    companion object {
        val COUNTS = listOf(1, 10, 66, 99, 188, 520, 1314)
    }
}
