/*
 * Builds a CommonNavigator for this MagicIndicator, with one scaled title per string resource id
 * in the list and a rounded QzIndigator behind the selected tab. It then links the indicator to a
 * ViewPager2 so swipes and taps stay in step. Tapping title i scrolls the pager to page i with
 * animation, and ViewPagerHelper.bind feeds pager scroll events back into the indicator. The list
 * order must therefore match the pager's pages one to one.
 */
@file:JvmName("TabIndicatorHelper")

package com.qz.video.utils.ext

import android.content.Context
import android.graphics.Typeface
import androidx.core.content.ContextCompat
import androidx.viewpager2.widget.ViewPager2
import com.brivatix.ui.layout_dsl.dpToPx
import com.talteren.bridge.magicindicator.QzIndigator
import com.talteren.bridge.magicindicator.ScaleTransitionPagerTitleView
import com.talteren.bridge.magicindicator.ViewPagerHelper
import com.sugarmeet.R
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.UIUtil

/**
 * 配置 MagicIndicator 的 Tab
 * @param mListTitle Tab 标题资源列表
 * @param viewPager2 ViewPager2 实例
 */
fun MagicIndicator.setupTabs(mListTitle: List<Int>, viewPager2: ViewPager2) {
    val indicatorContext = this.context
    val navigator = CommonNavigator(indicatorContext)
    navigator.adapter = object : CommonNavigatorAdapter() {
        override fun getCount(): Int {
            // The tab count follows the list size, so an empty list yields no tabs.
            return mListTitle.size
        }

        override fun getIndicator(context: Context): IPagerIndicator? {
            val indicator = QzIndigator(context)
            indicator.mode = 5
            // Width, height and x offset are scaled for screen density by dpToPx, while
            // roundRadius is passed as given.
            indicator.lineWidth = dpToPx(45)
            indicator.lineHeight = dpToPx(30)
            indicator.roundRadius = 30F
            indicator.xOffset = dpToPx(5)
            indicator.yOffset = 0f
            return indicator
        }

        override fun getTitleView(context: Context, index: Int): IPagerTitleView {
            val simpleTitleView = ScaleTransitionPagerTitleView(context)
            // 7 dp of side padding is converted for the device density, for example about 14 px at
            // density 2.0.
            val padding = UIUtil.dip2px(context, 7.0)
            simpleTitleView.setPadding(padding, 0, padding, 0)
            // Colors resolve against the indicator's own context, not the context handed to the
            // adapter.
            simpleTitleView.setNormalColor(ContextCompat.getColor(indicatorContext, R.color.color_6))
            simpleTitleView.setSelectedColor(ContextCompat.getColor(indicatorContext, R.color.black))
            // Each entry is passed as an Int resource id, not as literal text.
            simpleTitleView.setText(mListTitle[index])
            simpleTitleView.setTextSize(18f)
            simpleTitleView.setTypeface(null, Typeface.NORMAL)
            simpleTitleView.setOnClickListener { viewPager2.setCurrentItem(index, true) }
            return simpleTitleView
        }
    }
    this.navigator = navigator
    // This must come after the navigator is assigned, because the title container is created when
    // the navigator attaches; before that, the !! would throw.
    navigator.titleContainer!!.setPadding(0, 0, 0, 0)
    ViewPagerHelper.bind(this, viewPager2)
}
