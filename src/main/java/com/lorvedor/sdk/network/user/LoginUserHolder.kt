package com.lorvedor.sdk.network.user

import android.content.Context
import com.lorvedor.sdk.network.EVBaseNetworkClient

/**
 * The logged-in user's name (which is the user's id), session token and avatar, kept in the
 * app's preferences so a login outlives the process. LoginSession writes it.
 */
object LoginUserHolder {
    private const val KEY_NAME = "name"
    private const val KEY_SESSION = "sessionid"
    private const val KEY_AVATAR = "avatar"

    private val prefs
        get() = EVBaseNetworkClient.getContext().getSharedPreferences("login_user", Context.MODE_PRIVATE)

    @JvmStatic
    fun userId(): String? = prefs.getString(KEY_NAME, null)

    @JvmStatic
    fun getUserId(): String? = userId()

    @JvmStatic
    fun userAccount(): String? = prefs.getString(KEY_NAME, null)

    @JvmStatic
    fun sessionToken(): String? = prefs.getString(KEY_SESSION, null)

    /** The session token, as a property. */
    val sessionId: String? get() = sessionToken()

    /** The logged-in user's name (id). */
    fun currentUserName(): String? = userId()

    /** The logged-in user's name (id), as a property. */
    val loginUserId: String? get() = userId()

    @JvmStatic
    fun avatar(): String? = prefs.getString(KEY_AVATAR, null)

    @JvmStatic
    fun getUserAvatar(): String? = avatar()

    @JvmStatic
    fun getUserName(): String? = userAccount()

    @JvmStatic
    fun updateAvatar(avatar: String?) {
        prefs.edit().putString(KEY_AVATAR, avatar).apply()
    }

    internal fun update(name: String?, sessionId: String?) {
        prefs.edit().putString(KEY_NAME, name).putString(KEY_SESSION, sessionId).apply()
    }

    internal fun clear() {
        prefs.edit().clear().apply()
    }
}
