package com.talteren.network.bean.user

/** One day of the anchor's earnings: contribution and mic time (seconds), total and valid. */
class MyEarningDetailEntity {
    var date: String? = null
    var contributor: String? = null
    var liveTime: String? = null
    var validLiveTime: String? = null
}
