/*
 * Holds the user profile that UserInfoRepository.getUserInfo emits; every field is mutable and has
 * a default, so the class can be built with no arguments.
 */
package com.talteren.network.response

import java.io.Serializable

/** The logged-in user as the server describes it. */
class UserInfoEntity : Serializable {
    var name: String? = null
    var nickname: String? = null
    var imUser: String? = null
    var avatar: String? = null
    var nobleLevel: String? = null
    var auth: List<UserAuthEntity>? = null
    /**
     * Boolean? here, so an unset value stays null, while followed, isSvip, isvip and liveStealth
     * start as false.
     */
    var isManager: Boolean? = null
    var platformManager: Boolean? = null
    var sex: String? = null
    var birthday: String? = null
    var followed: Boolean = false
    var isSvip: Boolean = false
    var userLevel: String? = null
    var vipLevel: String? = null
    var userBadge: String? = null
    var anchorLevel: String? = null
    var titleName: String? = null
    var titleColor: String? = null
    var certification: String? = null
    /**
     * The only number field; it starts at 0.
     */
    var titleId: Int = 0
    var isvip: Boolean = false
    var liveStealth: Boolean = false
}
