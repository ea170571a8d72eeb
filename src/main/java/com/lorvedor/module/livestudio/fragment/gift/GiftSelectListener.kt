package com.lorvedor.module.livestudio.fragment.gift

import com.brivatix.resources.room.entities.DBResourcesGiftEntity
import com.talteren.network.bean.PackageGift

/**
 * Told what the user picks on the gift pages: a gift, a drawing (graffiti) gift, a backpack item, or
 * nothing. The pages call the first four; a panel answers through the ...Override members.
 */
interface GiftSelectListener {
    fun onGiftSelected(giftsBean: DBResourcesGiftEntity) = onGiftSelectedOverride(giftsBean)

    fun onGiftUnselected() = clearSelection()

    fun onPackageGiftSelected(packageGift: PackageGift) = onPackageSelectedOverride(packageGift)

    /** A gift of the drawing tab. */
    fun onGiftChanged(giftsBean: DBResourcesGiftEntity) = onGraffitiSelectedOverride(giftsBean)

    fun onGiftSelectedOverride(giftsBean: DBResourcesGiftEntity) {}

    fun onGraffitiSelectedOverride(giftsBean: DBResourcesGiftEntity) {}

    fun onPackageSelectedOverride(packageGift: PackageGift) {}

    fun clearSelection() {}
}
