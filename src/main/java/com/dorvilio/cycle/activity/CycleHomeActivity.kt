/*
 * Shows one cycle's header, its notice and two product tabs, and decides whether the user may
 * publish. initView reads cycleId and the saved grid preference, then loadData requests the notice
 * and the cycle detail. Each cycleDetail emission rebuilds both CycleProductFragment pages, the
 * pager adapter, the tab strip and the header texts. The refresh and mode-toggle listeners act on
 * whatever pages the last detail emission built, through the shared fragments list and gridMode
 * flag. A publishAllowed result either opens CyclePublishActivity with the cycle under "topic" or
 * shows CycleSecurityDialog.
 */
package com.dorvilio.cycle.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.brivatix.ui.layout_dsl.dp2px
import com.talteren.bridge.R as BridgeR
import com.talteren.bridge.activity.BaseActivity
import com.talteren.bridge.adapter.ViewPager2Adapter
import com.talteren.bridge.image.AvatarLoader
import com.talteren.bridge.magicindicator.QzIndigator
import com.talteren.bridge.magicindicator.ViewPagerHelper
import com.talteren.network.bean.cycle.CycleEntity
import com.talteren.network.model.CycleModel
import com.talteren.network.util.GridUtils
import com.gyf.immersionbar.ImmersionBar
import com.dorvilio.cycle.dialog.CycleNoticeDialog
import com.dorvilio.cycle.dialog.CycleSecurityDialog
import com.dorvilio.cycle.fragment.CycleProductFragment
import com.obtavo.cycle.R
import com.obtavo.cycle.databinding.ActivityCycleHomeBinding
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView
import kotlin.math.abs

class CycleHomeActivity : BaseActivity<CycleModel, ActivityCycleHomeBinding>() {

    /**
     * Read from the "cycleId" extra in initView and sent to loadCycleDetail; it is 0 when the
     * extra is missing.
     */
    private var cycleId = 0
    private var pagerAdapter: ViewPager2Adapter? = null
    private var cycle: CycleEntity? = null
    private val tabTitles = arrayOf(
        R.string.cycle_refresh,
        R.string.cycle_home_hot
    )
    private val fragments = ArrayList<Fragment>()
    /**
     * Latest notice text, kept so a tap on llNotice can show it in CycleNoticeDialog.
     */
    private var notice = ""
    /**
     * True means grid layout; mirrored to the "cycle_product_grid" preference on every toggle.
     */
    private var gridMode = true

    companion object CycleHomeLauncher {

        fun start(activity: Activity, cycleId: Int) {
            activity.startActivity(Intent(activity, CycleHomeActivity::class.java).putExtra("cycleId", cycleId))
        }
    }

    override fun createObserver() {
        mViewModel.cycleDetail.observe(this) {
            cycle = it
            // Cleared first so a repeated emission still leaves exactly two pages, lined up by
            // index with the two tabTitles entries.
            fragments.clear()
            // The first page gets type 2 and the second type 3, in the same order as tabTitles.
            fragments.add(CycleProductFragment.newInstance(2, cycle?.id!!))
            fragments.add(CycleProductFragment.newInstance(3, cycle?.id!!))

            // A new adapter is built on every emission so the pager shows the freshly created
            // fragments.
            pagerAdapter = ViewPager2Adapter(supportFragmentManager, lifecycle, fragments)
            mBinding.viewPager.overScrollMode = View.OVER_SCROLL_NEVER
            mBinding.viewPager.adapter = pagerAdapter
            // Built after the adapter is set, so the tab strip binds to a populated pager.
            initMagicIndicator()

            // The cover is drawn twice: blurred as the header background and with 10dp rounded
            // corners as the cycle image.
            AvatarLoader.loadBlur(mContext, cycle?.coverUrl, mBinding.header.ivBg, 20)
            AvatarLoader.loadRound(mBinding.header.ivCycle, dp2px(10), cycle?.coverUrl!!)
            mBinding.tvTitle.text = cycle?.title
            mBinding.header.tvHeaderTitle.text = cycle?.title
            mBinding.header.tvHeaderDesc.text = cycle?.description
            mBinding.header.tvHeaderNum.text =
                "${this.resources.getString(R.string.cycle_count)}：${cycle?.statistics?.productCount}"
            mBinding.tvNotice.text = resources.getString(R.string.cycle_notice_tip, cycle?.title)
        }
        mViewModel.notice.observe(this) {
            // A null or empty notice hides the notice bar.
            if (it.isNullOrEmpty()) {
                mBinding.llNotice.visibility = View.GONE
            } else {
                mBinding.llNotice.visibility = View.VISIBLE
            }
            notice = it
        }

        mViewModel.publishAllowed.observe(this) {
            if (it) {
                mActivityLauncher.launch(CyclePublishActivity::class) {
                    putExtra("topic", cycle)
                }
            } else {
                CycleSecurityDialog().showDialog()
            }
        }
    }

    override fun loadData() {
        mViewModel.loadNotice()
        mViewModel.loadCycleDetail(cycleId)
    }

    override fun initListener() {
        mBinding.ivBack.setOnClickListener {
            finish()
        }
        mBinding.ivPublish.setOnClickListener {
            mViewModel.checkPublish()
        }

        // 头部折叠超过 60% 时改为显示标题栏标题
        mBinding.appBar.addOnOffsetChangedListener { appBarLayout, verticalOffset ->
            val rate = abs(verticalOffset * 1f) / appBarLayout.totalScrollRange
            // The rate is the collapsed share of the header, for example an offset of -180 over a
            // scroll range of 300 gives 0.6 and shows the title bar, while -150 gives 0.5 and
            // keeps the header.
            if (rate >= 0.6) {
                mBinding.tvTitle.visibility = View.VISIBLE
                mBinding.header.headerGroup.visibility = View.GONE
            } else {
                mBinding.tvTitle.visibility = View.GONE
                mBinding.header.headerGroup.visibility = View.VISIBLE
            }
        }

        mBinding.llNotice.setOnClickListener {
            CycleNoticeDialog(notice).showDialog()
        }

        mBinding.refreshView.setOnRefreshListener {
            // Forwards the refresh to the fragment of the visible page; before the first detail
            // emission fragments is empty, so the lookup throws and the catch ignores it.
            try {
                (fragments[mBinding.viewPager.currentItem] as CycleProductFragment).refresh()
                // Ends the refresh animation after a 1000 ms delay instead of waiting for the
                // page's load.
                mBinding.refreshView.finishRefresh(1000)
            } catch (_: Exception) {
            }
        }
        mBinding.ivMode.setOnClickListener {
            // Flips the mode, saves it and applies it to every page, so the choice holds on the
            // next visit.
            gridMode = !gridMode
            GridUtils.saveGrid("cycle_product_grid", gridMode)
            fragments.forEach {
                (it as CycleProductFragment).setGridMode(gridMode)
            }
            // The icon shows the mode a tap switches to: the list icon while in grid mode.
            if (gridMode) mBinding.ivMode.setImageResource(R.mipmap.ic_mode_list)
            else mBinding.ivMode.setImageResource(R.mipmap.ic_mode_grid)
        }
    }

    override fun initView() {
        cycleId = intent.getIntExtra("cycleId", 0)
        // Grid is the default when nothing has been saved yet.
        gridMode = GridUtils.getGrid("cycle_product_grid", true)
        if (gridMode) mBinding.ivMode.setImageResource(R.mipmap.ic_mode_list)
        else mBinding.ivMode.setImageResource(R.mipmap.ic_mode_grid)
    }

    override fun initImmersionBar() {
        // Transparent status bar with light icons, and the header is drawn under it.
        ImmersionBar.with(this)
            .statusBarDarkFont(false)
            .statusBarColor(BridgeR.color.transparent)
            .fitsSystemWindows(false).init()
    }

    /**
     * Builds the tab strip from tabTitles and keeps it in step with the pager.
     */
    private fun initMagicIndicator() {
        val commonNavigator = CommonNavigator(mContext)
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return tabTitles.size
            }

            override fun getIndicator(context: Context?): IPagerIndicator? {
                return QzIndigator(context!!)
            }

            override fun getTitleView(context: Context?, i: Int): IPagerTitleView? {
                val titleView = SimplePagerTitleView(context)
                titleView.normalColor = ContextCompat.getColor(mContext, R.color.color_6)
                titleView.selectedColor = ContextCompat.getColor(mContext, R.color.black)
                titleView.setText(tabTitles[i])
                titleView.textSize = 15f
                titleView.setTypeface(null, Typeface.NORMAL)
                titleView.setOnClickListener {
                    // A tab tap moves the pager to that page with animation.
                    mBinding.viewPager.setCurrentItem(i, true)
                }
                return titleView
            }
        }
        mBinding.magicIndicator.navigator = commonNavigator
        // Strips the title container's padding so the tabs sit flush.
        commonNavigator.titleContainer!!.setPadding(0, 0, 0, 0)
        // Links indicator and pager so a swipe moves the selected tab as well.
        ViewPagerHelper.bind(mBinding.magicIndicator, mBinding.viewPager)
    }
}
