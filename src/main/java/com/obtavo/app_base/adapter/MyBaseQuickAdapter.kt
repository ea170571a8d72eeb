package com.obtavo.app_base.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/** The app's list adapter: one row layout, rows bound in convert, and clear() to empty it. */
open class MyBaseQuickAdapter<T, VH : BaseViewHolder>(layoutResId: Int, data: MutableList<T>? = null) :
    BaseQuickAdapter<T, VH>(layoutResId, data) {

    override fun convert(holder: VH, item: T) {}

    fun clear() = setList(null)
}
