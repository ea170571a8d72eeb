package com.talteren.network.bean

/** A video post: its author, text, counts, publish time and thumbnail; devlopStatus 2 = text expanded. */
class TrendsEntity {
    var userInfo: UserInfo? = null
    var likes: Int = 0
    var liked: Boolean = false
    var content: String? = null
    var publishTime: Long? = null
    var devlopStatus: Int = 1
    var replies: Int = 0
    var videoThumbnailPath: String? = null

    class UserInfo {
        var logoUrl: String? = null
        var nickname: String? = null
        var name: String? = null
        var realNameAuth: Boolean = false
        var followed: Boolean = false
    }
}
