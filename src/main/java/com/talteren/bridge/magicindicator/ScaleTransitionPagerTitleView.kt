/*
 * Scales a pager tab title: full size when selected and 80 percent otherwise, applied after the
 * base class's own selection handling.
 */
package com.talteren.bridge.magicindicator

import android.content.Context
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView

/** A text tab that grows a little when selected. */
class ScaleTransitionPagerTitleView(context: Context) : SimplePagerTitleView(context) {
    override fun onSelected(index: Int, totalCount: Int) {
        super.onSelected(index, totalCount)
        // Setting the scale directly makes the size snap; nothing animates between 0.8 and 1.
        scaleX = 1f
        scaleY = 1f
    }

    override fun onDeselected(index: Int, totalCount: Int) {
        super.onDeselected(index, totalCount)
        scaleX = 0.8f
        scaleY = 0.8f
    }
}
