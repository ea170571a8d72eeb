/*
 * Shows a bottom sheet, half the screen tall, listing the users who have applied to connect in a
 * multi-person room, with a button to cancel the current user's own application. The companion
 * show sets the listener and the list on a new instance before showing it, so both are in place
 * when onViewCreated hands the list to the inner adapter. The cancel button calls the listener
 * first and then removes matching rows locally. The adapter renders each entry's position, avatar,
 * nickname, level and contribute value.
 */
package com.qz.voiceroomsdk.dialog

import android.annotation.SuppressLint
import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.TextView

import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager

import coil.Coil
import coil.request.ImageRequest

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lorvedor.sdk.network.user.LoginUserHolder
import com.brivatix.common.util.buildSpannableString
import com.brivatix.ui.dialog.BaseBottomDialog
import com.brivatix.ui.manager.WrapContentLinearLayoutManager
import com.talteren.network.bean.cloud.AskForJoinCloudRoomEntity
import com.qz.voiceroomsdk.databinding.VsDialogMultiPeopleRoomWatchApplyListBinding

import common.ui.level.binding.setLiveLevel
import voice.room.res.IdRes
import voice.room.res.LayoutRes

class MultiPeopleRoomWatchApplyConnectListDialog : BaseBottomDialog() {
    companion object {
        fun show(
            fragmentManager: FragmentManager,
            list: ArrayList<AskForJoinCloudRoomEntity>?,
            onSelectedCallback: OnCancelApplyListener,
        ) {
            val dialog = MultiPeopleRoomWatchApplyConnectListDialog().apply {
                // Both fields must be set here, before the dialog is shown, because onViewCreated
                // reads them only once. A null list ends up showing the empty layout.
                cancelListener = onSelectedCallback
                applyList = list
            }

            if (dialog.isDialogShowing().not()) {
                dialog.show(fragmentManager, "VoiceRoomApplyConnectListDialog")
            }
        }
    }

    private lateinit var mViewBinding: VsDialogMultiPeopleRoomWatchApplyListBinding
    private var cancelListener: OnCancelApplyListener? = null
    private var applyList: List<AskForJoinCloudRoomEntity>? = null

    private val mAdapter by lazy {
        VoiceRoomApplyAdapter()
    }

    override fun initWindow(window: Window) {
        super.initWindow(window)
        // The height is half the full screen height taken from system resources, whatever the
        // window's own size. For example, 2400 px gives 1200 px.
        val layoutParams = window.attributes
        // 设置弹窗高度
        layoutParams.height = Resources.getSystem().displayMetrics.heightPixels / 2
        window.attributes = layoutParams
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mViewBinding = VsDialogMultiPeopleRoomWatchApplyListBinding.inflate(inflater, container, false)
        return mViewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        mViewBinding.tvTitle.text = "已申请连线"
        mViewBinding.tvCancelApply.isVisible = true
        mViewBinding.recyclerView.adapter = mAdapter
        mViewBinding.recyclerView.layoutManager = WrapContentLinearLayoutManager(view.context)

        // A null list is swapped for an empty one so the adapter always receives a list. The empty
        // view is only added when the list is null or empty.
        mAdapter.setList(applyList ?: arrayListOf())
        if (applyList.isNullOrEmpty()) {
            // isInvisible hides the hint but keeps its space, so the title row does not shift.
            mViewBinding.tvTitleHint.isInvisible = true
            mAdapter.setEmptyView(LayoutRes.vs_layout_empty_apply_list)
        }

        mViewBinding.tvCancelApply.setOnClickListener {
            // With no listener set, tapping cancel does nothing, not even the local removal.
            cancelListener?.let { listener ->
                listener.onCancel()
                // Drop the current user's own application from the list
                applyList?.forEach { entity ->
                    if (entity.user?.name == LoginUserHolder.userAccount()) {
                        mAdapter.data.remove(entity)
                        mAdapter.notifyDataSetChanged()
                    }
                }
            }
        }
    }

    interface OnCancelApplyListener {
        /**
         * 取消申请连线回调
         */
        fun onCancel()
    }

    inner class VoiceRoomApplyAdapter : BaseQuickAdapter<AskForJoinCloudRoomEntity, BaseViewHolder>(
        LayoutRes.vs_item_layout_multi_people_room_watch_apply_list
    ) {
        @SuppressLint("SetTextI18n")
        override fun convert(holder: BaseViewHolder, item: AskForJoinCloudRoomEntity) {
            // Positions are shown 1-based, so the row at adapter position 0 reads "1".
            holder.getViewOrNull<TextView>(IdRes.tv_position_hint)?.text = "${holder.adapterPosition + 1}"
            holder.getViewOrNull<ImageView>(IdRes.iv_head_image)?.let {
                Coil.imageLoader(it.context).enqueue(
                    ImageRequest.Builder(it.context).data(item.user.logoUrl ?: "").target(it).build()
                )
            }
            holder.getViewOrNull<TextView>(IdRes.tv_nick_name)?.text = item.user.nickname
            holder.getViewOrNull<TextView>(IdRes.tv_level_hint)?.let {
                it.setLiveLevel(item.user.level)
            }
            // The contribute number is shown as a span in one fixed colour.
            holder.getViewOrNull<TextView>(IdRes.tv_contribute)?.buildSpannableString {
                addText(item.contribute.toString()) {
                    textColor("#7FB8FF")
                }
            }
        }
    }
}
