/*
 * Lays out a grid the way GridLayoutManager does, except that an IndexOutOfBoundsException thrown
 * during a layout pass is printed and swallowed. That pass then ends early instead of crashing the
 * app.
 */
package com.brivatix.ui.manager

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/** A GridLayoutManager that survives the list's data changing while it lays out. */
class WrapContentGridLayoutManager(context: Context, spanCount: Int, orientation: Int, reverseLayout: Boolean) :
    GridLayoutManager(context, spanCount, orientation, reverseLayout) {
    override fun onLayoutChildren(recycler: RecyclerView.Recycler?, state: RecyclerView.State?) {
        try {
            super.onLayoutChildren(recycler, state)
        } catch (e: IndexOutOfBoundsException) {
            e.printStackTrace()
        }
    }
}
