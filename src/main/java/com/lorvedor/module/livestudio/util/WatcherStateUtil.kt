package com.lorvedor.module.livestudio.util

/** Whether this user is watching a room. */
object WatcherStateUtil {
    @Volatile
    var isWatching = false
        private set

    @JvmStatic
    fun setWatching(watching: Boolean) {
        isWatching = watching
    }
}
