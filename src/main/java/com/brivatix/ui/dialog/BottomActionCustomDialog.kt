package com.brivatix.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentManager

/** A bottom sheet of actions, a row each, made by its Builder. */
class BottomActionCustomDialog(fragmentManager: FragmentManager) : BaseBottomDialog(fragmentManager) {
    private val actions = mutableListOf<Pair<String, (BottomActionCustomDialog) -> Unit>>()

    class Builder(fragmentManager: FragmentManager) {
        private val dialog = BottomActionCustomDialog(fragmentManager)

        fun addAction(text: String, onClick: (BottomActionCustomDialog) -> Unit) = apply { dialog.actions += text to onClick }
        fun build() = dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val rows = LinearLayout(inflater.context).apply { orientation = LinearLayout.VERTICAL }
        actions.forEach { (text, onClick) ->
            rows.addView(TextView(inflater.context).apply {
                this.text = text
                setPadding(24, 24, 24, 24)
                setOnClickListener { onClick(this@BottomActionCustomDialog) }
            })
        }
        return rows
    }

    fun dismissDialog() = dismissAllowingStateLoss()
}
