/*
 * A pager card that inflates the weekly list layout into itself and passes the binding, with a
 * container for this card, to the bindContentView callback.
 */
package com.lorvedor.module.livestudio.view.banner

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.lorvedor.module.livestudio.databinding.ViewWeeklyListAssemblyOrderBinding

/** The weekly list card. */
class WeeklyListAssemblyOrderView(context: Context) : FrameLayout(context), LiveBannerItem {
    val dataBinding = ViewWeeklyListAssemblyOrderBinding.inflate(LayoutInflater.from(context), this, true)
    private var removeListener: WeeklyListRemoveListener? = null
    /**
     * The container's remove hides this card and then calls onRemove on the listener from
     * setRemoveWeekListener, or on nothing if none is set.
     */
    private val container = ScrollContentViewExContainer(this) { removeListener?.onRemove() }

    fun bindContentView(callBack: (ViewWeeklyListAssemblyOrderBinding, ScrollContentViewExContainer?) -> Unit) {
        callBack(dataBinding, container)
    }

    fun setRemoveWeekListener(listener: WeeklyListRemoveListener) {
        removeListener = listener
    }

    interface WeeklyListRemoveListener {
        fun onRemove()
    }
}
