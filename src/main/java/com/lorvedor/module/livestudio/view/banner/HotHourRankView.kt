/*
 * A pager card whose rank layout is inflated and attached to itself when the card is built.
 * Callers fill it through bindContentView, which passes the binding together with a container for
 * this card.
 */
package com.lorvedor.module.livestudio.view.banner

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.lorvedor.module.livestudio.databinding.ViewHotHourRankBinding

/** The hour-hot rank card: the anchor's place and the gaps to the places around it. */
class HotHourRankView(context: Context) : FrameLayout(context), LiveBannerItem {
    val dataBinding = ViewHotHourRankBinding.inflate(LayoutInflater.from(context), this, true)
    private var removeListener: HotHourRankRemoveListener? = null
    /**
     * The listener is read only when remove runs, so a listener set later still takes effect. With
     * none set, remove only hides the card.
     */
    private val container = ScrollContentViewExContainer(this) { removeListener?.onRemove() }

    fun bindContentView(callBack: (ViewHotHourRankBinding, ScrollContentViewExContainer?) -> Unit) {
        callBack(dataBinding, container)
    }

    fun setRemoveListener(listener: HotHourRankRemoveListener) {
        removeListener = listener
    }

    /** What the help button does. */
    fun setToGiveUp(toGiveUp: () -> Unit) {
        dataBinding.btnHelp.setOnClickListener { toGiveUp() }
    }

    interface HotHourRankRemoveListener {
        fun onRemove()
    }
}
