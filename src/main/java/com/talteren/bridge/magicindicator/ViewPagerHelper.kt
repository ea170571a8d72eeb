/*
 * Connects a ViewPager2 to a MagicIndicator by forwarding only selected-page changes; scroll
 * offsets are not passed, so the indicator moves only once a page is selected.
 */
package com.talteren.bridge.magicindicator

import androidx.viewpager2.widget.ViewPager2
import net.lucode.hackware.magicindicator.MagicIndicator

object ViewPagerHelper {
    /** The indicator follows the pager's selected page. */
    fun bind(indicator: MagicIndicator, pager: ViewPager2) {
        pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) = indicator.onPageSelected(position)
        })
    }
}
