package com.talteren.bridge.auto_service

/** The IM module's service: logs the user into and out of instant messaging. */
interface IImModuleService {
    fun login(userName: String, imUser: String)
    fun logOut()
}
