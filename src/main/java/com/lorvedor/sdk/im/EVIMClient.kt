package com.lorvedor.sdk.im

import android.content.Context
import com.obtavo.app_base.BaseApplication

/** The IM client: the application context it runs in. */
object EVIMClient {
    @JvmStatic
    fun getContext(): Context = BaseApplication.getContext()

    @JvmStatic
    fun getAppContext(): Context = BaseApplication.getContext()
}
