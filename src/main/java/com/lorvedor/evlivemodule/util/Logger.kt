/*
 * Logging entry points that resolve a tag, falling back to LogTag's default, and write nothing.
 */
package com.lorvedor.evlivemodule.util

object Logger {
    fun logInfo(tag: String?, message: String?) {
        // 日志输出已关闭，仅取默认标签
        val logTag = tag ?: LogTag.getTag()
    }

    fun logError(tag: String?, message: String?) {
        // 日志输出已关闭，仅取默认标签
        val logTag = tag ?: LogTag.getTag()
    }
}
