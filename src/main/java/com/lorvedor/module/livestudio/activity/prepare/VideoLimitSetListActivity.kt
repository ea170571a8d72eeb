/*
 * Builds a radio group from the permission types the caller passes, a price field and a confirm
 * button, then returns the checked type. Each radio's id is its type plus one, and confirming
 * subtracts one to get the type back.
 */
package com.lorvedor.module.livestudio.activity.prepare

import android.content.Intent
import android.os.Bundle
import android.text.InputType
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.appcompat.app.AppCompatActivity
import com.obtavo.liteav.kernel.LivePermission

/**
 * The live's visibility chooser ("oupai://user/VideoLimitSetListActivity"): one choice per type of
 * extra_video_limit_types_id, extra_video_limit_type checked, and the price of a paid live. Confirming returns
 * RESULT_OK with extra_video_limit_type and, for a paid live, extra_key_pay_money.
 */
class VideoLimitSetListActivity : AppCompatActivity() {
    /**
     * Labels for the known LivePermission types; any other type is shown as its number.
     */
    private val names = mapOf(
        LivePermission.PUBLIC.type to "公开",
        LivePermission.PRIVATE.type to "私密",
        LivePermission.PAID.type to "付费",
        LivePermission.SPECIAL_LIVE.type to "特殊"
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val types = RadioGroup(this)
        intent.getIntegerArrayListExtra("extra_video_limit_types_id")?.forEach { type ->
            types.addView(RadioButton(this).apply { id = type + 1; text = names[type] ?: type.toString() })
        }
        // If no button has the preselected type's id, nothing is checked.
        types.check(intent.getIntExtra("extra_video_limit_type", LivePermission.PUBLIC.type) + 1)
        val price = EditText(this).apply { hint = "付费金额"; inputType = InputType.TYPE_CLASS_NUMBER }
        val confirm = Button(this).apply { text = "确定" }
        confirm.setOnClickListener {
            // With nothing checked, checkedRadioButtonId is -1, so type comes out as -2.
            val type = types.checkedRadioButtonId - 1
            val result = Intent().putExtra("extra_video_limit_type", type)
            // The price is returned as the raw text, which may be empty; other types send no
            // price.
            if (type == LivePermission.PAID.type) result.putExtra("extra_key_pay_money", price.text.toString())
            setResult(RESULT_OK, result)
            finish()
        }
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            addView(types); addView(price); addView(confirm)
        })
    }
}
