/*
 * A callback that asks the fragment's presenter to refresh.
 */
package com.lorvedor.module.livestudio.fragment.studio

class ViewCreatedRefreshAction(private val fragment: LiveStudioFragment) : () -> Unit {
    override fun invoke() {
        fragment.presenter.refresh()
    }
}
