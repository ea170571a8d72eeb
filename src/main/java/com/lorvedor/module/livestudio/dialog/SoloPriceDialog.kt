/*
 * Builds its layout in code: a number-only price field filled with the given price, a voucher
 * checkbox and a confirm button. Confirming passes the parsed price and the checkbox as "1" or "0"
 * to onConfirm, then closes the dialog.
 */
package com.lorvedor.module.livestudio.dialog

import android.content.Context
import android.text.InputType
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatDialog
import com.lorvedor.module.livestudio.R

/** The solo price per minute and whether voucher orders are taken ("1") or not ("0"). */
class SoloPriceDialog(context: Context, price: Int, onConfirm: (Int, String) -> Unit) : AppCompatDialog(context) {
    init {
        val priceInput = EditText(context).apply {
            inputType = InputType.TYPE_CLASS_NUMBER
            setText(price.toString())
        }
        val acceptTicket = CheckBox(context).apply { setText(R.string.live_prepare_accept_ticket) }
        setContentView(LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(priceInput)
            addView(acceptTicket)
            addView(Button(context).apply {
                setText(R.string.live_prepare_confirm)
                setOnClickListener {
                    // toIntOrNull returns null for an empty field or a value past Int range such
                    // as 99999999999, so in those cases the price passed in is reported unchanged.
                    onConfirm(priceInput.text.toString().toIntOrNull() ?: price, if (acceptTicket.isChecked) "1" else "0")
                    dismiss()
                }
            })
        })
    }
}
