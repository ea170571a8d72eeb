/*
 * Keeps one live player, made on the first play and reused after that, and passes each SEI message
 * it receives to the set listener. release stops the player and drops both the player and the
 * listener, so a later play builds a new player.
 */
package com.qz.voiceroomsdk.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.tencent.live2.V2TXLivePlayer
import com.tencent.live2.V2TXLivePlayerObserver
import com.tencent.live2.impl.V2TXLivePlayerImpl

/** Plays a voice room's pulled stream and hands its SEI messages (the seats' state) to a listener. */
class V2MediaPlayerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    interface OnSeiListener {
        fun onVideoSei(player: V2TXLivePlayer?, i: Int, data: ByteArray?)
    }

    private var listener: OnSeiListener? = null
    private var player: V2TXLivePlayerImpl? = null

    /**
     * Only a player state of 1 counts as playing, and with no player this reads false.
     */
    val isPlaying: Boolean get() = player?.isPlaying == 1

    fun setV2MediaPlayerViewListener(listener: OnSeiListener) {
        this.listener = listener
    }

    fun play(url: String) {
        val livePlayer = player ?: V2TXLivePlayerImpl(context).also { player = it }
        livePlayer.enableReceiveSeiMessage(true, 242)
        // Each play replaces the observer. The observer reads listener when a message arrives, so
        // a listener set later still receives it.
        livePlayer.setObserver(object : V2TXLivePlayerObserver() {
            override fun onReceiveSeiMessage(player: V2TXLivePlayer, payloadType: Int, data: ByteArray) {
                listener?.onVideoSei(player, payloadType, data)
            }
        })
        livePlayer.startLivePlay(url)
    }

    fun stop() {
        player?.stopPlay()
    }

    fun release() {
        stop()
        player = null
        listener = null
    }
}
