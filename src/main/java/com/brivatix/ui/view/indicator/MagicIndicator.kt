package com.brivatix.ui.view.indicator

import androidx.viewpager2.widget.ViewPager2
import com.talteren.bridge.magicindicator.ViewPagerHelper

/** The app's tab strip is the MagicIndicator one, under the names of this package. */
typealias MagicIndicator = net.lucode.hackware.magicindicator.MagicIndicator
typealias CommonNavigator = net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator

/** The tabs follow the pager's page. */
fun indicatorBandViewPager(indicator: MagicIndicator, pager: ViewPager2) = ViewPagerHelper.bind(indicator, pager)
