/*
 * Builds and shows a new AlertDialog on every show call; 确定 only closes it.
 */
package com.qz.video.dialog

import android.content.Context
import androidx.appcompat.app.AlertDialog

/** A notice with one confirm button. */
class CommonConfirmDialog(private val context: Context, private val message: String) {
    fun show() {
        AlertDialog.Builder(context).setMessage(message).setPositiveButton("确定", null).show()
    }
}
