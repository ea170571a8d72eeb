package com.lorvedor.module.livestudio.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.lorvedor.module.livestudio.R

/**
 * The room's fans-group task: what is left of its countdown (or no task), and the way to the task
 * centre. from is 2 in the anchor's own room, 1 in a watcher's.
 */
class FansTaskDialog(private val fm: FragmentManager? = null, private val from: Int = 0, private val callback: Callback? = null) : DialogFragment() {
    interface Callback {
        fun onOpenTaskCenter()
    }

    private var countdownText: String? = null
    private var countingDown = false
    private var roomId: String? = null
    private var textView: TextView? = null

    fun setCountdownText(text: String) {
        countdownText = text
        textView?.text = text
    }

    fun setCountingDown(countingDown: Boolean) {
        this.countingDown = countingDown
    }

    /** The room whose task this is. */
    fun setRoomId(roomId: String?) {
        this.roomId = roomId
    }

    fun show() = fm?.let { show(it, "FansTaskDialog") }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // What it was built with is not saved: one that the system makes again (after a rotation) is closed.
        if (savedInstanceState != null) dismiss()
        return LinearLayout(requireContext()).apply {
            orientation = LinearLayout.VERTICAL
            textView = TextView(context).apply { text = countdownText ?: getString(R.string.fans_task) }
            addView(textView)
            if (!countingDown) addView(TextView(context).apply { setText(R.string.fans_task_none) })
            addView(Button(context).apply {
                setText(R.string.fans_task_center)
                setOnClickListener {
                    callback?.onOpenTaskCenter()
                    dismiss()
                }
            })
        }
    }

    override fun onDestroyView() {
        textView = null
        super.onDestroyView()
    }
}
