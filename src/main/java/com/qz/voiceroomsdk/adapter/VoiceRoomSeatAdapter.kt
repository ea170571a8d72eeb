/*
 * Binds VoiceRoomSeatEntity rows into a seat grid. For free seats it chooses between a start-chat
 * or pending-review prompt, a join placeholder and an invite placeholder; for taken seats it shows
 * the name, avatar, mute icon, talk border and score. Which free seat gets the prompt depends on
 * emptySeatIndex and selfOnSeat, which only refreshSeats recomputes, so refreshSeats must run
 * after the seat data changes; setReviewPending calls it itself. A payload of 1 lets callers
 * redraw only the talk border without a full bind, and collectSeatPositions reports each seat's
 * on-screen center from the RecyclerView given to the constructor.
 */
package com.qz.voiceroomsdk.adapter

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lorvedor.sdk.network.user.LoginUserHolder
import com.brivatix.common.util.LogUtils2
import com.qz.voiceroomsdk.basic.ImageLoader
import com.qz.voiceroomsdk.voiceroom.ui.entity.VoiceRoomSeatEntity
import lib.voiceroom.core.DrawableRes
import lib.voiceroom.core.IdRes
import lib.voiceroom.core.LayoutRes
import lib.voiceroom.core.MipmapRes
import lib.voiceroom.core.StringRes
import lib.voiceroom.core.anim.ViewAnimUtil

class VoiceRoomSeatAdapter(

    onItemClickListener: OnItemClickListener,
    private val hashCode: String?,
    rvSeat: RecyclerView
) :
    BaseQuickAdapter<VoiceRoomSeatEntity, BaseViewHolder>(LayoutRes.vs_voiceroom_item_seat_layout) {

    /**
     * Set through setReviewPending, and it only changes how the first free seat's prompt looks.
     */
    private var isPending = false
    private var selfOnSeat: Boolean = false

    private var onItemClickListener: OnItemClickListener = onItemClickListener
    private var rvSeat: RecyclerView = rvSeat

    //cached on-screen centers of the seat views
    private var headViewPointRect = mutableListOf<IntArray>()

    override fun convert(baseViewHolder: BaseViewHolder, item: VoiceRoomSeatEntity) {
        val imgHead = baseViewHolder.getView<ImageView>(IdRes.img_head)
        val ivTalkBg = baseViewHolder.getView<ImageView>(IdRes.iv_talk_border)
        val ivStartChat = baseViewHolder.getView<TextView>(IdRes.tv_start_chat)
        val tvName = baseViewHolder.getView<TextView>(IdRes.tv_name)
        val ivMute = baseViewHolder.getView<ImageView>(IdRes.iv_mute)
        val tvScore = baseViewHolder.getView<TextView>(IdRes.voice_contribute_value)

        //条目的点击事件
        baseViewHolder.itemView.setOnClickListener {
            onItemClickListener.onItemClick(imgHead, baseViewHolder.adapterPosition)
        }
        LogUtils2.log("dsfadsfdsafds","111111111111")
        // Views are recycled, so the prompt, talk border and score are hidden up front and each
        // branch shows again only what it needs.
        ivStartChat.visibility = View.GONE
        ivTalkBg.visibility = View.GONE
        tvScore.visibility = View.GONE
       
        imgHead.alpha=1f
        val isUsedSeat = item.isUsed
        if (!isUsedSeat) {//没被申请的显示-> 开始聊天 布局
            ivMute.visibility = View.GONE
            // Only the first free seat gets the prompt, and only for a user who holds no seat and
            // whose id differs from hashCode. For example, with seats used, free, free and a
            // viewer without a seat, position 1 gets the prompt and position 2 the join
            // placeholder.
            if (baseViewHolder.layoutPosition == emptySeatIndex
                && !selfOnSeat
                && hashCode?.equals(LoginUserHolder.userId()) != true) {
                //开始聊天
                ivStartChat.visibility = View.VISIBLE
                tvName.text = ""
                // Both states show the user's own avatar dimmed to 0.3. The pending state swaps
                // the label and uses the gray background instead of the white one.
                if (isPending) {
                    imgHead.alpha=0.3f
                    ivStartChat.text = "审核待通过"
                    ivStartChat.visibility = View.VISIBLE
                    ivStartChat.setBackgroundResource(DrawableRes.shape_gray_radius)
                    ImageLoader.loadRounded(context,imgHead,  LoginUserHolder.avatar())
                } else {
                    ivStartChat.visibility = View.VISIBLE
                    ivStartChat.text = "开始聊天"
                    ivStartChat.setBackgroundResource(DrawableRes.shape_white_radius)
                    ImageLoader.loadRounded(context,imgHead,  LoginUserHolder.avatar())
                    imgHead.alpha=0.3f
                }
            } else {
                // This covers free seats other than the prompt seat: a viewer who is not yet
                // seated sees the join placeholder, while a seated user or a hashCode match sees
                // the invite placeholder.
                if (hashCode?.equals(LoginUserHolder.userId()) != true && !selfOnSeat) {
                    tvName.text = "加入连线"
                    ImageLoader.loadResource(context,imgHead,   MipmapRes.bg_watch_seat_employ)
                } else {
                    ImageLoader.loadResource(context,imgHead,   MipmapRes.bg_anchor_seat_employ)
                    tvName.text = "邀请朋友"
                }
            }
        } else {
            //用户昵称
            if (!TextUtils.isEmpty(item.nickname)) {
                // The stealth check runs only when a nickname exists; without a nickname, the
                // seat's own avatar is loaded with the placeholder.
                if (item?.liveStealth==true){
                    tvName.text="神秘人"
                    Glide.with(context).load(MipmapRes.ic_mystery_man) .into(imgHead)
                }else{
                    tvName.text = item.nickname
                    ImageLoader.loadRoundedWithPlaceholder(
                        context,
                        imgHead,
                        item.userAvatar,
                        MipmapRes.no_head
                    )
                }
            } else {
                tvName.setText(StringRes.trtcvoiceroom_tv_the_anchor_name_is_still_looking_up)
                ImageLoader.loadRoundedWithPlaceholder(
                    context,
                    imgHead,
                    item.userAvatar,
                    MipmapRes.no_head
                )
            }

            //是否被禁言
            if (item.isUserMute) {
                ivMute.visibility = View.VISIBLE
            } else {
                ivMute.visibility = View.GONE
            }
            //是否在说话
            val isTalk = item.isTalk && !item.isUserMute
            if (isTalk) {
                ivTalkBg.visibility = View.VISIBLE
                ViewAnimUtil.scale(
                    ivTalkBg, 1.1f
                )
            } else {
                ivTalkBg.visibility = View.GONE
            }
            //排行榜分数
            val score = item.score
            // A null score is shown as 0.
            val scoreInt=score?:0
            tvScore.visibility = View.VISIBLE
            tvScore.setText(scoreInt.toString())
            // Because the flag is cleared after drawing, the border lasts only until the next full
            // bind unless isTalk is set true again first. The payload path below does not clear
            // it.
            item.isTalk = false
        }

    }

    fun isReviewPending(): Boolean {
        return isPending
    }

    interface OnItemClickListener {
        fun onItemClick(view: ImageView, position: Int)
    }

    /**
     * collection seat location
     */
    fun collectSeatPositions(): List<IntArray> {
        // The same list is cleared and refilled on each call, so a caller holding the returned
        // list sees it change on the next call.
        headViewPointRect.clear()
        // With no items, size is -1 and the loop is skipped. The view is looked up by adapter
        // position; a seat not laid out on screen has no view and keeps the point 0,0.
        val size = itemCount - 1
        if (size >= 0) {
            for (i in 0..size) {
                val iDrawHeadRect =
                    rvSeat.layoutManager?.findViewByPosition(i)

                val rect = IntArray(2)

                iDrawHeadRect?.getLocationOnScreen(rect)

                // Half the width is added to each coordinate; for example, a view at 100,300 with
                // width 80 gives 140,340.
                rect[0] = rect[0] + ((iDrawHeadRect?.width ?: 0) / 2) //中心点

                rect[1] = rect[1] + (iDrawHeadRect?.width ?: 0) / 2
                headViewPointRect.add(rect)
                LogUtils2.log("headViewPointRect","22222222222222222")
            }
        }
        return headViewPointRect
    }

    /**
     * 是否当前用户已经在麦位上
     */
    private fun checkSelfOnSeat(): Boolean {
        selfOnSeat = false
        // Any seat whose user id equals the logged-in user's id sets the flag, and the scan does
        // not stop early.
        for (cloudListenSeatEntity in data) {
            if (cloudListenSeatEntity!!.getUserId() != null
                && cloudListenSeatEntity!!.getUserId() == LoginUserHolder.userId()
            ) {
                selfOnSeat = true
            }
        }
        return selfOnSeat
    }

    private var emptySeatIndex: Int = -1
    private fun findEmptySeatIndex() {
        emptySeatIndex = -1
        for ((index, cloudListenSeatEntity) in data.withIndex()) {
            // The scan returns at the first seat whose isUsed() is false. A value of -1 means
            // every seat is taken or the list is empty, and then no row matches the prompt
            // position.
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
        checkSelfOnSeat()
        findEmptySeatIndex()
        notifyDataSetChanged()
    }


    fun setReviewPending(isPending: Boolean) {
        this.isPending = isPending
        refreshSeats()
    }

    override fun onBindViewHolder(
        holder: BaseViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // An empty payload list means a full bind through convert.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position)
        } else {
            // Only the first payload is read, and it must be an Int or the cast throws. Values
            // other than 1 leave the row unchanged.
            val payload = payloads[0] as Int// 更新说话状态
            if (payload == 1) {
                val ivTalkBg = holder.getView<ImageView>(IdRes.iv_talk_border)
                // The entity is read from data by position, and the border follows the same
                // talking-and-not-muted rule as convert, but isTalk is not cleared here.
                val isUserMute = data[position].isUserMute
                val isTalk = data[position].isTalk && !isUserMute
                if (isTalk) {
                    ivTalkBg.visibility = View.VISIBLE
                    ViewAnimUtil.scale(ivTalkBg, 1.1f)
                } else {
                    ivTalkBg.visibility = View.GONE

                }
            }
        }
    }


}
