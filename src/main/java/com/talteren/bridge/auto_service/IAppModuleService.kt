package com.talteren.bridge.auto_service

import android.app.Activity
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

    /** A live-room user's card by the user's name: opened by the anchor or not, as a dialog or not. */
    fun userShow(fragmentManager: FragmentManager, name: String, fromAnchor: Boolean, isDialog: Boolean?, inLiving: Boolean = false)

    /** A user's card in the god (companion) style. */
    fun userGodShow(fragmentManager: FragmentManager, name: String, anchor: Boolean, isDialog: Boolean?, isShowIcon: Boolean?, type: String?)

    /** The room's celebration of a user who opened a noble level (its name), with the user's nickname and what it cost. */
    fun showOpenNobleDialogInLiving(activity: Activity, nobleLevel: Int, nobleName: String, nickname: String, riceroll: String, isAnchor: Boolean)

    /** A voice-room user's card from their seat. */
    fun userShow(fragmentManager: FragmentManager, name: String, isAnchor: Boolean, liveStealth: Boolean) =
        voiceuserShow(fragmentManager, null, name, isAnchor, liveStealth, true)
    /** Pushes the screen instead of the camera in the live liveId of the anchor userId (userName). */
    fun startScreenCapture(context: Context, liveId: String, userId: String, userName: String)
}
