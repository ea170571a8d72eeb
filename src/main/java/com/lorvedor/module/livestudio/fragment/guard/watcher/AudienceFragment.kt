/*
 * A bottom prompt titled with the anchor's nickname and an open-guardian button. showPanel creates
 * one with the given fragment manager and shows it; the no-argument constructor uses no manager
 * and an empty nickname.
 */
package com.lorvedor.module.livestudio.fragment.guard.watcher

import androidx.fragment.app.FragmentManager
import com.lorvedor.module.livestudio.dialog.BottomPromptDialog

/** The guardian panel of an anchor, where the watcher opens a guardianship. */
class AudienceFragment private constructor(fragmentManager: FragmentManager?, nickName: String) :
    BottomPromptDialog(fragmentManager, "守护 $nickName", "开通守护") {
    constructor() : this(null, "")

    companion object {
        fun showPanel(fragmentManager: FragmentManager?, name: String, nickName: String, headUrl: String, vid: String, isWatcher: Boolean) =
            AudienceFragment(fragmentManager, nickName).showDialog()
    }
}
