/*
 * Draws one pink rounded rectangle; onPageSelected places it from the selected title's bounds and
 * the offsets, and onDraw paints it.
 */
package com.talteren.bridge.magicindicator

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.view.View
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator

/** The app's tab mark: a rounded bar under (or, tall enough, behind) the selected tab. */
class QzIndigator(context: Context) : View(context), IPagerIndicator {
    var mode = 0
    var lineWidth = 0
    var lineHeight = 6
    var roundRadius = 3f
    var xOffset = 0
    var yOffset = 0f
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = 0xFFFF7FB8.toInt() }
    private val rect = RectF()

    override fun onPageSelected(titles: List<View>, position: Int) {
        val title = titles[position]
        // A lineWidth of 0 or less makes the bar as wide as the title.
        val width = if (lineWidth > 0) lineWidth.toFloat() else title.width.toFloat()
        val center = (title.left + title.right) / 2f + xOffset
        // Example: title left 0 and right 120, xOffset 0, lineWidth 40, view height 100,
        // lineHeight 6 and yOffset 0 give x from 40 to 80 and y from 94 to 100.
        rect.set(center - width / 2, height - lineHeight - yOffset, center + width / 2, height - yOffset)
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        canvas.drawRoundRect(rect, roundRadius, roundRadius, paint)
    }
}
