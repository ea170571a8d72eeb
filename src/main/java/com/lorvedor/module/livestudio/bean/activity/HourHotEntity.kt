package com.lorvedor.module.livestudio.bean.activity

/** The anchor's place in the hour's hot rank, pushed with its time: the gaps to the ranks around it (shown when showAnchorGapInfo isn't 0). */
class HourHotEntity(
    val timeStamp: Long = 0, val rankIndex: Int = 0, val gapPrevious: Long = 0, val gapNext: Long = 0,
    val gapForRank: Long = 0, val anchor: Anchor? = null, val showAnchorGapInfo: Int = 0
) {
    class Anchor(val logoUrl: String? = null)
}

/** A room manager set or removed by the anchor. */
class ManagerControllerEntity
