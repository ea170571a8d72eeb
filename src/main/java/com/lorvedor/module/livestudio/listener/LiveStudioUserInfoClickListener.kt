package com.lorvedor.module.livestudio.listener

/** Opens a user's card (or the god card) from a name tapped in the room. */
interface LiveStudioUserInfoClickListener {
    fun showUserInfo(userId: String?, isDialog: Boolean?)

    fun showGodInfo(userId: String?, isDialog: Boolean?, isShowIcon: Boolean?, type: String?)
}
