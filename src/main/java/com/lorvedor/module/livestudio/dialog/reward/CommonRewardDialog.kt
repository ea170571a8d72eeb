/*
 * A dialog fragment that reads a picture address and a name from its arguments and shows them in a
 * centred white column. show creates the instance and fills the argument bundle, so the values
 * live in the arguments rather than in fields and come back when the fragment is recreated. A tap
 * anywhere on the content dismisses it.
 */
package com.lorvedor.module.livestudio.dialog.reward

import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.bumptech.glide.Glide

/** A reward received (a wish fulfilled): its picture and name. */
class CommonRewardDialog : DialogFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        val image = ImageView(context)
        // Glide is asked to load only when thumb is present and not empty; otherwise the image
        // view stays blank.
        arguments?.getString("thumb")?.takeIf { it.isNotEmpty() }?.let { Glide.with(this).load(it).into(image) }
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER_HORIZONTAL
            setBackgroundColor(Color.WHITE)
            setPadding(32, 32, 32, 32)
            addView(image, LinearLayout.LayoutParams(240, 240))
            // A null name leaves the greeting with nothing after it.
            addView(TextView(context).apply { setTextColor(Color.BLACK); text = "恭喜获得 ${arguments?.getString("name").orEmpty()}" })
            setOnClickListener { dismiss() }
        }
    }

    companion object {
        @JvmStatic
        fun show(fragmentManager: FragmentManager, thumb: String?, name: String?) {
            CommonRewardDialog().apply { arguments = Bundle().apply { putString("thumb", thumb); putString("name", name) } }
                .show(fragmentManager, "CommonRewardDialog")
        }
    }
}
