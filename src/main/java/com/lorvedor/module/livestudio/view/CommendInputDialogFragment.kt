package com.lorvedor.module.livestudio.view

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

/**
 * The comment input of a live room: the text typed is handed on with whom it answers or mentions (a reply shows the
 * comment answered; a mention starts with "@nickname "). Blank text sends nothing.
 */
class CommendInputDialogFragment : DialogFragment() {
    private var onSend: ((String, CommentInputData) -> Unit)? = null
    private var target = CommentInputData(null, null, null)
    private var replied: String? = null
    private var prefill = ""

    lateinit var input: EditText
        private set

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // What it was built with is not saved: one that the system makes again (after a rotation) is closed.
        if (savedInstanceState != null) dismiss()
        val context = requireContext()
        input = EditText(context).apply { hint = "说点什么..."; setText(prefill); setSelection(prefill.length) }
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setBackgroundColor(Color.WHITE)
            replied?.let { addView(TextView(context).apply { text = it; setTextColor(Color.GRAY) }) }
            addView(input)
            addView(Button(context).apply {
                text = "发送"
                setOnClickListener {
                    val text = input.text.toString()
                    if (text.isBlank()) return@setOnClickListener
                    dismiss()
                    onSend?.invoke(text, target)
                }
            })
        }
    }

    companion object {
        private fun open(fragmentManager: FragmentManager, onSend: (String, CommentInputData) -> Unit, setUp: CommendInputDialogFragment.() -> Unit) =
            CommendInputDialogFragment().apply {
                this.onSend = onSend
                setUp()
                show(fragmentManager, "CommendInputDialogFragment")
            }

        @JvmStatic
        fun show(fragmentManager: FragmentManager, onSend: (String, CommentInputData) -> Unit) = open(fragmentManager, onSend) {}

        /** A comment that mentions the user (name) by nickname. */
        @JvmStatic
        fun show(fragmentManager: FragmentManager, name: String?, nickname: String?, onSend: (String, CommentInputData) -> Unit) =
            open(fragmentManager, onSend) {
                target = CommentInputData(name, nickname, name)
                prefill = "@${nickname ?: name.orEmpty()} "
            }

        /** A reply to the user's (name) comment content. */
        @JvmStatic
        fun showReply(
            fragmentManager: FragmentManager, name: String?, nickname: String?, content: String?, logo: String?,
            onSend: (String, CommentInputData) -> Unit
        ) = open(fragmentManager, onSend) {
            target = CommentInputData(name, nickname, name)
            replied = "回复 ${nickname ?: name.orEmpty()}：${content.orEmpty()}"
        }
    }
}
