/*
 * Inflates its seat layout into itself when built and hands out each child view through a getter,
 * so callers can fill a seat without knowing the layout's ids.
 */
package com.qz.voiceroomsdk.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import voice.room.ui.R

/** One seat of the cloud-listen room's six: head, talk marks, mute mark, number, name, start-chat label and score. */
class CustomSixSeatLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ConstraintLayout(context, attrs) {
    init {
        // Attaching to this makes the inflated views children of this layout, which is where the
        // getters search.
        LayoutInflater.from(context).inflate(R.layout.vs_custom_six_seat_layout, this, true)
    }

    /**
     * Each getter searches anew with findViewById. A missing id, or a view of another type, fails
     * at runtime.
     */
    fun getHeadView(): ImageView = findViewById(R.id.img_head)
    fun getTalkSvgView(): LocalSVGAPlayerView = findViewById(R.id.iv_talk_svg)
    fun getTalkImgView(): ImageView = findViewById(R.id.iv_talk_img)
    fun getMuteView(): ImageView = findViewById(R.id.iv_mute)
    fun getTvNumView(): TextView = findViewById(R.id.tv_num)
    fun getTvNameView(): TextView = findViewById(R.id.tv_name)
    fun getStartChatView(): TextView = findViewById(R.id.tv_start_chat)
    fun getContributeView(): TextView = findViewById(R.id.atv_contribute_value)
}
