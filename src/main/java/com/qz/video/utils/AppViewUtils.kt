package com.qz.video.utils

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.view.View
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
        val parts = birthday?.split("-")
        val month = parts?.getOrNull(1)?.toIntOrNull()
        val day = parts?.getOrNull(2)?.take(2)?.toIntOrNull()
        val now = Calendar.getInstance()
        val notYet = month != null && day != null &&
            (now.get(Calendar.MONTH) + 1) * 100 + now.get(Calendar.DAY_OF_MONTH) < month * 100 + day
        val age = year?.let { now.get(Calendar.YEAR) - it - if (notYet) 1 else 0 }
        view.text = listOfNotNull(sexText, age?.toString()).joinToString(" ")
    }

    /** The same "sex age" text as showAgeAndSex, where the profile calls it gender and age. */
    @JvmStatic
    fun setGenderAge(view: TextView, sex: String?, birthday: String?) = showAgeAndSex(view, sex, birthday)

    /** The noble badge from minLevel on (its image level is the noble level); below it, hidden. */
    @JvmStatic
    fun setNobleLevel(view: ImageView, minLevel: Int, level: Int) {
        view.visibility = if (level >= minLevel) View.VISIBLE else View.GONE
        view.setImageDrawable(ColorDrawable(0xFF9C6BFF.toInt()))
        view.setImageLevel(level)
    }

    private val titleColors = intArrayOf(0xFF7FB8FF.toInt(), 0xFFFF7FB8.toInt(), 0xFFFFB300.toInt(), 0xFF5CC98A.toInt())

    /** A rounded tag background in the title's colour (an index into the title colours). */
    @JvmStatic
    fun getTitleBackground(context: Context, colorIndex: Int): Drawable = GradientDrawable().apply {
        cornerRadius = 9 * context.resources.displayMetrics.density
        setColor(titleColors[Math.floorMod(colorIndex, titleColors.size)])
    }

    /** "官方认证" for a certified user (level above 0); hidden otherwise. */
    @JvmStatic
    fun setCertification(context: Context, view: TextView, level: Int) {
        view.visibility = if (level > 0) View.VISIBLE else View.GONE
        view.text = if (level > 0) "官方认证" else ""
    }
}
