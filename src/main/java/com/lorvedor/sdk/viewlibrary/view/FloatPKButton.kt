/*
 * Shows the PK status it was last given as a label and a background colour, and hands that status
 * to a click listener.
 */
package com.lorvedor.sdk.viewlibrary.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.sugarmeet.R

/** The anchor's PK button: shows the PK status it is given, and hands that status on when clicked. */
class FloatPKButton(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs) {
    enum class FloatPKButtonStatus { NONE, WAITING, PKING, ONE_WAY_PK_WAITING, DESIGNATE_PK_WAITING, RANDOM_PK_WAITING }

    /**
     * Read when the button is clicked, so the listener gets the status from the latest setStatus
     * call.
     */
    private var status = FloatPKButtonStatus.NONE

    init {
        gravity = Gravity.CENTER
        setTextColor(ContextCompat.getColor(context, R.color.middle_right_option_text))
        // Sets the idle label and colour at creation, before any status is given.
        setStatus(FloatPKButtonStatus.NONE)
    }

    fun setOnPKClickListener(listener: (FloatPKButtonStatus) -> Unit) {
        setOnClickListener { listener(status) }
    }

    fun setStatus(status: FloatPKButtonStatus) {
        this.status = status
        // ONE_WAY_PK_WAITING, DESIGNATE_PK_WAITING and RANDOM_PK_WAITING all fall to the else
        // branch. Each shows the matching label with the same colour that WAITING uses.
        val (label, color) = when (status) {
            FloatPKButtonStatus.NONE -> R.string.middle_right_pk to R.color.middle_right_pk_idle
            FloatPKButtonStatus.WAITING -> R.string.middle_right_pk_waiting to R.color.middle_right_pk_waiting
            FloatPKButtonStatus.PKING -> R.string.middle_right_pking to R.color.middle_right_pking
            else -> R.string.middle_right_pk_matching to R.color.middle_right_pk_waiting
        }
        setText(label)
        setBackgroundColor(ContextCompat.getColor(context, color))
    }
}
