/*
 * Gives the MagicIndicator library's simple pager title view a name in this package.
 */
package com.brivatix.ui.view.indicator.title

typealias SimplePagerTitleView = net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView
