package com.talteren.bridge.utils

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object TimeUtils {
    /** The time (epoch milliseconds) in the pattern; none is "". */
    fun formatTime(time: Long?, pattern: String): String =
        time?.let { SimpleDateFormat(pattern, Locale.getDefault()).format(Date(it)) } ?: ""
}
