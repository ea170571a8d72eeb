/*
 * Privacy settings screen that opens BlockedUserListActivity in one of two modes. The
 * itemBlockList row passes BLACK_LIST, and the itemBlacklistRl row passes SHIELD_LIST. The
 * itemBlockList row is shown only when ChannelFlags.isYzb() returns true.
 */
package com.qz.video.activity_new

import android.view.View
import com.gartelor.tree.databinding.ActivityPrivacySettingBinding
import com.talteren.bridge.activity.BaseActivity
import com.qz.video.utils.ChannelFlags
import com.obtavo.datalayer_public_related.net.jetpack.BaseViewModel

/**
 * 功能描述：隐私设置
 */
class PrivacySettingActivity : BaseActivity<BaseViewModel, ActivityPrivacySettingBinding>() {

    private fun onBackClick(view: View) {
        finish()
    }

    private fun onBlockListClick(view: View) {
        BlockedUserListActivity.start(this, BlockListType.BLACK_LIST)
    }

    private fun onBlacklistClick(view: View) {
        BlockedUserListActivity.start(this, BlockListType.SHIELD_LIST)
    }

    override fun initListener() {
        super.initListener()
        mBinding.includeTitle.ivCommonBack.setOnClickListener { onBackClick(it) }
        mBinding.itemBlockList.setOnClickListener { onBlockListClick(it) }
        mBinding.itemBlacklistRl.setOnClickListener { onBlacklistClick(it) }
    }

    override fun initData() {
        mBinding.includeTitle.tvCommonTitle.text = "隐私设置"
        // On other channels the row is set to GONE rather than INVISIBLE, so it takes up no space
        // in the layout.
        if (ChannelFlags.isYzb()) {
            mBinding.itemBlockList.visibility = View.VISIBLE
        } else {
            mBinding.itemBlockList.visibility = View.GONE
        }
    }

}
