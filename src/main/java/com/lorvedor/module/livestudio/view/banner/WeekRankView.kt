/*
 * A pager card that inflates the weekly rank layout into itself and passes the binding, with a
 * container for this card, to the bindRankView callback. The container's remove hides the card,
 * then calls onRemove on the listener from setRemoveWeekListener, if any.
 */
package com.lorvedor.module.livestudio.view.banner

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.lorvedor.module.livestudio.databinding.ViewRankWeekBinding

/** The weekly gift-rank card. */
class WeekRankView(context: Context) : FrameLayout(context), LiveBannerItem {
    val dataBinding = ViewRankWeekBinding.inflate(LayoutInflater.from(context), this, true)
    private var removeListener: WeekRankRemoveListener? = null
    private val container = ScrollContentViewExContainer(this) { removeListener?.onRemove() }

    fun bindRankView(callBack: (ViewRankWeekBinding, ScrollContentViewExContainer?) -> Unit) {
        callBack(dataBinding, container)
    }

    fun setRemoveWeekListener(listener: WeekRankRemoveListener) {
        removeListener = listener
    }

    /** Shows or hides the rank numbers (hidden while the anchor is not on the list). */
    fun setRankVisibility(visibility: Int) {
        // One visibility value, such as View.GONE, is applied to all four rank-number texts; other
        // views keep theirs.
        listOf(dataBinding.currentNumberText, dataBinding.fromFirstText, dataBinding.fromPreviousText, dataBinding.toNextText)
            .forEach { it.visibility = visibility }
    }

    interface WeekRankRemoveListener {
        fun onRemove()
    }
}
