package com.lorvedor.module.livestudio.dialog

import android.graphics.Color
import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import com.brivatix.ui.dialog.BaseBottomDialog

/** A bottom dialog of a message, an optional number input and one button. */
open class BottomPromptDialog(
    fragmentManager: FragmentManager? = null, protected var message: String = "", private val button: String = "",
    private val input: String? = null, private val onConfirm: (String) -> Unit = {}
) : BaseBottomDialog(fragmentManager) {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        val inputView = input?.let { EditText(context).apply { setText(it); inputType = InputType.TYPE_CLASS_NUMBER } }
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setBackgroundColor(Color.WHITE)
            addView(TextView(context).apply { text = message; setTextColor(Color.BLACK); setPadding(24, 24, 24, 24) })
            inputView?.let { addView(it) }
            addView(Button(context).apply {
                text = button
                setOnClickListener { dismiss(); onConfirm(inputView?.text?.toString().orEmpty()) }
            })
        }
    }
}

/** The gift asks a guardian level the user does not hold for the target; the button opens the guardian panel. */
class GuardianTipDialog(fragmentManager: FragmentManager?, isAnchor: Boolean, guardianLevel: Int, target: String, onOpen: () -> Unit) :
    BottomPromptDialog(fragmentManager, "需要守护等级$guardianLevel 才能赠送给 $target", "开通守护", onConfirm = { onOpen() }) {
    constructor() : this(null, false, 0, "", {})
}

/** Types the count of gifts to send. */
class NormalInputDialog(fragmentManager: FragmentManager? = null, currentCount: Int = 0, onInput: (String) -> Unit = {}) :
    BottomPromptDialog(fragmentManager, "输入赠送数量", "确定", currentCount.toString(), onInput)

/** The gift is for ShenHao users only. */
class ShenHaoDialog : BottomPromptDialog(null, "成为神豪才能赠送该礼物", "知道了")

/** The award waiting for the user's first recharge. */
class RechargeAwardDialog private constructor(fragmentManager: FragmentManager?, award: String?) :
    BottomPromptDialog(fragmentManager, award.orEmpty(), "知道了") {
    constructor() : this(null, null)

    companion object {
        fun show(fragmentManager: FragmentManager, award: String?) = RechargeAwardDialog(fragmentManager, award).showDialog()
    }
}
