package com.talteren.network.util

import com.blankj.utilcode.util.Utils
import android.content.Context

/** Whether a list shows as a grid, stored per list key. */
object GridUtils {
    private fun prefs() = Utils.getApp().getSharedPreferences("grid_mode", Context.MODE_PRIVATE)

    fun saveGrid(key: String, grid: Boolean) = prefs().edit().putBoolean(key, grid).apply()

    fun getGrid(key: String, default: Boolean): Boolean = prefs().getBoolean(key, default)
}
