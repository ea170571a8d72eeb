package com.qz.video.home.presenter.listener

import app.video.base.callback.UserCallCallback
import com.qz.video.bean.chat.IMReceiveEntity

/** The home page, which shows an incoming 1v1 call and reports the user's answer. */
interface HomePageListener {
    fun onUserCall(userCall: IMReceiveEntity.UserCall, callback: UserCallCallback)
}
