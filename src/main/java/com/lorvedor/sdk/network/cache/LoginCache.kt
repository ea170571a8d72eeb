package com.lorvedor.sdk.network.cache

import com.lorvedor.sdk.network.user.LoginUserHolder

/** The logged-in user's name (the user id). */
object LoginCache {
    val name: String? get() = LoginUserHolder.userId()
}
