package com.lorvedor.module.livestudio.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.text.InputType
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.ComponentDialog
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lorvedor.module.livestudio.adapter.TreasureChestAdapter
import com.lorvedor.module.livestudio.bean.message.TreasureChestBean
import com.lorvedor.module.livestudio.model.GiftService
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.talteren.bridge.pay.PayHelper
import common.network.http.base.repository.buildParams
import kotlinx.coroutines.launch

/** A dialog of a message, an optional input and one button; the button hands on the input's text. */
open class PromptDialog(
    context: Context, message: String, button: String, input: Int? = null, private val onConfirm: (String) -> Unit
) : ComponentDialog(context) {
    val messageView = TextView(context).apply { text = message; setTextColor(Color.BLACK); setPadding(24, 24, 24, 24) }
    val inputView = input?.let { EditText(context).apply { inputType = it } }
    val button = Button(context).apply { text = button }

    init {
        setContentView(LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setBackgroundColor(Color.WHITE)
            addView(messageView)
            inputView?.let { addView(it) }
            addView(this@PromptDialog.button)
        })
        this.button.setOnClickListener { confirm(inputView?.text?.toString().orEmpty()) }
    }

    open fun confirm(text: String) {
        dismiss()
        onConfirm(text)
    }
}

/** The user lacks the noble level a gift asks for; the button goes to the noble centre. */
class NobleUpgradeDialog(context: Context, onUpgrade: () -> Unit) : PromptDialog(context, "贵族等级不足，无法赠送", "去升级", onConfirm = { onUpgrade() })

/** The balance does not cover the gift; the button opens the recharge. */
class InsufficientBalanceDialog(context: Context) :
    PromptDialog(context, "余额不足", "去充值", onConfirm = { (context as? Activity)?.let { PayHelper.openRecharge(it, true) } })

/** Asks the new nickname a rename card gives. */
class NickNameInputDialog(activity: Activity, private val onInput: (String) -> Unit) :
    PromptDialog(activity, "输入新昵称", "确定", InputType.TYPE_CLASS_TEXT, {}) {
    override fun confirm(text: String) {
        if (text.isNotBlank()) onInput(text)
    }
}

/** Asks the message a message card sends. */
class PackageUseInputDialog(context: Context, onInput: (String) -> Unit) :
    PromptDialog(context, "输入要发送的内容", "发送", InputType.TYPE_CLASS_TEXT, { if (it.isNotBlank()) onInput(it) })

/** Gives count of a backpack item to the user named in the input. */
class PackageGiveDialog(context: Context, private val count: Int, toolName: String, private val toolId: String, private val onSuccess: () -> Unit) :
    PromptDialog(context, "将 $toolName ×$count 赠送给", "赠送", InputType.TYPE_CLASS_TEXT, {}) {
    override fun confirm(text: String) {
        if (text.isBlank()) return
        lifecycleScope.launch {
            runCatching {
                EVBaseNetworkClient.createService(GiftService::class.java)
                    .givePackage(buildParams().apply { put("toolId", toolId); put("number", count); put("name", text) })
            }.onSuccess { dismiss(); onSuccess() }.onFailure { messageView.text = "赠送失败" }
        }
    }
}

/** Repeats a gift just sent: each tap sends the same count again and shows how many went. */
class ContinuousDeliveryDialog(
    context: Context, anchorName: String, giftId: String, giftPic: String, vid: String, place: Any?,
    targets: ArrayList<*>? = null, rect: IntArray? = null, private val onDismiss: () -> Unit, private val onSend: (Int) -> Unit
) : Dialog(context) {
    private var number = 1
    private var sent = 0
    private val button = Button(context)

    init {
        setContentView(button)
        button.setOnClickListener { sent += number; onSend(number); show(sent) }
        setOnDismissListener { onDismiss() }
    }

    private fun show(total: Int) {
        button.text = "连送 ×$total"
    }

    fun showWithNumber(number: Int) {
        this.number = number
        sent = number
        show(sent)
        show()
    }
}

/** The rewards of a treasure chest just opened. */
class TreasureChestDialog(context: Context) : Dialog(context) {
    private val adapter = TreasureChestAdapter()

    init {
        setContentView(RecyclerView(context).apply {
            layoutManager = GridLayoutManager(context, 3)
            setBackgroundColor(Color.WHITE)
            adapter = this@TreasureChestDialog.adapter
        })
    }

    fun setData(list: ArrayList<TreasureChestBean>): TreasureChestDialog {
        adapter.setItems(list)
        adapter.notifyDataSetChanged()
        return this
    }
}
