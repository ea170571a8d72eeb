/*
 * Checks under Robolectric how AppConfig keeps a saved server config and cloud-room roles, and how
 * AppLocalConfig keeps a logged-in user's session, one-time prompt flags and per-user lists. Both
 * objects live for the whole process, so state can carry from one test into the next. The first
 * test expects trackNum at -1 before any save, and the prompt test reads the SharedPreferences
 * that AppLocalConfig opened lazily. Each AppLocalConfig test logs in first because the per-user
 * keys end in the logged-in name, as the u1 suffix in the prompt test shows.
 */
package com.sugarmeet

import android.os.Build
import android.view.LayoutInflater
import android.content.SharedPreferences
import com.lorvedor.sdk.im.EVIMClient
import com.talteren.bridge.databinding.BridgeDialogSplashBinding
import com.talteren.bridge.utils.AppLocalConfig
import com.talteren.network.AppConfig
import com.talteren.network.RightsManagement
import com.talteren.network.bean.AppConfigEntity
import com.talteren.network.bean.PkRankSetting
import com.talteren.network.bean.cloud.CloudRoomManagerEntity
import com.talteren.network.response.UserAuthEntity
import com.talteren.network.response.UserInfoEntity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class TalterenConfigTest {
    /**
     * Builds a user with only name and nickname set, because updateUserInfo is expected to decide
     * by name whether an update applies.
     */
    private fun user(name: String, nickname: String) = UserInfoEntity().apply {
        this.name = name
        this.nickname = nickname
    }

    @Test
    fun savedConfigIsReadBackAndTheVipOverrideWinsUntilTheNextSave() {
        // Expects -1 because no config has been saved yet in this process; this holds only if no
        // earlier test saved one.
        assertEquals(-1, AppConfig.trackNum)
        AppConfig.saveAppConfig(AppConfigEntity().apply {
            topUpAgreementURL = "https://h5.example/topup"
            fansClubSign = "1"
            trackNum = 4
            vipUiSelect = 2
            // One rank entry with levelId 3 and levelNum 1; findPkRankSetting is expected to match
            // both numbers, so (3, 1) finds it and (3, 2) finds nothing.
            pkRankSetting = listOf(PkRankSetting().apply { levelId = 3; levelNum = 1 })
        })
        assertEquals("https://h5.example/topup", AppConfig.getTopUpAgreementUrl())
        // A fansClubSign of "1" reads as true, and the pk sign, which is never set, reads as
        // false.
        assertTrue(AppConfig.hasFansClubSign())
        assertFalse(AppConfig.hasPkSign())
        assertEquals(4, AppConfig.trackNum)
        assertEquals(3, AppConfig.findPkRankSetting(3, 1)!!.levelId)
        assertNull(AppConfig.findPkRankSetting(3, 2))

        // The override hides the saved 2 and shows 0; saving the current entity again brings 2
        // back, so a save is expected to drop the override.
        AppConfig.setOverriddenVipLevel(0)
        assertEquals(0, AppConfig.vipUiSelect)
        AppConfig.saveAppConfig(AppConfig.configEntity!!)
        assertEquals(2, AppConfig.vipUiSelect)
    }

    @Test
    fun cloudRoomRolesResolveToTheirRights() {
        // Four managers with one role string each; resolveRightsManagement looks the name up in
        // this saved list.
        AppConfig.saveCloudRoomManagers(listOf(
            CloudRoomManagerEntity().apply { name = "p"; roleList = listOf("PLATFORM_MANAGER") },
            CloudRoomManagerEntity().apply { name = "g"; roleList = listOf("GUILD_ADMIN") },
            CloudRoomManagerEntity().apply { name = "h"; roleList = listOf("ROOM_HOST") },
            CloudRoomManagerEntity().apply { name = "o"; roleList = listOf("GUEST") },
        ))
        assertEquals(RightsManagement.PLATFORM_MANAGER, AppConfig.resolveRightsManagement("p", false))
        assertEquals(RightsManagement.GUILD_ADMIN, AppConfig.resolveRightsManagement("g", false))
        assertEquals(RightsManagement.HOST, AppConfig.resolveRightsManagement("h", false))
        assertEquals(RightsManagement.ORDINARY_USER, AppConfig.resolveRightsManagement("o", false))
        // With the flag true, an unknown name still gives ORDINARY_USER, while the guild admin g
        // gives WHEAT_HOST instead of GUILD_ADMIN, so the flag changes the mapping for that role.
        assertEquals(RightsManagement.ORDINARY_USER, AppConfig.resolveRightsManagement("x", true))
        assertEquals(RightsManagement.WHEAT_HOST, AppConfig.resolveRightsManagement("g", true))
    }

    @Test
    fun loginStoresSessionAndUserUpdatesOnlyTheLoggedInUserAndLogoutClears() {
        // Login stores the name, session token and user, and is expected to pass imUser on to
        // EVIMClient.user.
        AppLocalConfig.login("u1", "s1", user("u1", "Ann").apply {
            imUser = "im-u1"
            auth = listOf(UserAuthEntity().apply { type = "phone" })
        })
        assertTrue(AppLocalConfig.isLoggedIn())
        assertEquals("s1", AppLocalConfig.getSessionToken())
        assertEquals("Ann", AppLocalConfig.getNickname())
        assertEquals("im-u1", EVIMClient.user)

        // An update for another name (u2) leaves Ann in place; only the update for the logged-in
        // u1 replaces the nickname.
        AppLocalConfig.updateUserInfo(user("u2", "Bob"))
        assertEquals("Ann", AppLocalConfig.getNickname())
        AppLocalConfig.updateUserInfo(user("u1", "Annie"))
        assertEquals("Annie", AppLocalConfig.getNickname())

        // Logout is expected to blank the token and also clear the IM client's user.
        AppLocalConfig.logout()
        assertFalse(AppLocalConfig.isLoggedIn())
        assertEquals("", AppLocalConfig.getSessionToken())
        assertNull(EVIMClient.user)
    }

    @Test
    fun promptFlagsFireOnceInTheirWindow() {
        AppLocalConfig.login("u1", "s1", user("u1", "Ann"))
        // The guide flag is read-and-mark: the first call answers false and records it, and the
        // second answers true.
        assertFalse(AppLocalConfig.isLiveStudioGuideShown())
        assertTrue(AppLocalConfig.isLiveStudioGuideShown())
        // One dialog per version string: v2 answers true and then false, and the new v3 answers
        // true again.
        assertTrue(AppLocalConfig.shouldShowUpdateAppDialog("v2"))
        assertFalse(AppLocalConfig.shouldShowUpdateAppDialog("v2"))
        assertTrue(AppLocalConfig.shouldShowUpdateAppDialog("v3"))
        assertTrue(AppLocalConfig.shouldShowBackHomeAward())
        assertFalse(AppLocalConfig.shouldShowBackHomeAward())
        // The preferences AppLocalConfig opened (with the first test's application).
        val prefs = (AppLocalConfig::class.java.getDeclaredField("sharedPreferencesLazy")
            .apply { isAccessible = true }.get(AppLocalConfig) as Lazy<*>).value as SharedPreferences
        // One day in milliseconds: 24 × 3600 × 1000 = 86,400,000.
        val day = 24 * 3600 * 1000L
        // With only the last-shown time moved two days back, the award is shown again.
        prefs.edit().putLong("KEY_LATEST_SHOW_BACK_HOME_AWARD_TIMESTAMP_u1", System.currentTimeMillis() - 2 * day).apply()
        assertTrue(AppLocalConfig.shouldShowBackHomeAward())
        // When the first-shown time is also moved eight days back, the award stays closed although
        // the last show is two days old, so the first-shown time limits the window.
        prefs.edit().putLong("KEY_LATEST_SHOW_BACK_HOME_AWARD_TIMESTAMP_u1", System.currentTimeMillis() - 2 * day)
            .putLong("KEY_FIRST_SHOW_BACK_HOME_AWARD_TIMESTAMP_u1", System.currentTimeMillis() - 8 * day).apply()
        assertFalse(AppLocalConfig.shouldShowBackHomeAward())
        // The auto-sign flag is consumed once: true, then false.
        assertTrue(AppLocalConfig.consumeAutoSignRewardFlag())
        assertFalse(AppLocalConfig.consumeAutoSignRewardFlag())

        // Both the teenager no-remind flag and its time string are read back exactly as stored.
        AppLocalConfig.setTeenagerNoRemind(true)
        AppLocalConfig.setTeenagerNoRemindTime("2026-12-15")
        assertTrue(AppLocalConfig.isTeenagerNoRemind())
        assertEquals("2026-12-15", AppLocalConfig.getTeenagerNoRemindTime())
    }

    @Test
    fun managerListsUrlsSwitchesAndDeviceIdAreKeptPerUser() {
        AppLocalConfig.login("u1", "s1", user("u1", "Ann"))
        // The second add with false keeps anchor1 as a manager but drops its super mark, so a
        // later add overwrites the earlier one.
        AppLocalConfig.addMyManagerAnchor("anchor1", true)
        assertTrue(AppLocalConfig.isSuperManagerAnchor("anchor1"))
        AppLocalConfig.addMyManagerAnchor("anchor1", false)
        assertTrue(AppLocalConfig.isMyManagerAnchor("anchor1"))
        assertFalse(AppLocalConfig.isSuperManagerAnchor("anchor1"))
        AppLocalConfig.saveCoverWallSelectId(7)
        assertEquals(7, AppLocalConfig.getCoverWallSelectId())

        // After u2 logs in, none of u1's anchors are visible, and the cover wall id falls back to
        // -1.
        AppLocalConfig.login("u2", "s2", user("u2", "Bob"))
        assertFalse(AppLocalConfig.isMyManagerAnchor("anchor1"))
        assertEquals(-1, AppLocalConfig.getCoverWallSelectId())

        AppLocalConfig.setPrivacyPolicyUrl("https://h5.example/privacy")
        assertEquals("https://h5.example/privacy", AppLocalConfig.getPrivacyPolicyUrl())
        AppLocalConfig.setGiftAnimationSwitch(true)
        assertTrue(AppLocalConfig.isGiftAnimationSwitchOpen())
        // The device id is expected to contain Build.MODEL and to be the same on every call.
        val deviceId = AppLocalConfig.getDeviceId()
        assertTrue(deviceId.contains(Build.MODEL))
        assertEquals(deviceId, AppLocalConfig.getDeviceId())
    }

    @Test
    fun splashConsentDialogLayoutBinds() {
        // Inflates the splash dialog from the application context and checks the agree label and
        // the nesting of msgContainer inside container.
        val binding = BridgeDialogSplashBinding.inflate(LayoutInflater.from(RuntimeEnvironment.getApplication()))
        assertEquals("同意", binding.tvAgree.text.toString())
        assertTrue(binding.container.indexOfChild(binding.msgContainer) >= 0)
    }
}
