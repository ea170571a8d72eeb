/*
 * A bottom-sheet dialog lists requests to join the room and lets the user refuse or agree to each
 * row. The companion show() creates a fresh instance and stores the list and callback on it before
 * showing it. onViewCreated reads those fields once, hands the list to the inner adapter and wires
 * the two row buttons. A button click passes that row's entity to the callback, drops the row and
 * refreshes the list, switching to an empty layout once no rows remain.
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
import coil.load
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.brivatix.common.util.buildSpannableString
import com.brivatix.ui.dialog.BaseBottomDialog
import com.brivatix.ui.manager.WrapContentLinearLayoutManager
import com.talteren.network.bean.cloud.AskForJoinCloudRoomEntity
import com.qz.voiceroomsdk.R
import com.qz.voiceroomsdk.databinding.VsDialogLayoutVoiceRoomApplyListBinding
import common.ui.level.text.TextLevelBinder
import androidx.fragment.app.FragmentManager

class MultiMicRoomApplyConnectListDialog : BaseBottomDialog() {

    /**
     * Set by show() before the view exists; a null list is treated as empty when the adapter is
     * filled.
     */
    private var applyList: ArrayList<AskForJoinCloudRoomEntity>? = null
    /**
     * If this is null, clicks do nothing and the row stays, because removal happens inside the
     * callback's let block.
     */
    private var callback: ApplyCallback? = null

    private val _mAdapter by lazy { VoiceRoomApplyAdapter() }
    private lateinit var mViewBinding: VsDialogLayoutVoiceRoomApplyListBinding


    companion object {
        fun show(
            fragmentManager: FragmentManager,
            list: ArrayList<AskForJoinCloudRoomEntity>?,
            onSelectedCallback: ApplyCallback
        ) {
            val dialog = MultiMicRoomApplyConnectListDialog()
            dialog.callback = onSelectedCallback
            dialog.applyList = list
            if (!dialog.isShowing()) {
                dialog.show(fragmentManager, "VoiceRoomApplyConnectListDialog")
            }
        }
    }


    override fun initWindow(window: Window) {
        super.initWindow(window)
        val layoutParams = window.attributes
        // Sizes the window to half the device's screen height from the system display metrics,
        // e.g. a 2400 px tall display gives a 1200 px dialog.
        layoutParams.height = (Resources.getSystem().displayMetrics.heightPixels / 2)
        window.attributes = layoutParams
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mViewBinding = VsDialogLayoutVoiceRoomApplyListBinding.inflate(inflater, container, false)
        return mViewBinding.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mViewBinding.tvTitle.text = ""
        mViewBinding.recyclerView.adapter = _mAdapter
        mViewBinding.recyclerView.layoutManager = WrapContentLinearLayoutManager(view.context)
        _mAdapter.setList(applyList ?: arrayListOf())
        // The title hint is hidden and the empty layout is set here only when the initial list is
        // null or empty.
        if (applyList.isNullOrEmpty()) {
            mViewBinding.tvTitleHint.visibility = View.INVISIBLE
            _mAdapter.setEmptyView(R.layout.vs_layout_empty_apply_list)
        }
        // Registers both buttons so the child-click listener receives their clicks along with the
        // row position.
        _mAdapter.addChildClickViewIds(R.id.tv_refuse, R.id.tv_agree)
        _mAdapter.setOnItemChildClickListener { _, view, position ->
            if (view.id == R.id.tv_refuse) {
                try {
                    callback?.let {
                        // The callback receives the entity before it is removed from the data. If
                        // the callback or the lookup throws, the catch prints the exception and
                        // the row is not removed.
                        it.onRefuse(_mAdapter.data[position])
                        _mAdapter.data.removeAt(position)
                        if (_mAdapter.data.isEmpty()) {
                            mViewBinding.tvTitleHint.visibility = View.INVISIBLE
                            _mAdapter.setEmptyView(R.layout.vs_layout_empty_apply_list)
                        }
                        // A full refresh renumbers the rank labels of the remaining rows, e.g.
                        // removing the first of three rows makes the old third row show 2.
                        _mAdapter.notifyDataSetChanged()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else if (view.id == R.id.tv_agree) {
                try {
                    callback?.let {
                        // Same flow as refuse, except the entity goes to onAgree.
                        it.onAgree(_mAdapter.data[position])
                        _mAdapter.data.removeAt(position)
                        if (_mAdapter.data.isEmpty()) {
                            mViewBinding.tvTitleHint.visibility = View.INVISIBLE
                            _mAdapter.setEmptyView(R.layout.vs_layout_empty_apply_list)
                        }
                        _mAdapter.notifyDataSetChanged()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }


    /**
     * Each view is looked up with getViewOrNull, so an item layout without one of these ids simply
     * skips that field.
     */
    inner class VoiceRoomApplyAdapter :
        BaseQuickAdapter<AskForJoinCloudRoomEntity, BaseViewHolder>(
            R.layout.vs_item_layout_voice_room_apply_list,
            null
        ) {
        @SuppressLint("")
        override fun convert(holder: BaseViewHolder, item: AskForJoinCloudRoomEntity) {
            holder.getViewOrNull<TextView>(R.id.tv_position_hint)?.let {
                // The rank is one-based, so adapter position 0 shows 1.
                it.text = (holder.adapterPosition + 1).toString()
            }
            holder.getViewOrNull<ImageView>(R.id.iv_head_image)?.let {
                it.load(item.user.logoUrl)
            }
            holder.getViewOrNull<TextView>(R.id.tv_nick_name)?.let {
                it.text = item.user.nickname
            }
            holder.getViewOrNull<TextView>(R.id.tv_level_hint)?.let {
                TextLevelBinder.setLevel(it, item.user.level)
            }
            holder.getViewOrNull<TextView>(R.id.tv_contribute)?.run {
                // Builds a spannable string whose second part is the contribution count, with a
                // colour span on that number.
                buildSpannableString {
                    addText("")
                    addText(item.contribute.toString()) {
                        setColor("")
                    }
                }
            }
        }
    }


    /**
     * Implemented by whoever calls show(); each method gets the clicked row's entity from the
     * click listener, just before that row is removed from the list.
     */
    interface ApplyCallback {

        fun onRefuse(entity: AskForJoinCloudRoomEntity)

        fun onAgree(entity: AskForJoinCloudRoomEntity)
    }
}
