/*
 * Shows one product tab whose label comes from the type argument: 3 gives 最热, and any other value
 * gives 最新. Callers switch gridMode through setGridMode, and refreshCount counts the calls to
 * refresh.
 */
package com.dorvilio.cycle.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment

/** One tab of a cycle's products (type 2 newest, 3 hottest), as a grid or a list. */
class CycleProductFragment : Fragment() {
    var gridMode = true
        private set
    var refreshCount = 0
        private set

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        TextView(inflater.context).apply { text = if (requireArguments().getInt("type") == 3) "最热" else "最新" }

    fun refresh() {
        refreshCount++
    }

    fun setGridMode(grid: Boolean) {
        gridMode = grid
    }

    companion object {
        /**
         * Stores type and cycleId in the arguments, which onCreateView relies on, because
         * requireArguments throws for a fragment created without them.
         */
        fun newInstance(type: Int, cycleId: Int) = CycleProductFragment().apply {
            arguments = Bundle().apply { putInt("type", type); putInt("cycleId", cycleId) }
        }
    }
}
