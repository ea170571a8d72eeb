/*
 * Fills weekly ranking rows with a title, a rank and a score. Before display, formatScore turns
 * the score into a short form with a unit.
 */
package com.lorvedor.module.livestudio.adapter

import com.blankj.utilcode.util.StringUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lorvedor.module.livestudio.LiveStudioIds
import com.lorvedor.module.livestudio.LiveStudioLayoutIds
import com.talteren.network.bean.WeekAssemBlyOrderEntity
import java.math.BigDecimal

class WeeklyListAssemBlyAdapter : BaseQuickAdapter<WeekAssemBlyOrderEntity, BaseViewHolder>(
    LiveStudioLayoutIds.item_week_assemby_order, null
) {
    override fun convert(holder: BaseViewHolder, item: WeekAssemBlyOrderEntity) {
        holder.setText(LiveStudioIds.rankTitle, item.rankTitle)
        holder.setText(LiveStudioIds.ranking, item.ranking)
        holder.setText(LiveStudioIds.tv_score, "${formatScore(item.score.toString())}")
    }

    //统计显示带单位：,1w, 1亿
    fun formatScore(score: String?): String {
        var result = "0"
        if (!StringUtils.isEmpty(score)) {
            result = score!!
            try {
                val buffer = StringBuffer()
                // Only plain decimal numbers with an optional minus sign pass; exponent forms,
                // spaces or digit separators give "0".
                if (!score!!.matches("-?\\d+(\\.\\d+)?".toRegex())) {
                    return "0"
                }
                val b10000 = BigDecimal("10000")
                val b100000000 = BigDecimal("100000000")
                // 字符串转换-> BigDecimal
                val inBig = BigDecimal(score)
                var zifu = ""
                var cal = ""
                // Values of at least 100000000 are divided into 亿 units and values of at least
                // 10000 into w units; smaller and negative values keep their own text.
                if (inBig.compareTo(b100000000) >= 0) {
                    cal = inBig.divide(b100000000).toString()
                    zifu = "亿"
                } else if (inBig.compareTo(b10000) >= 0) {
                    cal = inBig.divide(b10000).toString()
                    zifu = "w"
                } else {
                    cal = inBig.toString()
                }
                // 字符串处理得到我们想要的
                if ("" != cal) {
                    // Keeps one decimal digit by cutting, not rounding, and drops it when it is 0:
                    // 123456 becomes 12.3456 and then "12.3w", while 100500 becomes 10.05 and then
                    // "10w".
                    val indexxs = cal.indexOf(".")
                    if (indexxs == -1) {
                        buffer.append(cal)
                        buffer.append(zifu)
                    } else {
                        val one = cal.substring(indexxs + 1, indexxs + 2)
                        if (one != "0") {
                            buffer.append(cal.substring(0, indexxs + 2))
                            buffer.append(zifu)
                        } else {
                            buffer.append(cal.substring(0, indexxs))
                            buffer.append(zifu)
                        }
                    }
                }
                if (buffer.isEmpty()) {
                    result = "0"
                } else {
                    result = buffer.toString()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return result
    }
}
