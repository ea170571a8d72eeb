package com.talteren.bridge.auto_service

import androidx.fragment.app.FragmentManager

/** The app module's service: its screens that other modules open. */
interface IAppModuleService {
    /** The noble centre in a half-height panel, for the room vid, the user at nobleLevel. */
    fun showHaftNobleCenter(fragmentManager: FragmentManager, vid: String, nobleLevel: Int)

    /** A voice-room user's card: the room vid, the user's name, whether an anchor, hidden, in a voice room;
     * location is where the card's avatar starts from. */
    fun voiceuserShow(fragmentManager: FragmentManager, vid: String?, name: String, isAnchor: Boolean, liveStealth: Boolean,
                      isVoice: Boolean, callback: (() -> Unit)? = null, location: IntArray? = null)

    /** A voice-room user's card from their seat. */
    fun userShow(fragmentManager: FragmentManager, name: String, isAnchor: Boolean, liveStealth: Boolean) =
        voiceuserShow(fragmentManager, null, name, isAnchor, liveStealth, true)
}
