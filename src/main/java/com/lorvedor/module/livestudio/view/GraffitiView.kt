/*
 * Collects points from touches once a gift is set, spacing them at least STEP pixels apart within
 * a stroke. It draws a circle at each point and keeps a running count-times-cost label up to date.
 * Touches arrive at onTouchEvent, which grows list, refreshes the label through showCost and asks
 * for a redraw; clear empties list the same way.
 */
package com.lorvedor.module.livestudio.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Point
import android.util.AttributeSet
import android.view.Gravity
import android.view.MotionEvent
import android.widget.FrameLayout
import android.widget.TextView

/**
 * The drawing panel of a graffiti gift: each stroke lays one gift every [STEP] pixels; the points are
 * sent with the gift. The switch button goes back to the gift pages.
 */
class GraffitiView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    val list = ArrayList<Point>()
    val min = 10
    val drawWidth get() = width
    val drawHeight get() = height
    private var giftId = 0
    private var cost = 0
    private var costType = 0
    private var onClick: (() -> Unit)? = null
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.parseColor("#F394FF") }
    private val info = TextView(context).apply { setTextColor(Color.WHITE) }
    private val switchGraffiti = TextView(context).apply { text = "礼物"; setTextColor(Color.WHITE); setPadding(16, 8, 16, 8) }

    init {
        // FrameLayout skips onDraw by default; without this the circles would never be drawn.
        setWillNotDraw(false)
        addView(info, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.START or Gravity.TOP))
        addView(switchGraffiti, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.END or Gravity.TOP))
    }

    fun getSwitchGraffiti() = switchGraffiti

    fun setClickListener(listener: () -> Unit) {
        onClick = listener
    }

    fun setGiftInfo(pic: String, id: Int, cost: Int) {
        giftId = id
        this.cost = cost
    }

    fun setCost(cost: Int, costType: Int) {
        this.cost = cost
        this.costType = costType
        showCost()
    }

    fun clear() {
        list.clear()
        showCost()
        invalidate()
    }

    /**
     * With three points and cost 10, the label reads "3 × 10 = 30".
     */
    private fun showCost() {
        info.text = "${list.size} × $cost = ${list.size * cost}"
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val x = event.x.toInt()
        val y = event.y.toInt()
        val last = list.lastOrNull()
        // While giftId is 0, no point is taken; a press only calls the click listener.
        if (giftId == 0) {
            if (event.action == MotionEvent.ACTION_DOWN) onClick?.invoke()
            return true
        }
        // A point is added on the first touch, on each new press, or when the finger is at least
        // 40 pixels from the last point. From (0,0), a move to (30,30) is about 42 away and is
        // added; a move to (20,20) is about 28 away and is skipped.
        if (last == null || event.action == MotionEvent.ACTION_DOWN || Math.hypot((x - last.x).toDouble(), (y - last.y).toDouble()) >= STEP) {
            list.add(Point(x, y))
            showCost()
            invalidate()
        }
        return true
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        list.forEach { canvas.drawCircle(it.x.toFloat(), it.y.toFloat(), STEP / 2f, paint) }
    }

    companion object {
        const val STEP = 40
    }
}
