/*
 * Wraps a ComponentActivity as a function that returns the activity's ViewModelStore on each call.
 */
package com.lorvedor.module.livestudio.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ViewModelStoreProvider(
    private val activity: ComponentActivity,
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
