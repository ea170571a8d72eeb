package com.brivatix.resources

import android.content.Context
import com.obtavo.app_base.BaseApplication

/** Gives the resources module the application's context. */
open class ApplicationHolder {
    companion object {
        val context: Context
            get() = BaseApplication.getContext()
    }
}
