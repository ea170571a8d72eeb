/*
 * Shows a two-page wallet screen. initData puts a coin fragment and a diamond fragment into a
 * ViewPager2 adapter, then calls initMagicIndicator to build a tab strip from tabTitles and bind
 * it to the same pager. Tab index i must match fragments[i], because the navigator count is
 * tabTitles.size and a title click calls setCurrentItem(index). Swiping is turned off, so title
 * clicks are the only way the user changes pages.
 */
package com.qz.video.activity_new

import android.content.Context
import android.graphics.Typeface
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.brivatix.ui.layout_dsl.dpToPx
import com.brivatix.ui.view.indicator.CommonNavigator
import com.brivatix.ui.view.indicator.abs.IPagerIndicator
import com.brivatix.ui.view.indicator.abs.IPagerTitleView
import com.brivatix.ui.view.indicator.adapter.CommonNavigatorAdapter
import com.brivatix.ui.view.indicator.indicator.LinePagerIndicator
import com.brivatix.ui.view.indicator.indicatorBandViewPager
import com.brivatix.ui.view.indicator.title.SimplePagerTitleView
import com.gartelor.tree.databinding.ActivityWalletMineBinding
import com.talteren.bridge.activity.BaseActivity
import com.talteren.bridge.adapter.ViewPager2Adapter
import com.qz.video.fragment.version_new.WalletCoinFragment
import com.qz.video.fragment.version_new.WalletDiamondFragment
import com.obtavo.datalayer_public_related.net.jetpack.BaseViewModel
import com.sugarmeet.R

class MyWalletActivity : BaseActivity<BaseViewModel, ActivityWalletMineBinding>() {

    /**
     * Tab labels are held as string resource ids. Their order must match the fragments list built
     * in initData: index 0 is the coin page and index 1 is the diamond page.
     */
    private val tabTitles = arrayOf(
        R.string.default_coin_amount_get,
        R.string.diamonds
    )

    /**
     * This list is cleared before it is refilled in initData, so calling initData again does not
     * append duplicate pages.
     */
    private val fragments = arrayListOf<Fragment>()

    private var pagerAdapter: ViewPager2Adapter? = null

    private fun initMagicIndicator() {
        val navigator = CommonNavigator(context)
        navigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return tabTitles.size
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                val indicator = LinePagerIndicator(context)
                indicator.mode = 2
                // The line size is given in dp through dpToPx and then turned into a Float,
                // because the indicator takes float sizes.
                indicator.lineWidth = dpToPx(15).toFloat()
                indicator.lineHeight = dpToPx(3).toFloat()
                indicator.roundRadius = 10.0f
                indicator.setColors(
                    ContextCompat.getColor(this@MyWalletActivity.context, R.color.bd82fc),
                    ContextCompat.getColor(this@MyWalletActivity.context, R.color.indicator_gradient_color)
                )
                return indicator
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val titleView = SimplePagerTitleView(context)
                titleView.normalColor = ContextCompat.getColor(this@MyWalletActivity.context, R.color.color_6)
                titleView.selectedColor = ContextCompat.getColor(this@MyWalletActivity.context, R.color.text_black)
                titleView.setText(tabTitles[index])
                titleView.textSize = 15.0f
                titleView.setTypeface(null, Typeface.NORMAL)
                // Because smoothScroll is false, the pager jumps straight to the tapped page
                // without animating through the pages in between.
                titleView.setOnClickListener {
                    mBinding.viewPager.setCurrentItem(index, false)
                }
                return titleView
            }
        }
        navigator.isAdjustMode = true
        mBinding.magicIndicator.navigator = navigator
        // The padding is reset only after the navigator is attached to magicIndicator.
        // titleContainer is force-unwrapped here, so it is expected to exist by this point.
        navigator.titleContainer!!.setPadding(0, 0, 0, 0)
        // This receives both the indicator view and the pager, which ties the tab strip's state to
        // the pager's current page.
        indicatorBandViewPager(mBinding.magicIndicator, mBinding.viewPager)
    }

    override fun initListener() {
        mBinding.customToolBar.setOnLeftButtonClickListener { finish() }
    }

    override fun initData() {
        fragments.clear()
        fragments.add(WalletCoinFragment())
        fragments.add(WalletDiamondFragment())
        pagerAdapter = ViewPager2Adapter(
            supportFragmentManager,
            lifecycle,
            fragments
        )
        // Swiping is disabled, so pages change only through the title click handler.
        mBinding.viewPager.isUserInputEnabled = false
        // With state saving off, the pager does not restore its own state after recreation. The
        // adapter set up in initData defines its content instead.
        mBinding.viewPager.isSaveEnabled = false
        mBinding.viewPager.overScrollMode = View.OVER_SCROLL_NEVER
        mBinding.viewPager.adapter = pagerAdapter
        // This runs last so that the pager already has its adapter when the indicator is bound to
        // it.
        initMagicIndicator()
    }

}
