/*
 * A pager card that inflates the luxury-rank layout into itself and passes the binding, with a
 * container for this card, to the bindRankView callback. The container's remove hides the card,
 * then calls onRemove on the listener set through setRemoveListener, if any.
 */
package com.lorvedor.module.livestudio.view.banner

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.lorvedor.module.livestudio.databinding.ViewLuxuryRankWeekBinding

/** The weekly luxury-gift-rank card. */
class WeekLuxuryRankView(context: Context) : FrameLayout(context), LiveBannerItem {
    val dataBinding = ViewLuxuryRankWeekBinding.inflate(LayoutInflater.from(context), this, true)
    private var removeListener: WeekLuxuryRankRemoveListener? = null
    private val container = ScrollContentViewExContainer(this) { removeListener?.onRemove() }

    fun bindRankView(callBack: (ViewLuxuryRankWeekBinding, ScrollContentViewExContainer?) -> Unit) {
        callBack(dataBinding, container)
    }

    fun setRemoveListener(listener: WeekLuxuryRankRemoveListener) {
        removeListener = listener
    }

    /** Shows or hides the rank numbers (hidden while the anchor is not on the list). */
    fun setRankVisibility(visibility: Int) {
        // The same visibility value, such as View.GONE, goes to all four rank-number texts; the
        // rest of the card is left as it is.
        listOf(dataBinding.luxuryCurrentNumberText, dataBinding.luxuryFromFirstText, dataBinding.luxuryFromPreviousText, dataBinding.luxuryToNextText)
            .forEach { it.visibility = visibility }
    }

    interface WeekLuxuryRankRemoveListener {
        fun onRemove()
    }
}
