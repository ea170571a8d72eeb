/*
 * Returns the ViewModelStore of the owner the producer yields, and calls the producer on every
 * invocation.
 */
package com.lorvedor.module.livestudio.fragment.studio

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

internal class ViewModelStoreProvider(private val ownerProducer: () -> ViewModelStoreOwner) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return ownerProducer().viewModelStore
    }
}
