package com.qz.video.utils

import android.content.Context
import java.io.File
import java.util.Locale

/** The size of a cache folder, and emptying it. */
object CacheUtils {
    /** The folder's size as "0 KB", "12.50 KB", "3.20 MB" or "1.05 GB". */
    @JvmStatic
    fun getFormatSize(dir: File): String {
        val kb = sizeOf(dir) / 1024.0
        return when {
            kb < 1 -> "0 KB"
            kb < 1024 -> String.format(Locale.US, "%.2f KB", kb)
            kb < 1024 * 1024 -> String.format(Locale.US, "%.2f MB", kb / 1024)
            else -> String.format(Locale.US, "%.2f GB", kb / 1024 / 1024)
        }
    }

    /** Deletes everything under the folder at path (the folder itself stays). */
    @JvmStatic
    fun deleteDir(context: Context, path: String) {
        File(path).listFiles()?.forEach { it.deleteRecursively() }
    }

    private fun sizeOf(file: File): Long =
        if (file.isDirectory) file.listFiles()?.sumOf { sizeOf(it) } ?: 0L else file.length()
}
