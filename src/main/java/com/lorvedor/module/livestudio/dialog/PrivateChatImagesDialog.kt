package com.lorvedor.module.livestudio.dialog

import androidx.appcompat.app.AlertDialog
import com.obtavo.app_base.lifecycle.ActivityStack

/**
 * Before a private chat: suggests completing the profile pictures. onChoice(true) goes to the
 * profile, onChoice(false) goes on to the chat.
 */
class PrivateChatImagesDialog(private val onChoice: (Boolean) -> Unit) {
    fun showDialog() {
        val activity = ActivityStack.instance.currentActivity() ?: return
        AlertDialog.Builder(activity)
            .setMessage("完善照片墙，更容易获得私聊哦")
            .setNegativeButton("直接私聊") { _, _ -> onChoice(false) }
            .setPositiveButton("去完善") { _, _ -> onChoice(true) }
            .show()
    }
}
