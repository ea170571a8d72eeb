/*
 * Bottom dialog that lets an anchor kick a target user out, either for a chosen kick time, for
 * this live only, or forever. The init block sets the layout, pins the window full width to the
 * bottom with a slide animation, and wires each button to onClick, which routes by view id. The
 * time field and kickTime mirror each other: the plus and minus buttons re-read the field before
 * stepping, and confirm checks the field before calling kickUser. kickUser sends the request
 * through the lazily created model and, on a response, dismisses the dialog and picks a message by
 * response code.
 */
package com.qz.voiceroomsdk.dialog

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.EditText

import androidx.appcompat.widget.AppCompatCheckedTextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView

import com.lorvedor.sdk.network.response.BaseResponse
import com.brivatix.common.util.IntParser
import com.brivatix.common.util.LogUtils2
import com.brivatix.common.util.ToastUtil
import com.talteren.network.model.AnchorManagerModel
import com.qz.voiceroomsdk.utils.ClickUtils

import voice.room.res.IdRes
import voice.room.res.LayoutRes
import voice.room.res.StringRes
import voice.room.res.StyleRes

/**
 * The default empty strings let Java callers pass only a context. These three values go unchanged
 * into every kick request.
 */
class VoiceKickOutUserDialog @JvmOverloads constructor(
    context: Context,
    private val mAnchorName: String = "",
    private val mTargetName: String = "",
    private val vid: String = ""
) : Dialog(context, StyleRes.Vs_NoTitle_Dialog), View.OnClickListener {

    companion object

    /**
     * Starts at 1 and is written into the time field when views are bound. After that the field,
     * not this value, is what confirm reads.
     */
    private var kickTime = 1
    val anchorManagerModel: AnchorManagerModel by lazy { AnchorManagerModel() }

    init {
        this.setContentView(LayoutRes.vs_dialog_kickout_somebody_layout)
        val mWindow = this.window
        mWindow?.run {
            setWindowAnimations(StyleRes.Vs_Dialog_Anim_Slide)
            val attributes = attributes
            attributes.width = WindowManager.LayoutParams.MATCH_PARENT
            attributes.height = WindowManager.LayoutParams.WRAP_CONTENT
            attributes.gravity = Gravity.BOTTOM
            this.attributes = attributes
        }
        this.setCanceledOnTouchOutside(true)
        this.setCancelable(true)
        // bindViews must run after setContentView, because every findViewById needs the inflated
        // layout.
        bindViews()
    }

    private fun bindViews() {
        findViewById<EditText>(IdRes.text_input_time).setText("" + kickTime)
        // Moving the selection to the text length puts the cursor after the number, so typing
        // appends to it.
        findViewById<EditText>(IdRes.text_input_time).setSelection(
            findViewById<EditText>(IdRes.text_input_time).text.toString().length
        )

        findViewById<AppCompatTextView>(IdRes.kick_btn_cancel).setOnClickListener(this)
        findViewById<AppCompatTextView>(IdRes.kick_btn_confirm).setOnClickListener(this)
        findViewById<AppCompatTextView>(IdRes.kick_forever).setOnClickListener(this)
        findViewById<AppCompatTextView>(IdRes.kick_this_live).setOnClickListener(this)
        findViewById<AppCompatCheckedTextView>(IdRes.select_kick_time).setOnClickListener(this)
        findViewById<AppCompatImageView>(IdRes.iv_kick_time_reduce).setOnClickListener(this)
        findViewById<AppCompatImageView>(IdRes.iv_kick_time_add).setOnClickListener(this)
    }

    // kickType: "1" for the chosen time, "2" for this live only, "3" forever
    private fun kickUser(kickType: String, kickTimeString: String) {
        // The callback dismisses the dialog before reading the code. Codes other than the four
        // handled below show nothing to the user.
        anchorManagerModel.kickOut(mAnchorName, mTargetName, vid, kickType, kickTimeString
        ) { data: BaseResponse<Any> ->
            this.dismiss()
            LogUtils2.log("kickout", data.toString())
            when (data.code) {
                "E_VIP_LEVEL" -> {
                    CommonTipDialog(context, 1, data.message).show()
                }
                "E_IMAGE_ADVANCE_LIMIT", "E_KICKED_OUT_FAIL" -> {
                    ToastUtil.showText(context, data.message)
                }
                "ok" -> {
                    ToastUtil.show(context, StringRes.vs_operate_success)
                }
            }
        }
    }

    override fun onClick(v: View) {
        // Taps that ClickUtils.isFastClick flags are ignored for every button, before any routing.
        if (ClickUtils.isFastClick()) return
        when (v.id) {
            IdRes.kick_btn_cancel -> {
                this.dismiss()
            }
            IdRes.kick_btn_confirm -> {
                // The typed time only counts when the checkbox is checked. Otherwise a hint asks
                // the user to select the time option.
                if (findViewById<AppCompatCheckedTextView>(IdRes.select_kick_time).isChecked) {
                    val timeInputCheck =
                        IntParser.parseInt(findViewById<EditText>(IdRes.text_input_time).text.toString())
                    // The accepted range is 1 to 999. "0" shows one hint, "1000" shows another,
                    // and "45" sends type "1" with "45".
                    if (timeInputCheck >0) {
                        if (timeInputCheck > 999) {
                            ToastUtil.show(context, StringRes.vs_kick_notice_input_time3)
                        }
                        else {
                            kickUser("1", "" + timeInputCheck)
                        }
                    }else {
                        ToastUtil.show(context, StringRes.vs_kick_notice_input_time2)
                    }
                }else {
                    ToastUtil.show(context, StringRes.vs_kick_notice_select_time)
                }
            }
            IdRes.kick_forever -> {
                // Forever and this-live kicks send an empty time string.
                kickUser("3", "")
            }
            IdRes.kick_this_live -> {
                kickUser("2", "")
            }
            IdRes.select_kick_time -> {
                // Tapping the checkbox only flips its state; nothing is sent.
                findViewById<AppCompatCheckedTextView>(IdRes.select_kick_time).toggle()
            }
            IdRes.iv_kick_time_reduce -> {
                // The field is re-read so typed values count. With "3" the field becomes "2"; at
                // "1" or below nothing changes, so minus never goes under 1.
                kickTime = IntParser.parseInt(findViewById<EditText>(IdRes.text_input_time).text.toString())
                if (kickTime > 1) {
                    kickTime--
                    findViewById<EditText>(IdRes.text_input_time).setText("" + kickTime)
                    findViewById<EditText>(IdRes.text_input_time)
                        .setSelection(
                            findViewById<EditText>(IdRes.text_input_time).text.toString().length
                        )
                }
            }
            IdRes.iv_kick_time_add -> {
                kickTime = IntParser.parseInt(findViewById<EditText>(IdRes.text_input_time).text.toString())
                // Plus has no upper limit here: "999" becomes "1000", which confirm then rejects.
                kickTime++

                findViewById<EditText>(IdRes.text_input_time).setText("" + kickTime)
                findViewById<EditText>(IdRes.text_input_time).setSelection(
                    findViewById<EditText>(IdRes.text_input_time).text.toString().length
                )
            }

        }
    }
}
