package com.obtavo.app_base.lifecycle

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore

/** View models that live as long as the application: one instance of each class. */
class ApplicationScopeViewModelProvider {
    companion object {
        private val provider = ViewModelProvider(ViewModelStore(), ViewModelProvider.NewInstanceFactory())

        @JvmStatic
        fun <T : ViewModel> getViewModel(clazz: Class<T>): T = provider[clazz]

        operator fun <T : ViewModel> get(clazz: Class<T>): T = getViewModel(clazz)
    }
}
