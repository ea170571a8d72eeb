/*
 * Refreshes the activity's PK view whenever it is called with true; a false selection does
 * nothing.
 */
package com.lorvedor.module.livestudio.activity

internal class IniUIManagerPkViewLambda(
    private val activity: StreamerActivity,
) : (Boolean) -> Unit {
    override fun invoke(selected: Boolean) {
        if (selected) {
            activity.mViewBinding.liveStudioPkView.refresh()
        }
    }
}
