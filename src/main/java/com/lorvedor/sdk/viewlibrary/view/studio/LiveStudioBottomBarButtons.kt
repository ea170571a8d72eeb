package com.lorvedor.sdk.viewlibrary.view.studio

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatTextView

/** The live studio bottom bar's buttons: each a labelled button (its label set by the layout). */
open class LiveStudioBottomBarButton(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs)

class LiveStudioBottomBarAnchorTaskButton(context: Context, attrs: AttributeSet?) : LiveStudioBottomBarButton(context, attrs)

class LiveStudioBottomBarGameButton(context: Context, attrs: AttributeSet?) : LiveStudioBottomBarButton(context, attrs)

class LiveStudioBottomBarGiftButton(context: Context, attrs: AttributeSet?) : LiveStudioBottomBarButton(context, attrs)

class LiveStudioBottomBarGrabBenchButton(context: Context, attrs: AttributeSet?) : LiveStudioBottomBarButton(context, attrs)

class LiveStudioBottomBarLotteryButton(context: Context, attrs: AttributeSet?) : LiveStudioBottomBarButton(context, attrs)

class LiveStudioBottomBarRedEnvelopeButton(context: Context, attrs: AttributeSet?) : LiveStudioBottomBarButton(context, attrs)

/** The free gift ("mua") button's container. */
class FreeGiftViewContainer(context: Context, attrs: AttributeSet?) : LiveStudioBottomBarButton(context, attrs)

/** The "more" button, with a red dot for unread news. */
class LiveStudioBottomBarMoreButton(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    val redDot: View
        get() = getChildAt(1)

    fun showRedDot(show: Boolean) {
        redDot.visibility = if (show) VISIBLE else GONE
    }
}
