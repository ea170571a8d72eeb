package com.qz.video.utils

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog

/** The app's plain dialogs: a confirm, a message, and the prompts to bind a phone or certify. */
object DialogUtils {
    @JvmStatic
    fun createConfirmDialog(context: Context, message: String, onConfirm: DialogInterface.OnClickListener): Dialog =
        AlertDialog.Builder(context).setMessage(message)
            .setNegativeButton("取消", null)
            .setPositiveButton("确定", onConfirm)
            .create()

    @JvmStatic
    fun createMessageDialog(context: Context, message: String): Dialog =
        AlertDialog.Builder(context).setMessage(message).setPositiveButton("知道了", null).create()

    @JvmStatic
    fun createBindPhoneDialog(activity: Activity): Dialog = createMessageDialog(activity, "请先绑定手机号")

    @JvmStatic
    fun createCertDialog(activity: Activity): Dialog = createMessageDialog(activity, "请先完成实名认证")
}
