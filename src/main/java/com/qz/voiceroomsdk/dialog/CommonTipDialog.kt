package com.qz.voiceroomsdk.dialog

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface

/** A tip with the backend's message and an OK button; type 1 is the tip of a refused action. */
class CommonTipDialog(context: Context, val type: Int, msg: String?) : AlertDialog(context) {
    init {
        setMessage(msg)
        setButton(DialogInterface.BUTTON_POSITIVE, context.getString(android.R.string.ok)) { dialog, _ -> dialog.dismiss() }
    }
}
