/*
 * Keeps one small square child per pager page. The square at the selected index is painted white
 * and the rest gray, and they are repainted on each page selection the pager reports.
 */
package com.lorvedor.module.livestudio.view.banner

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.viewpager.widget.ViewPager

/** The activity-card pager's dots: one a page, the current page's white. */
class PageIndicateView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    private var pager: ViewPager? = null
    private val pageListener = object : ViewPager.SimpleOnPageChangeListener() {
        override fun onPageSelected(position: Int) = select(position)
    }

    fun setViewPager(viewPager: ViewPager) {
        // Detaching from the previous pager first keeps its page changes from repainting these
        // squares.
        pager?.removeOnPageChangeListener(pageListener)
        pager = viewPager
        viewPager.addOnPageChangeListener(pageListener)
        removeAllViews()
        // The page count is read only here, so with no adapter there are no squares. Pages added
        // later get none until setViewPager runs again.
        repeat(viewPager.adapter?.count ?: 0) {
            addView(View(context), LayoutParams(12, 12).apply { marginEnd = 6 })
        }
        select(viewPager.currentItem)
    }

    private fun select(position: Int) {
        for (i in 0 until childCount) {
            getChildAt(i).setBackgroundColor(if (i == position) Color.WHITE else Color.GRAY)
        }
    }
}
