package com.talteren.network.bean

/** One row of the weekly list: its title, the anchor's place and score. */
data class WeekAssemBlyOrderEntity(val rankTitle: String?, val ranking: String?, val score: String?)
