package app.core.account.login

import com.lorvedor.sdk.network.user.LoginUserHolder

/** Starts and ends the login session that LoginUserHolder reports. */
object LoginSession {
    @JvmStatic
    fun save(userName: String, sessionId: String) {
        LoginUserHolder.update(userName, sessionId)
    }

    @JvmStatic
    fun clear() {
        LoginUserHolder.clear()
    }
}
