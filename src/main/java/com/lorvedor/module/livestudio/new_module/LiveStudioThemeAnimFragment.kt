package com.lorvedor.module.livestudio.new_module

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.sugarmeet.R

/** The entrance animation of the live's theme: it shows the theme over the room for a while, then closes. */
class LiveStudioThemeAnimFragment : DialogFragment() {
    private val close = Runnable { dismissAllowingStateLoss() }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        TextView(requireContext()).apply {
            id = R.id.live_theme_anim
            gravity = Gravity.CENTER
            text = getString(R.string.live_theme_anim, requireArguments().getInt(KEY_THEME_ID))
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.postDelayed(close, SHOW_MILLIS)
    }

    override fun onDestroyView() {
        view?.removeCallbacks(close)
        super.onDestroyView()
    }

    companion object {
        private const val TAG = "LiveStudioThemeAnimFragment"
        private const val KEY_THEME_ID = "theme_id"
        private const val SHOW_MILLIS = 3000L

        /** A live without a theme (0) shows nothing; a theme shown again replaces the one showing. */
        @JvmStatic
        fun show(fm: FragmentManager, themeId: Int) {
            if (themeId == 0 || fm.isStateSaved) return
            (fm.findFragmentByTag(TAG) as? LiveStudioThemeAnimFragment)?.dismissAllowingStateLoss()
            LiveStudioThemeAnimFragment().apply {
                arguments = Bundle().apply { putInt(KEY_THEME_ID, themeId) }
            }.show(fm, TAG)
        }
    }
}
