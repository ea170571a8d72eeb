package com.lorvedor.sdk.viewlibrary.view.studio

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.bumptech.glide.Glide
import com.sugarmeet.R
import com.talteren.network.bean.studio.ExclusiveCarEntity

/** The anchor's multi-people link mic: no one on the mic, or a user on it. */
enum class MicStatus { NONE, CONNECTED }

/** The link-mic option: its label opens the link mic; the user on the mic shows below it with a close button. */
class MicLinkView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    internal var onCloseMicClick: (() -> Unit)? = null
    internal var status = MicStatus.NONE

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER_HORIZONTAL
        addView(optionText(context, R.string.middle_right_mic_link))
    }

    fun setOnLinkMicClickListener(listener: (MicStatus) -> Unit) {
        setOnClickListener { listener(status) }
    }

    fun setOnCloseMicClickListener(listener: () -> Unit) {
        onCloseMicClick = listener
    }
}

/** The user on the mic: avatar (or the mystery image for a hidden user), name and the close button. */
class MicrophoneUserView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    private val avatar = ImageView(context)
    private val name = optionText(context, 0)

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER_HORIZONTAL
        val size = (40 * resources.displayMetrics.density).toInt()
        addView(avatar, LayoutParams(size, size))
        addView(name)
        addView(optionText(context, R.string.middle_right_mic_close).apply {
            setOnClickListener { (parent.parent as? MicLinkView)?.onCloseMicClick?.invoke() }
        })
    }

    fun setHasUser(hasUser: Boolean) {
        isVisible = hasUser
        (parent as? MicLinkView)?.status = if (hasUser) MicStatus.CONNECTED else MicStatus.NONE
    }

    fun setUserInfo(avatarUrl: String?, userName: String?, liveStealth: Boolean, @DrawableRes mysteryImage: Int) {
        if (liveStealth) {
            avatar.setImageResource(mysteryImage)
            name.text = ""
        } else {
            Glide.with(this).load(avatarUrl).placeholder(R.drawable.ic_avatar_default).into(avatar)
            name.text = userName
        }
    }
}

/** The exclusive car beside the room: its picture while the room has one. */
class ExclusiveCarView(context: Context, attrs: AttributeSet?) : AppCompatImageView(context, attrs) {
    fun setCarInfo(carEntity: ExclusiveCarEntity) = setImageResource(R.drawable.icon_mark_car)

    fun clearCarInfo() = setImageDrawable(null)
}

private fun optionText(context: Context, text: Int) = TextView(context).apply {
    gravity = Gravity.CENTER
    setTextColor(ContextCompat.getColor(context, R.color.middle_right_option_text))
    if (text != 0) setText(text)
}
