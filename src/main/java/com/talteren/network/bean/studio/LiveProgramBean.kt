package com.talteren.network.bean.studio

import java.io.Serializable

/** One row of an anchor's programme list; audit 2 means approved. */
data class LiveProgramBean(
    val programmesId: Int = 0,
    val title: String? = null,
    val iconId: Int = 0,
    val audit: Int = 0,
) : Serializable
