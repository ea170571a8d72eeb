/*
 * Keeps the room's red envelopes in an insertion-ordered map keyed by code. Their count shows on
 * the envelope view, which hides when the count is zero, and a click lists their names in a
 * dialog. addRedEnvelope also puts a "sent" line in the rain container for three seconds. The
 * single stopRain runnable is cancelled and reposted on each new envelope, and cancelled when the
 * lifecycle owner the constructor subscribes to is destroyed.
 */
package com.lorvedor.module.livestudio.manager

import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.lorvedor.evlivemodule.message.bean.message.LiveStudioRedEnvelopeInfo
import com.lorvedor.module.livestudio.view.AnchorRedEnvelopeView
import com.lorvedor.module.livestudio.view.RainyEnvelopViewContainer
import com.sugarmeet.R

/**
 * The red envelopes of the anchor's live ([vid]): the envelope view shows how many wait, by code (an update
 * replaces the envelope with its code), and lists them when clicked; a newly sent envelope rains down for a
 * while.
 */
class LiveStudioRedEnvelopeManager(
    private val fragmentManager: FragmentManager,
    private val vid: String,
    private val redEnvelopeView: AnchorRedEnvelopeView,
    private val rainyContainer: RainyEnvelopViewContainer,
    lifecycleOwner: LifecycleOwner
) : DefaultLifecycleObserver {
    /**
     * Keyed by code, so an update or a repeat with the same code replaces its entry in place,
     * keeping its position and the count. A null code is a valid key too, so all envelopes without
     * a code share one entry.
     */
    private val envelopes = LinkedHashMap<String?, LiveStudioRedEnvelopeInfo>()
    private val countView = TextView(redEnvelopeView.context)
    private val stopRain = Runnable { rainyContainer.removeAllViews() }

    init {
        // Takes over the view's children, leaving only the count text.
        redEnvelopeView.removeAllViews()
        redEnvelopeView.addView(countView)
        redEnvelopeView.setOnClickListener { showList() }
        lifecycleOwner.lifecycle.addObserver(this)
        // The map starts empty, so the view starts hidden.
        refresh()
    }

    fun addRedEnvelope(info: LiveStudioRedEnvelopeInfo) {
        envelopes[info.code] = info
        refresh()
        // Cancels the earlier timer first; otherwise a previous envelope's stopRain would clear
        // this line before its three seconds are up.
        rainyContainer.removeCallbacks(stopRain)
        rainyContainer.removeAllViews()
        rainyContainer.addView(TextView(rainyContainer.context).apply {
            text = context.getString(R.string.live_red_envelope_sent, info.name)
        })
        rainyContainer.postDelayed(stopRain, RAIN_MILLIS)
    }

    fun updateRedEnvelope(info: LiveStudioRedEnvelopeInfo) {
        envelopes[info.code] = info
        refresh()
    }

    fun addRedEnvelopeList(list: List<LiveStudioRedEnvelopeInfo>) {
        // When the list has two envelopes with the same code, the later one wins. refresh then
        // runs once for the whole batch.
        list.forEach { envelopes[it.code] = it }
        refresh()
    }

    private fun refresh() {
        countView.text = envelopes.size.toString()
        redEnvelopeView.visibility = if (envelopes.isEmpty()) View.GONE else View.VISIBLE
    }

    private fun showList() {
        // The null item listener means tapping a name only closes the dialog. Names follow the
        // map's insertion order.
        AlertDialog.Builder(redEnvelopeView.context)
            .setTitle(R.string.live_red_envelopes)
            .setItems(envelopes.values.map { it.name.orEmpty() }.toTypedArray(), null)
            .show()
    }

    override fun onDestroy(owner: LifecycleOwner) {
        rainyContainer.removeCallbacks(stopRain)
    }

    private companion object {
        const val RAIN_MILLIS = 3000L
    }
}
