/*
 * Gives Java callers dp2px, which hands the value to dpToPx.
 */
package com.brivatix.common.util

import com.brivatix.ui.layout_dsl.dpToPx

object DensityUtil2 {
    @JvmStatic
    fun dp2px(dp: Int): Int = dpToPx(dp)
}
