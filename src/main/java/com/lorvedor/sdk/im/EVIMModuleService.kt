package com.lorvedor.sdk.im

import com.talteren.bridge.auto_service.IImModuleService

/** The IM module's service: the app's login and logout reach the IM client. */
class EVIMModuleService : IImModuleService {
    override fun login(userName: String, imUser: String) = EVIMClient.login(imUser)

    override fun logOut() = EVIMClient.logout()
}
