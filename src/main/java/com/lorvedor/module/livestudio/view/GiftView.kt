/*
 * Builds and runs the gift picker panel: a tab strip bound to a ViewPager of gift pages, plus a
 * strip showing who the gift goes to. initTabs fills the parallel tabIds and tabTitles lists.
 * GiftPagerAdapter then turns each id into a page, records it in fragments and wires it to
 * selectionForwarder. A pick on any page first clears the selection on every recorded page, then
 * reaches the outside GiftSelectListener. Page changes report the tab id to the SeatStateListener.
 * setPerformanceListener must be called before initTabs, because tab 12 is decided from it only
 * while the tabs are built.
 */
package com.lorvedor.module.livestudio.view

import android.content.Context
import android.content.res.Configuration
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.ui.base.image.loader.AvatarLoader
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lorvedor.module.livestudio.LiveStudioIds
import com.lorvedor.module.livestudio.LiveStudioLayoutIds
import com.lorvedor.module.livestudio.databinding.ViewGiftBinding
import com.lorvedor.module.livestudio.dialog.gift.NewGiftPermissions
import com.lorvedor.module.livestudio.fragment.gift.BaseGiftFragment
import com.lorvedor.module.livestudio.fragment.gift.GiftFragment
import com.lorvedor.module.livestudio.fragment.gift.GiftSelectListener
import com.lorvedor.module.livestudio.fragment.gift.PackageFragment
import com.brivatix.common.util.LogUtils2
import com.brivatix.resources.room.entities.DBResourcesGiftEntity
import com.talteren.network.AppResources
import com.talteren.network.bean.PackageGift
import com.google.android.material.tabs.TabLayout
import com.obtavo.app_base.adapter.MyBaseQuickAdapter
import com.obtavo.datalayer_user_related.bean.GiftTarget
import de.hdodenhof.circleimageview.CircleImageView

class GiftView(
    context: Context, attrs: AttributeSet?
) : ConstraintLayout(context, attrs), ViewPager.OnPageChangeListener {

    /**
     * Inflated with attachToParent true, so the layout's views become children of this
     * ConstraintLayout.
     */
    private val viewBinding = ViewGiftBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Parallel to tabTitles: the same position holds a tab's id and its title, and the pager
     * adapter and onPageSelected index into it by page position.
     */
    private val tabIds = arrayListOf<Int>()
    private val tabTitles = arrayListOf<String>()
    private var pagerAdapter: GiftPagerAdapter? = null
    /**
     * Every page the adapter has built, appended in getItem; refreshPackage, updatePackageCounts
     * and resetFragments broadcast over this list.
     */
    private val fragments = arrayListOf<Fragment>()
    /**
     * Start index handed to every GiftFragment; the pager itself still opens on page 0.
     */
    private var index = 0

    private var anchor = false

    private var permissions = NewGiftPermissions()

    private var giftMenuListener: SeatStateListener? = null
    private var giftListener: GiftSelectListener? = null

    init {
        viewBinding.tabLayout.setupWithViewPager(viewBinding.viewPager)
        viewBinding.tvText.setOnClickListener {
            onTextClick?.invoke()
        }

    }

    /**
     * Same effect as refreshGiftFragments: both ask every built page to clear its selection, and
     * both do nothing before initTabs has created the adapter.
     */
    fun resetSelection() {
        pagerAdapter?.resetFragments()
    }

    fun refreshGiftFragments() {
        pagerAdapter?.resetFragments()
    }

    private var onTextClick: (() -> Unit)? = null

    private var performanceListener: GiftPerformanceListener? = null

    /**
     * Rebuilds the tab list from AppResources.getGiftTabs and installs a new adapter. Example,
     * audience in landscape, performance off, isShowTaoZhuang false, server tabs [1, 8, 12, 13,
     * 5]: 8, 12 and 13 are dropped and 5 is skipped, giving [1] and then [1, 5] once the package
     * tab is appended. An anchor without showAllTabs skips the loop and gets only tab 5.
     */
    fun initTabs(
        fm: FragmentManager,
        isAnchor: Boolean,
        showAllTabs: Boolean,
        mNewGiftPermissions: NewGiftPermissions,
        fansGroupId: String?,
        selectGiftId: Int?,
        index: Int
    ) {
        anchor = isAnchor
        tabIds.clear()
        tabTitles.clear()
        fragments.clear()
        //显示全部Tab
        this.showAllTabs = showAllTabs
        this.permissions = mNewGiftPermissions
        this.index = index
        // In this branch ids 4, 5, 8, 12 and 13 are all excluded and no package tab is appended
        // afterwards.
        if (showAllTabs) {
            for ((tabId, tabTitle) in AppResources.getGiftTabs()) {
                LogUtils2.log("initView444433", "tabId = $tabId  tabTitle = $tabTitle")
                when (tabId) {
                    5, 8, 4, 12, 13 -> {}
                    else -> {
                        tabIds.add(tabId)
                        tabTitles.add(tabTitle)
                    }
                }

            }
        } else {
            //观众
            if (!isAnchor) {
                for ((tabId, tabTitle) in AppResources.getGiftTabs()) {
                    LogUtils2.log("initView444433", "tabId = $tabId  tabTitle = $tabTitle  isShowTaoZhuang=${mNewGiftPermissions.isShowTaoZhuang}")
                    when (tabId) {
                        5 -> {
                            //背包放到后面  横竖屏都有
                            continue
                        }

                        12 -> {
                            // Read only here, so a listener set after initTabs does not change the
                            // tab set until initTabs runs again.
                            if (performanceListener?.isPerformanceEnabled() == true) {
                                tabIds.add(tabId)
                                tabTitles.add(tabTitle)
                            } else {
                                continue
                            }
                        }

                        else -> {
                            //竖屏
                            if (Configuration.ORIENTATION_PORTRAIT == resources.configuration.orientation) {
                                if (!mNewGiftPermissions.isShowTaoZhuang && 13 == tabId) {
                                    continue
                                }

                                tabIds.add(tabId)
                                tabTitles.add(tabTitle)
                            } else {
                                //横屏
                                if (8 == tabId) {
                                    continue
                                }
                                if (!mNewGiftPermissions.isShowTaoZhuang && 13 == tabId) {
                                    continue
                                }

                                tabIds.add(tabId)
                                tabTitles.add(tabTitle)
                            }
                        }

                    }
                }
            }
            // Tab 5 is always the last tab outside show-all mode; its title depends on whether the
            // viewer is the anchor.
            tabIds.add(5)
            tabTitles.add(if (isAnchor) "仓库" else "背包")
        }
        if (isAnchor) {
            viewBinding.tabLayout.setTabMode(TabLayout.MODE_AUTO)
        } else {
            viewBinding.tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE)
        }
        pagerAdapter = GiftPagerAdapter(fm, isAnchor, fansGroupId, selectGiftId)
        // Keeps every page within reach of the current one alive, so pages are not torn down when
        // the user swipes away.
        viewBinding.viewPager.offscreenPageLimit = tabIds.size
        viewBinding.viewPager.adapter = pagerAdapter
        // onPageSelected is called directly because setting currentItem to the page already
        // showing fires no change event, and the listener may not yet be registered before attach.
        if (tabIds.isNotEmpty()) {
            viewBinding.viewPager.currentItem = 0
            onPageSelected(0)
        }
    }

    /**
     * Reaches only PackageFragment pages that have already been built; before a page exists the
     * call has no effect on it.
     */
    fun refreshPackage() {
        fragments.forEach {
            if (it is PackageFragment) {
                it.refreshData()
            }
        }

    }

    fun updatePackageCounts(libelCount: Int, libelMysteryCount: Int) {
        fragments.forEach {
            if (it is PackageFragment) {
                it.updateCounts(libelCount, libelMysteryCount)
            }
        }

    }


    //批量送礼
    fun showUserHeads(list: ArrayList<GiftTarget>?) {
        if (list != null) {
            viewBinding.toLayout.visibility = View.VISIBLE
            viewBinding.recyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            val userHeadAdapter = UserHeadAdapter(list)
            viewBinding.recyclerView.adapter = userHeadAdapter
            userHeadAdapter.setOnItemClickListener { adapter, view, position ->
                val item = userHeadAdapter.getItem(position)
                // Tapping a head toggles that target in place, and the row is rebound so its seat
                // and circle views follow isEnable.
                item.isEnable = !item.isEnable
                userHeadAdapter.notifyItemChanged(position)
            }
            viewBinding.btnAllChoose.setOnClickListener {
                // Select-all only turns targets on; it never clears them.
                for (target in userHeadAdapter.data) {
                    target.isEnable = true
                }
                userHeadAdapter.notifyDataSetChanged()
            }
        } else {
            viewBinding.toLayout.visibility = View.GONE
        }
    }

    //单独送礼
    fun showSingleSendTarget(mGiftTarget: ArrayList<GiftTarget>) {
        if (mGiftTarget.isEmpty()) {
            viewBinding.llSingleSendGift.visibility = View.GONE
            return
        }
        val nickName = mGiftTarget[0].nickName
        if (nickName.isNullOrEmpty()) {
            viewBinding.llSingleSendGift.visibility = View.GONE
        } else {
            viewBinding.llSingleSendGift.visibility = View.VISIBLE
            mGiftTarget[0].headUrl?.let {
                AvatarLoader.loadAvatar(viewBinding.toHead, it)
            }
            viewBinding.toNickname.text = mGiftTarget[0].nickName
        }
    }

    private var showAllTabs = true

    inner class UserHeadAdapter(list: ArrayList<GiftTarget>) : MyBaseQuickAdapter<GiftTarget, BaseViewHolder>(LiveStudioLayoutIds.adapter_gift_user_head, list) {

        /**
         * Seat index 0 shows the host label instead of a number. The avatar is loaded with an
         * empty URL when headUrl is null.
         */
        override fun convert(holder: BaseViewHolder, bean: GiftTarget) {
            val userHead: CircleImageView = holder.getView(LiveStudioIds.iv_user_head)
            val seatNum: TextView = holder.getView(LiveStudioIds.tv_seat_num)
            val cicle = holder.getView<TextView>(LiveStudioIds.head_cicle)
            if (bean.seatIndex == 0) {
                seatNum.text = "主持"
            } else {
                seatNum.text = bean.seatIndex.toString()
            }

            AvatarLoader.loadAvatar(userHead, bean.headUrl ?: "")

            seatNum.isEnabled = bean.isEnable
            cicle.isEnabled = bean.isEnable

        }
    }

    inner class GiftPagerAdapter(
        fm: FragmentManager,
        private val isAnchor: Boolean,
        private val fansGroupId: String?,
        private val selectGiftId: Int?,
    ) : FragmentStatePagerAdapter(fm) {

        override fun getCount(): Int {
            return tabIds.size
        }

        /**
         * Id 5 becomes a PackageFragment, and every other id becomes a GiftFragment that receives
         * the current permissions and start index. Every page gets tabScrollListener so it can
         * switch the pager itself.
         */
        override fun getItem(position: Int): Fragment {
            val key = tabIds[position]
            val fragment = if (key == 5) {
                PackageFragment.newInstance(position, key, isAnchor, fansGroupId, selectGiftId, tabScrollListener)
            } else {
                GiftFragment.newInstance(permissions, position, key, index, selectGiftId, tabScrollListener)
            }
            fragment.setGiftSelectListener(selectionForwarder)
            fragments.add(fragment)
            return fragment
        }


        override fun getPageTitle(position: Int): CharSequence {
            return tabTitles.getOrNull(position) ?: ""
        }

        /**
         * Clears the selection on every recorded BaseGiftFragment, including the page that raised
         * the event when called from selectionForwarder.
         */
        fun resetFragments() {
            fragments.forEach {
                if (it is BaseGiftFragment) {
                    it.clearSelection()
                }
            }
        }

    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Registered only while attached, so onPageSelected fires from swipes only during that
        // window.
        viewBinding.viewPager.addOnPageChangeListener(this)

    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        viewBinding.viewPager.removeOnPageChangeListener(this)

    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
    }

    override fun onPageSelected(position: Int) {
        val key = tabIds[position]
        // Passes the tab id along with two flags, one true only for tab 8 and one true only for
        // tab 5, the package tab.
        giftMenuListener?.onSeatStateChangedOverride(key, key == 8, key == 5)
    }

    override fun onPageScrollStateChanged(state: Int) {
    }

    fun setOnGiftMenuSelectedListener(listener: SeatStateListener) {
        this.giftMenuListener = listener
    }

    fun setOnGiftSelectedListener(listener: GiftSelectListener) {
        this.giftListener = listener
        // Pages already created get a forwarder that clears other pages and then calls the current
        // giftListener, because getItem only wires listeners at creation time.
        fragments.forEach {
            if (it is BaseGiftFragment) {
                it.setGiftSelectListener(selectionForwarder)
            }
        }
    }

    /**
     * Clears other pages before forwarding on select, package select and change, but not on
     * unselect. The outside listener therefore sees a single active selection across tabs.
     */
    private val selectionForwarder = object : GiftSelectListener {
        override fun onGiftSelected(giftsBean: DBResourcesGiftEntity) {
            pagerAdapter?.resetFragments()
            giftListener?.onGiftSelected(giftsBean)
        }

        override fun onGiftUnselected() {
            giftListener?.onGiftUnselected()
        }

        override fun onPackageGiftSelected(packageGift: PackageGift) {
            pagerAdapter?.resetFragments()
            giftListener?.onPackageGiftSelected(packageGift)
        }

        override fun onGiftChanged(giftsBean: DBResourcesGiftEntity) {
            pagerAdapter?.resetFragments()
            giftListener?.onGiftChanged(giftsBean)
        }
    }

    fun setPerformanceListener(listener: GiftPerformanceListener) {
        this.performanceListener = listener
    }

    //更新ViewPager
    private var tabScrollListener: (Int) -> Unit = {
        viewBinding.viewPager.setCurrentItem(it, true)
    }

    companion object


}
