/*
 * Gives the MagicIndicator library's common navigator adapter a name in this package.
 */
package com.brivatix.ui.view.indicator.adapter

typealias CommonNavigatorAdapter = net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
