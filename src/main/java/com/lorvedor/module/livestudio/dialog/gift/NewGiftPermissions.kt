/*
 * Holds seven Boolean flags and a GiftPlace that defaults to LIVING. Only isMultPeopleMic and
 * mGiftPlace are var, and being Serializable, instances can pass through Java serialization.
 */
package com.lorvedor.module.livestudio.dialog.gift

import com.obtavo.domainlayer_public_related.model.GiftRelatedRepository
import java.io.Serializable

data class NewGiftPermissions(
    val isShowNewGift: Boolean = false,
    val isNewAnchor: Boolean = false,
    val isRichMan: Boolean = false,
    val isTopUp: Boolean = false,
    val isShowTaoZhuang: Boolean = true,
    var isMultPeopleMic: Boolean = true,
    var mGiftPlace: GiftRelatedRepository.GiftPlace = GiftRelatedRepository.GiftPlace.LIVING,
    val isFirstVisible: Boolean = false,
) : Serializable
