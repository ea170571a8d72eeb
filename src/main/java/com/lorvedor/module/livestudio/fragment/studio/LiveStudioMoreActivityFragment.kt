/*
 * Lists the titles of the room's activities from the activity-scoped LiveViewPagerViewModel and
 * lets the user close the list. show() swaps a new instance into the container and hands it the
 * close callback. The observer on anchorActivities() rebuilds the list on each new value while the
 * view lives. The close button removes the fragment and then runs the callback.
 */
package com.lorvedor.module.livestudio.fragment.studio

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import com.lorvedor.module.livestudio.R
import com.lorvedor.module.livestudio.model.LiveViewPagerViewModel

/** The panel of all the room's activities (titles of those the cards loaded), opened over the room; close hides it. */
class LiveStudioMoreActivityFragment : Fragment() {
    /**
     * Only show() sets this, so an instance the FragmentManager recreates on its own keeps the
     * empty default, and its close button just removes it.
     */
    private var onClose: () -> Unit = {}
    /**
     * Scoped to the hosting activity, so the panel reads the same activities that the room's other
     * screens loaded into this model.
     */
    private val viewModel: LiveViewPagerViewModel by activityViewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val list = LinearLayout(requireContext()).apply { orientation = LinearLayout.VERTICAL }
        // Bound to viewLifecycleOwner, so the observer ends with the view and each new view adds a
        // fresh one. A null list leaves the panel empty.
        viewModel.anchorActivities().observe(viewLifecycleOwner) { activities ->
            list.removeAllViews()
            activities?.forEach { activity -> list.addView(TextView(requireContext()).apply { text = activity.title }) }
        }
        return LinearLayout(requireContext()).apply {
            orientation = LinearLayout.VERTICAL
            addView(list)
            addView(Button(context).apply {
                setText(R.string.more_activity_close)
                setOnClickListener {
                    // commitAllowingStateLoss lets the removal run even after the activity has
                    // saved its state, at the cost of that change being lost if the state is
                    // restored.
                    parentFragmentManager.beginTransaction().remove(this@LiveStudioMoreActivityFragment).commitAllowingStateLoss()
                    onClose()
                }
            })
        }
    }

    companion object {
        /** Shows the panel in the room's live_studio_more_activity container. */
        fun show(fm: FragmentManager, onClose: () -> Unit) {
            val fragment = LiveStudioMoreActivityFragment().also { it.onClose = onClose }
            fm.beginTransaction().replace(R.id.live_studio_more_activity, fragment).commitAllowingStateLoss()
        }
    }
}
