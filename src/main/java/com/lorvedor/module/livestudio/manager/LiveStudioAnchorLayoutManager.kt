package com.lorvedor.module.livestudio.manager

import com.brivatix.common.util.JsonUtils
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.lorvedor.module.livestudio.databinding.ActivityStreamerBinding
import com.lorvedor.module.livestudio.databinding.IncludeLiveStudioStreamerViewsBinding

/**
 * Lays out the anchor's room by the PK messages of the live: while a PK runs, the grab-seat list makes room
 * for the PK panel; when the PK ends or is reset, the seats come back.
 */
class LiveStudioAnchorLayoutManager(
    private val viewBinding: ActivityStreamerBinding,
    private val includeBinding: IncludeLiveStudioStreamerViewsBinding
) {
    private var onSeatVisibleChanged: ((Boolean) -> Unit)? = null

    fun setOnSeatVisibleChanged(listener: (Boolean) -> Unit) {
        onSeatVisibleChanged = listener
    }

    /** A custom message of the room: a JSON array of objects, each naming its kinds by key. */
    fun handleMessage(msg: String) {
        val entries = JsonUtils.fromJson<ArrayList<JsonObject>>(msg, object : TypeToken<ArrayList<JsonObject>>() {}.type) ?: return
        for (entry in entries) {
            if (entry.has("pk_channel")) onSeatVisibleChanged?.invoke(false)
            if (entry.has("pk_end") || entry.has("pk_reset")) onSeatVisibleChanged?.invoke(true)
        }
    }
}
