/*
 * Shows a refreshable list of cycles and hands the tapped one back to the caller. loadData asks
 * the view model for the list, the createObserver observer pushes each emitted list into the
 * adapter, and pull-to-refresh repeats the same load. Because mAdapter is lateinit, initView must
 * run before initListener and before any list arrives. A tap puts that item under the "topic"
 * extra, sets RESULT_OK and closes the screen.
 */
package com.dorvilio.cycle.activity

import android.app.Activity
import android.content.Intent
import androidx.recyclerview.widget.LinearLayoutManager
import com.talteren.bridge.activity.BaseActivity
import com.talteren.network.model.CycleModel
import com.dorvilio.cycle.adapter.CycleChooseAdapter
import com.obtavo.cycle.R
import com.obtavo.cycle.databinding.ActivityCycleChooseBinding

class CycleChooseActivity : BaseActivity<CycleModel, ActivityCycleChooseBinding>() {

    /**
     * Starts empty in initView and is filled only by the cycleList observer.
     */
    private lateinit var mAdapter: CycleChooseAdapter

    override fun createObserver() {
        mViewModel.cycleList.observe(this) {
            mAdapter.setList(it)
        }
    }

    override fun loadData() {
        mViewModel.loadCycleList(false)
    }

    override fun initListener() {
        mBinding.refreshView.setOnRefreshListener { //刷新
            mViewModel.loadCycleList(false)
        }

        mAdapter.setOnItemClickListener { _, _, position ->
            val intent = Intent().putExtra("topic", mAdapter.data[position])
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
    }

    override fun initView() {
        mBinding.ntb.setTitleText(resources.getString(R.string.cycle_publish_choose))
        mAdapter = CycleChooseAdapter(mutableListOf())
        mBinding.rvCycle.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false)
        mBinding.rvCycle.adapter = mAdapter

        // Only pull-to-refresh is used here; the list is loaded in one request, not paged.
        mBinding.refreshView.setEnableLoadMore(false)
    }

}
