package com.talteren.network.bean

/** The backend's answer to an update check: whether a newer version exists, and where. */
class UpdateInfoEntity {
    var update: Boolean = false
    var version: String? = null
    var url: String? = null
}
