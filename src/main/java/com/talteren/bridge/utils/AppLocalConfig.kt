/*
 * Keeps the app's local settings and per-user state in one private SharedPreferences file,
 * "app_local_config", plus a few in-memory fields that reset when the process restarts. Many keys
 * join a constant with LoginUserHolder.userId() or the cached user's name, so the same call reads
 * a different slot for each logged-in user, and it depends on that state being set first.
 * Structured values such as user info, splash screens, professions and manager lists are stored as
 * JSON strings and parsed again on every read. Map-shaped entries are read, changed and written
 * back whole. Several check-and-record methods both answer and update state, so each call changes
 * the next answer.
 */
package com.talteren.bridge.utils

import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import android.text.TextUtils
import androidx.core.content.edit
import app.common.state.user.UserStateHolder
import app.core.account.login.LoginSession
import app.core.user.noble.NobleLevelHolder
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.lorvedor.sdk.network.user.LoginUserHolder
import com.brivatix.common.util.JsonUtils
import com.brivatix.common.util.LogUtils2
import com.brivatix.common.util.ScreenUtils
import com.talteren.bridge.auto_service.AutoService
import com.talteren.network.bean.Manager
import com.talteren.network.bean.ProfessionInfoEntity
import com.talteren.network.bean.SpecialLiveCardBean
import com.talteren.network.bean.SplashScreenEntity
import com.talteren.network.response.UserInfoEntity
import com.talteren.network.zeus.GsonUtil
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.util.UUID

object AppLocalConfig {
    /** The config itself, under the name other files reach it by. */
    @JvmField
    val instance: AppLocalConfig = this

    /**
     * In-memory only: updateManagers sets it and isManagerOfCurrentUser reads it. It is unrelated
     * to the lists that saveManagerList and addPrivateManager persist.
     */
    private var managers: ArrayList<Manager>? = null

    // In-memory flags, not persisted
    var sessionFlag: Boolean = false
    var runtimeFlag: Boolean = false
    /** The host's voice room takes applicants onto the mic at once (else the host reviews them). */
    var autoWheatEnabled: Boolean = false

    /**
     * Held only in memory like the flags above, so it is null again after the process restarts.
     */
    var specialLiveCard: SpecialLiveCardBean? = null

    /**
     * Lazy, so the context is first requested on first access, and EVBaseNetworkClient must have
     * one by then. Kotlin's default lazy is synchronized, so concurrent first accesses open the
     * file once.
     */
    private val sharedPreferencesLazy = lazy {
        EVBaseNetworkClient.getContext().getSharedPreferences("app_local_config", Context.MODE_PRIVATE)
    }
    private val mSharedPreferences by sharedPreferencesLazy
    @Synchronized
    fun isPushTipShown(): Boolean =
        mSharedPreferences.getBoolean(KEY_HAVE_SHOW_PUSH_TIP, true)

    @Synchronized
    fun setPushTipShown(pushTipShown: Boolean) = mSharedPreferences.edit {
        putBoolean(
            KEY_HAVE_SHOW_PUSH_TIP,
            pushTipShown
        )
    }

    /**
     * Scoped to the current user id; a user who never set it reads false.
     */
    fun isTeenagerNoRemind(): Boolean =
        mSharedPreferences.getBoolean(KEY_TEENAGER_NO_REMIND + LoginUserHolder.userId(), false)

    @JvmStatic
    fun setTeenagerNoRemind(pushTipShown: Boolean) = mSharedPreferences.edit {
        putBoolean(
            KEY_TEENAGER_NO_REMIND + LoginUserHolder.userId(),
            pushTipShown
        )
    }

    /**
     * Gives "" when nothing was saved for this user; the nullable type only comes from getString's
     * signature.
     */
    fun getTeenagerNoRemindTime(): String? =
        mSharedPreferences.getString(
            KEY_TEENAGER_NO_REMIND_TIME + LoginUserHolder.userId(),
            ""
        )

    @JvmStatic
    fun setTeenagerNoRemindTime(timeStr: String) =
        mSharedPreferences.edit {
            putString(
                KEY_TEENAGER_NO_REMIND_TIME + LoginUserHolder.userId(),
                timeStr
            )
        }

    @JvmStatic
    fun isTeenagerShown(): Boolean =
        mSharedPreferences.getBoolean(KEY_TEENAGER_IS_SHOW + LoginUserHolder.userId(), true)

    @JvmStatic
    fun setTeenagerShown(pushTipShown: Boolean) = mSharedPreferences.edit {
        putBoolean(
            KEY_TEENAGER_IS_SHOW + LoginUserHolder.userId(),
            pushTipShown
        )
    }


    @Synchronized
    fun isLiveTipShown(): Boolean =
        mSharedPreferences.getBoolean(KEY_SHOW_LIVE_TIP, true)

    @Synchronized
    fun setLiveTipShown(liveTipShown: Boolean) = mSharedPreferences.edit {
        putBoolean(
            KEY_SHOW_LIVE_TIP,
            liveTipShown
        )
    }

    /**
     * True until disableSeekGuide runs; that method only ever writes false.
     */
    fun isSeekGuideShown(): Boolean =
        mSharedPreferences.getBoolean(KEY_SEEK_GUIDE, true)

    fun disableSeekGuide() = mSharedPreferences.edit {
        putBoolean(
            KEY_SEEK_GUIDE,
            false
        )
    }

    fun isSeekGuideMyShown(): Boolean =
        mSharedPreferences.getBoolean(KEY_SEEK_GUIDE_MY, true)

    fun disableSeekGuideMy() = mSharedPreferences.edit {
        putBoolean(
            KEY_SEEK_GUIDE_MY,
            false
        )
    }

    fun isImChatSeekSuccessShown(chatId: String?): Boolean =
        mSharedPreferences.getBoolean(KEY_IM_CHAT_SEEK_SUCCESS + LoginUserHolder.userId() + chatId, true)

    fun disableImChatSeekSuccess(chatId: String?) = mSharedPreferences.edit {
        putBoolean(
            KEY_IM_CHAT_SEEK_SUCCESS + LoginUserHolder.userId() + chatId,
            false
        )
    }


    @Synchronized
    fun getSplashScreenList(): ArrayList<SplashScreenEntity>? {
        // Null when nothing was ever saved; that value goes straight to GsonUtil.fromJson.
        val screenStr = mSharedPreferences.getString(KEY_PARAM_SCREEN_LIST_JSON, null)

        // The anonymous TypeToken subclass keeps the generic element type, which erasure would
        // otherwise drop, so Gson can build SplashScreenEntity items.
        val nearPeopleListToken =
            object : TypeToken<ArrayList<SplashScreenEntity>>(){}.type

                return GsonUtil.fromJson<ArrayList<SplashScreenEntity>>(
                    screenStr,
                    nearPeopleListToken
                )
    }

    @Synchronized
    fun saveSplashScreenList(splashScreenList: ArrayList<SplashScreenEntity>?) {
        mSharedPreferences.edit {
            putString(
                KEY_PARAM_SCREEN_LIST_JSON,
                JsonUtils.toJson(splashScreenList)
            )
        }
    }

    @JvmStatic
    fun getUserInfo(): UserInfoEntity? {
        // The same key that setUserInfo and updateUserInfo write. setUserInfo(null) stores "",
        // which this method reads as "no user". Each call parses the JSON again, and getNickname,
        // isLoggedIn, the cover-wall helpers and the task-box helpers all go through it.
        val userJson = mSharedPreferences.getString("SP_KEY_USER_JSON", "")
        LogUtils2.d("AppLocalConfig", userJson.toString())
        if (userJson.isNullOrEmpty()) {
            return null
        }
        return JsonUtils.parseObject(userJson, UserInfoEntity::class.java)
    }

    @JvmStatic
    fun getUserId(): String {
        // Never null: "" when the holder has no id.
        return LoginUserHolder.userId() ?: ""
    }

    //用户是否管理员
    fun isManagerOfCurrentUser(): Boolean? {

        // Stays false when the in-memory list is null or empty; the nullable type only comes from
        // the safe call on managers.
        var result: Boolean? = false
        if (!managers.isNullOrEmpty()) {
            // A probe object carrying only the current user id as its name. Whether contains finds
            // a match depends on how Manager defines equality.
            val manager = Manager()
            manager.name = LoginUserHolder.userId()
            result = managers?.contains(manager)
        }
        return result
    }

    fun updateManagers(managerList: ArrayList<Manager>?) {
        // Keeps the caller's list by reference, so later changes the caller makes to it show here
        // too.
        managers = managerList
    }

    @JvmStatic
    fun getNickname(): String {
        return getUserInfo()?.nickname ?: ""
    }

    @JvmStatic
    fun getUserAccount(): String {
        return LoginUserHolder.userAccount() ?: ""
    }

    @JvmStatic
    fun getSessionToken(): String {
        return LoginUserHolder.sessionToken() ?: ""
    }

    @JvmStatic
    fun isLoggedIn(): Boolean {
        // Both the cached user JSON and a non-empty account are required. After logout,
        // setUserInfo(null) empties the JSON, so this returns false.
        return getUserInfo() != null && !LoginUserHolder.userAccount().isNullOrEmpty()
    }

    @JvmStatic
    fun logout() {
        // Order: session cleared, cached user JSON wiped, IM logout (skipped when
        // loadImModuleService returns null), then user state cleared. Per-user flags stay in the
        // file.
        LoginSession.clear()
        setUserInfo(null)
        AutoService.loadImModuleService()?.logOut()
        UserStateHolder.clear()
    }

    @JvmStatic
    fun login(userName: String?, sessionId: String?, userInfo: UserInfoEntity?) {
        // The session is saved first. setUserInfo runs last and adds LoginUserHolder.userId() to
        // the phone-bind key, so that key belongs to whichever user the holder reports after
        // saveLoginInfo.
        saveLoginInfo(userName, sessionId)
        // A null userName or imUser is passed to the IM service as "".
        AutoService.loadImModuleService()?.login(userName ?: "", userInfo?.imUser ?: "")
        setUserInfo(userInfo)
    }

    @JvmStatic
    fun saveLoginInfo(userName: String?, sessionId: String?) {
        // Nulls are stored as "" rather than skipped.
        LoginSession.save(userName ?: "", sessionId ?: "")
    }

    //用户协议
    fun setUserProtocolContent(content: String?) {
        // A null content is stored as "", so a later read gets "" rather than a missing value.
        mSharedPreferences.edit().putString(KEY_USER_PROTOCOL_CONTENT, content ?: "").apply()
    }

    fun setUserProtocolUrl(url: String?) {
        mSharedPreferences.edit().putString(KEY_USER_PROTOCOL_URL, url ?: "").apply()
    }

    @JvmStatic
    fun getUserProtocolUrl(): String? {
        return mSharedPreferences.getString(KEY_USER_PROTOCOL_URL, null)
    }

    fun setPrivacyPolicyUrl(url: String?) {
        mSharedPreferences.edit().putString(KEY_PRIVACY_POLICY_URL, url ?: "").apply()
    }

    @JvmStatic
    fun getPrivacyPolicyUrl(): String? {
        return mSharedPreferences.getString(KEY_PRIVACY_POLICY_URL, null)
    }

    fun setCopyRightDescUrl(url: String?) {
        mSharedPreferences.edit().putString(KEY_COPY_RIGHT_DESC_URL, url ?: "").apply()
    }

    fun getCopyRightDescUrl(): String? {
        return mSharedPreferences.getString(KEY_COPY_RIGHT_DESC_URL, null)
    }


    /**
     * These const vals are compile-time constants, so declaring them between methods does not
     * affect their use above.
     */
    private const val KEY_USER_PROTOCOL_CONTENT = "KEY_USER_PROTOCOL_CONTENT"
    private const val KEY_USER_PROTOCOL_URL = "KEY_USER_PROTOCOL_URL"
    private const val KEY_PRIVACY_POLICY_URL = "KEY_PRIVACY_POLICY_URL"
    private const val KEY_COPY_RIGHT_DESC_URL = "KEY_COPY_RIGHT_DESC_URL"
    /**
     * Null clears only the user JSON and leaves the phone-bind flag untouched. Non-null also
     * pushes the avatar and noble level (0 when absent) and serializes with a new Gson instance
     * rather than JsonUtils.
     */
    private fun setUserInfo(userEntityBean: UserInfoEntity?) {
        if (userEntityBean == null) {
            mSharedPreferences.edit().putString("SP_KEY_USER_JSON", "").apply()
            return
        } else {
            LoginUserHolder.updateAvatar(userEntityBean.avatar)
            NobleLevelHolder.setNobleLevel(userEntityBean.nobleLevel?.toInt() ?: 0)
            mSharedPreferences.edit().putString(
                "SP_KEY_USER_JSON",
                Gson().toJson(userEntityBean)
            ).apply()
            //保存手机绑定状态
            val authArray = userEntityBean.auth
            if (!authArray.isNullOrEmpty()) {
                // Writes false for each non-phone entry it passes and stops after writing true at
                // the first "phone" entry. The final value is true if any entry's type is "phone".
                // Example: types ["wechat","phone"] write false, then true.
                for (auth in authArray) {
                    if (TextUtils.equals("phone", auth.type)) {
                        mSharedPreferences.edit()
                            .putBoolean(KEY_PARAM_PHONE_BIND + LoginUserHolder.userId(), true)
                            .apply()
                        break
                    } else {
                        mSharedPreferences.edit()
                            .putBoolean(KEY_PARAM_PHONE_BIND + LoginUserHolder.userId(), false)
                            .apply()
                    }
                }
            } else {
                // A null or empty auth list counts as not bound.
                mSharedPreferences.edit()
                    .putBoolean(KEY_PARAM_PHONE_BIND + LoginUserHolder.userId(), false).apply()
            }
            return
        }

    }

    // Only applies when the entity belongs to the logged-in user
    @JvmStatic
    fun updateUserInfo(userEntityBean: UserInfoEntity?) {
        // An entity with no name is ignored. An entity whose name differs from the current user id
        // is dropped at the next check.
        if (userEntityBean != null && userEntityBean.name != null) {
            if (LoginUserHolder.userId() != userEntityBean.name) {
                return
            }
            // Unlike setUserInfo, this leaves the noble level unchanged.
            LoginUserHolder.updateAvatar(userEntityBean.avatar)
            mSharedPreferences.edit().putString(
                "SP_KEY_USER_JSON",
                Gson().toJson(userEntityBean)
            ).apply()
            val manager = userEntityBean.isManager
            LogUtils2.d("manager 11111====", "${userEntityBean.platformManager},,,,,manager===$manager")
            //保存手机绑定状态
            val authArray = userEntityBean.auth
            // Same phone scan as setUserInfo, but the return inside the loop leaves the method
            // right after writing true.
            if (!authArray.isNullOrEmpty()) {
                for (auth in authArray) {
                    if (TextUtils.equals("phone", auth.type)) {
                        mSharedPreferences.edit()
                            .putBoolean(KEY_PARAM_PHONE_BIND + LoginUserHolder.userId(), true)
                            .apply()
                        return
                    } else {
                        mSharedPreferences.edit()
                            .putBoolean(KEY_PARAM_PHONE_BIND + LoginUserHolder.userId(), false)
                            .apply()
                    }
                }
                // Reached only when no entry was "phone"; the last write in the loop was false.
                return
            }
            mSharedPreferences.edit()
                .putBoolean(KEY_PARAM_PHONE_BIND + LoginUserHolder.userId(), false).apply()
        }
    }

    fun setPhoneBind(isBind: Boolean) {
        // Overrides the value that setUserInfo or updateUserInfo derived from the auth list, for
        // the current user only.
        mSharedPreferences.edit().putBoolean(KEY_PARAM_PHONE_BIND + LoginUserHolder.userId(), isBind).apply()
    }


    /**
     * Answers "already shown?" and marks it shown in one step: false on the first call ever, true
     * afterwards. It is global, not per user.
     */
    fun isLiveStudioGuideShown(): Boolean {
        val hasShow = mSharedPreferences.getBoolean(KEY_HAS_SHOW_LIVE_STUDIO_USER_GUIDE, false)
        if (!hasShow) {
            mSharedPreferences.edit().putBoolean(KEY_HAS_SHOW_LIVE_STUDIO_USER_GUIDE, true).apply()
        }
        return hasShow
    }

    /**
     * Same one-shot pattern: false on the first call, true on every call after that.
     */
    fun isVideoChatDescriptionShown(): Boolean {
        val hasShow =
            mSharedPreferences.getBoolean(KEY_VIDEO_CHAT_DESCRIPTION_CODE_SHOWN, false)
        if (!hasShow) {
            mSharedPreferences.edit()
                .putBoolean(KEY_VIDEO_CHAT_DESCRIPTION_CODE_SHOWN, true)
                .apply()
        }
        return hasShow
    }

    fun updateLastSystemNoticeId(newSystemNoticeId: Int): Boolean {
        // The stored id starts at 0. Example: stored 5, new 7 gives true and stores 7, and 7 again
        // gives false. On a fresh install, passing 0 returns false.
        if (mSharedPreferences.getInt(KEY_LAST_SYSTEM_NOTICE_ID, 0) != newSystemNoticeId) {
            mSharedPreferences.edit().putInt(KEY_LAST_SYSTEM_NOTICE_ID, newSystemNoticeId)
                .apply()
            return true
        }
        return false
    }

    private const val KEY_LAST_ACCEPT_TICKET = "KEY_LAST_ACCEPT_TICKET"
    //自动签到获取的金币提示框
    fun consumeAutoSignRewardFlag(): Boolean {
        // Per user: the first call for a user returns true and flips the flag, and later calls
        // return false.
        val key = KEY_AUTO_SIGN_GET_REWARD_DIALOG_FLAG + LoginUserHolder.userId()
        val flag = mSharedPreferences.getBoolean(key, true)
        if (flag) {
            mSharedPreferences.edit().putBoolean(key, false).apply()
        }
        return flag
    }

    // At most once per day for the same target code
    fun shouldShowUpdateAppDialog(targetCode: String): Boolean {
        // Keyed by targetCode only, so it is shared by every user on the device.
        val key = "key_should_show_update_app_dialog_$targetCode"
        val lastShowTime = mSharedPreferences.getLong(key, 0L)
        val timeNow = System.currentTimeMillis()
        // 24 * 3600 * 1000L = 86,400,000 ms. Example: shown at T, asked at T+10h gives false, and
        // asked at T+25h gives true and records T+25h. A clock moved backwards gives a negative
        // difference, which also counts as inside the window.
        val result = if (lastShowTime != 0L && timeNow - lastShowTime < 24 * 3600 * 1000L) {
            false
        } else {
            mSharedPreferences.edit().putLong(key, timeNow).apply()
            true
        }
        return result
    }

    fun shouldShowBackHomeAward(): Boolean {
        // The first-show time is recorded on the first call even when the result later turns out
        // false; it anchors the 7-day window.
        val firstKey = "KEY_FIRST_SHOW_BACK_HOME_AWARD_TIMESTAMP_" + LoginUserHolder.userId()
        var firstShowTime = mSharedPreferences.getLong(firstKey, -1L)
        val timeNow = System.currentTimeMillis()
        if (firstShowTime <= 0L) {
            mSharedPreferences.edit().putLong(firstKey, timeNow).apply()
            firstShowTime = timeNow
        }
        val latestKey = "KEY_LATEST_SHOW_BACK_HOME_AWARD_TIMESTAMP_" + LoginUserHolder.userId()
        val latestShowTime = mSharedPreferences.getLong(latestKey, -1L)
        // The first call returns true, and later calls return true only once more than 24h have
        // passed since the last recorded show. Each true result moves the latest time forward.
        val result = if (latestShowTime <= 0L) {
            mSharedPreferences.edit().putLong(latestKey, timeNow).apply()
            true
        } else if (timeNow - latestShowTime <= 24 * 3600 * 1000L) {
            false
        } else {
            mSharedPreferences.edit().putLong(latestKey, timeNow).apply()
            true
        }
        // 7 days = 604,800,000 ms from the first show. Example: day 0 true, day 0.5 false, day 2
        // true. On day 8 the latest time is still updated above, but false is returned.
        return if (System.currentTimeMillis() - firstShowTime <= 7 * 24 * 3600 * 1000L) result else false
    }

    fun shouldShowVipGuideDialog(): Boolean {
        val key = KEY_VIP_GUIDE_DIALOG_TIMESTAMP + LoginUserHolder.userId()
        // Defaults to 0, so the first call sees a huge difference and returns true.
        val lastShowTime = mSharedPreferences.getLong(key, 0L)
        val timeNow = System.currentTimeMillis()
        val result: Boolean
        if (timeNow - lastShowTime > 24 * 3600 * 1000L) {
            result = true
            mSharedPreferences.edit().putLong(key, timeNow).apply()
        } else {
            result = false
        }
        return result
    }


    //判断用户懂完成度是否已经成功显示
    fun shouldShowPercentCompleteDialog(): Boolean {
        val key = KEY_INFO_PERCENT_COMPLETE_TIMESTAMP + LoginUserHolder.userId()
        val lastShowTime = mSharedPreferences.getLong(key, 0)
        val timeNow = System.currentTimeMillis()
        // 24 * 3600 * 1000 is an Int, 86,400,000, which fits in Int and is widened for the Long
        // comparison.
        val result = timeNow - lastShowTime > 24 * 3600 * 1000
        // The day's timestamp is recorded whenever 24h have passed, even when the percentage check
        // below fails. Example: percent 0 or 80 still consumes the day's slot and returns false.
        if (result) {
            mSharedPreferences.edit().putLong(key, timeNow).apply()
        }
        return result && getUserInfoPercentComplete() in 1..79

    }


    private const val KEY_INFO_PERCENT_COMPLETE_TIMESTAMP = "KEY_USER_INFO_PERCENT_COMPLETE_TIMESTAMP"
    @Synchronized
    fun getUserInfoPercentComplete(): Int {
        return mSharedPreferences.getInt(
            KEY_INFO_PERCENT_COMPLETE + LoginUserHolder.userId(),
            0
        )
    }


    private const val KEY_INFO_PERCENT_COMPLETE = "KEY_USER_INFO_PERCENT_COMPLETE"
    @JvmStatic
    fun saveCoverWallSelectId(coverWallSelectId: Int) {
        // Reads one JSON map of user name to id for all users, updates one entry and rewrites the
        // whole map.
        val selectCoverWallId = mSharedPreferences.getString(KEY_COVER_WALL_SELECT_ID, "")
        val map: HashMap<String, Int>? =
            if (!selectCoverWallId.isNullOrEmpty()) JsonUtils.fromJson(
                selectCoverWallId,
                object : TypeToken<HashMap<String, Int>>() {}.type
            ) else null
        (map ?: HashMap()).apply {
            // With no cached user, the entry is filed under "".
            this[getUserInfo()?.name ?: ""] = coverWallSelectId
            mSharedPreferences.edit().putString(KEY_COVER_WALL_SELECT_ID, JsonUtils.toJson(this))
                .apply()
        }
    }
    @JvmStatic
    fun getCoverWallSelectId(): Int {
        val selectCoverWallId = mSharedPreferences.getString(KEY_COVER_WALL_SELECT_ID, "")
        val map: HashMap<String, Int>? =
            if (!selectCoverWallId.isNullOrEmpty()) JsonUtils.fromJson(
                selectCoverWallId,
                object : TypeToken<HashMap<String, Int>>() {}.type
            ) else null
        // -1 when there is no map or no entry for this user name.
        return map?.get(getUserInfo()?.name ?: "") ?: -1
    }

    fun getTaskBoxDay(): String {
        // The key uses getUserInfo()?.name directly, so with no cached user the suffix is the text
        // "null", not "" as in the cover-wall map.
        return mSharedPreferences.getString(
            KEY_TASK_BOX_DAY + getUserInfo()?.name,
            ""
        ) ?: ""
    }

    fun getTaskBoxTime(default: Int): Int {
        // Returns the caller's default when this user has no stored value.
        return mSharedPreferences.getInt(
            KEY_TASK_BOX_TIME + getUserInfo()?.name,
            default
        )
    }

    fun saveTaskBoxDay(date: String) {
        mSharedPreferences.edit().putString(
            KEY_TASK_BOX_DAY + getUserInfo()?.name,
            date
        ).apply()
    }

    fun saveTaskBoxTime(time: Int) {
        // The string template builds the same key as getTaskBoxTime.
        mSharedPreferences.edit().putInt("$KEY_TASK_BOX_TIME${getUserInfo()?.name}", time)
            .apply()
    }


    private const val KEY_HAS_SHOW_LIVE_STUDIO_USER_GUIDE = "KEY_HAS_SHOW_LIVE_STUDIO_USER_GUIDE"
    private const val KEY_VIDEO_CHAT_DESCRIPTION_CODE_SHOWN = "key_has_show_video_chat_description"
    private const val KEY_LAST_SYSTEM_NOTICE_ID = "key_last_system_notice_id"
    private const val KEY_AUTO_SIGN_GET_REWARD_DIALOG_FLAG = "key_auto_sign_get_reward_dialog_flag_"
    private const val KEY_COVER_WALL_SELECT_ID = "KEY_COVER_WALL_SELECT_ID"
    private const val KEY_TASK_BOX_DAY = "TASK_BOX_DAY"
    private const val KEY_TASK_BOX_TIME = "TASK_BOX_TIME"

    fun setManagerList(managerList: ArrayList<Manager>?) {
        saveManagerList(managerList)
    }

    /**
     * A null list is ignored and keeps what was stored; otherwise this user's whole list is
     * replaced. Entries are keyed by getUserId(), which matches the LoginUserHolder.userId()
     * lookups below whenever an id is present.
     */
    fun saveManagerList(managerList: ArrayList<Manager>?) {
        if (managerList == null) {
            return
        }
        val pri = mSharedPreferences.getString(KEY_PARAM_PRIVATE_MANAGER_LIST_JSON, "")
        val map: HashMap<String, ArrayList<Manager>>? = if (!pri.isNullOrEmpty()) JsonUtils.fromJson(pri, object : TypeToken<HashMap<String, ArrayList<Manager>>>(){}.type) else null
        (map ?: HashMap()).apply {
            this[getUserId()] = managerList
            mSharedPreferences.edit().putString(KEY_PARAM_PRIVATE_MANAGER_LIST_JSON, JsonUtils.toJson(this)).apply()
        }
    }


    @JvmStatic
    fun getProfessionList(): List<ProfessionInfoEntity> {
        // An empty list is returned both when nothing is stored and when parsing yields null.
        val profession = mSharedPreferences.getString(KEY_PARAM_PROFESSION, null)
        return (if (profession != null) JsonUtils.fromJson(
            profession,
            object : TypeToken<List<ProfessionInfoEntity>>() {}.type
        ) else null)
            ?: ArrayList()
    }

    @JvmStatic
    fun saveProfessionList(professionList: List<ProfessionInfoEntity>?) {
        // Null is skipped, so the previously saved list stays.
        if (professionList != null) {
            mSharedPreferences.edit().putString(KEY_PARAM_PROFESSION, JsonUtils.toJson(professionList)).apply()
        }
    }

    @Synchronized
    fun isLastAcceptTicket() = mSharedPreferences.getBoolean(KEY_LAST_ACCEPT_TICKET, true)

    @Synchronized
    fun setLastAcceptTicket(isAccept: Boolean) = mSharedPreferences.edit { putBoolean(KEY_LAST_ACCEPT_TICKET, isAccept) }

    @Synchronized
    fun isFirstChatApartment() = mSharedPreferences.getBoolean("key_chat_is_first_chat_apartment", true)

    @Synchronized
    fun setFirstChatApartment(flag: Boolean) =
        mSharedPreferences.edit().putBoolean("key_chat_is_first_chat_apartment", flag).apply()

    @Synchronized
    fun getCarChallengeTip() = mSharedPreferences.getString("car_challenge_tip", "")

    @Synchronized
    fun setCarChallengeTip(phone: String?) =
        mSharedPreferences.edit().putString("car_challenge_tip", phone).apply()

    /** Whether the anchor may edit the room's programme list (an anchor may, unless the setting says no). */
    fun isProgramEditable() = mSharedPreferences.getBoolean("KEY_PROGRAM_EDITABLE", true)

   /**
     * 礼物动画开关
     * */
    @Synchronized
    fun isGiftAnimationSwitchOpen() = mSharedPreferences.getBoolean("KEY_GIFT_ANIMATION_SWITCH", false)

    @Synchronized
    fun setGiftAnimationSwitch(flag: Boolean) {
        mSharedPreferences.edit().putBoolean("KEY_GIFT_ANIMATION_SWITCH", flag).apply()
    }

    /**
     * 悬浮窗开关
     * */
    @Synchronized
    fun isFloatWindowSwitchOpen() =
        mSharedPreferences.getBoolean("KEY_IS_FLOAT_WINDOW_SWITCH_OPEN", false)

    @Synchronized
    fun setFloatWindowSwitchOpen(flag: Boolean) {
        mSharedPreferences.edit().putBoolean("KEY_IS_FLOAT_WINDOW_SWITCH_OPEN", flag).apply()
    }



    /**
     * 当前用户是否为首次登录
     * */
    @Synchronized
    fun isFirstLogin(): Boolean {
        // The key starts with the user id. String?.plus turns a null id into
        // "null_KEY_IS_FIRST_LOGIN", so all users without an id share that slot.
        return mSharedPreferences.getBoolean(LoginUserHolder.userId().plus("_KEY_IS_FIRST_LOGIN"), true)
    }

    @Synchronized
    fun setFirstLogin(isFirstLogin: Boolean) {
        mSharedPreferences.edit().putBoolean(LoginUserHolder.userId().plus("_KEY_IS_FIRST_LOGIN"), isFirstLogin).apply()
    }

    @Synchronized
    fun getLastLoginPhoneNumber(): String? {
        // Device-wide, not per user; null until a number is saved.
        return mSharedPreferences.getString(KEY_LAST_LOGIN_PHONE_NUMBER, null)
    }

    @Synchronized
    fun setLastLoginPhoneNumber(phone: String?) {
        mSharedPreferences.edit().putString(KEY_LAST_LOGIN_PHONE_NUMBER, phone).apply()
    }

    @Synchronized
    fun setLastLoginWay(way: String?) {
        mSharedPreferences.edit().putString(key_last_login_way, way).apply()
    }

    // Built once from screen info, device info and a random UUID, then cached
    fun getDeviceId(): String {
        // Once stored under "dvs_id", this is returned unchanged until the preferences file is
        // cleared.
        val savedId = mSharedPreferences.getString("dvs_id", "")
        if (!savedId.isNullOrEmpty()) {
            return savedId
        }
        // Always non-empty because of the literal "/" separators. The result has the form
        // "<screen>-<MANUFACTURER>/<MODEL>/<PRODUCT>/<DEVICE>/<sdk>/<os.version>-<uuid>", with the
        // screen part and its dash left out when ScreenUtils returns empty.
        val deviceInfo = Build.MANUFACTURER + "/" + Build.MODEL + "/" + Build.PRODUCT + "/" + Build.DEVICE + "/" +
                Build.VERSION.SDK_INT + "/" + System.getProperty("os.version")
        val screenInfo = ScreenUtils.getScreenInfo(EVBaseNetworkClient.getContext())
        val uuid = UUID.randomUUID().toString()
        val builder = StringBuilder()
        if (!TextUtils.isEmpty(screenInfo)) {
            builder.append(screenInfo)
            builder.append("-")
        }
        if (!TextUtils.isEmpty(deviceInfo)) {
            builder.append(deviceInfo)
            builder.append("-")
        }
        // UUID.toString always gives 36 characters, so this branch is always taken.
        if (!TextUtils.isEmpty(uuid)) {
            builder.append(uuid)
        }
        val deviceId = builder.toString()
        if (!TextUtils.isEmpty(deviceId)) {
            mSharedPreferences.edit().putString("dvs_id", deviceId).apply()
        }
        return deviceId
    }

    fun findPrivateManager(name: String): Manager? {
        val pri = mSharedPreferences.getString(KEY_PARAM_PRIVATE_MANAGER_LIST_JSON, "")
        val map: HashMap<String, ArrayList<Manager>>? = if (!pri.isNullOrEmpty()) JsonUtils.fromJson(pri, object : TypeToken<HashMap<String, ArrayList<Manager>>>(){}.type) else null
        // Matches by name string and returns the first hit. Unlike the contains-based checks, this
        // does not depend on Manager equality.
        for (manager in map?.get(LoginUserHolder.userId()) ?: ArrayList()) {
            if (name == (manager.name)) {
                return manager
            }
        }
        return null
    }

    //私密消息 start
    fun addPrivateManager(manager: Manager?) {
        if (manager == null) {
            return
        }
        val pri = mSharedPreferences.getString(KEY_PARAM_PRIVATE_MANAGER_LIST_JSON, "")
        val map: HashMap<String, ArrayList<Manager>>? = if (!pri.isNullOrEmpty()) JsonUtils.fromJson(pri, object : TypeToken<HashMap<String, ArrayList<Manager>>>(){}.type) else null
        (map ?: HashMap()).apply {
            // Existing entries with the same name get the new super-manager flag first. Whether
            // the manager is then appended depends on Manager's equals, so the list can hold two
            // entries with one name if equality uses other fields.
            val list: ArrayList<Manager> = this[LoginUserHolder.userId()] ?: ArrayList()
            list.forEach {
                if (it.name == manager.name) {
                    it.isUserSuperManager = manager.isUserSuperManager
                }
            }
            if (!list.contains(manager)) {
                list.add(manager)
            }
            this[getUserId()] = list
            mSharedPreferences.edit().putString(KEY_PARAM_PRIVATE_MANAGER_LIST_JSON, JsonUtils.toJson(this)).apply()
        }
    }

    /**
     * Removes every entry of the current user whose name equals the given string.
     */
    fun removePrivateManager(v2TimConversation: String?) {
        if(v2TimConversation==null){
            return
        }
        val pri = mSharedPreferences.getString(KEY_PARAM_PRIVATE_MANAGER_LIST_JSON, "")
        val map: HashMap<String, ArrayList<Manager>>? = if (!pri.isNullOrEmpty()) JsonUtils.fromJson(pri, object : TypeToken<HashMap<String, ArrayList<Manager>>>(){}.type) else null
        (map ?: HashMap()).apply {
            val item: ArrayList<Manager> = this[LoginUserHolder.userId()] ?: ArrayList()
            // Matches are collected first and removed afterwards, because removing inside forEach
            // would throw ConcurrentModificationException.
            val list = ArrayList<Manager>()
            item.forEach {
                if (it.name == v2TimConversation) {
                    list.add(it)
                }
            }
            item.removeAll(list)
            this[getUserId()] = item
            mSharedPreferences.edit().putString(KEY_PARAM_PRIVATE_MANAGER_LIST_JSON, JsonUtils.toJson(this)).apply()
        }
    }

    fun saveCoverWallList(json: String) {
        // Stored as given, with no parsing; getCoverWallList returns "" when nothing was saved.
        mSharedPreferences.edit().putString(KEY_PARAM_COVERWALL_LIST_JSON, json).apply()
    }

    fun getCoverWallList(): String? {
        return mSharedPreferences.getString(KEY_PARAM_COVERWALL_LIST_JSON, "")
    }

    /**
     * Uses its own map key, separate from the private-manager map, and has the same
     * update-then-append behaviour as addPrivateManager. Null or empty ids are ignored.
     */
    fun addMyManagerAnchor(v2TimConversation: String?, manager: Boolean) {
        if (v2TimConversation.isNullOrEmpty()) {
            return
        }
        val pri = mSharedPreferences.getString(KEY_PARAM_MY_MANAGER_ANCHOR_MAP_JSON, "")
        val map: HashMap<String, ArrayList<Manager>>? = if (!pri.isNullOrEmpty()) JsonUtils.fromJson(pri, object : TypeToken<HashMap<String, ArrayList<Manager>>>(){}.type) else null
        (map ?: HashMap()).apply {
            val list: ArrayList<Manager> = this[LoginUserHolder.userId()] ?: ArrayList()
            val m = Manager().apply {
                this.name = v2TimConversation
                this.isUserSuperManager = manager
            }
            list.forEach {
                if (it.name == m.name) {
                    it.isUserSuperManager = m.isUserSuperManager
                }
            }
            if (!list.contains(m)) {
                list.add(m)
            }
            this[getUserId()] = list
            mSharedPreferences.edit().putString(KEY_PARAM_MY_MANAGER_ANCHOR_MAP_JSON, JsonUtils.toJson(this)).apply()
        }
    }

    fun removeMyManagerAnchor(v2TimConversation: String?) {
        if (v2TimConversation.isNullOrEmpty()) {
            return
        }
        val pri = mSharedPreferences.getString(KEY_PARAM_MY_MANAGER_ANCHOR_MAP_JSON, "")
        val map: HashMap<String, ArrayList<Manager>>? = if (!pri.isNullOrEmpty()) JsonUtils.fromJson(pri, object : TypeToken<HashMap<String, ArrayList<Manager>>>(){}.type) else null
        (map ?: HashMap()).apply {
            val item: ArrayList<Manager> = this[LoginUserHolder.userId()] ?: ArrayList()
            val list = ArrayList<Manager>()
            item.forEach {
                if (it.name == v2TimConversation) {
                    list.add(it)
                }
            }
            item.removeAll(list)
            this[getUserId()] = item
            mSharedPreferences.edit().putString(KEY_PARAM_MY_MANAGER_ANCHOR_MAP_JSON, JsonUtils.toJson(this)).apply()
        }
    }

    fun isMyManagerAnchor(v2TimConversation: String?): Boolean {
        if (v2TimConversation.isNullOrEmpty()) {
            return false
        }
        val pri = mSharedPreferences.getString(KEY_PARAM_MY_MANAGER_ANCHOR_MAP_JSON, "")
        val map: HashMap<String, ArrayList<Manager>>? = if (!pri.isNullOrEmpty()) JsonUtils.fromJson(pri, object : TypeToken<HashMap<String, ArrayList<Manager>>>(){}.type) else null
        (map ?: HashMap()).apply {
            // The return inside apply leaves the whole method, since apply is inline. The answer
            // depends on Manager's equals for a probe that carries only a name.
            val list: ArrayList<Manager> = this[LoginUserHolder.userId()] ?: ArrayList()
            val m = Manager()
            m.name = v2TimConversation
            return list.contains(m)
        }
    }

    fun isSuperManagerAnchor(v2TimConversation: String?): Boolean {
        if (v2TimConversation.isNullOrEmpty()) {
            return false
        }
        val pri = mSharedPreferences.getString(KEY_PARAM_MY_MANAGER_ANCHOR_MAP_JSON, "")
        val map: HashMap<String, ArrayList<Manager>>? = if (!pri.isNullOrEmpty()) JsonUtils.fromJson(pri, object : TypeToken<HashMap<String, ArrayList<Manager>>>(){}.type) else null
        (map ?: HashMap()).apply {
            val list: ArrayList<Manager> = this[LoginUserHolder.userId()] ?: ArrayList()
            // The first entry with a matching name decides the result; false when there is none.
            list.forEach {
                if (it.name == v2TimConversation) {
                    return it.isUserSuperManager
                }
            }
        }
        return false
    }

    /**
     * These strings are the names stored on disk; renaming one makes existing installs lose the
     * value saved under it.
     */
    private const val KEY_HAVE_SHOW_PUSH_TIP = "KEY_HAVE_SHOW_PUSH_TIP"
    private const val KEY_TEENAGER_NO_REMIND = "KEY_TEENAGER_NO_REMIND"
    private const val KEY_TEENAGER_NO_REMIND_TIME = "KEY_TEENAGER_NO_REMIND_TIME"
    private const val KEY_TEENAGER_IS_SHOW = "KEY_TEENAGER_IS_SHOW"
    private const val KEY_SHOW_LIVE_TIP = "KEY_SHOW_LIVE_TIP"
    private const val KEY_SEEK_GUIDE = "KEY_SEEK_GUIDE"
    private const val KEY_SEEK_GUIDE_MY = "KEY_SEEK_GUIDE_MY"
    private const val KEY_IM_CHAT_SEEK_SUCCESS = "KEY_IM_CHAT_SEEK_SUCCESS"
    private const val KEY_VIP_GUIDE_DIALOG_TIMESTAMP = "KEY_VIP_GUIDE_DIALOG_TIMESTAMP"
    private const val KEY_PARAM_SCREEN_LIST_JSON = "KEY_PARAM_SCREEN_LIST_JSON"
    private const val KEY_PARAM_PROFESSION = "KEY_PARAM_PROFESSION"
    private const val KEY_PARAM_PHONE_BIND = "KEY_PARAM_PHONE_BIND"
    private const val KEY_PARAM_PRIVATE_MANAGER_LIST_JSON = "KEY_PARAM_PRIVATE_MANAGER_LIST_JSON"
    private const val KEY_PARAM_COVERWALL_LIST_JSON = "KEY_PARAM_COVERWALL_LIST_JSON"
    private const val KEY_LAST_LOGIN_PHONE_NUMBER = "KEY_LAST_LOGIN_PHONE_NUMBER"
    private const val key_last_login_way = "key_last_login_way"
    private const val KEY_PARAM_MY_MANAGER_ANCHOR_MAP_JSON = "KEY_PARAM_MY_MANAGER_ANCHOR_MAP_JSON"

}
