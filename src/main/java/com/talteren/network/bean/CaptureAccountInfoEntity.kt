package com.talteren.network.bean

/** The capture (camera app) account bound to this user, if any. */
class CaptureAccountInfoEntity {
    var captureUserInfo: CaptureUserInfo? = null

    class CaptureUserInfo {
        var logoUrl: String? = null
        var nickname: String? = null
        var name: String? = null
    }
}
