/*
 * Maps a PK layout rectangle from the stream's own pixel space onto screen pixels for placing a
 * guideline. computeGuideline scales by whichever screen dimension the stream fills and centres
 * the other axis. It also compares the rectangle with the one from the previous call to set a
 * change flag, and because those previous params live in the object, the flag depends on call
 * order.
 */
package com.lorvedor.module.livestudio

import com.lorvedor.module.livestudio.bean.PkLayoutParamsDTO
import com.brivatix.common.util.ScreenUtils
import com.obtavo.app_base.BaseApplication

object PkLayoutHelper {

    /**
     * Null before the first call, so the first call reports no change only when every compared
     * field of data.a is null, as when data.a itself is null.
     */
    private var lastLayoutParams: PkLayoutParamsDTO? = null

    /** 计算应该放置的GuideLine的位置 */
    fun computeGuideline(data: PkLayoutParamsDTO): Guideline {
        // w、h、x、y 任一项与上一次布局不同即记为变化
        val layoutChanged = lastLayoutParams?.a?.w != data.a?.w ||
            lastLayoutParams?.a?.h != data.a?.h ||
            lastLayoutParams?.a?.x != data.a?.x ||
            lastLayoutParams?.a?.y != data.a?.y
        lastLayoutParams = data
        val displayWidth = ScreenUtils.getScreenWidth(BaseApplication.getApp()).toFloat()
        val displayHeight = ScreenUtils.getScreenHeight(BaseApplication.getApp()).toFloat()
        // Float division means a zero w or h yields infinity or NaN instead of throwing.
        val realWidth = data.w.toFloat()
        val realHeight = data.h.toFloat()
        // 布局比例不大于屏幕比例时按宽度铺满、高度居中，否则按高度铺满、宽度居中
        val narrower = realWidth / realHeight <= displayWidth / displayHeight
        val item = data.a
        val left: Float
        val top: Float
        val width: Float
        val height: Float
        if (item != null) {
            if (narrower) {
                left = item.x / realWidth * displayWidth
                // Example: stream 720x1280 on screen 1080x1800 is narrower (0.5625 <= 0.6), scale
                // 1.5; item x=360,y=0,w=360,h=640 gives left 540, top 900-(640-0)*1.5 = -60, width
                // 540, height 960, the negative top being the centred overflow.
                top = displayHeight / 2 - (realHeight / 2 - item.y) / realWidth * displayWidth
                width = item.w / realWidth * displayWidth
                height = item.h / realWidth * displayWidth
            } else {
                // Height fills the screen, and x is measured from the stream centre so the content
                // stays horizontally centred.
                left = displayWidth / 2 - (realWidth / 2 - item.x) / realHeight * displayHeight
                top = item.y / realHeight * displayHeight
                width = item.w / realHeight * displayHeight
                height = item.h / realHeight * displayHeight
            }
        } else {
            // With no rectangle an all-zero guideline is returned, while the change flag still
            // reflects the comparison.
            left = 0f
            top = 0f
            width = 0f
            height = 0f
        }
        return Guideline(left, top, width, height, layoutChanged)
    }
}
