/*
 * Gives the MagicIndicator library's line pager indicator a name in this package.
 */
package com.brivatix.ui.view.indicator.indicator

typealias LinePagerIndicator = net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
