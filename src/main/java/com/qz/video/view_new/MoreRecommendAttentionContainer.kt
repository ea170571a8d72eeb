/*
 * Shows a panel of recommended users to follow in a three-column grid, with a title and close icon
 * that depend on the recommendation type, and buttons that follow the selected users or swap the
 * recommendations. bindView must run before refresh and before any button is pressed, because it
 * creates the view model they all use and starts observing its recommendation and follow-result
 * data. Each recommendation emission refills one list that the adapter holds and decides which of
 * the change and no-more views show. A successful follow runs the callback given to
 * setReloadDataCallback.
 */
package com.qz.video.view_new

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.RecyclerView
import com.lorvedor.module.livestudio.listener.ViewClickListener
import com.brivatix.ui.manager.WrapContentGridLayoutManager
import com.gartelor.tree.databinding.LayoutMoreRecommendAttentionFriendBinding
import com.talteren.network.bean.AttentionEntity
import com.qz.video.adapter.MoreRecommendAttentionFriendAdapter
import com.qz.video.livedata.viewmodel.attention.MoreRecommendAttentionFriendViewModel
import com.sugarmeet.R

class MoreRecommendAttentionContainer : ConstraintLayout {

    /**
     * Inflated in every constructor, so its views exist before bindView or any other method
     * touches them.
     */
    private lateinit var binding: LayoutMoreRecommendAttentionFriendBinding

    constructor(context: Context) : super(context) {
        binding = LayoutMoreRecommendAttentionFriendBinding.inflate(LayoutInflater.from(context), this)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        binding = LayoutMoreRecommendAttentionFriendBinding.inflate(LayoutInflater.from(context), this)
    }

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        binding = LayoutMoreRecommendAttentionFriendBinding.inflate(LayoutInflater.from(context), this)

    }

    private val adapter: MoreRecommendAttentionFriendAdapter = MoreRecommendAttentionFriendAdapter()
    /**
     * Given to the adapter once in bindView and afterwards only cleared and refilled, so the
     * adapter keeps showing this same list instance.
     */
    private val attentionList: MutableList<AttentionEntity> = mutableListOf()
    private lateinit var mViewModel: MoreRecommendAttentionFriendViewModel
    /**
     * Invoked only when the follow result is true; if it stays null, a successful follow triggers
     * nothing here.
     */
    private var reloadDataCallback: (() -> Unit)? = null

    fun setReloadDataCallback(callback: () -> Unit) {
        reloadDataCallback = callback
    }

    fun bindView(
        viewModelStoreOwner: ViewModelStoreOwner,
        lifecycleOwner: LifecycleOwner,
        recommendFriendType: MoreRecommendFriendType
    ) {
        binding.root.setOnClickListener(ViewClickListener {

        })

        // Obtained from the given store owner, so containers bound with the same owner share one
        // view model and its data.
        mViewModel = ViewModelProvider(viewModelStoreOwner).get(MoreRecommendAttentionFriendViewModel::class.java)

        when (recommendFriendType) {
            MoreRecommendFriendType.ATTENTION -> {
                binding.attentionTvTitle.setText(R.string.more_recommend)
                binding.attentionIvClose.visibility = View.VISIBLE
            }
            MoreRecommendFriendType.LIVE_SOLO -> {
                binding.attentionTvTitle.setText(R.string.not_chat_attention)
                // INVISIBLE rather than GONE keeps the icon's space in the layout; any other type
                // leaves the title and close icon as the layout defines them.
                binding.attentionIvClose.visibility = View.INVISIBLE
            }
            else -> {

            }
        }

        adapter.setNewInstance(attentionList)
        binding.recyclerView.let {
            it.layoutManager =
                WrapContentGridLayoutManager(it.context, 3, RecyclerView.VERTICAL, false)
            it.adapter = adapter
            it.setHasFixedSize(true)
        }

        binding.attentionIvClose.setOnClickListener(ViewClickListener {
            binding.root.visibility = View.GONE
        })
        binding.attentionBtnAdd.setOnClickListener(ViewClickListener {
            mViewModel.followUsers(adapter.getSelectedList())
        })
        binding.attentionChange.setOnClickListener(ViewClickListener {
            mViewModel.changeRecommend()
        })
        observeViewModel(lifecycleOwner)
    }

    private fun observeViewModel(owner: LifecycleOwner) {
        mViewModel.getRecommendListData().observe(owner) {
            attentionList.clear()
            attentionList.addAll(it)
            // Every entry of each new emission is marked checked, whatever state it arrived with.
            attentionList.forEach { item -> item.check = true }

            // Fewer than nine entries hide the change button, and six or fewer also show the
            // no-more view. For example, 4 entries show only no-more, 7 entries hide both, and 9
            // or more show only change.
            if (attentionList.size < 9) {
                if (attentionList.size <= 6) {
                    binding.attentionNoMore.visibility = View.VISIBLE
                } else {
                    binding.attentionNoMore.visibility = View.GONE
                }
                binding.attentionChange.visibility = View.GONE
            } else {
                binding.attentionChange.visibility = View.VISIBLE
                binding.attentionNoMore.visibility = View.GONE
            }
            // A full refresh is needed because the whole content of the list was replaced in
            // place.
            adapter.notifyDataSetChanged()

        }
        mViewModel.getFollowResultData().observe(owner) {
            if (it) {
                reloadDataCallback?.invoke()
            }
        }
    }

    fun refresh() {
        mViewModel.loadRecommend()
    }

}
