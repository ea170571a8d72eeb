/*
 * Lists earning detail rows delivered by MyEarningDetailViewModel. Opening the screen
 * auto-refreshes, the refresh listener dispatches EarningDetailIntent.Refresh, and observeData
 * collects each resulting state. A successful state replaces the whole adapter list through
 * showEarningDetails, and one-off messages are shown as toasts. The inner adapter binds each row's
 * date, contribution income, total hours and valid hours.
 */
package com.qz.video.activity_new

import android.view.View
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lorvedor.sdk.viewlibrary.extension.visibility
import com.brivatix.common.util.TimeFormatUtils
import com.gartelor.tree.databinding.ActivityMyEarningDetailBinding
import com.gartelor.tree.databinding.FooterLayoutEarningDetailBinding
import com.talteren.bridge.activity.BaseActivity
import com.talteren.network.bean.user.MyEarningDetailEntity
import com.obtavo.app_base.adapter.MyBaseQuickAdapter
import com.qz.video.livedata.viewmodel.user.EarningDetailIntent
import com.qz.video.livedata.viewmodel.user.MyEarningDetailViewModel
import com.sugarmeet.R
import kotlinx.coroutines.launch

class MyEarningDetailActivity : BaseActivity<MyEarningDetailViewModel, ActivityMyEarningDetailBinding>() {
    private val adapter by lazy {
        EarningDetailAdapter()
    }

    override fun initView() {
        binding.run {
            layoutHeader.setOnLeftButtonClickListener {
                finish()
            }
            layoutContentContainer.emptyView.setEmptyIcon(R.mipmap.data_empty_img)
            layoutContentContainer.smartRefreshLayout.apply {
                setEnableLoadMore(true)
                // Load-more stays enabled but is not triggered by scrolling; only a refresh
                // listener is attached here.
                setEnableAutoLoadMore(false)
                setOnRefreshListener { viewModel.dispatch(EarningDetailIntent.Refresh)}
                // Starts a refresh on open, which runs the listener above and so performs the
                // first load.
                autoRefresh()
            }
            layoutContentContainer.recyclerView.apply {
                // No item animations run, since each update rebinds every row through
                // notifyDataSetChanged.
                itemAnimator = null
                layoutManager = LinearLayoutManagerWrap(this@MyEarningDetailActivity, RecyclerView.VERTICAL, false)
                adapter = this@MyEarningDetailActivity.adapter
            }
            // Clearing first leaves exactly one footer even if initView runs again.
            adapter.removeAllFooterView()
            adapter.addFooterView(FooterLayoutEarningDetailBinding.inflate(layoutInflater).root)

        }
    }

    override fun observeData() {
        super.observeData()
        // The collection is tied to the activity's lifecycleScope and ends when the activity is
        // destroyed.
        lifecycleScope.launch {
            viewModel.outState.collect { state ->
                binding.layoutContentContainer.smartRefreshLayout.finishRefresh()
                if (state.isSuccess) {
                    showEarningDetails(state.listData)
                }
                state.updateSingleEvent { // 确保仅消费一次事件
                    showToast(it)
                }
            }
        }
    }


    private fun showEarningDetails(list: List<MyEarningDetailEntity>) {
        binding.layoutContentContainer.smartRefreshLayout.finishRefresh()
        // Replaces the list instead of appending, since each successful state carries the full
        // list. An empty list hides the recycler and shows the empty view.
        adapter.data.clear()
        adapter.data.addAll(list)
        if (adapter.data.isEmpty()) {
            binding.layoutContentContainer.recyclerView.visibility(View.GONE)
            binding.layoutContentContainer.emptyView.visibility(View.VISIBLE)
        } else {
            binding.layoutContentContainer.recyclerView.visibility(View.VISIBLE)
            binding.layoutContentContainer.emptyView.visibility(View.GONE)
        }
        adapter.notifyDataSetChanged()
    }

    private inner class EarningDetailAdapter :
        MyBaseQuickAdapter<MyEarningDetailEntity, BaseViewHolder>(
            R.layout.item_layout_my_earning_detail,
            mutableListOf()
        ) {

        /**
         * Every view lookup and field access is null-safe, so a null holder or item leaves the
         * row's views unchanged.
         */
        override fun convert(holder: BaseViewHolder?, item: MyEarningDetailEntity?) {
            super.convert(holder, item)
            val tvDate = holder?.getViewOrNull<TextView>(R.id.tv_date)
            val tvTotalTime = holder?.getViewOrNull<TextView>(R.id.tv_total_time)
            val tvValidTime = holder?.getViewOrNull<TextView>(R.id.tv_valid_time)
            val tvTotalEarning = holder?.getViewOrNull<TextView>(R.id.tv_total_earning)
            item?.run {
                tvDate?.text = date
                tvTotalEarning?.text = "总贡献收入：$contributor"
                tvTotalTime?.text = "总麦时:" + TimeFormatUtils.formatHours(liveTime?.toLong()) + "小时"
                tvValidTime?.text = "有效麦时:" + TimeFormatUtils.formatHours(validLiveTime?.toLong()) + "小时"
            }

        }
    }
}
