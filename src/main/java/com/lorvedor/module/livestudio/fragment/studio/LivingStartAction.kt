/*
 * Runs as a no-argument callback that reopens the studio and then syncs the fragment's living UI.
 */
package com.lorvedor.module.livestudio.fragment.studio

import com.lorvedor.evlivemodule.EVLiveStudioManager

//开播时重置状态并重新进入直播间。
internal class LivingStartAction(private val fragment: LiveStudioFragment, private val vid: String?) : () -> Unit {
    override fun invoke() {
        fragment.getLiveStatusManager()?.resetStatus()
        // With no activity the reopen is skipped, but the bar and view below still refresh; a null
        // vid falls back to studioEntity.vid.
        if (fragment.activity != null) {
            EVLiveStudioManager.openLiveStudio(
                fragment.activity!!,
                vid ?: fragment.studioEntity.vid,
                fragment.studioType,
                fragment
            )
        }
        fragment.watcherBottomBarManager?.setLiving(fragment.studioEntity.isLiving())
        fragment.refreshView()
    }
}
