/*
 * Builds the gift dialog's header strip, which shows the user's noble status, the upgrade gap and
 * shortcut buttons. Construction inflates the binding into this layout, then reads
 * AppConfig.instance once to show or hide nobleOpenBt and shView. The host then wires the three
 * click callbacks and pushes state through setNoble and updateUpgradeInfo. None of these methods
 * resets what the others set.
 */
package com.lorvedor.module.livestudio.dialog.gift

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.lorvedor.module.livestudio.databinding.GiftDialogTopNobleBinding
import com.lorvedor.module.livestudio.utils.setVipLevelImage
import com.talteren.network.AppConfig
import common.noble.level.util.NobleLevelUtil

class GiftDialogTopNobleView : ConstraintLayout {
    /**
     * This is declared above the init block so it is inflated before init uses it. Passing this as
     * root attaches the inflated views to this layout.
     */
    private val binding: GiftDialogTopNobleBinding =
        GiftDialogTopNobleBinding.inflate(LayoutInflater.from(context), this)

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    init {
        // The config is read only at construction, so later config changes do not update the two
        // buttons.
        AppConfig.instance.apply {
            if (nobleDesc.isNullOrEmpty()) {
                binding.nobleOpenBt.visibility = View.GONE
            } else {
                binding.nobleOpenBt.visibility = View.VISIBLE
            }
            if (richManUrl.isNullOrEmpty()) {
                binding.shView.visibility = View.GONE
            } else {
                binding.shView.visibility = View.VISIBLE
            }
        }
    }

    /***
     *点击开通贵族
     */
    fun setOpenOnClickListener(call: () -> Unit) {
        binding.nobleOpenBt.setOnClickListener { call.invoke() }
    }

    /***
     *点击神豪
     */
    fun setShenHaoOnClickListener(call: () -> Unit) {
        binding.shBt.setOnClickListener { call.invoke() }
    }

    /***
     *点击查看全部icon
     */
    fun setMoreOnClickListener(call: () -> Unit) {
        binding.giftTopNobleMore.setOnClickListener { call.invoke() }
    }


    /**
     * 设置用户贵族等级
     */
    fun setNoble(nobleLevel: Int) {
        // Levels of zero or below count as no nobility. For example, setNoble(0) hides nobleView
        // and shows nobleOpenZs with the fixed join prompt.
        if (nobleLevel > 0) {
            binding.nobleView.visibility = VISIBLE
            binding.nobleOpenZs.visibility = GONE
            binding.nobleView.v(false, nobleLevel)
            binding.nobleName.text = NobleLevelUtil.getNobleName(nobleLevel)
        } else {
            binding.nobleView.visibility = GONE
            binding.nobleOpenZs.visibility = VISIBLE
            binding.nobleName.text = "成为贵族"
        }
    }

    /**
     * 显示升级所需差额和VIP等级图标
     */
    fun updateUpgradeInfo(vipLevel: Int, priceDiff: Long) {
        // priceDiff is shown raw with no formatting, so 500 gives "升级还需500".
        binding.info.text = "升级还需${priceDiff}"
        binding.vipImg.setVipLevelImage(vipLevel)
        // Nothing in this class hides the more icon again once an update has shown it.
        binding.giftTopNobleMore.visibility = View.VISIBLE
    }
}
