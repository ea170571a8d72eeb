/*
 * Base for gift panel pages. onCreateView inflates a RecyclerView with a four-column grid and
 * keeps it in list, where subclasses attach their adapter in onViewCreated. Subclasses report
 * picks to the stored listener and decide how to clear their own selection.
 */
package com.lorvedor.module.livestudio.fragment.gift

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lorvedor.module.livestudio.LiveStudioLayoutIds

/** A page of the gift panel: a grid of things to pick; a pick goes to the listener. */
abstract class BaseGiftFragment : Fragment() {
    protected var listener: GiftSelectListener? = null
    /**
     * Set only in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    protected lateinit var list: RecyclerView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        list = inflater.inflate(LiveStudioLayoutIds.fragment_gift_page, container, false) as RecyclerView
        list.layoutManager = GridLayoutManager(requireContext(), 4)
        return list
    }

    fun setGiftSelectListener(listener: GiftSelectListener) {
        this.listener = listener
    }

    abstract fun clearSelection()
}
