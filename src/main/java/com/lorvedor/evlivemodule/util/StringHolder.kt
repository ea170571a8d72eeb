/*
 * Holds one nullable string in memory for the whole process, without synchronization.
 */
package com.lorvedor.evlivemodule.util

object StringHolder {
    private var text: String? = null
    fun getText(): String? {
        return text
    }

    fun setText(text: String?) {
        this.text = text
    }
}
