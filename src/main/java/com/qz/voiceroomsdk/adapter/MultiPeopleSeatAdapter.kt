/*
 * Binds a list of cloud-listen seats into a RecyclerView through one item provider, showing an add
 * placeholder for free seats and the name, avatar, blurred background, score, mute icon and talk
 * indicator for taken seats. Items are held as Any and cast to CloudListenSeatEntity both in the
 * provider and in the seat scans. refreshSeats recomputes whether the logged-in user holds a seat
 * and where the first free seat is, then rebinds every row, and setAllowTalk triggers it as well.
 * collectSeatPositions reads on-screen centers from the RecyclerView passed to setRecyclerView, so
 * that call must come first or every point stays 0,0.
 */
package com.qz.voiceroomsdk.adapter

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseProviderMultiAdapter
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lorvedor.sdk.network.user.LoginUserHolder
import com.brivatix.common.util.LogUtils2
import com.google.android.material.imageview.ShapeableImageView
import com.qz.voiceroomsdk.basic.ImageLoader
import com.qz.voiceroomsdk.bean.CloudListenSeatEntity
import com.qz.voiceroomsdk.view.LocalSVGAPlayerView
import lib.common.base.image.loader.AvatarLoader
import lib.voiceroom.core.IdRes
import lib.voiceroom.core.LayoutRes
import lib.voiceroom.core.MipmapRes
import lib.voiceroom.core.StringRes
import lib.voiceroom.core.anim.ViewAnimUtil

class MultiPeopleSeatAdapter() : BaseProviderMultiAdapter<Any>() {
    companion object {
    }


    /**
     * Stored by setSeatClickListener; while it is null, tapping a row does nothing.
     */
    private var onItemClickListener: OnSeatClickListener? = null
    private var rvSeat: RecyclerView? = null
    /**
     * Written only by checkSelfOnSeat, so it reflects the data as of the last refreshSeats call.
     */
    private var selfOnSeat: Boolean = false
    private var isEditorMode = false
    private var isAllowTalk = false
    private var isSyncRecycler = true

    //cached on-screen centers of the seat views
    private var headViewPointRect = mutableListOf<IntArray>()


    init {
        // This is the only provider, and its itemViewType of 0 matches the 0 that getItemType
        // returns for every position.
        addItemProvider(SeatItemProvider())
    }

    inner class SeatItemProvider : BaseItemProvider<Any>() {
        override val itemViewType: Int
            get() {
                return 0
            }
        override val layoutId: Int
            get() = LayoutRes.vs_multi_people_seat_layout

        override fun convert(helper: BaseViewHolder, item: Any) {
            // Any failure below, such as an item that is not a CloudListenSeatEntity, is caught
            // and printed, and the row keeps whatever its recycled view last showed.
            try {
                val csAddLayout = helper.getView<ConstraintLayout>(IdRes.cs_add_layout)
                val csContentLayout = helper.getView<ConstraintLayout>(IdRes.cs_content_layout)
                val atvContributeValue = helper.getView<TextView>(IdRes.atv_contribute_value)
                val imgHead = helper.getView<ImageView>(IdRes.img_head)
                val ivTalkImg = helper.getView<ImageView>(IdRes.iv_talk_img)
                val ivTalkSvg = helper.getView<LocalSVGAPlayerView>(IdRes.iv_talk_svg)
                val tvName = helper.getView<TextView>(IdRes.tv_name)
                val ivMute_ = helper.getView<ImageView>(IdRes.iv_mute)
                val tvVerifyDesc = helper.getView<TextView>(IdRes.tv_verify_desc)
                val byBgMohu_ = helper.getView<ShapeableImageView>(IdRes.by_bg_mohu)

                
                // A recycled row may carry another alpha, so full opacity is restored before
                // binding.
                imgHead.alpha=1f
                //条目的点击事件
                helper.itemView.setOnClickListener {
                    // The position is read when the tap happens, not at bind time, so it follows
                    // later moves. For a row that has already been removed, RecyclerView reports
                    // NO_POSITION (-1).
                    onItemClickListener?.onSeatClick(imgHead, helper.adapterPosition)
                }
                val cloudListenSeatEntity = item as CloudListenSeatEntity
                val isUsedSeat = cloudListenSeatEntity.isUsed()
                //坐席是否被申请了，没被申请显示空白占位
                if (!isUsedSeat) {
                    // A free seat shows only the add layout, and the whole content layout is
                    // hidden with it.
                    csAddLayout.visibility = View.VISIBLE
                    csContentLayout.visibility = View.GONE
                } else {
                    csAddLayout.visibility = View.GONE
                    csContentLayout.visibility = View.VISIBLE
                    //用户昵称
                    if (!TextUtils.isEmpty(cloudListenSeatEntity.getNickname())) {
                        // Stealth users get the fixed label and mystery image on both the head and
                        // the blurred background instead of their own avatar. This branch runs
                        // only when a nickname exists; with an empty nickname the name text is set
                        // and both image views load the seat's own avatar.
                        if (cloudListenSeatEntity?.liveStealth == true) {
                            tvName.text = "神秘人"
                            val resources = MipmapRes.ic_mystery_man
                            Glide.with(context).load(resources).into(imgHead)
                            AvatarLoader.load(context,resources, byBgMohu_,blurRadius = 8)
                        } else {
                            tvName.text = cloudListenSeatEntity.getNickname()
                            ImageLoader.loadRoundedWithPlaceholder(
                                context,
                                imgHead,
                                cloudListenSeatEntity.getUserAvatar(),
                                MipmapRes.no_head
                            )
                            AvatarLoader.load(context,cloudListenSeatEntity.getUserAvatar(), byBgMohu_,blurRadius = 8)

                        }
                    } else {
                        tvName.setText(StringRes.trtcvoiceroom_tv_the_anchor_name_is_still_looking_up)
                        ImageLoader.loadRoundedWithPlaceholder(
                            context,
                            imgHead,
                            cloudListenSeatEntity.getUserAvatar(),
                            MipmapRes.no_head
                        )
                        AvatarLoader.load(context,cloudListenSeatEntity.getUserAvatar(), byBgMohu_,blurRadius = 8)
                    }

                    atvContributeValue.visibility = View.VISIBLE
                    //排行榜分数
                    atvContributeValue.setText(cloudListenSeatEntity.getScore())

                    val isUserMute = cloudListenSeatEntity.isUserMute()
                    if (isUserMute) {
                        // Only the icon's image switches between the muted and unmuted pictures;
                        // its visibility is not changed here.
                        ivMute_.setImageResource(MipmapRes.img_mute)
                    }else{
                        ivMute_.setImageResource(MipmapRes.multi_img_un_mute)
                    }
                    //是否在说话
                    val isStatus = cloudListenSeatEntity.isTalk()
                    LogUtils2.log("dbbbbbbbb","talk==="+isStatus+"mute==="+isUserMute)
                    // The talk indicator appears only when the seat is talking and not muted; a
                    // muted speaker shows just the mute image.
                    if (isStatus && !isUserMute) {
                        ivTalkImg.visibility = View.VISIBLE
                        ivTalkSvg.visibility=View.GONE
                        ViewAnimUtil.scale(
                            ivTalkImg, 1.2f
                        )
                    } else {
                        ivTalkImg.visibility = View.GONE
                        ivTalkSvg.visibility=View.GONE

                    }
                    // Because the flag is cleared after drawing, the indicator lasts only until
                    // the next rebind unless the talk flag is set true again before it.
                    cloudListenSeatEntity.setTalk(false)
                }
            } catch (e:Exception){
                e.printStackTrace()
            }
        }
    }

    fun setEditable(isEditor: Boolean) {
        this.isEditorMode = isEditor
    }

    interface OnSeatClickListener {
        fun onSeatClick(view: ImageView, position: Int)
    }

    fun setSeatClickListener(listener: OnSeatClickListener) {
        this.onItemClickListener = listener
    }

    fun setRecyclerView(recyclerView: RecyclerView) {
        rvSeat = recyclerView
    }


    /**
     * This always returns 0, whatever the data, so every row is bound by SeatItemProvider.
     */
    override fun getItemType(data: List<Any>, position: Int): Int {
        if (data.isNotEmpty()) {

        }
        return 0
    }

    fun isAllowTalk(): Boolean {
        return isAllowTalk
    }

    /**
     * collection seat location
     */
    fun collectSeatPositions(): List<IntArray> {
        // The same list is cleared and refilled on each call, so a caller holding the returned
        // list sees it change on the next call.
        headViewPointRect.clear()

        // With no items, size is -1, the loop is skipped and an empty list is returned.
        val size = itemCount - 1
        if (size >= 0) {
            for (i in 0..size) {
                // The view is looked up by adapter position; a seat not laid out on screen has
                // no view and keeps the point 0,0.
                val iDrawHeadRect =
                    rvSeat?.layoutManager?.findViewByPosition(i)

                val rect = IntArray(2)

                iDrawHeadRect?.getLocationOnScreen(rect)

                // Half the view's width is added to its left edge; for example, a view at x=100
                // with width 80 gives x=140.
                rect[0] = rect[0] + ((iDrawHeadRect?.width ?: 0) / 2) //中心点

                rect[1] = rect[1] + (iDrawHeadRect?.width ?: 0) / 2

                headViewPointRect.add(rect)
            }
        }

        return headViewPointRect
    }

    /**
     * 是否当前用户已经在麦位上
     */
    fun isSelfOnSeat() = selfOnSeat

    private fun checkSelfOnSeat(): Boolean {
        selfOnSeat = false
        // Every seat is scanned without stopping early, and any seat whose user id equals the
        // logged-in user's id sets the flag.
        for (cloudListenSeatEntity in data) {
            cloudListenSeatEntity as CloudListenSeatEntity
            if (cloudListenSeatEntity!!.getUserId() != null
                && cloudListenSeatEntity!!.getUserId()
                    .equals(LoginUserHolder.userId())
            ) {
                selfOnSeat = true
            }
        }
        return selfOnSeat
    }

    private var emptySeatIndex: Int = -1

    /**
     * Records the index of the first seat whose isUsed() is false, or -1 when every seat is taken
     * or the list is empty. For example, used, free, free gives 1.
     */
    private fun findEmptySeatIndex() {
        emptySeatIndex = -1
        for ((index, cloudListenSeatEntity) in data.withIndex()) {
            cloudListenSeatEntity as CloudListenSeatEntity
            val userId = cloudListenSeatEntity!!.isUsed()
            if (!userId) {
                emptySeatIndex = index
                return
            }
        }
    }

    /**
     * 刷新麦位状态
     */
    fun refreshSeats() {
        // Both cached values are recomputed from the current data before every row is rebound.
        checkSelfOnSeat()
        findEmptySeatIndex()
        notifyDataSetChanged()
    }



    fun setAllowTalk(allowTalk: Boolean) {
        // Storing the flag alone does not redraw anything; refreshSeats rescans the seats and
        // rebinds every row.
        isAllowTalk = allowTalk
        refreshSeats()
    }
}
