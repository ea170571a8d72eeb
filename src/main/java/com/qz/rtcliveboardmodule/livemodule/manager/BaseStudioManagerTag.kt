/*
 * Holds the log tag, BaseStudioManager's simple class name, for its logs.
 */
package com.qz.rtcliveboardmodule.livemodule.manager

object BaseStudioManagerTag {

    private val TAG = BaseStudioManager::class.java.simpleName


    fun getTag(): String {
        return TAG
    }
}
