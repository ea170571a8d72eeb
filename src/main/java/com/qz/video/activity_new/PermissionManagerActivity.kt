/*
 * Shows a fixed, read-only list of permission names. Tapping any row opens this app's details page
 * in the system settings, where permissions are actually changed. The rows carry no per-permission
 * logic, so the position received by the click handler does not affect what happens.
 */
package com.qz.video.activity_new

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.PermissionUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gartelor.tree.databinding.ActivityPermissionManagerBinding
import com.talteren.bridge.activity.BaseActivity
import com.obtavo.app_base.adapter.MyBaseQuickAdapter
import com.obtavo.datalayer_public_related.net.jetpack.BaseViewModel
import com.sugarmeet.R

/**
 * 功能描述：权限管理
 */
class PermissionManagerActivity : BaseActivity<BaseViewModel, ActivityPermissionManagerBinding>() {
    /**
     * These entries are display labels only. Adding or removing one changes which rows are shown,
     * but not what a tap does.
     */
    private val permissionNames = arrayListOf(
        "电话",
        "短信",
        "位置信息",
        "存储空间",
        "摄像头",
        "麦克风",
        "附近的设备",
        "悬浮窗"
    )
    private var adapter: PermissionListAdapter? = null


    /**
     * 返回
     * @param view View
     */
    private fun onBackClick(view: View) {
        finish()
    }

    private fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // PermissionUtils from the utilcode library opens this app's page in the system settings.
        // The user returns to this screen afterwards.
        PermissionUtils.launchAppDetailsSettings()
    }

    override fun initListener() {
        super.initListener()
        mBinding.includeTitle.ivCommonBack.setOnClickListener { onBackClick(it) }
        // The safe call attaches the item listener only if initData has already created the
        // adapter.
        adapter?.setOnItemClickListener { adapter, view, position ->
            onItemClick(
                adapter,
                view,
                position
            )
        }
    }


    override fun initData() {
        mBinding.includeTitle.tvCommonTitle.text = "权限管理"
        mBinding.rvPermission.layoutManager =
            LinearLayoutManager(context).apply { orientation = LinearLayoutManager.VERTICAL }
        adapter = PermissionListAdapter(permissionNames)
        mBinding.rvPermission.adapter = adapter
    }

    /**
     * The data is cast to MutableList because the base adapter takes one. The ArrayList passed in
     * from initData satisfies that cast.
     */
    inner class PermissionListAdapter(data: List<String>) :
        MyBaseQuickAdapter<String, BaseViewHolder>(R.layout.item_permission_list, data as MutableList<String>) {

        override fun convert(holder: BaseViewHolder, item: String) {
            holder.setText(R.id.tv_content, item)
        }
    }
}
