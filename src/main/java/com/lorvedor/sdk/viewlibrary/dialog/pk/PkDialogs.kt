package com.lorvedor.sdk.viewlibrary.dialog.pk

import android.app.Dialog
import android.os.Bundle
import android.widget.ImageView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.bumptech.glide.Glide

/** An AlertDialog as a fragment, built by the content it is given. The PK dialogs below each show what they are given and hand the anchor's answer to the action they were given. */
open class AlertDialogFragment(private val fm: FragmentManager? = null, private val content: AlertDialog.Builder.(AlertDialogFragment) -> Unit = {}) : DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // What it was built with is not saved: one that the system makes again (after a rotation) is closed.
        if (savedInstanceState != null) dismiss()
        return AlertDialog.Builder(requireContext()).apply { content(this@AlertDialogFragment) }.create()
    }

    fun showDialog() = fm?.let { show(it, javaClass.simpleName) }
}

/** Another anchor's PK request (random match, one-way or designate): accept or refuse. */
class PKReceivedApplyDialog(fm: FragmentManager?, type: Type, logo: String?, nickname: String?, onAccept: () -> Unit, onReject: () -> Unit) :
    AlertDialogFragment(fm, {
        setTitle(nickname ?: "")
        setMessage(when (type) {
            Type.ONE_WAY -> "对方向你发起单向PK"
            Type.RANDOM -> "随机匹配到PK对手，是否接受？"
            Type.DESIGNATE -> "对方邀请你进行PK"
        })
        setView(ImageView(context).also { Glide.with(context).load(logo).into(it) })
        setNegativeButton("拒绝") { _, _ -> onReject() }
        setPositiveButton("接受") { _, _ -> onAccept() }
    }) {
    constructor() : this(null, Type.RANDOM, null, null, {}, {})

    enum class Type { ONE_WAY, RANDOM, DESIGNATE }
}

/** Asks the anchor, once a PK is over, whether to ask the opponent for a revenge match. */
class PKDecideRevengeDialog private constructor(fm: FragmentManager?, onRevenge: () -> Unit) :
    AlertDialogFragment(fm, {
        setMessage("本场PK已结束，是否向对方发起复仇？")
        setNegativeButton("算了", null)
        setPositiveButton("复仇") { _, _ -> onRevenge() }
    }) {
    constructor() : this(null, {})

    class Builder(private val fm: FragmentManager) {
        private var onRevenge: () -> Unit = {}
        fun setOnRevenge(onRevenge: () -> Unit) = apply { this.onRevenge = onRevenge }
        fun build() = PKDecideRevengeDialog(fm, onRevenge)
    }
}

/** The last opponent asks for a revenge match: accept or refuse. */
class PKReceivedRevengeApplyDialog private constructor(fm: FragmentManager?, onAccept: (PKReceivedRevengeApplyDialog) -> Unit, onReject: (PKReceivedRevengeApplyDialog) -> Unit) :
    AlertDialogFragment(fm, { dialog ->
        setMessage("对方向你发起了复仇PK")
        setNegativeButton("拒绝") { _, _ -> onReject(dialog as PKReceivedRevengeApplyDialog) }
        setPositiveButton("接受") { _, _ -> onAccept(dialog as PKReceivedRevengeApplyDialog) }
    }) {
    constructor() : this(null, {}, {})

    class Builder(private val fm: FragmentManager) {
        private var onAccept: (PKReceivedRevengeApplyDialog) -> Unit = {}
        private var onReject: (PKReceivedRevengeApplyDialog) -> Unit = {}
        fun setOnAccept(onAccept: (PKReceivedRevengeApplyDialog) -> Unit) = apply { this.onAccept = onAccept }
        fun setOnReject(onReject: (PKReceivedRevengeApplyDialog) -> Unit) = apply { this.onReject = onReject }
        fun build() = PKReceivedRevengeApplyDialog(fm, onAccept, onReject)
    }
}

/** The opponent accepted the anchor's revenge request. */
class PKRevengeAcceptedDialog private constructor(fm: FragmentManager?) :
    AlertDialogFragment(fm, {
        setMessage("对方接受了你的复仇，PK即将开始")
        setPositiveButton("知道了", null)
    }) {
    constructor() : this(null)

    class Builder(private val fm: FragmentManager) {
        fun build() = PKRevengeAcceptedDialog(fm)
    }
}

/** Leaving the live while a PK runs: the action gets the dialog once the anchor confirms. */
class LeaveLivingWhenPKConfirmDialog(fm: FragmentManager? = null, onLeave: (DialogFragment) -> Unit = {}) :
    AlertDialogFragment(fm, { dialog ->
        setMessage("正在PK中，确定结束直播吗？")
        setNegativeButton("取消", null)
        setPositiveButton("结束直播") { _, _ -> onLeave(dialog) }
    })
