/*
 * Shows the prize won. Call setPrizeData before the view is built, because the message is read
 * only at that point.
 */
package com.lorvedor.module.livestudio.dialog

import androidx.fragment.app.FragmentManager
import com.talteren.network.bean.PrizeData

/** Tells the user the prize won. */
class PrizeSuccessDialog(fragmentManager: FragmentManager? = null) :
    BottomPromptDialog(fragmentManager, "", "知道了") {
    fun setPrizeData(data: PrizeData) = apply { message = "恭喜获得 ${data.name} ×${data.number}" }
}
