/*
 * Push states of the anchor; PusherManager moves between NONE and LIVE.
 */
package com.qz.rtcliveboardmodule.livemodule.manager

enum class PusherStat {
    NONE,
    LIVE,
    MIC,
    PK
}
