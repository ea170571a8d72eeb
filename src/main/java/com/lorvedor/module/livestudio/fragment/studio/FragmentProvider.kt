/*
 * Wraps a given Fragment as a function returning that same instance.
 */
package com.lorvedor.module.livestudio.fragment.studio

import androidx.fragment.app.Fragment

class FragmentProvider(private val thisViewModels: Fragment):()->Fragment {
    override fun invoke(): Fragment {
        return thisViewModels
    }
}
