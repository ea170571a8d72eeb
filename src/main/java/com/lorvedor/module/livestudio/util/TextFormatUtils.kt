package com.lorvedor.module.livestudio.util

import androidx.core.text.HtmlCompat

object TextFormatUtils {
    /** The text with its simple HTML marks (<b>, <br>, <font color>) applied. */
    @JvmStatic
    fun format(text: String): CharSequence = HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_LEGACY)
}
