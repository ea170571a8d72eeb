package com.talteren.bridge.auto_service

import androidx.fragment.app.FragmentManager

/** The app module's service: its screens that other modules open. */
interface IAppModuleService {
    /** The noble centre in a half-height panel, for the room vid, the user at nobleLevel. */
    fun showHaftNobleCenter(fragmentManager: FragmentManager, vid: String, nobleLevel: Int)
}
