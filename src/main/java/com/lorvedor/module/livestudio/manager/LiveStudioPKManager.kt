package com.lorvedor.module.livestudio.manager

import android.app.Activity
import android.view.View
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.brivatix.common.util.JsonUtils
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.lorvedor.evlivemodule.net.model.PKModel
import com.lorvedor.module.livestudio.AbstractPKDialogManager
import com.lorvedor.sdk.viewlibrary.view.studio.pk.LiveStudioPKView

/**
 * The PK status of the room from its PK messages: a found match connects, a PK channel makes the PK
 * connected, its end or reset returns to none. The status goes to the activity's PKModel, which the PK button
 * and menus read; the PK panel shows while the PK is connected.
 */
class LiveStudioPKManager(
    private val activity: Activity,
    storeOwner: ViewModelStoreOwner,
    private val lifecycleOwner: LifecycleOwner,
    private val pkView: LiveStudioPKView,
    private val pkDialogManager: AbstractPKDialogManager,
    private val isAnchor: Boolean
) : DefaultLifecycleObserver {
    private val pkModel = ViewModelProvider(storeOwner)[PKModel::class.java]

    init {
        pkView.visibility = View.GONE
        pkModel.pkStatus.observe(lifecycleOwner) {
            pkView.visibility = if (it == PKModel.PKStatus.PK_CONNECTED) View.VISIBLE else View.GONE
        }
    }

    fun handleMessage(msg: String) {
        val entries = JsonUtils.fromJson<ArrayList<JsonObject>>(msg, object : TypeToken<ArrayList<JsonObject>>() {}.type) ?: return
        for (entry in entries) {
            if (entry.has("pk_match")) pkModel.setPKStatus(PKModel.PKStatus.PK_CONNECTING)
            if (entry.has("pk_channel")) pkModel.setPKStatus(PKModel.PKStatus.PK_CONNECTED)
            if (entry.has("pk_end") || entry.has("pk_reset")) pkModel.setPKStatus(PKModel.PKStatus.NONE)
        }
    }
}
