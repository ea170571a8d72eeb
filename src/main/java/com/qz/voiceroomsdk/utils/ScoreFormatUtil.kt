package com.qz.voiceroomsdk.utils

/** A seat's score as shown: whole numbers, ten thousand and up as "1.2w". */
object ScoreFormatUtil {
    fun format(score: String): String? {
        val value = score.toDoubleOrNull() ?: return score
        return if (value >= 10000) String.format("%.1fw", value / 10000) else value.toLong().toString()
    }
}
