/*
 * Keeps the app's server-supplied configuration as one JSON string in the private "app_config"
 * preferences and exposes its fields through many small getters. saveAppConfig serializes an
 * AppConfigEntity under one key. Every getter then goes through configEntity, which reads and
 * re-parses that string on each access, so nothing is cached. Until a config has been saved, or
 * when parsing fails, getters return null, an empty string or another fallback. A second key holds
 * the cloud-room manager list, which resolveRightsManagement reads to map an identity to a
 * RightsManagement role, and the VIP UI level can be overridden in memory until the next save.
 */
package com.talteren.network

import android.content.Context
import android.content.SharedPreferences
import com.blankj.utilcode.util.Utils
import com.brivatix.common.util.LogUtils2
import com.brivatix.common.util.JsonUtils
import com.talteren.network.bean.AppConfigEntity
import com.talteren.network.bean.BoostOption
import com.talteren.network.bean.CertificationEntity
import com.talteren.network.bean.GiftLimitConfig
import com.talteren.network.bean.GiftSendingOptionsBean
import com.talteren.network.bean.PkRankSetting
import com.talteren.network.bean.ShareEntity
import com.talteren.network.bean.cloud.CloudRoomManagerEntity
import com.google.gson.reflect.TypeToken
import com.obtavo.app_base.lifecycle.LiveDataBusX
import kotlin.jvm.JvmStatic

/**
 * 系统配置 例如充值协议等
 */
object AppConfig {
    /** The config itself, under the name other files reach it by. */
    @JvmField
    val instance: AppConfig = this

    /**
     * Created on first use, so Utils.getApp() must already return the application by then; both
     * stored keys live in this one preferences file.
     */
    private val mSharedPreferences: SharedPreferences by lazy {
        Utils.getApp().getSharedPreferences("app_config", Context.MODE_PRIVATE)
    }


    @get:JvmStatic
    val meiqiaAccessKey: String?
        get() = this.configEntity?.meiqiaAccessKey

    @get:JvmStatic
    val performanceNoticeUrl: String?
        get() = this.configEntity?.performanceNoticeUrl

    @get:JvmStatic
    val gmShopUrl: String?
        get() = this.configEntity?.gmShopURL

    @JvmStatic
    fun getQuickGiftId(): String {
        // Falls back to an empty string so callers need no null check; every getter ending in ?:
        // "" follows the same rule.
        return this.configEntity?.quickGiftID ?: ""
    }

    @JvmStatic
    val isRankClickEmpty: Boolean
        get() = this.configEntity?.rankClick.isNullOrEmpty()

    @JvmStatic
    fun getRegisterAwardDesc(): String? {
        return this.configEntity?.registerAwardDesc
    }

    @JvmStatic
    fun getShareInfoList(): ArrayList<ShareEntity> {
        return this.configEntity?.shareInfoList ?: ArrayList()
    }

    @JvmStatic
    fun getStealthPermissionObtainConfirmButton(): String? {
        return this.configEntity?.stealthPermissionObtainConfirmButton
    }

    @JvmStatic
    fun getStealthPermissionObtainDesc(): String? {
        return this.configEntity?.stealthPermissionObtainDesc
    }

    @JvmStatic
    fun getStealthPermissionObtainUrl(): String? {
        return this.configEntity?.stealthPermissionObtainUrl
    }

    @JvmStatic
    fun getMyTaskUrl(): String? {
        return this.configEntity?.myTaskURL
    }

    @JvmStatic
    fun getTopUpAgreementUrl(): String {
        return this.configEntity?.topUpAgreementURL ?: ""
    }

    @JvmStatic
    fun getUpScaleCardBuyUrl(): String? {
        return this.configEntity?.upScaleCardBuyUrl
    }

    @JvmStatic
    fun getUserCertUrl(): String {
        return this.configEntity?.userCertUrl ?: ""
    }

    @JvmStatic
    fun getUbUrl(): String {
        return this.configEntity?.ubUrl ?: ""
    }

    @JvmStatic
    fun getUbDesc(): String {
        return this.configEntity?.ubDesc ?: ""
    }

    @JvmStatic
    fun getAccountDestroyProtocolUrl(): String {
        return this.configEntity?.accountDestroyProtocolUrl ?: ""
    }

    @JvmStatic
    fun getAgoraAppId(): String {
        return this.configEntity?.agoraAppID ?: ""
    }

    @JvmStatic
    fun getPkBg(): String? {
        return this.configEntity?.pkBg
    }

    fun getBroadcastChannel(): String {
        return this.configEntity?.broadcastChannel ?: ""
    }

    @JvmStatic
    fun getBvUrl(): String? {
        return this.configEntity?.bvUrl
    }

    @JvmStatic
    fun hasFansClubSign(): Boolean {
        // True only when a config exists and fansClubSign is non-empty; the other has... methods
        // apply the same test to their own field.
        return this.configEntity?.fansClubSign.isNullOrEmpty().not()
    }

    @JvmStatic
    fun getCertificationList(): ArrayList<CertificationEntity> {
        return this.configEntity?.certModelList ?: ArrayList()
    }

    @JvmStatic
    fun hasChatRpSign(): Boolean {
        return this.configEntity?.chatRPSign.isNullOrEmpty().not()
    }

    @JvmStatic
    fun findCertificationById(id: String?): CertificationEntity? {
        // Linear search over the certification list that returns the first entry whose id equals
        // the argument, or null when none matches or no config is stored.
        return getCertificationList().find {
            it.id == id
        }
    }

    @JvmStatic
    fun hasChatTaSign(): Boolean {
        return this.configEntity?.chatTASign.isNullOrEmpty().not()
    }

    @JvmStatic
    fun getCircleArticleShowUrl(): String? {
        return this.configEntity?.circleArticleShowUrl
    }

    @JvmStatic
    fun getClipsCommentDesc(): String? {
        return this.configEntity?.clipsCommentDesc
    }

    @JvmStatic
    fun hasMlDesc(): Boolean {
        return this.configEntity?.mlDesc.isNullOrEmpty().not()
    }

    @JvmStatic
    fun hasClipsPayHash(): Boolean {
        return this.configEntity?.clipsPayHash.isNullOrEmpty().not()
    }

    @JvmStatic
    fun getCloudListeningDesc(): String? {
        // Calls loadAppConfig directly, which is the same read-and-parse that configEntity
        // performs.
        return this.loadAppConfig()?.cloudListeningDesc
    }

    //存储的用户身份和角色状态
    @JvmStatic
    fun getCloudRoomManagers(): List<CloudRoomManagerEntity> {
        return try {
            // Stored under its own key, apart from the main config, so saveAppConfig never
            // replaces it.
            val jsonStr = mSharedPreferences.getString("SP_KEY_cloud_manager", null)
            if (jsonStr == null) {
                ArrayList()
            } else {
                // The TypeToken carries the element type of the generic list, and a null parse
                // result becomes an empty list.
                return JsonUtils.fromJsonByType(jsonStr, object : TypeToken<List<CloudRoomManagerEntity>>() {}.type)
                    ?: ArrayList<CloudRoomManagerEntity>()
            }
        } catch (ex: Exception) {
            // Malformed JSON is printed and treated as no managers, so resolveRightsManagement
            // then yields ORDINARY_USER.
            ex.printStackTrace()
            ArrayList()
        }
    }

    @JvmStatic
    fun getLivePresetCommentList(): ArrayList<String>? {
        return this.configEntity?.livePresetCommentList
    }

    @JvmStatic
    fun getDcoinShareUrl(): String? {
        return this.configEntity?.dcoinShareURL
    }

    @JvmStatic
    fun getDefaultCoverWall(): String? {
        return this.configEntity?.defaultCoverWall
    }

    @JvmStatic
    fun getPspMd5(): String? {
        return this.configEntity?.pspMD5
    }

    @JvmStatic
    fun getMyLevelUrl(): String? {
        return this.configEntity?.myLevelURL
    }

    /** The grade page is the level page. */
    @JvmStatic
    fun getMyGradeUrl(): String? = getMyLevelUrl()

    /** The customer-service SDK's key. */
    @JvmStatic
    fun getCustomerServiceKey(): String? = meiqiaAccessKey

    @JvmStatic
    fun getMyAssetUrl(): String? = this.configEntity?.myAssetURL

    @JvmStatic
    fun getShenHaoUrl(): String? = this.configEntity?.shenHaoURL

    @JvmStatic
    fun getRechargeBannerUrl(): String? = this.configEntity?.rechargeBannerURL

    @JvmStatic
    fun getEarnFaqUrl(): String? {
        return this.configEntity?.earnFAQURL
    }

    @JvmStatic
    fun getEconomicProtocolUrl(): String {
        return this.configEntity?.economicProtocolURL ?: ""
    }

    @JvmStatic
    fun saveCloudRoomManagers(list: List<CloudRoomManagerEntity?>?) {
        try {
            val jsonStr = JsonUtils.toJson(list)
            // apply() updates the in-memory preferences at once and writes to disk in the
            // background, so a following getCloudRoomManagers already sees the new list.
            mSharedPreferences.edit().putString("SP_KEY_cloud_manager", jsonStr).apply()
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    @JvmStatic
    fun getFreeGiftId(): String {
        return this.configEntity?.freeGiftID ?: ""
    }

    @JvmStatic
    fun getTrtcAppId(): String {
        // Empty when either the config or its trtcConfig is absent; the other TRTC getters behave
        // the same way.
        return this.configEntity?.trtcConfig?.appId ?: ""
    }

    @JvmStatic
    fun getTrtcBizId(): String {
        return this.configEntity?.trtcConfig?.bizId ?: ""
    }

    @JvmStatic
    fun getGiftSendingOptions(): ArrayList<GiftSendingOptionsBean>? {
        return this.loadAppConfig()?.giftSendingOptions
    }

    @JvmStatic
    fun getTrtcSdkAppId(): String {
        return this.configEntity?.trtcConfig?.sdkappId ?: ""
    }

    @JvmStatic
    fun getHourRankUrl(): String? {
        return this.configEntity?.hourRankUrl
    }

    @JvmStatic
    fun saveAppConfig(appConfigEntity: AppConfigEntity) {
        try {
            // Saving a new config ends any setOverriddenVipLevel override, so vipUiSelect reads
            // the stored value again.
            this.vipLevelOverridden = false
            val jsonStr = JsonUtils.toJson(appConfigEntity)
            mSharedPreferences.edit().putString("SP_KEY_CONFIG_JSON", jsonStr).apply()
            LogUtils2.log("kongqwdddddg","配置保存成功")
            // Posts true on the checkVoiceRoomPermission channel when cloudListeningDesc is
            // non-empty and false otherwise. The post follows the put, so an observer that calls
            // getCloudListeningDesc sees the new value.
            LiveDataBusX.get()
                .with("checkVoiceRoomPermission")
                .postValue(appConfigEntity.cloudListeningDesc.isNullOrEmpty().not())
        } catch (ex: Exception) {
            // A serialization failure is only printed: the previously stored config stays in place
            // and no event is posted, although the override flag has already been cleared.
            ex.printStackTrace()
        }
    }

    @get:JvmStatic
    val liveBroadcastDesc: String?
        get() {
            return this.loadAppConfig()?.liveBroadcastDesc
        }

    @get:JvmStatic
    val bigWheelUrl: String?
        get() {
            return this.configEntity?.bigWheelURL
        }

    /**
     * Returns null both when nothing has been saved and when the stored text fails to parse, so
     * callers cannot tell these cases apart.
     */
    private fun loadAppConfig(): AppConfigEntity? {
        return try {
            val content = mSharedPreferences.getString("SP_KEY_CONFIG_JSON", null)
            if (content == null) {
                null
            } else {
                JsonUtils.fromJson(
                    content,
                    AppConfigEntity::class.java
                )
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
            null
        }
    }

    /**
     * Not cached: each access reads preferences and parses the full JSON, so a caller reading
     * several fields can take this once into a local.
     */
    val configEntity: AppConfigEntity?
        get() = loadAppConfig()

    val nobleCoinDesc: String
        get() = this.configEntity?.nobleCoinDesc ?: ""

    val nobleDesc: String?
        get() = this.configEntity?.nobleDesc

    fun findPkRankSetting(levelId: Int, levelNum: Int): PkRankSetting? {
        // Returns the first setting that matches both levelId and levelNum; for levelId 2 and
        // levelNum 3, an entry with 2 and 1 is skipped. It returns null when nothing matches or no
        // config exists.
        this.configEntity?.pkRankSetting?.forEach {
            if (levelId == it.levelId && levelNum == it.levelNum) {
                return it
            }
        }

        return null
    }

    val richManUrl: String?
        get() = this.configEntity?.richManUrl

    /**
     * -1 when no config is stored or trackNum is null.
     */
    val trackNum: Int
        get() = this.configEntity?.trackNum ?: -1

    val videoMinDuration: Long?
        get() = this.configEntity?.videoMinDuration

    /**
     * Held only in memory, so the override is lost when the process restarts and the stored value
     * applies again.
     */
    private var vipLevelOverridden = false
    private var overriddenVipLevel = 0
    /**
     * Returns overriddenVipLevel while an override is active, otherwise the stored vipUiSelect, or
     * 0 when there is no config.
     */
    val vipUiSelect: Int
        get() = if (!vipLevelOverridden) {
            val message = "本地缓存的财富等级图标" + this.configEntity?.vipUiSelect
            this.configEntity?.vipUiSelect ?: 0
        } else overriddenVipLevel

    val watchTaskUrl: String
        get() = this.configEntity?.watchTaskURL ?: ""
    val aboutUsUrl: String
        get() = this.configEntity?.aboutUsUrl ?: ""

    val webRechargeUrl: String?
        get() {
            return this.configEntity?.webRechargeUrl
        }

    fun hasOneSidePkDesc() =
        !this.configEntity?.oneSidePkDesc.isNullOrEmpty()

    fun hasOneSidePkJumpDesc() =
        !this.configEntity?.oneSidePkJumpDesc.isNullOrEmpty()

    fun hasVideoPbHash(): Boolean {
        return this.configEntity?.videoPbHash.isNullOrEmpty().not()
    }

    fun hasVideoPyHash(): Boolean {
        return this.configEntity?.videoPyHash.isNullOrEmpty().not()
    }

    fun hasMicSign(): Boolean {
        return this.configEntity?.micSign.isNullOrEmpty().not()
    }

    fun hasPkSign(): Boolean {
        return this.configEntity?.pkSign.isNullOrEmpty().not()
    }

    fun hasWishDesc() = !this.configEntity?.wishDesc.isNullOrEmpty()

    val liveRightMenu: List<Int>?
        get() = this.configEntity?.liveRightMenu

    val myAchievementUrl: String?
        get() = this.configEntity?.myAchievementURL

    val myTitleUrl: String?
        get() = this.configEntity?.myTitleURL

    fun setOverriddenVipLevel(level: Int) {
        // The flag is set here and cleared only by saveAppConfig.
        this.vipLevelOverridden = true
        this.overriddenVipLevel = level
        val message = "设置财富等级模版:" + overriddenVipLevel + "====" + level
    }

    val giftLimitConfig: GiftLimitConfig
        get() = this.configEntity?.giftLimitConfig ?: GiftLimitConfig()

    val giftPublishChannel: String
        get() = this.configEntity?.giftPublishChannel ?: ""
    val wishBoostOptionList: ArrayList<BoostOption>?
        get() = this.configEntity?.wishBoostOptionList

    @JvmStatic
    fun resolveRightsManagement(identityId: String, isWaited: Boolean): RightsManagement {
        // Reads and parses the manager list from preferences on every call.
        val results = getCloudRoomManagers()
        LogUtils2.log("kongqwdddddg",results.toString())
        results.forEach {
            // Entries are matched by name. A matching entry with a null or empty roleList returns
            // nothing, so later entries with the same name are still checked.
            if (identityId == it.name) {
                // Only the first role of the matching entry decides the result
                it.roleList?.forEach { role ->
                  if (isWaited){
                      // isWaited overrides every role, but only once a matching entry has at least
                      // one role; without roles the call falls through to ORDINARY_USER.
                      return RightsManagement.WHEAT_HOST
                  }
                    // These are substring tests in this order, so a role such as GUILD_ADMIN_HOST
                    // yields GUILD_ADMIN, and any role that contains HOST but neither earlier name
                    // yields HOST.
                    if (role.contains("PLATFORM_MANAGER")) {
                        return RightsManagement.PLATFORM_MANAGER
                    } else if (role.contains("GUILD_ADMIN")) {
                        return RightsManagement.GUILD_ADMIN
                    } else if (role.contains("HOST")) {
                        return RightsManagement.HOST
                    } else {
                        return RightsManagement.ORDINARY_USER
                    }
                }
            }
        }
        // Reached when no entry matches identityId or when every matching entry has no roles.
        return RightsManagement.ORDINARY_USER
    }

}
