package com.brivatix.common.util

object TimeFormatUtils {
    /** Seconds as hours with one decimal ("1.5"); none is "0.0". */
    fun formatHours(seconds: Long?): String = String.format("%.1f", (seconds ?: 0L) / 3600.0)

    /** Seconds as a clock: "mm:ss", or "HH:mm:ss" from an hour on (3725 is "01:02:05"). */
    fun format(seconds: Int): String {
        val s = seconds.coerceAtLeast(0)
        return if (s >= 3600) String.format("%02d:%02d:%02d", s / 3600, s / 60 % 60, s % 60)
        else String.format("%02d:%02d", s / 60, s % 60)
    }
}
