/*
 * Shows the anchor's bottom menu of live actions and reports each tap to a listener, which decides
 * whether the menu stays open. Builder collects the live's state, turns it into MenuOption items
 * in build, drops the items that state rules out, and passes title, items and listener to the
 * private constructor. onCreateView lays out a title row and one row per item. Rows with a
 * non-null checked value act as switches labelled 开 or 关.
 */
package com.lorvedor.module.livestudio.dialog

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import com.brivatix.ui.dialog.BaseBottomDialog
import com.talteren.network.bean.MenuOption

/** Takes a tap on an item of the anchor's "more" menu with the checked state it turns to; false closes the menu. */
interface OnAnchorMoreActionClickListener {
    /**
     * Returning true keeps the menu open and, for a switch, flips its label. Returning false, or
     * having no listener, dismisses the menu.
     */
    fun onAnchorMoreActionClick(data: MenuOption, isChecked: Boolean): Boolean
}

/** The anchor's "more" menu: the items the live's state allows, switches showing their state. */
class MoreActionAnchorDialog private constructor(
    fragmentManager: FragmentManager?, private val title: String, private val items: List<MenuOption>,
    private val listener: OnAnchorMoreActionClickListener?
) : BaseBottomDialog(fragmentManager) {
    /**
     * Gives an empty menu with no title text and no listener, so only a blank title row is shown.
     */
    constructor() : this(null, "", emptyList(), null)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setBackgroundColor(Color.WHITE)
            addView(TextView(context).apply { text = title; setTextColor(Color.DKGRAY); setPadding(24, 24, 24, 12) })
            items.forEach { item ->
                addView(TextView(context).apply {
                    // Copied into a local per row, so a tap can flip the row's state without
                    // changing the item itself.
                    var checked = item.checked
                    text = checked?.let { "${item.title}：${if (it) "开" else "关"}" } ?: item.title
                    setTextColor(Color.BLACK)
                    setPadding(24, 20, 24, 20)
                    setOnClickListener {
                        // The state passed on is the opposite of the one shown. true becomes
                        // false, while false and null both become true, so a plain item always
                        // reports true.
                        val target = checked != true
                        if (listener?.onAnchorMoreActionClick(item, target) != true) dismiss()
                        else if (checked != null) {
                            checked = target
                            text = "${item.title}：${if (target) "开" else "关"}"
                        }
                    }
                })
            }
        }
    }

    /**
     * build keeps, through listOfNotNull, only the options whose takeIf holds. With publicLive
     * true and inPk false, the switch-to-paid item appears; during a PK both switch items are
     * hidden. With unreadCount 3 the message item reads 私信（3）, and with 0 it reads just 私信.
     */
    class Builder(private val fragmentManager: FragmentManager) {
        private var unreadCount = 0
        private var audioMuted = false
        private var flashOn = false
        private var title = ""
        private var inPk = false
        private var giftAnimationEnabled = false
        private var paidLive = false
        private var privateLive = false
        private var publicLive = false
        private var seatShowing = false
        private var listener: OnAnchorMoreActionClickListener? = null

        /**
         * A null count is stored as 0, which leaves the message label without a number.
         */
        fun setUnreadCount(count: Int?) = apply { unreadCount = count ?: 0 }
        fun setAudioMuted(muted: Boolean) = apply { audioMuted = muted }
        fun setFlashOn(on: Boolean) = apply { flashOn = on }
        fun setTitle(title: String) = apply { this.title = title }
        fun setInPk(inPk: Boolean) = apply { this.inPk = inPk }
        fun setGiftAnimationEnabled(enabled: Boolean) = apply { giftAnimationEnabled = enabled }
        fun setPaidLive(paid: Boolean) = apply { paidLive = paid }
        fun setPrivateLive(private: Boolean) = apply { privateLive = private }
        fun setPublicLive(public: Boolean) = apply { publicLive = public }
        fun setSeatShowing(showing: Boolean) = apply { seatShowing = showing }
        fun setOnAnchorMoreActionClickListener(listener: OnAnchorMoreActionClickListener) = apply { this.listener = listener }

        /** The live's kind can't switch during a PK; the private chat price belongs to a private live. */
        fun build() = MoreActionAnchorDialog(fragmentManager, title, listOfNotNull(
            MenuOption(1, "分享"),
            MenuOption(3, "转为付费直播").takeIf { publicLive && !inPk },
            MenuOption(4, "转为公开直播").takeIf { paidLive && !inPk },
            MenuOption(5, "礼物特效", giftAnimationEnabled),
            MenuOption(6, "任务"),
            MenuOption(7, "礼物"),
            MenuOption(8, "私聊价格").takeIf { privateLive },
            MenuOption(9, "抢座列表", seatShowing),
            MenuOption(10, if (unreadCount > 0) "私信（$unreadCount）" else "私信"),
            MenuOption(11, "美颜"),
            MenuOption(12, "静音", audioMuted),
            MenuOption(13, "闪光灯", flashOn),
            MenuOption(14, "切换摄像头"),
            MenuOption(16, "管理员"),
            MenuOption(17, "我的任务"),
            MenuOption(18, "我的成就"),
            MenuOption(19, "我的头衔")
        ), listener)
    }
}
