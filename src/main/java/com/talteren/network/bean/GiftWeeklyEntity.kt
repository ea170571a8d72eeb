package com.talteren.network.bean

/** The anchor's week gift rank: its score and gift, its place and the gaps to the first, previous and next. */
class GiftWeeklyEntity(
    val rankScore: Int = 0, val giftIcon: String? = null, val currentRank: Int = 0,
    val compareFirst: Int = 0, val comparePrev: Int = 0, val compareNext: Int = 0
)
