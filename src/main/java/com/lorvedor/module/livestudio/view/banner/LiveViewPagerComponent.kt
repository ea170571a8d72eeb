/*
 * Hosts a ViewPager of banner pages, each a LiveBannerItem view built once up front, and uses the
 * adapter's item list as the record of which pages show and in what order. bindActivities adds
 * pages by activity type, while the remove listeners, showFansView, hideFansView and setH5 edit
 * the list and then assign the adapter again so the pager rebuilds its pages. Small and big image
 * clicks on four of the pages expand or collapse every listed page together and flip bigNow. A
 * timer started from init moves to the next page every 30 seconds and wraps to the first; stop or
 * release cancels it.
 */
package com.lorvedor.module.livestudio.view.banner

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager.widget.PagerAdapter
import app.net.rx.base.observer.ObserverAdapter
import com.lorvedor.module.livestudio.bean.activity.LivingActivityBean
import com.lorvedor.module.livestudio.databinding.LiveRoomWrapperViewPagerBinding
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

class LiveViewPagerComponent : ConstraintLayout {
    /**
     * Last recording flag given; bindActivities also forwards it to luckyGiftView.
     */
    private var recording: Boolean = false
    private val dataBinding =
        LiveRoomWrapperViewPagerBinding.inflate(LayoutInflater.from(context), this)
    /**
     * Its items list order is the on-screen page order.
     */
    private val pagerAdapter = LiveViewPagerAdapter()
    /**
     * Pages are created once and reused; every add checks contains first, so a page is never
     * listed twice.
     */
    val annualActivityView = AnnualActivityView(context)
    val weeklyListAssemblyOrder = WeeklyListAssemblyOrderView(context)
    val luckyGiftView = LuckyGiftView(context)
    private val weekRankView = WeekRankView(context)
    val fansView = TextPageView(context)
    val hotHourRankView = HotHourRankView(context)

    /**
     * Handle of the auto-scroll subscription; start treats a non-null, undisposed value as already
     * running.
     */
    var disposable: Disposable? = null

    /**
     * Gates adding fansView in bindActivities; only showFansView sets it, and hideFansView leaves
     * it true, so a later bind with a type 2 entry adds the page again.
     */
    var needAddFansView: Boolean = false

    /**
     * Expands every listed page, not only the clicked one, then toggles bigNow whatever its
     * current value.
     */
    private val onSmallImageClick: OnClickListener = OnClickListener {
        pagerAdapter.items.forEach {
            it.expand()
        }
        bigNow = !bigNow
    }

    /**
     * Starts true; both click handlers toggle it and setBigNow overwrites it without expanding or
     * collapsing any page.
     */
    private var bigNow: Boolean = true

    private val onBigImageClick: OnClickListener = OnClickListener {
        pagerAdapter.items.forEach {
            it.collapse()
        }
        bigNow = !bigNow
    }

    /**
     * Index of the type 2 entry in the last bound list, not in items; -1 means none seen yet,
     * which makes showFansView do nothing.
     */
    var fansViewPosition = -1

    /**
     * The remove callback runs only later, after this property is assigned, so the reference
     * inside it resolves to the created view.
     */
    private val weekLuxuryRankView: WeekLuxuryRankView = WeekLuxuryRankView(this.context).apply {
        setRemoveListener(object : WeekLuxuryRankView.WeekLuxuryRankRemoveListener {
            override fun onRemove() {
                if (pagerAdapter.items.contains(weekLuxuryRankView)) {
                    pagerAdapter.items.remove(weekLuxuryRankView)
                    // PagerAdapter's default getItemPosition keeps existing pages, so
                    // notifyDataSetChanged would not drop the removed one; assigning the adapter
                    // again makes the pager rebuild every page from items.
                    this@LiveViewPagerComponent.dataBinding.viewPager.adapter = pagerAdapter
                }
            }
        })
    }
    /**
     * Read-only access to the private rank views.
     */
    val weekLuxuryRankViewContainer
        get() = weekLuxuryRankView

    val weekRankContainer
        get() = weekRankView

    /**
     * Runs after the property initializers above, so dataBinding, pagerAdapter and all page views
     * already exist here.
     */
    init {
        hotHourRankView.setRemoveListener(object : HotHourRankView.HotHourRankRemoveListener {
            override fun onRemove() {
                if (pagerAdapter.items.contains(hotHourRankView)) {
                    pagerAdapter.items.remove(hotHourRankView)
                    dataBinding.viewPager.adapter = pagerAdapter
                }
            }
        })
        weekRankView.setRemoveWeekListener(object : WeekRankView.WeekRankRemoveListener {
            override fun onRemove() {
                if (pagerAdapter.items.contains(weekRankView)) {
                    pagerAdapter.items.remove(weekRankView)
                    dataBinding.viewPager.adapter = pagerAdapter
                }
            }
        })
        weeklyListAssemblyOrder.setRemoveWeekListener(object : WeeklyListAssemblyOrderView.WeeklyListRemoveListener {
            override fun onRemove() {
                if (pagerAdapter.items.contains(weeklyListAssemblyOrder)) {
                    pagerAdapter.items.remove(weeklyListAssemblyOrder)
                    dataBinding.viewPager.adapter = pagerAdapter
                }
            }
        })
        // The listener interface has no methods, so this object carries no behaviour.
        annualActivityView.removeActivityListener = object :
            AnnualActivityView.RemoveActivityListener {
        }
        luckyGiftView.setRemoveLuckyGiftViewListener(object :
            LuckyGiftView.LuckyGiftRemoveListener {
            override fun onRemove() {
                if (pagerAdapter.items.contains(luckyGiftView)) {
                    pagerAdapter.items.remove(luckyGiftView)
                    dataBinding.viewPager.adapter = pagerAdapter
                }
            }

            override fun onClose() {

            }

        })
        // hotHourRankView, weeklyListAssemblyOrder and fansView get no click handlers here.
        annualActivityView.setSmallImageClick(onSmallImageClick)
        luckyGiftView.setSmallImageClick(onSmallImageClick)
        weekRankContainer.setSmallImageClick(onSmallImageClick)
        weekLuxuryRankView.setSmallImageClick(onSmallImageClick)

        annualActivityView.setBigImageClick(onBigImageClick)
        luckyGiftView.setBigImageClick(onBigImageClick)
        weekRankContainer.setBigImageClick(onBigImageClick)
        weekLuxuryRankView.setBigImageClick(onBigImageClick)


        // Auto-scroll begins at construction, before any bindActivities call.
        start()
    }

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    fun setBigNow(bigNow: Boolean) {
        this.bigNow = bigNow
    }

    fun setRecording(recording: Boolean) {
        this.recording = recording
    }

    /**
     * Only adds pages; types outside 0 to 4 are ignored. Example: types [1, 2, 3] with
     * needAddFansView false give items [luckyGift, hotHour] and fansViewPosition 1. A null list
     * adds nothing, but the adapter is still assigned and the indicator rebound.
     */
    fun bindActivities(recording: Boolean, list: List<LivingActivityBean>?) {
        this.recording = recording
        luckyGiftView.updateRecordingState(recording)
        list?.forEachIndexed { index, item ->
            when (item.type) {
                /**
                 * 年度活动
                 */
                0 -> {
                    if (pagerAdapter.items.contains(annualActivityView).not()) {
                        pagerAdapter.items.add(annualActivityView)
                    }
                }
                /**
                 * 幸运礼物
                 */
                1 -> {
                    if (pagerAdapter.items.contains(luckyGiftView).not()) {
                        pagerAdapter.items.add(luckyGiftView)
                    }
                }
                /**
                 * 关注
                 */
                2 -> {
                    fansViewPosition = index
                    if (pagerAdapter.items.contains(fansView).not() && needAddFansView) {
                        pagerAdapter.items.add(fansView)
                    }
                }
                /**
                 * 小时榜
                 */
                3 -> {
                    if (pagerAdapter.items.contains(hotHourRankView).not()) {
                        pagerAdapter.items.add(hotHourRankView)
                    }
                }
                /**
                 * 周礼物榜单
                 */
                4 -> {
                    if (pagerAdapter.items.contains(weeklyListAssemblyOrder).not()) {
                        pagerAdapter.items.add(weeklyListAssemblyOrder)
                    }
                }
            }
        }
        // Assigned on every bind even when nothing changed, so the pager always rebuilds from
        // items.
        dataBinding.viewPager.adapter = pagerAdapter
        dataBinding.pageIndicateView.setViewPager(dataBinding.viewPager)
    }

    /** Starts the auto-scroll, unless it runs already. */
    fun start() {
        // A null or disposed handle starts a new timer; an active one returns, so two timers never
        // run from here at once.
        if (disposable?.isDisposed == false) return
        // 定时滚动
        Observable.just("").delay(
            30L, TimeUnit.SECONDS
        )
            .repeat()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ObserverAdapter<String>() {
                // repeat passes a single disposable downstream, so this one handle cancels the
                // whole repeating chain.
                override fun onSubscribe(disposable: Disposable) {
                    this@LiveViewPagerComponent.disposable = disposable
                }

                override fun onNext(t: String) {
                    // On the last page it jumps to 0 without animation; otherwise it animates
                    // forward. With 3 pages at index 2 the next tick shows index 0.
                    if (dataBinding.viewPager.currentItem == pagerAdapter.items.size - 1) {
                        dataBinding.viewPager.setCurrentItem(0, false)
                    } else {
                        dataBinding.viewPager.currentItem = dataBinding.viewPager.currentItem + 1
                    }
                }
            })
    }

    /** Stops the auto-scroll. */
    fun stop() {
        // Unlike release, leaves the pages in place, so start can resume scrolling later.
        disposable?.dispose()
        disposable = null
    }

    /**
     * Cancels the timer and empties the page list; the pager keeps its current adapter until
     * another call assigns it.
     */
    fun release() {
        if (disposable != null && disposable?.isDisposed == false) {
            disposable?.dispose()
        }
        disposable = null
        pagerAdapter.items.clear()
        luckyGiftView?.release()
    }

    inner class LiveViewPagerAdapter : PagerAdapter() {
        /**
         * Also changed directly by setH5 callers.
         */
        val items = arrayListOf<LiveBannerItem>()

        override fun isViewFromObject(view: View, `object`: Any): Boolean {
            // Each page object is the view itself, so identity is enough.
            return view == `object`
        }

        override fun getCount(): Int {
            return items.size
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            // Every LiveBannerItem listed here must be a View, or this cast throws.
            val view = items[position] as View
            view.tag = position
            container.addView(view)
            return view
        }

        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            container.removeView(`object` as View)
        }
    }

    fun getMoreActivityBtn(): TextView {
        return dataBinding.tvPagerMore
    }

    /**
     * Example: items [luckyGift, hotHour] with fansViewPosition 1 become [luckyGift, fansView,
     * hotHour].
     */
    fun showFansView() {
        needAddFansView = true
        if (!pagerAdapter.items.contains(fansView) && fansViewPosition != -1) {
            // 其他页面可能已被移除，插入位置不能超过当前数量
            pagerAdapter.items.add(minOf(fansViewPosition, pagerAdapter.items.size), fansView)
            dataBinding.viewPager.adapter = pagerAdapter
        }
    }

    fun hideFansView() {
        if (pagerAdapter.items.contains(fansView)) {
            pagerAdapter.items.remove(fansView)
            dataBinding.viewPager.adapter = pagerAdapter
        }
    }

    /**
     * The caller edits items directly and returns true when the pager should rebuild; on false the
     * adapter is not assigned again.
     */
    fun setH5(method: (ArrayList<LiveBannerItem>) -> Boolean) {
        if (method.invoke(pagerAdapter.items)) {
            dataBinding.viewPager.adapter = pagerAdapter
        }
    }
}
