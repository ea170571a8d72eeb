/*
 * A pager card that inflates its lucky-gift layout into itself and hands the binding, with a
 * container for this card, to the callback given to bindLuckyGiftView. Removal through that
 * container hides the card and then calls onRemove on the listener stored by
 * setRemoveLuckyGiftViewListener, if one is stored.
 */
package com.lorvedor.module.livestudio.view.banner

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.lorvedor.module.livestudio.databinding.ViewLuckyGiftBinding

/** The lucky-gift card: the gift's hot degree and, for a watcher, its quick-send button. */
class LuckyGiftView(context: Context) : FrameLayout(context), LiveBannerItem {
    val dataBinding = ViewLuckyGiftBinding.inflate(LayoutInflater.from(context), this, true)
    private var removeListener: LuckyGiftRemoveListener? = null
    private val container = ScrollContentViewExContainer(this) { removeListener?.onRemove() }
    private var hotDegree = 0

    fun bindLuckyGiftView(callBack: (ViewLuckyGiftBinding, ScrollContentViewExContainer?) -> Unit) {
        callBack(dataBinding, container)
    }

    fun setHotDegree(hotDegree: Int) {
        this.hotDegree = hotDegree
    }

    /** The anchor (recording) sends no gift to the own room. */
    fun updateRecordingState(recording: Boolean) {
        dataBinding.ivConsecutiveSend.visibility = if (recording) View.GONE else View.VISIBLE
    }

    /**
     * After release, a later remove through the container still hides the card but tells no
     * listener.
     */
    fun release() {
        removeListener = null
    }

    fun setRemoveLuckyGiftViewListener(listener: LuckyGiftRemoveListener) {
        removeListener = listener
    }

    interface LuckyGiftRemoveListener {
        fun onRemove()
        fun onClose()
    }
}
