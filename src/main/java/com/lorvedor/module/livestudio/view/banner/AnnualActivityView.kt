/*
 * A banner page that inflates its layout straight into itself and meets LiveBannerItem with no-op
 * expand, collapse and click hooks, so callers reach its views only through withBinding.
 */
package com.lorvedor.module.livestudio.view.banner

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.lorvedor.module.livestudio.databinding.ViewAnnualActivity2Binding

class AnnualActivityView @JvmOverloads constructor(
    context: Context,
) : FrameLayout(context),
    LiveBannerItem {
    val viewBinding = ViewAnnualActivity2Binding.inflate(LayoutInflater.from(context), this, true)

    var removeActivityListener: RemoveActivityListener? = null

    override fun setBigImageClick(click: OnClickListener) {
    }

    override fun setSmallImageClick(click: OnClickListener) {
    }

    /**
     * Hands the caller the inflated binding together with the current removal listener, which
     * stays null until someone assigns removeActivityListener.
     */
    fun withBinding(callBack: (ViewAnnualActivity2Binding, RemoveActivityListener?) -> Unit) {
        callBack(viewBinding, removeActivityListener)
    }

    interface RemoveActivityListener {
    }

    override fun expand() {
    }

    override fun collapse() {
    }

    override fun getType(): String {
        return ""
    }
}
