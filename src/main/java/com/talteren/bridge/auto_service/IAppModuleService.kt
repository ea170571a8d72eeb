package com.talteren.bridge.auto_service

import android.content.Context
import androidx.fragment.app.FragmentManager

/** The app module's service: its screens that other modules open. */
interface IAppModuleService {
    /** The noble centre in a half-height panel, for the room vid, the user at nobleLevel. */
    fun showHaftNobleCenter(fragmentManager: FragmentManager, vid: String, nobleLevel: Int)

    /** A voice-room user's card: the room vid, the user's name, whether an anchor, hidden, in a voice room;
     * location is where the card's avatar starts from. */
    fun voiceuserShow(fragmentManager: FragmentManager, vid: String?, name: String, isAnchor: Boolean, liveStealth: Boolean,
                      isVoice: Boolean, callback: (() -> Unit)? = null, location: IntArray? = null)

    /** Pushes the screen instead of the camera in the live liveId of the anchor userId (userName). */
    fun startScreenCapture(context: Context, liveId: String, userId: String, userName: String)
}
