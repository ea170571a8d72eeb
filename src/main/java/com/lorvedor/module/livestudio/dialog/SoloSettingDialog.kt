package com.lorvedor.module.livestudio.dialog

import android.app.Activity
import androidx.appcompat.app.AlertDialog

/** The 1v1 settings before accepting calls: video or voice; hands on (type, acceptTicket). */
class SoloSettingDialog(
    private val activity: Activity,
    private val price: Int,
    private val onConfirm: (Int, String) -> Unit
) {
    fun show() {
        val types = arrayOf("视频私聊 ($price 金币/分钟)", "语音私聊 ($price 金币/分钟)")
        AlertDialog.Builder(activity)
            .setTitle("私聊设置")
            .setItems(types) { _, which -> onConfirm(which + 1, "") }
            .show()
    }
}
