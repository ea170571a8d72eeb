package com.brivatix.ui.dialog

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentManager
import com.obtavo.app_base.lifecycle.ActivityStack

/** A two-button confirm dialog over the current screen; the right button runs rightBlock. */
class ConfirmDialog(
    private val content: String,
    private val leftStr: String = "取消",
    private val rightStr: String = "确定",
    private val rightBlock: () -> Unit = {}
) {
    var dialog: AlertDialog? = null

    /** Told which button was pressed. */
    interface CbParams {
        fun onOkBtnClicked()
        fun onCancelBtnClicked()
    }

    private var leftBlock: (() -> Unit)? = null
    private var cancelable = true

    /** The voice room's form: a title, the two buttons' texts, and the callback both tell. */
    constructor(title: String, leftTxt: String, rightTxt: String, isCanceledOnTouchOutside: Boolean, callback: CbParams) :
        this(title, leftTxt, rightTxt, { callback.onOkBtnClicked() }) {
        leftBlock = { callback.onCancelBtnClicked() }
        cancelable = isCanceledOnTouchOutside
    }

    /** The rooms' form: the question, where it shows, what confirming does. */
    constructor(content: String, fragmentManager: FragmentManager, onConfirm: () -> Unit) : this(content, rightBlock = onConfirm)

    /** The host voice room's form: the question and what confirming does. */
    constructor(content: String, onclickSure: () -> Unit) : this(content, rightBlock = onclickSure)

    fun show() = showDialog()

    fun showDialog() {
        val activity = ActivityStack.instance.currentActivity() ?: return
        dialog = AlertDialog.Builder(activity)
            .setMessage(content)
            .setNegativeButton(leftStr) { _, _ -> leftBlock?.invoke() }
            .setCancelable(cancelable)
            .setPositiveButton(rightStr) { _, _ -> rightBlock() }
            .show()
    }
}
