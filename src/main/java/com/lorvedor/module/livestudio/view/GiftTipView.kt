package com.lorvedor.module.livestudio.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.brivatix.resources.room.entities.DBResourcesGiftEntity
import com.talteren.network.bean.PackageGift

/** The line under the gift pages telling about the gift or backpack item last announced. */
class GiftTipView(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs) {
    fun setData(gift: PackageGift) {
        text = "${gift.tool_name} ×${gift.number}"
    }

    fun setData(gift: DBResourcesGiftEntity) {
        text = "${gift.name} ${gift.cost}"
    }
}
