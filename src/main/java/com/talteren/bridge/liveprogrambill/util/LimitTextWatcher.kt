package com.talteren.bridge.liveprogrambill.util

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

/** Keeps the text of an EditText to at most maxLength characters, cutting what goes past. */
open class LimitTextWatcher(private val maxLength: Int, private val editText: EditText) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        if (s != null && s.length > maxLength) {
            editText.setText(s.subSequence(0, maxLength))
            editText.setSelection(maxLength)
        }
    }

    override fun afterTextChanged(s: Editable?) {}
}
