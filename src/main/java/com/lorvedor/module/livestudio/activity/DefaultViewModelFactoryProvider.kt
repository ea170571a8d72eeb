/*
 * Wraps a ComponentActivity so that each call returns that activity's default ViewModel factory,
 * as a plain function.
 */
package com.lorvedor.module.livestudio.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class DefaultViewModelFactoryProvider(
    private val activity: ComponentActivity,
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
