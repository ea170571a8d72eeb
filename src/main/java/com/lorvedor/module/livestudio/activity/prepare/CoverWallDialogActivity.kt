/*
 * Builds a scrolling column of cover images from the list that CoverWallVModel hands back, saves
 * that list as JSON in AppLocalConfig, and on a tap saves the chosen cover's id before answering.
 */
package com.lorvedor.module.livestudio.activity.prepare

import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.brivatix.common.util.JsonUtils
import com.bumptech.glide.Glide
import com.lorvedor.module.livestudio.model.CoverWallVModel
import com.talteren.bridge.utils.AppLocalConfig

/**
 * The cover wall ("oupai://user/CoverWallDialogActivity"): the user's covers from the backend, kept through
 * AppLocalConfig. Tapping one selects it and returns RESULT_OK with its "url".
 */
class CoverWallDialogActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val covers = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
        setContentView(ScrollView(this).apply { addView(covers) })
        // The column stays empty until this callback runs; an empty list leaves a blank screen.
        ViewModelProvider(this)[CoverWallVModel::class.java].loadCoverWall { wall ->
            AppLocalConfig.saveCoverWallList(JsonUtils.toJson(wall))
            wall.forEach { cover ->
                covers.addView(ImageView(this).apply {
                    scaleType = ImageView.ScaleType.CENTER_CROP
                    // The grey fill shows until Glide has loaded the picture.
                    setBackgroundColor(0xFF888888.toInt())
                    // Each row is half the screen width tall, e.g. 540 px on a 1080 px wide
                    // screen, whatever the image's ratio; CENTER_CROP trims the picture to fit.
                    layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, resources.displayMetrics.widthPixels / 2)
                    Glide.with(this).load(cover.cover).into(this)
                    setOnClickListener {
                        // The id is saved before the result is set, so the stored selection and
                        // the returned url name the same cover.
                        AppLocalConfig.saveCoverWallSelectId(cover.id)
                        setResult(RESULT_OK, Intent().putExtra("url", cover.cover))
                        finish()
                    }
                })
            }
        }
    }
}
