/*
 * Gives the MagicIndicator library's pager indicator and pager title view interfaces names in this
 * package.
 */
package com.brivatix.ui.view.indicator.abs

typealias IPagerIndicator = net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
typealias IPagerTitleView = net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
