/*
 * Holds the log tag, WatcherManager's simple class name, for its logs.
 */
package com.qz.rtcliveboardmodule.livemodule.manager

object WatcherManagerTag {
    private val TAG = WatcherManager::class.java.simpleName

    fun getTag(): String {
        return TAG
    }
}
