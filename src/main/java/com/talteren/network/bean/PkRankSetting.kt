package com.talteren.network.bean

/** A PK rank level of the config. */
class PkRankSetting {
    var levelId: Int = 0
    var levelNum: Int = 0
}
