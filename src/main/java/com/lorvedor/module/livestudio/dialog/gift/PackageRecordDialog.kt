/*
 * Shows a white vertical list that starts empty and fills once the backend answers. onCreateView
 * returns the container at once, and a coroutine on the dialog's lifecycle scope fetches the
 * package record. It then adds one black text row per entry, or a single failure row. The
 * secondary constructor and the Builder both reach the private constructor; the no-argument one
 * passes no fragment manager.
 */
package com.lorvedor.module.livestudio.dialog.gift

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import com.brivatix.ui.dialog.BaseBottomDialog
import com.lorvedor.module.livestudio.model.GiftService
import com.lorvedor.sdk.network.EVBaseNetworkClient
import common.network.http.base.repository.buildParams
import kotlinx.coroutines.launch

/** The record of the backpack: one line per entry the backend keeps (time and what came or went). */
class PackageRecordDialog private constructor(fragmentManager: FragmentManager?) : BaseBottomDialog(fragmentManager) {
    constructor() : this(null)

    class Builder(private val fragmentManager: FragmentManager?) {
        fun build() = PackageRecordDialog(fragmentManager)
    }

    // It builds its content again itself.
    override val closedWhenRebuilt get() = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val rows = LinearLayout(inflater.context).apply { orientation = LinearLayout.VERTICAL; setBackgroundColor(Color.WHITE) }
        lifecycleScope.launch {
            // runCatching turns any thrown error from the call or its parsing into the failure
            // branch, and getOrNull then yields null, so no entry rows follow the failure row.
            runCatching { EVBaseNetworkClient.createService(GiftService::class.java).packageRecord(buildParams()) }.onFailure {
                rows.addView(TextView(rows.context).apply {
                    text = "加载失败"
                    setTextColor(Color.BLACK)
                })
            }.getOrNull()?.forEach {
                rows.addView(TextView(rows.context).apply {
                    // A missing time or desc shows as an empty string, so an entry with neither
                    // gives a row holding a single space.
                    text = "${it.get("time")?.asString.orEmpty()} ${it.get("desc")?.asString.orEmpty()}"
                    setTextColor(Color.BLACK)
                })
            }
        }
        return rows
    }
}
