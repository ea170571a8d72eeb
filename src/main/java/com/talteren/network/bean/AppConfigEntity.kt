/*
 * Holds the server's system configuration as one mutable object with a no-argument constructor:
 * strings for addresses, descriptions, signs and ids, lists of option objects, and a nested
 * TrtcConfig. Every field starts as null, so any value the server leaves out reads as null and
 * every reader must allow for that.
 */
package com.talteren.network.bean

/** The server's system config (agreements, web pages, feature signs, SDK ids), as AppConfig stores it. */
class AppConfigEntity {
    /**
     * String fields are kept exactly as received; nothing in this class checks that an address
     * field holds a usable URL.
     */
    var meiqiaAccessKey: String? = null
    var performanceNoticeUrl: String? = null
    var gmShopURL: String? = null
    var quickGiftID: String? = null
    var rankClick: String? = null
    var registerAwardDesc: String? = null
    var stealthPermissionObtainConfirmButton: String? = null
    var stealthPermissionObtainDesc: String? = null
    var stealthPermissionObtainUrl: String? = null
    var myTaskURL: String? = null
    var topUpAgreementURL: String? = null
    var upScaleCardBuyUrl: String? = null
    var userCertUrl: String? = null
    var ubUrl: String? = null
    var ubDesc: String? = null
    var accountDestroyProtocolUrl: String? = null
    var agoraAppID: String? = null
    var pkBg: String? = null
    var broadcastChannel: String? = null
    var bvUrl: String? = null
    var fansClubSign: String? = null
    var chatRPSign: String? = null
    var chatTASign: String? = null
    var circleArticleShowUrl: String? = null
    var clipsCommentDesc: String? = null
    var mlDesc: String? = null
    var clipsPayHash: String? = null
    var cloudListeningDesc: String? = null
    var dcoinShareURL: String? = null
    var defaultCoverWall: String? = null
    var pspMD5: String? = null
    var myLevelURL: String? = null
    var earnFAQURL: String? = null
    var economicProtocolURL: String? = null
    var freeGiftID: String? = null
    var hourRankUrl: String? = null
    var liveBroadcastDesc: String? = null
    var bigWheelURL: String? = null
    var nobleCoinDesc: String? = null
    var nobleDesc: String? = null
    var richManUrl: String? = null
    var watchTaskURL: String? = null
    var aboutUsUrl: String? = null
    var webRechargeUrl: String? = null
    var oneSidePkDesc: String? = null
    var oneSidePkJumpDesc: String? = null
    var videoPbHash: String? = null
    var videoPyHash: String? = null
    var micSign: String? = null
    var pkSign: String? = null
    var wishDesc: String? = null
    var myAchievementURL: String? = null
    var myTitleURL: String? = null
    var myAssetURL: String? = null
    var shenHaoURL: String? = null
    var rechargeBannerURL: String? = null
    var authSign: String? = null
    var giftPublishChannel: String? = null
    /**
     * Lists stay null rather than empty when absent, so a reader that iterates over one must treat
     * null as no items.
     */
    var shareInfoList: ArrayList<ShareEntity>? = null
    var certModelList: ArrayList<CertificationEntity>? = null
    var livePresetCommentList: ArrayList<String>? = null
    /**
     * trtcConfig is a nested object; even when it is present, each of its three ids may still be
     * null.
     */
    var trtcConfig: TrtcConfig? = null
    var giftSendingOptions: ArrayList<GiftSendingOptionsBean>? = null
    /**
     * pkRankSetting is declared as a read-only List, unlike the ArrayList fields around it, so
     * this field gives no way to add or remove entries.
     */
    var pkRankSetting: List<PkRankSetting>? = null
    /**
     * Numbers are nullable so that an absent value stays apart from 0: trackNum, videoMinDuration
     * and vipUiSelect read null when the server sends nothing.
     */
    var trackNum: Int? = null
    var videoMinDuration: Long? = null
    var vipUiSelect: Int? = null
    /**
     * Each entry of liveRightMenu is a bare Int; the meaning of each number is left to the code
     * that reads the list.
     */
    var liveRightMenu: List<Int>? = null
    var giftLimitConfig: GiftLimitConfig? = null
    var wishBoostOptionList: ArrayList<BoostOption>? = null
}

/** The TRTC ids of the config. */
class TrtcConfig {
    /**
     * appId and sdkappId are separate fields, and a config may fill either, both or neither of
     * them.
     */
    var appId: String? = null
    var bizId: String? = null
    var sdkappId: String? = null
}
