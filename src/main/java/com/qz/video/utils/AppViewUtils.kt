package com.qz.video.utils

import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import java.util.Calendar

/** Shared ways the screens show a user: avatar, pictures, age and sex. */
object AppViewUtils {
    @JvmStatic
    fun loadAvatar(context: Context, url: String?, view: ImageView) {
        Glide.with(context).load(url).apply(RequestOptions.circleCropTransform()).into(view)
    }

    @JvmStatic
    fun loadImage(context: Context, url: String?, view: ImageView) {
        Glide.with(context).load(url).into(view)
    }

    /** "女 24": the sex (male/female) and the age from the birthday (yyyy-MM-dd), each if known. */
    @JvmStatic
    fun showAgeAndSex(view: TextView, sex: String?, birthday: String?) {
        val sexText = when (sex) {
            "male" -> "男"
            "female" -> "女"
            else -> null
        }
        val year = birthday?.take(4)?.toIntOrNull()
        val age = year?.let { Calendar.getInstance().get(Calendar.YEAR) - it }
        view.text = listOfNotNull(sexText, age?.toString()).joinToString(" ")
    }
}
