package com.talteren.network.bean.cycle

import java.io.Serializable

/** A cycle (a topic circle): its cover, title, description and product count. */
class CycleEntity : Serializable {
    var id: Int? = null
    var coverUrl: String? = null
    var title: String? = null
    var description: String? = null
    var statistics: Statistics? = null

    class Statistics : Serializable {
        var productCount: Int = 0
    }
}
