/*
 * Supplies one fixed default log tag, taken from Logger's simple class name.
 */
package com.lorvedor.evlivemodule.util

object LogTag {
    private val TAG: String = Logger::class.java.simpleName
    fun getTag(): String {
        return TAG
    }
}
